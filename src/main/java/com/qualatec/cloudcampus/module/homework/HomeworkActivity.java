/*
 * Shows the user's homework in a pull-to-refresh recycler whose RecyclerPageLoader uses this
 * activity as its data source. getItemsFromNet fetches a page, the DB methods cache beans, and the
 * adapter's convert fills each row from the shared homeworkList. Each response stores the paging
 * context, tip and publish notice in fields. It then drives the header notice bar through
 * showListNotice and the empty or privilege overlays through updateEmptyState. Row buttons let a
 * user confirm a homework, open feedback, or delete their own post through PublishManager, which
 * reads homeworkId back via the HomeworkDelete callbacks and finishes in OnSendEnd.
 */
package com.qualatec.cloudcampus.module.homework;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.util.ClipboardUtil;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.data.bean.TempClassInfo;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.manger.PublishManager;
import com.qualatec.cloudcampus.model.RefreshEvent;
import com.qualatec.cloudcampus.model.SyncCountEvent;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.NameUtils;
import com.qualatec.cloudcampus.utils.ResourceUtils;
import com.qualatec.cloudcampus.utils.SpanUtils;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.image.ImageGridViewLinearLayout;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.cloudcampus.view.text.ExpandableTextView;
import com.qualatec.thrift.cloudcampus.Attachment;
import com.qualatec.thrift.cloudcampus.ClassInfo;
import com.qualatec.thrift.cloudcampus.ConfirmState;
import com.qualatec.thrift.cloudcampus.GetHomeworkListRsp;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.NoticeConfirmState;
import com.qualatec.thrift.cloudcampus.PostOAActionRsp;
import com.qualatec.thrift.cloudcampus.PublishHomeworkRsp;
import com.qualatec.thrift.cloudcampus.Tip;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.CommonPageContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkActivity extends TitleActivity implements PublishManager.HomeworkDelete, RecyclerPageLoader.DataSource<HomeworkBean> {

    private static final String TAG = HomeworkActivity.class.getSimpleName();

    /**
     * Passed when opening HomeUnCheckedActivity, but onActivityResult switches on the result code,
     * not on this request code.
     */
    private static final int REQUEST_UNCHECKED = 1;

    @Bind(R.id.pull_recycler_view)
    PullRecyclerView mPullRecycler;

    @Bind(R.id.empty_view_privilege)
    RelativeLayout privilegeLayout;

    @Bind(R.id.empty_view_privilege_btn)
    Button privilegeBtn;
    @Bind(R.id.homework_btn)
    Button mHomeworkBtn;

    @Bind(R.id.empty_view_fl)
    RelativeLayout emptyLayout;

    /**
     * Created in onInitView; the event handlers, onActivityResult and reloadFromDb all dereference
     * it.
     */
    private RecyclerPageLoader<HomeworkBean, CommonPageContext> pageLoader;

    private BaseDao<HomeworkBean, Long> homeworkDao;

    /**
     * Set only for parents, from the first cached class; for other roles or an empty class list it
     * stays false.
     */
    private boolean isGraduate;

    /**
     * The same list instance backs the adapter and the page loader; markFinished and
     * updateEmptyState read it directly.
     */
    private ArrayList<HomeworkBean> homeworkList = new ArrayList<>();

    /**
     * Inflated once in initUncheckNoticeBar and reused as the single header for the tip, the
     * unchecked count and the publish notice.
     */
    private View uncheckNoticeBar;
    private TextView uncheckCountText;
    private View uncheckCountLayout;

    /**
     * Replaced only by refresh responses and decremented after each successful confirm, so it can
     * drift from the server between refreshes.
     */
    private int uncheckCount = 0;

    /**
     * Paging cursor: restored from the saved "homework" context at init, overwritten by every
     * response, and sent only when loading more.
     */
    private CommonPageContext pageContext = null;
    /**
     * Preference keys scoped per user by prefixing the user id to the class simple name, for
     * example user 42 gives "42HomeworkActivity" and "42HomeworkActivityprivilegeNotice".
     */
    private String tipShownKey;
    private String privilegeNoticeKey;

    /**
     * Latest tip from the server; cleared once the user opens it, so showUncheckCount stops
     * deferring to it.
     */
    private Tip tip = null;

    private String publishNotice;

    /**
     * Id picked for deletion; PublishManager reads it through getHomeworkId and validateContent,
     * and OnSendEnd deletes that row locally.
     */
    private Long homeworkId;

    /**
     * Held in a field because the copy dialog's callback runs after onLongClick has already
     * returned.
     */
    private String copiedText;

    private long userId;

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleID(R.string.homework);

        UserRole userRole = AccountManager.getInstance().getRole();

        // Compares numeric values after a null check; only teachers get the right-hand text, and
        // tapping it goes to gotoPublish through onRightClick.
        if (userRole != null && UserRole.Teacher.getValue() == userRole.getValue()) {
            //设置布置按钮
            setRightText("布置");
        }
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        userId = AccountManager.getInstance().getUserId();
        homeworkDao = new BaseDao<>(HomeworkBean.class);
        // equals with a null role returns false, so users with no role are treated like
        // non-parents.
        if (UserRole.Parent.equals(AccountManager.getInstance().getRole())) {
            List<ClassInfo> classInfos = ClassInfoCache.getInstance().getClassList();

            if (CollectionUtils.isNotEmpty(classInfos)) {
                isGraduate = classInfos.get(0).isGraduate;
            }
        }

        // Restores the cursor saved under "homework" for this user, so a load-more after a restart
        // continues where it stopped; if nothing was saved, it stays null.
        CommonPageContextBean pageContextBean = CommonPageContextBean.restorePageContext("homework", AccountManager.getInstance().getUserId());

        if (pageContextBean != null) {
            pageContext = pageContextBean.context;
        }

        tipShownKey = AccountManager.getInstance().getUserId() + this.getClass().getSimpleName();
        privilegeNoticeKey = AccountManager.getInstance().getUserId() + this.getClass().getSimpleName() + "privilegeNotice";

    }


    @Override
    public void onInitView() {
        super.onInitView();

        // Rows are recycled, so every branch below sets visibility, text, enabled state and
        // listeners again rather than relying on the previous bind.
        RecyclerAdapter<HomeworkBean> homeworkAdapter = new RecyclerAdapter<HomeworkBean>(this, R.layout.item_homework, homeworkList) {

            // Keeps each position's expanded or collapsed state, so a text view rebound for
            // another row does not carry over the old state.
            private final SparseBooleanArray expandedStates = new SparseBooleanArray();

            @Override
            protected void convert(final RecyclerViewHolder holder, final HomeworkBean homeworkBean) {

                ListView attachlv = (ListView) holder.getView(R.id.lv_homework_attach);

                // The attachment ListView sits inside a recycler row, so it is given a fixed
                // height instead of scrolling by itself.
                if (homeworkBean.homework.attachmentList != null && homeworkBean.homework.attachmentList.size() > 0) {
                    attachlv.setVisibility(View.VISIBLE);
                    attachlv.setAdapter(new BaseListAdapter<Attachment>(HomeworkActivity.this, R.layout.item_attach, homeworkBean.homework.attachmentList) {
                        @Override
                        protected void convert(final AdapterViewHolder holder, final Attachment item) {
                            holder.setText(R.id.tv_item_attach, item.getName());
                            holder.setOnClickListener(R.id.ll_item_attach, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebActivity.startWebActivity(HomeworkActivity.this, item.webUrl, "附件详情", item.getOriginUrl(), item.getName());
                                }
                            });
                        }
                    });

                    // size the list so every attachment row is shown
                    int totalHeight = (attachlv.getCount() - 1) * attachlv.getDividerHeight() + attachlv.getCount() * DisplayUtils.dp2px(34.0F);

                    // With three attachments, a divider height of 1 and dp2px(34) returning 68,
                    // the height becomes 2*1 + 3*68 = 206.
                    ViewGroup.LayoutParams params = attachlv.getLayoutParams();
                    params.height = totalHeight;
                    attachlv.setLayoutParams(params);
                } else {
                    attachlv.setVisibility(View.GONE);
                }


                final ExpandableTextView expandView = (ExpandableTextView) holder.getView(R.id.expand_text_view);

                String createTime = "" + DateUtils.formatTime(homeworkBean.homework.createTime);

                // The current user's own posts show target classes and a delete action; everyone
                // else's show the author and time, with delete hidden.
                if (homeworkBean.homework.creator.userId == AccountManager.getInstance().getUserId()) {
                    StringBuilder classNameBuilder = new StringBuilder();

                    for (ClassInfo classInfo : homeworkBean.homework.classInfos) {
                        classNameBuilder.append(classInfo.className).append("、");
                    }
                    // Class names are joined with "、" and the trailing separator is dropped, so
                    // classes A and B give "time 发送给 A、B", while an empty class list shows only
                    // the time.
                    holder.setText(R.id.tv_homework_information, (classNameBuilder.length() > 0 ? createTime + " 发送给 " + classNameBuilder.substring(0, classNameBuilder.length() - 1) : createTime));
                    holder.setVisible(R.id.tv_homework_operate_delete, true);
                    holder.setVisible(R.id.line_divider, true);
                    // The Long tag is what deleteClickListener reads to learn which homework to
                    // delete.
                    holder.setTag(R.id.tv_homework_operate_delete, Long.valueOf(homeworkBean.homeworkId));
                    holder.setOnClickListener(R.id.tv_homework_operate_delete, deleteClickListener);
                } else {
                    String creatorName = NameUtils.getDisplayName(homeworkBean.homework.creator);

                    String info = creatorName + " 发布于 " + DateUtils.formatTime(homeworkBean.homework.createTime);
                    holder.setText(R.id.tv_homework_information, info);
                    holder.setVisible(R.id.tv_homework_operate_delete, false);
                    holder.setVisible(R.id.line_divider, false);
                }


                if (!TextUtils.isEmpty(homeworkBean.homework.content)) {
                    expandView.setVisibility(View.VISIBLE);
                    // The position and shared state array let the view restore its expanded state
                    // when this row is bound again.
                    expandView.setText(homeworkBean.homework.content, expandedStates, holder.getItemPosition());
                    expandView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                        private int position;

                        @Override
                        public void onExpandStateChanged(TextView textView, boolean isExpanded) {

                            if (!isExpanded) { //choose collapse,we need adjust to top
                                // The position is read when the callback fires rather than at bind
                                // time, so it reflects where the row is now.
                                position = holder.getListPosition();
                                mPullRecycler.setSelection(position);
                            }
                        }
                    });
                    SpanUtils.linkify(expandView.getContentView());
                    expandView.setContentOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            // v is the content TextView, so its current text, trimmed, is what
                            // gets copied.
                            copiedText = ((TextView) v).getText().toString().trim();

                            DialogUtils.showListDialog(HomeworkActivity.this, R.array.chat_dialog_copy, new DialogUtils.DialogItemListener() {

                                @Override
                                public void onItemClick(CharSequence cs, int which) {
                                    // Requires both index 0 and a label equal to the first entry
                                    // of the same array before copying.
                                    if (which == 0 && cs != null && cs.equals(HomeworkActivity.this.getResources().getStringArray(R.array.chat_dialog_copy)[0])) {
                                        logging.core.Logger.debug("only copy ...");
                                        ClipboardUtil.copy(copiedText);
                                    }
                                }
                            });

                            return true;
                        }
                    });
                } else {
                    expandView.setVisibility(View.GONE);
                }

                ImageGridViewLinearLayout homeworkImages = (ImageGridViewLinearLayout) holder.getView(R.id.lv_homework_photos_stub);

                if (homeworkBean.homework.photoURLs != null && homeworkBean.homework.photoURLs.size() > 0) {
                    homeworkImages.setVisibility(View.VISIBLE);
                    // The casts succeed only when the list object really is an ArrayList; the same
                    // URLs serve as both display and original images.
                    homeworkImages.setImageUrls((ArrayList<String>) homeworkBean.homework.photoURLs);
                    homeworkImages.setOriginalImageUrls((ArrayList<String>) homeworkBean.homework.photoURLs);
                } else {
                    homeworkImages.setVisibility(View.GONE);
                }

                // Finished shows a disabled label. NeedComfirm shows a confirm button tagged with
                // the id. Check opens feedback with a HomeworkTag. Any other or null state hides
                // the view. Enabled is reset in each visible branch because a recycled view may
                // still be disabled from a finished row.
                if (ConfirmState.Finished.equals(homeworkBean.homework.state)) {
                    holder.setVisible(R.id.tv_homework_state, true);
                    holder.setText(R.id.tv_homework_state, ResourceUtils.getString(R.string.homework_finished));
                    holder.getView(R.id.tv_homework_state).setEnabled(false);
                } else if (ConfirmState.NeedComfirm.equals(homeworkBean.homework.state)) {
                    holder.getView(R.id.tv_homework_state).setEnabled(true);
                    holder.setVisible(R.id.tv_homework_state, true);
                    holder.setText(R.id.tv_homework_state, ResourceUtils.getString(R.string.homework_comfirm_finished));
                    holder.setTag(R.id.tv_homework_state, Long.valueOf(homeworkBean.homeworkId));
                    holder.setOnClickListener(R.id.tv_homework_state, confirmClickListener);
                } else if (ConfirmState.Check.equals(homeworkBean.homework.state)) {
                    holder.getView(R.id.tv_homework_state).setEnabled(true);
                    holder.setVisible(R.id.tv_homework_state, true);
                    holder.setText(R.id.tv_homework_state, ResourceUtils.getString(R.string.homework_check_feedback));
                    holder.setTag(R.id.tv_homework_state, new HomeworkTag(homeworkBean.homeworkId, homeworkBean.homework.classInfos));
                    holder.setOnClickListener(R.id.tv_homework_state, feedbackClickListener);
                } else { // Invisible
                    holder.setVisible(R.id.tv_homework_state, false);
                }
            }
        };

        mPullRecycler.setLayoutManager(new XLinearLayoutManager(this));
        mPullRecycler.setAdapter(homeworkAdapter);
        mPullRecycler.setPullEnabled(true);

        // The loader is given this activity as its DataSource, so it calls back into CountOfDB,
        // getItemsFromNet and the DB methods below.
        pageLoader = new RecyclerPageLoader<>(this, mPullRecycler, homeworkAdapter, homeworkList);
        pageLoader.finishRefresh();

        // The bar is built only after the recycler exists, because the recycler is used as the
        // layout parent.
        initUncheckNoticeBar();
    }

    private void initUncheckNoticeBar() {
        // Inflating against mPullRecycler without attaching gives the header the right layout
        // params; setNoticeBarVisible adds it later.
        uncheckNoticeBar = LayoutInflater.from(this).inflate(R.layout.uncheck_notice_bar, mPullRecycler, false);
        uncheckCountLayout = uncheckNoticeBar.findViewById(R.id.uncheck_count_number_layout);
        uncheckCountText = (TextView) uncheckNoticeBar.findViewById(R.id.uncheck_count_number_notice_bar);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * At most one notice is shown, in priority order: a tip while no privilege-notice value is
     * stored, then the unchecked count, then the publish notice.
     */
    private void showListNotice(GetHomeworkListRsp rsp) {
        if (rsp.isSetTip() && hasPrivilegeNotice()) {
            showTip(rsp.getTip());
        } else if (rsp.isSetUncheckCount()) {
            showUncheckCount(rsp.getUncheckCount());
        } else if (rsp.isSetPublishHomeworkNotice()) {
            showPublishNotice(rsp.getPublishHomeworkNotice());
        }
    }

    /**
     * The tip text and click target replace whatever the shared bar showed before.
     */
    private void showTip(final Tip tip) {
        setNoticeBarVisible(true);
        uncheckCountText.setText(tip.getContent());
        uncheckCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startWebActivity(HomeworkActivity.this, tip.getUrl());
                // Stores the privilege-notice value so hasPrivilegeNotice turns false and the tip
                // is not preferred again while that value lasts.
                savePrivilegeNoticeShown();
                HomeworkActivity.this.tip = null;
                // A response is rebuilt from the fields with the tip null, so isSetTip is false.
                // Because setUncheckCount always marks the count as set, showListNotice then takes
                // the unchecked-count branch and never reaches the publish notice here.
                GetHomeworkListRsp rsp = new GetHomeworkListRsp();
                rsp.setPublishHomeworkNotice(publishNotice);
                rsp.setTip(HomeworkActivity.this.tip);
                rsp.setUncheckCount(uncheckCount);
                showListNotice(rsp);
            }
        });
    }

    /**
     * Parent-only. A count above zero adds the header and zero or less removes it; the text and
     * click target change only when no tip is pending or its notice value is already stored.
     */
    private void showUncheckCount(int uncheckCount) {
        if (AccountManager.getInstance().isParent()) {
            boolean hasUncheckHomework = uncheckCount > 0;
            setNoticeBarVisible(hasUncheckHomework);

            if (hasUncheckHomework && (tip == null || !hasPrivilegeNotice())) {
                uncheckCountText.setText(String.format(getString(R.string.uncheck_homwork_number), uncheckCount));
                uncheckCountLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent starter = new Intent(HomeworkActivity.this, HomeUnCheckedActivity.class);
                        // Sends the field, not the parameter, so the count passed on is the latest
                        // one, including decrements made by later confirms.
                        starter.putExtra("uncheckcount", HomeworkActivity.this.uncheckCount);
                        startActivityForResult(starter, REQUEST_UNCHECKED);

                        //友盟事件统计
                        UmengEvent.HOMEWORK_UNREADER_NOTICE.reportEvent();
                    }
                });
            }
        }
    }

    /**
     * Teacher-only. The notice appears while no value is stored under tipShownKey, and showing it
     * stores one with lifetime argument 172800, so it is not shown again while that entry lasts.
     */
    private void showPublishNotice(String notice) {
        if (AccountManager.getInstance().isTeacher()) {

            boolean hasShow = hasTipShown();
            setNoticeBarVisible(hasShow);
            if (hasShow) {
                uncheckCountText.setText(notice);
                saveTipShown();
            }
        }
    }

    /**
     * Returns true when nothing is stored under tipShownKey, meaning the publish notice has not
     * been recorded as shown yet.
     */
    private boolean hasTipShown() {
        String isShown = PreferenceUtils.getValue(this, tipShownKey);
        return CollectionUtils.isEmptyText(isShown);
    }

    private void saveTipShown() {
        PreferenceUtils.putValue(this, tipShownKey, HomeworkActivity.this.getClass().getSimpleName(), 172800);
    }

    /**
     * Returns true when no value is stored under privilegeNoticeKey, meaning the tip has not been
     * opened yet.
     */
    private boolean hasPrivilegeNotice() {
        String isShown = PreferenceUtils.getValue(this, privilegeNoticeKey);
        return CollectionUtils.isEmptyText(isShown);
    }

    private void savePrivilegeNoticeShown() {
        // Uses lifetime argument 86400, while saveTipShown uses 172800.
        PreferenceUtils.putValue(this, privilegeNoticeKey, HomeworkActivity.this.getClass().getSimpleName(), 86400);
    }

    /**
     * Showing adds the header (the list holds it once). Hiding removes it without checking whether
     * it is present.
     */
    private void setNoticeBarVisible(boolean hasShow) {
        if (hasShow) {
            mPullRecycler.addHeaderView(uncheckNoticeBar);
        } else {
            mPullRecycler.removeHeaderView();
        }
    }

    /**
     * A privilege status of 1 hides both the list and the empty view behind a purchase prompt that
     * opens the response's buy URL. Otherwise an empty list shows the empty view, with the publish
     * button only for teachers, and a non-empty list shows the recycler.
     */
    private void updateEmptyState(final GetHomeworkListRsp rsp) {
        if (rsp.getPrivilegeStatus() == 1) {
            privilegeLayout.setVisibility(View.VISIBLE);
            privilegeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.startWebActivity(HomeworkActivity.this, rsp.getBuyUrl());
                }
            });
            emptyLayout.setVisibility(View.GONE);
            mPullRecycler.setVisibility(View.GONE);

        } else {
            privilegeLayout.setVisibility(View.GONE);

            if (CollectionUtils.isEmpty(homeworkList)) {
                // INVISIBLE rather than GONE keeps the recycler laid out while the empty view
                // covers it.
                mPullRecycler.setVisibility(View.INVISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                if (UserRole.Teacher.equals(AccountManager.getInstance().getRole())) {
                    mHomeworkBtn.setVisibility(View.VISIBLE);
                } else {
                    mHomeworkBtn.setVisibility(View.GONE);
                }

            } else {
                mPullRecycler.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Any non-null refresh event calls finishLoadMore on the loader.
        if (refreshEvent != null)
            pageLoader.finishLoadMore();
    }

    @Override
    public void onRightClick(View v) {
        //试图布置作业
        gotoPublish();
    }

    private void gotoPublish() {
        // Both the title action and the empty-view button reach this method, so both report the
        // same event and open the publish screen with type 10.
        UmengEvent.PREVIEW_WORK_FOR_TEACHER_PUBLISH_HOMEWORK.reportEvent();

        Intent intent = new Intent(HomeworkActivity.this, HomeworkPublishActivity.class);
        intent.putExtra("type", 10);
        startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_homework;
    }

    @OnClick(R.id.homework_btn)
    void publishHomework(View v) {
        gotoPublish();
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Override
    public int CountOfDB() {
        // Number of cached homework rows, which the loader can use to decide between the database
        // and the network.
        return homeworkDao.count();
    }

    @Override
    public void getItemsFromNet(final RecyclerPageLoader.NetCallback<HomeworkBean> callback, final boolean isRefresh) {

        RequestManager.getInstance().getHomeworkList(new RequestManager.ResponseCallback() {

            @Override
            public void onResponse(TBase response) {
                handleHomeworkList((GetHomeworkListRsp) response);
            }

            public void handleHomeworkList(GetHomeworkListRsp getHomeworkListRsp) {

                // The cursor is saved before the callback, so a failure later in this handler
                // still leaves the next page reachable.
                pageContext = getHomeworkListRsp.context;
                tip = getHomeworkListRsp.getTip();
                publishNotice = getHomeworkListRsp.getPublishHomeworkNotice();
                CommonPageContextBean.savePageContext("homework", pageContext);
                // Notices and the unchecked count update only on refresh, so paging further does
                // not flicker the header.
                if (isRefresh) {
                    uncheckCount = getHomeworkListRsp.uncheckCount;
                    showListNotice(getHomeworkListRsp);
                }
                List<HomeworkBean> homework = HomeworkBean.toBeanList(getHomeworkListRsp);
                callback.onSuccess(homework, getHomeworkListRsp.hasMore);
                // Runs after callback.onSuccess, so the empty check sees homeworkList as the
                // loader left it with this page.
                updateEmptyState(getHomeworkListRsp);
            }

            @Override
            public void onErrorResponse(String errMsg, int code) {
                ToastUtils.show((CharSequence) errMsg);
                // The loader is told of the failure so it can end its refresh or load-more state;
                // nothing cached is changed.
                callback.onFailure();
            }
        }, isRefresh ? null : pageContext, false, 0L);
    }

    private void postRefreshEvent() {
        // Tells other subscribers that the homework count changed; it is posted only after a
        // successful delete.
        SyncCountEvent syncEvent = new SyncCountEvent("homework", true);
        EventBus.getDefault().post(syncEvent);
    }

    @Override
    public void replaceItemsToDB(List<HomeworkBean> items) {
        // Clearing first makes the cache match the refreshed first page, so rows removed on the
        // server do not survive locally.
        homeworkDao.clearAll();
        homeworkDao.createOrUpdateAll(items);
    }

    @Override
    public void addItemsToDB(List<HomeworkBean> items) {
        homeworkDao.createOrUpdateAll(items);
    }

    private void reloadFromDb() {
        pageLoader.refresh();
    }

    @Override
    public List<HomeworkBean> getItemsFromDB(long offset, long limit) {
        // Reads cached rows ordered by the "time" column; the long offset and limit are narrowed
        // to int for the query.
        return homeworkDao.queryOrderedPage("time", (int) offset, (int) limit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishHomeworkRsp publishHomeworkRsp) {
        startFresh();
    }

    public void startFresh() {
        pageLoader.finishRefresh();
    }

    /**
     * Copies the row's classes into TempClassInfo objects so they can go in the intent as the
     * "class" extra, next to the homework "Id".
     */
    private View.OnClickListener feedbackClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            HomeworkActivity.HomeworkTag tag = (HomeworkActivity.HomeworkTag) v.getTag();
            ArrayList<TempClassInfo> classInfos = new ArrayList<>();
            for (ClassInfo classInfo : tag.classInfos) {
                classInfos.add(new TempClassInfo(classInfo.className, classInfo.classId));
            }

            Intent intent = new Intent(HomeworkActivity.this, HomeworkFeedbackActivity.class);
            intent.putExtra("Id", tag.homeworkId);
            intent.putExtra("class", classInfos);
            startActivity(intent);
            UmengEvent.PREVIEW_WORK_FOR_TEACHER_GET_FEEDBACK.reportEvent();
        }
    };

    /**
     * Sends a confirm action for the tagged id. On success it updates the count, the cached bean
     * and the button in place, without reloading the list.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final long homeworkId = ((Long) v.getTag());
            RequestManager.getInstance().postOAAction(new RequestManager.ResponseCallback() {

                @Override
                public void onResponse(TBase response) {
                    handleConfirmResponse((PostOAActionRsp) response);
                }

                public void handleConfirmResponse(PostOAActionRsp response) {
                    // Pre-decrement: a count of 3 becomes 2 and the header text updates, while 1
                    // becomes 0 and showUncheckCount removes the header.
                    showUncheckCount(--uncheckCount);
                    markFinished(homeworkId);
                    // v is the tapped state view, so it is disabled and relabelled directly
                    // instead of waiting for the next bind.
                    v.setEnabled(false);
                    ((TextView) v).setText(ResourceUtils.getString(R.string.homework_finished));
                }

                @Override
                public void onErrorResponse(String errMsg, int code) {
                    // Dismisses a progress dialog, though none is shown before this request.
                    dismissProgressDialog();
                    ToastUtils.show((CharSequence) errMsg);
                }
            }, NoticeConfirmState.Confirm, homeworkId);
            //友盟事件上报
            UmengEvent.PREVIEW_WORK_FOR_PARENT_DOWN.reportEvent();
        }
    };

    /**
     * Walks the whole list, so every bean with a matching id is set to Finished and written to the
     * database, which keeps the cache consistent with the row.
     */
    private void markFinished(long homeworkId) {
        for (HomeworkBean homeworkBean : homeworkList) {
            if (homeworkBean.homeworkId == homeworkId) {
                homeworkBean.homework.setState(ConfirmState.Finished);
                new BaseDao<>(HomeworkBean.class).createOrUpdate(homeworkBean);
            }
        }
    }

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Kept in a field because PublishManager asks for it later through getHomeworkId, and
            // OnSendEnd needs it after the request.
            homeworkId = (Long) v.getTag();
            confirmDelete();
        }
    };

    private void confirmDelete() {
        // Deleting happens only after the user confirms; cancelling leaves homeworkId set but does
        // nothing.
        DialogUtils.showConfirmDialog(this, getString(R.string.homework_delete_confirm), new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm() {
                deleteHomework();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void deleteHomework() {
        // A new manager is created per delete and given this activity as its HomeworkDelete
        // callbacks, which supply the id and receive the start, end and failure notices.
        PublishManager publishManager = new PublishManager();
        publishManager.start(this);
    }

    @Override
    public boolean validateContent() {
        // Only positive ids count as valid content for the delete request.
        return homeworkId > 0;
    }

    @Override
    public List<String> getPicPaths() {
        // A delete sends no pictures, so there are no picture paths.
        return null;
    }

    @Override
    public LinkText getContent() {
        // A delete sends no text, so the content is an empty LinkText.
        return new LinkText("");
    }

    @Override
    public void OnSendStart() {
        showProgressDialog(R.string.homework_deleting);
    }

    @Override
    public void OnSendEnd() {
        // Removes the row locally before reloading, so the refreshed list read from the database
        // no longer contains it; the sync event is posted last.
        BaseDao<HomeworkBean, Long> homeworkDao = new BaseDao<>(HomeworkBean.class);
        HomeworkBean rsvbean = homeworkDao.queryForId(homeworkId);
        homeworkDao.delete(rsvbean);
        reloadFromDb();
        dismissProgressDialog();
        postRefreshEvent();
    }

    @Override
    public void OnSendFailed(String errInfo) {
        ToastUtils.show((CharSequence) errInfo);
        dismissProgressDialog();
    }

    @Override
    public Long getHomeworkId() {
        return homeworkId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a result of 2 from any started activity triggers
        // finishLoadMore.
        switch (resultCode) {
            case 2:
                pageLoader.finishLoadMore();
                break;
        }
    }

    /**
     * Tag payload for the feedback button, carrying the homework id and its classes from the row
     * to feedbackClickListener.
     */
    public class HomeworkTag {
        long homeworkId;
        List<ClassInfo> classInfos;

        public HomeworkTag(long homeworkId, List<ClassInfo> classInfos) {
            this.homeworkId = homeworkId;
            this.classInfos = classInfos;
        }
    }
}
