/*
 * Shows the user's amusements in a paged pull-to-refresh list and supplies the page loader with a
 * network source and a local database source. onInitData reads the title and filter flag from the
 * intent and restores the saved paging context. onInitView builds the adapter and a
 * RecyclerPageLoader over the shared amusementBeans list. getItemsFromNet requests a page with the
 * stored context, saves the new context, drops entries with actId 0 and hands the beans to the
 * loader callback. loadConfig then shows the empty view when amusementBeans is empty. The title
 * bar's right button gives managers a statistics/publish menu and lets teachers publish directly.
 */
package com.qualatec.cloudcampus.module.feed.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.LocalDataStore;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.module.feed.activities.ui.AmusementDetailActivity;
import com.qualatec.cloudcampus.module.feed.bean.AmusementBean;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.Amusement;
import com.qualatec.thrift.cloudcampus.GetMyAmusementListRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.util.ArrayList;
import java.util.List;

import logging.core.Logger;

import org.apache.thrift.TBase;

public class ClassAmusementListActivity extends TitleActivity implements RecyclerPageLoader.DataSource{
    /**
     * This is the request code for the detail screen; onActivityResult checks only resultCode, not
     * this code.
     */
    private static final int REQUEST_CODE = 10;

    @Bind(R.id.pull_recycler_view)
    PullRecyclerView mPullRecyclerView;

    @Bind(R.id.layout_amusement)
    View layoutView;

    private RecyclerPageLoader pageLoader;

    private FrameLayout emptyView;

    private String title;

    /**
     * Holds this activity for use inside the click listener, where "this" refers to the listener.
     */
    private Activity activity = this;

    /**
     * A null value means no context was saved. It is restored in onInitData and replaced by each
     * response that carries a non-empty list.
     */
    private CommonPageContext pageContext = null;  // 分页上下文

    /**
     * The same list is given to both the adapter and the page loader, and loadConfig tests it for
     * emptiness.
     */
    private List<AmusementBean> amusementBeans = new ArrayList<>();

    /**
     * The flag is passed as the last argument of getMyAmusementList.
     */
    private boolean isFiltered = false;

    @Override
    public void onInitTitle() {
        // Falls back to the default activities title when the title extra is missing or empty.
        if (CollectionUtils.isEmpty((CharSequence) title)) {
            title = getString(R.string.activities_title_content);
        }
        setTitleText(title);
        setBackBtn();

        // Managers are checked first, so a user who is both a manager and a teacher gets the icon
        // rather than the publish label.
        if (AccountManager.getInstance().isManager()) {
            setRightBtn(R.drawable.group_chat_detail);
        } else if (AccountManager.getInstance().isTeacher() && AccountManager.getInstance().hasClassNames()) {
            setRightText(R.string.amusement_publish);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_class_active;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        isFiltered = "1".equals(getIntent().getStringExtra(""));


        // Restores the paging context saved under "amusement" for the current user; with none
        // saved, pageContext stays null.
        CommonPageContextBean contextBean = CommonPageContextBean.restorePageContext("amusement",
                AccountManager.getInstance().getUserId());
        if (contextBean != null) {
            pageContext = contextBean.context;
        }
    }

    @Override
    public void onInitView() {
        emptyView = (FrameLayout) findViewById(R.id.empty_view_fl);
        // The empty view stays hidden until loadConfig runs after a network response or error.
        emptyView.setVisibility(View.GONE);

        mPullRecyclerView.setLayoutManager(new XLinearLayoutManager(ClassAmusementListActivity.this));
        // The adapter and the loader are built over the same amusementBeans instance.
        RecyclerAdapter adapter = new AmusementAdapter(this, R.layout.item_class_activity, amusementBeans);
        pageLoader = new RecyclerPageLoader(ClassAmusementListActivity.this, mPullRecyclerView, adapter, amusementBeans);
        mPullRecyclerView.setAdapter(adapter);
        pageLoader.finishRefresh();
    }

    /**
     * Binds each row: the image, the title with a vote icon for actType 1 or 2, the view count, a
     * timing line measured against server time, and a click that opens the detail screen.
     */
    class AmusementAdapter extends RecyclerAdapter<AmusementBean> {

        AmusementAdapter(Context mContext, int layoutId, List<AmusementBean> data) {
            super(mContext, layoutId, data);
        }

        @Override
        protected void convert(RecyclerViewHolder holder, final AmusementBean item) {

            ImageView iconImg = holder.findView(R.id.class_amusement_img);
            TextView textTitle = holder.findView(R.id.amusement_title);
            View splitLine = holder.findView(R.id.class_amusement_split_line);
            TextView interestCout = holder.findView(R.id.interest_text);
            TextView leftTimeView = holder.findView(R.id.left_time);
            Button partiButton = holder.findView(R.id.parti_btn);

            // Rows without an amusement are left unbound.
            if (item.amusement == null) {
                return;
            }

            final Amusement amusement = item.amusement;

            String iconurl = "";

            if (item.amusement != null) {
                iconurl = item.amusement.photoURL;
            }

            // An empty photo URL is replaced by a drawable-scheme URI before display.
            if (CollectionUtils.isNotEmpty(iconurl)) {

                ImageLoaderHelper.displayGrayFallback(iconurl, iconImg);

            } else {

                ImageLoaderHelper.displayGrayFallback(ImageDownloader.Scheme.DRAWABLE.wrap(""), iconImg);
            }

            textTitle.setText(amusement.actName);

            if (amusement.actType == 1 || amusement.actType == 2) {
                Drawable vote = getResources().getDrawable(R.drawable.icon_vote_amusement);
                // The else branch clears the drawables because holders are reused across rows and
                // may still carry the vote icon.
                textTitle.setCompoundDrawablesWithIntrinsicBounds(vote, null, null, null);
            } else {
                textTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            interestCout.setText(getString(R.string.interest_cout, amusement.viewCount));

            // Timing compares against curSeverTimeStamp from the server, not the device clock. A
            // start still in the future shows the time until start; for example, startTime 5000
            // and server time 2000 format a duration of 3000.
            if (amusement.startTime - amusement.curSeverTimeStamp > 0) {
                // 活动即将开始
                partiButton.setText("");
                leftTimeView.setVisibility(View.VISIBLE);
                leftTimeView.setText(getString(R.string.start_time, DateUtils.formatDuration(amusement.startTime - amusement.curSeverTimeStamp)));

            } else if ((amusement.endTime != 0 && amusement.endTime - amusement.curSeverTimeStamp <= 0) || amusement.startTime - amusement.curSeverTimeStamp >= 0) {
                // 活动结束
                if (amusement.endTime - amusement.curSeverTimeStamp < 0) {
                    leftTimeView.setVisibility(View.VISIBLE);
                    leftTimeView.setText("");
                    partiButton.setText("");
                }
            } else {
                partiButton.setText("");
                // An endTime of 0 hides the remaining-time line. Otherwise the line shows endTime
                // minus the server time.
                if (amusement.endTime == 0) {
                    leftTimeView.setVisibility(View.GONE);
                } else {
                    leftTimeView.setVisibility(View.VISIBLE);
                    leftTimeView.setText(getString(R.string.left_time, DateUtils.formatDuration(amusement.endTime - amusement.curSeverTimeStamp)));
                }
            }


            holder.getItemView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AmusementDetailActivity.class);
                    // Only actId is passed; the result returns to onActivityResult.
                    intent.putExtra("activityId", amusement.actId);
                    intent.putExtra("enter_type", "ClassAmusementListActivity");

                    startActivityForResult(intent, REQUEST_CODE);

                    //友盟统计
                    UmengEvent.CLASS_AMUSEMENT_LIST_ITEM.reportEventWithType(item.amusement.actName);
                }
            });

            splitLine.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRightClick(View source) {
        // Managers open the action sheet; other teachers go straight to publishing.
        if (AccountManager.getInstance().isManager()) {
            showRightActionSheet();
            UmengEvent.AMUSEMENT_LIST_MORE_CLICKED.reportEvent();
        } else if (AccountManager.getInstance().isTeacher()) {
            ActivityNavigator.openAmusementPublish(ClassAmusementListActivity.this);
            UmengEvent.AMUSEMENT_LIST_PUBLISH_CLICKED.reportEvent();
        }
    }

    /**
     * 显示管理员菜单
     */
    public void showRightActionSheet() {
        // Positions follow the string array: position 0 opens statistics and position 1 opens
        // publishing.
        DialogUtils.showActionSheet(ClassAmusementListActivity.this, null, new String[]{
                getString(R.string.amusement_statics_title), getString(R.string.amusement_publish)}, new DialogUtils.DialogItemListener() {
            @Override
            public void onActionItemClick(int actionItemPosition) {
                switch (actionItemPosition) {
                    case 0:
                        Intent intent = new Intent(ClassAmusementListActivity.this, AmusementStatisticsActivity.class);
                        startActivity(intent);
                        UmengEvent.AMUSEMENT_LIST_DIALOG_CHECK_CLICKED.reportEvent();
                        break;
                    case 1:
                        ActivityNavigator.openAmusementPublish(ClassAmusementListActivity.this);
                        // The event reports the current user's tag.
                        UmengEvent.AMUSEMENT_LIST_DIALOG_PUBLISH_CLICKED.reportEventWithType(AccountManager.getInstance().getCurrentUserInfo().tag);
                        break;
                }
            }
        });
    }

    /**
     * 页面逻辑
     */
    private void loadConfig() {
        // This runs after every network outcome, so the empty view follows whatever amusementBeans
        // holds at that moment.
        if (CollectionUtils.isEmpty(amusementBeans)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void getItemsFromNet(final RecyclerPageLoader.NetCallback callback, boolean needCache) {
        // With needCache true, the request is sent with no page context instead of pageContext.
        RequestManager.getInstance().getMyAmusementList(

                new RequestManager.ResponseCallback() {
                    @Override
                    public void onResponse(TBase base) {
                        handleResponse((GetMyAmusementListRsp) base);
                    }

                    public void handleResponse(final GetMyAmusementListRsp rsp) {
                        Logger.info("response success");

                        // A null response or an empty list counts as failure, and pageContext is
                        // then left unchanged.
                        if (!CollectionUtils.isEmpty(rsp) && !CollectionUtils.isEmpty((Object) rsp.amusementList)) {

                            pageContext = rsp.context;
                            // The new context is saved before filtering, so the next request moves
                            // past this page even if every entry is dropped.
                            CommonPageContextBean.savePageContext("amusement", pageContext);
                            List<Amusement> amusements = new ArrayList<>();

                            for (Amusement amusement : rsp.amusementList) {
                                // Entries with actId 0 are skipped; for example, ids [3, 0, 7]
                                // yield two beans.
                                if (amusement.actId != 0) {
                                    amusements.add(amusement);
                                }
                            }

                                List<AmusementBean> items = AmusementBean.toBeans(amusements);
                                // The response's hasMore goes to the loader together with the
                                // beans.
                                callback.onSuccess(items, rsp.hasMore);

                                loadConfig();

                        } else {
                            Logger.info("response info is null ");
                            callback.onFailure();
                            loadConfig();
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg, int retCode) {
                        // The error handler shows the message and return code, then stops both the
                        // refresh and load-more indicators itself, because the loader callback is
                        // not told of the error.
                        ToastUtils.show("msg: " + msg + "" + retCode);
                        Logger.info("onError retCode: " + retCode);
                        mPullRecyclerView.stopRefresh();
                        mPullRecyclerView.stopLoadMore();
                        loadConfig();
                    }
                }, needCache ? null : pageContext, 0, 0, false, isFiltered);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any resultCode of 1 from a started activity triggers finishLoadMore, whatever the
        // request code.
        if (resultCode == 1) {
            pageLoader.finishLoadMore();
        }
    }

    @Override
    public List getItemsFromDB(long count, long sum) {
        // Reads a page of stored beans ordered by the time column; count and sum are passed
        // straight to queryPageOf.
        return LocalDataStore.getInstance().queryPageOf(AmusementBean.class, "time", count, sum);
    }

    @Override
    public void addItemsToDB(List users) {
        LocalDataStore.getInstance().saveAll(users, AmusementBean.class);
    }

    @Override
    public void replaceItemsToDB(List users) {

        // Deletes every stored AmusementBean before saving, so the table then holds only the given
        // list.
        LocalDataStore.getInstance().deleteAllOf(AmusementBean.class);
        LocalDataStore.getInstance().saveAll(users, AmusementBean.class);
    }

    @Override
    public int CountOfDB() {
        // Returns the number of stored AmusementBean rows.
        return LocalDataStore.getInstance().countOf(AmusementBean.class);
    }
}
