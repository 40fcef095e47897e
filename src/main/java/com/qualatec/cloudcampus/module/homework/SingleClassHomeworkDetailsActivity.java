/*
 * Shows the homework posted to one class as a paged, pull-to-refresh list and lets the user page
 * back through older entries. onInitView creates the list and adapter and asks for the first page.
 * Each pull-refresh or load-more sets isRefresh and calls loadConfig. A successful response stores
 * the paging context, replaces or extends homeworkList, and switches between the list and the
 * empty layout. HomeworkAdapter renders each entry with its attachments, expandable text, photos
 * and an optional feedback link. The link opens HomeworkFeedbackByClassActivity for this class.
 */
package com.qualatec.cloudcampus.module.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import logging.core.Logger;
import butterknife.Bind;

import com.qualatec.appframework.util.ClipboardUtil;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.bean.TempClassInfo;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.NameUtils;
import com.qualatec.cloudcampus.utils.SpanUtils;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.image.ImageGridViewLinearLayout;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.cloudcampus.view.text.ExpandableTextView;
import com.qualatec.thrift.cloudcampus.Attachment;
import com.qualatec.thrift.cloudcampus.ConfirmState;
import com.qualatec.thrift.cloudcampus.GetHomeworkListRsp;
import com.qualatec.thrift.cloudcampus.Homework;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.CommonPageContext;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 描述 : 单个班级的作业详情
 */
public class SingleClassHomeworkDetailsActivity extends TitleActivity {

    private static final String TAG = SingleClassHomeworkDetailsActivity.class.getSimpleName();
    /**
     * Intent extra keys; the class id is read as a long and the name as a string.
     */
    public static final String CLASS_ID = "classId";
    public static final String CLASS_NAME = "className";
    @Bind(R.id.pull_recycler_view)
    PullRecyclerView mPullRecycler;
    @Bind(R.id.homework_btn)
    Button mHomeworkBtn;
    private List<Homework> homeworkList;
    private RecyclerAdapter<Homework> adapter;
    /**
     * Null asks the server for the first page; otherwise it holds the context returned with the
     * last page, used to fetch the next one.
     */
    private CommonPageContext pageContext = null; //分页查询上下文
    private String copiedText;
    private Object placeholder;
    private long classId;
    private String className;
    /**
     * Only read by updateLoadMoreState.
     */
    private final int pageSize = 6; //分页查询每页数据量
    @Bind(R.id.empty_view_fl)
    RelativeLayout emptyLayout;
    /**
     * 刷新标志位
     */
    private boolean isRefresh = true;

    @Override
    public void onInitTitle() {
        setBackBtn();
        // The title is set only when a class name arrived in the intent; otherwise it is left as
        // is.
        if (CollectionUtils.isNotEmpty(className))
            setTitleText(className);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // A missing extra gives class id 0, which is still sent to the server as is.
        classId = getIntent().getLongExtra(CLASS_ID, 0);
        className = getIntent().getStringExtra(CLASS_NAME);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_homework;
    }

    @Override
    public void onInitView() {
        // The adapter is given this same list instance, so addHomeworks changes what the adapter
        // shows by mutating it in place.
        homeworkList = new ArrayList<Homework>();
        adapter = new HomeworkAdapter(this, R.layout.item_homework, homeworkList);
        mPullRecycler.setLayoutManager(new XLinearLayoutManager(this));
        mPullRecycler.setAdapter(adapter);

        dismissProgressDialog();
        // Requests the first page right away, since isRefresh starts as true.
        loadConfig();
        mPullRecycler.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                // Dropping the context together with isRefresh = true makes the next request start
                // from the first page.
                pageContext = null;
                isRefresh = true;
                loadConfig();
            }

            @Override
            public void onLoadMore() {
                // Keeps pageContext so the request continues after the last page received.
                isRefresh = false;
                loadConfig();
            }
        });

        // The list is still empty here, so load-more starts disabled until a response reports
        // hasMore.
        updateLoadMoreState();
        mPullRecycler.startRefresh();
    }

    private void loadConfig() {
        // On refresh the stored context is ignored and null is sent; on load-more the saved
        // context from the previous response is passed.
        RequestManager.getInstance().getHomeworkList(isRefresh?null:pageContext, false, classId)
                .subscribe(new Action1<GetHomeworkListRsp>() {
                    @Override
                    public void call(GetHomeworkListRsp
                                             response) {
                        dismissProgressDialog();
                        // Saved so the next load-more continues from this response.
                        pageContext = response.context;
                        mPullRecycler.setLoadMoreEnabled(response.hasMore);
                        noteFragmentStateNotSaved();
                        // The list is updated before initSwipeBack so the empty check sees the new
                        // data.
                        addHomeworks(response);
                        completeRefresh();
                        initSwipeBack();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                        // On failure the list keeps its current entries; only the indicators are
                        // stopped and the empty check is redone.
                        ToastUtils.show(throwable.getMessage());
                        completeRefresh();
                        noteFragmentStateNotSaved();
                        initSwipeBack();
                        Logger.debug("load data from Net fail");
                    }
                });

    }

    /**
     * Stops only the pull-refresh indicator; completeRefresh stops both the refresh and load-more
     * indicators.
     */
    private void noteFragmentStateNotSaved() {
        mPullRecycler.stopRefresh();
    }
    private void initSwipeBack(){
        // With no homework the list is hidden and the empty layout shown, and the homework button
        // is visible only when the signed-in role is Teacher.
        if(CollectionUtils.isEmpty(homeworkList)){
            emptyLayout.setVisibility(View.VISIBLE);
            if(UserRole.Teacher.equals(AccountManager.getInstance().getRole()))
                mHomeworkBtn.setVisibility(View.VISIBLE);
            else
                mHomeworkBtn.setVisibility(View.GONE);
            mPullRecycler.setVisibility(View.GONE);
        }else{
            emptyLayout.setVisibility(View.GONE);
            mPullRecycler.setVisibility(View.VISIBLE);
        }
    }
    private void completeRefresh() {
        mPullRecycler.stopLoadMore();
        mPullRecycler.stopRefresh();
    }

    private void updateLoadMoreState() {
        // For example, 4 entries (fewer than 6) disable load-more, while 6 or more enable it.
        if (homeworkList.size() < pageSize)
            mPullRecycler.setLoadMoreEnabled(false);
        else
            mPullRecycler.setLoadMoreEnabled(true);
    }

    private void addHomeworks(GetHomeworkListRsp response) {
        // A refresh replaces the list; a load-more appends the new page after the entries already
        // shown.
        if (isRefresh)
            homeworkList.clear();
        homeworkList.addAll(response.getHomeworkList());
        adapter.refreshData();
    }

    /**
     * Binds one Homework to an item view; views are reused, so every branch sets visibility both
     * ways to clear state left by a previous item.
     */
    private class HomeworkAdapter extends RecyclerAdapter<Homework> {
        // 各个ExpandableTextView位置的展开/收缩状态
        private final SparseBooleanArray expandedStates = new SparseBooleanArray();

        public HomeworkAdapter(Context context, int layoutId, List<Homework> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(RecyclerViewHolder holder, final Homework homework) {
            //init attach
            ListView lvHomeworkAttach = holder.getView(R.id.lv_homework_attach);
            // Attachments get a nested ListView whose height is fixed by hand, since it sits
            // inside a scrolling item.
            if (homework.attachmentList != null && homework.attachmentList.size() > 0) {
                lvHomeworkAttach.setVisibility(View.VISIBLE);
                lvHomeworkAttach.setAdapter(new BaseListAdapter<Attachment>(SingleClassHomeworkDetailsActivity.this,
                        R.layout.item_attach, homework.attachmentList) {
                    @Override
                    protected void convert(AdapterViewHolder helper, final Attachment attachItem) {
                        helper.setText(R.id.tv_item_attach, attachItem.getName());
                        helper.setOnClickListener(R.id.ll_item_attach, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                WebActivity.startWebActivity(SingleClassHomeworkDetailsActivity.this, attachItem.webUrl, "附件详情", attachItem.getOriginUrl(), attachItem.getName());
                            }
                        });
                    }
                });
                int height = 34; //单位为dp
                // Each row is 34 dp, with one divider between each pair of rows. If 34 dp were 102
                // px, three attachments with 2 px dividers give 3*102 + 2*2 = 310 px.
                int totalHeight = lvHomeworkAttach.getCount() * DisplayUtils.dp2px(height)
                        + (lvHomeworkAttach.getCount() - 1) * lvHomeworkAttach.getDividerHeight();
                ViewGroup.LayoutParams params = lvHomeworkAttach.getLayoutParams();
                params.height = totalHeight;
                lvHomeworkAttach.setLayoutParams(params);
            } else {
                lvHomeworkAttach.setVisibility(View.GONE);
            }
            // 拿到ExpandableTextView
            final ExpandableTextView expTv1 = holder.getView(R.id.expand_text_view);

            // Empty or null content hides the text view; otherwise the text is shown, links are
            // made clickable and a long-press copy menu is added.
            if (TextUtils.isEmpty(homework.content))
                expTv1.setVisibility(View.GONE);
            else {
                expTv1.setVisibility(View.VISIBLE);
                expTv1.setText(homework.content, expandedStates, holder.getItemPosition());
                SpanUtils.linkify(expTv1.getContentView());

                // 长按复制ExpandableTextView内容
                expTv1.setContentOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        // Kept in an activity field so the dialog callback can copy the text that
                        // was long-pressed.
                        copiedText = ((TextView)v).getText().toString().trim();
                        DialogUtils.showItemsDialog(SingleClassHomeworkDetailsActivity.this, R.array.chat_dialog_copy, new DialogUtils.DialogItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int which) {
                                // Copies only when the first menu item is picked and its label
                                // matches the first entry of the same string array.
                                if (which == 0
                                    && text != null
                                    && text.equals(getResources().getStringArray(R.array.chat_dialog_copy)[0])) {
                                    Logger.debug("only copy ...");
                                    ClipboardUtil.copy(copiedText);
                                }
                            }
                        });
                        return true;
                    }
                });
            }
            //init pictures

            ImageGridViewLinearLayout gvImages = holder.getView(R.id.lv_homework_photos_stub);
            // photoURLs is cast to ArrayList, so it must be an ArrayList at run time or binding
            // throws ClassCastException.
            if (homework.photoURLs != null && homework.photoURLs.size() > 0) {
                gvImages.setVisibility(View.VISIBLE);
                gvImages.setImageUrls((ArrayList<String>) homework.photoURLs);
                gvImages.setOriginalImageUrls((ArrayList<String>) homework.photoURLs);


            } else {
                gvImages.setVisibility(View.GONE);
            }
            //设置信息提示文字
            holder.setText(R.id.tv_homework_information, NameUtils.getDisplayName(homework.creator) + " 发布于 " + DateUtils.formatDate(homework.createTime));
            // The delete action and its divider are always hidden in this screen.
            holder.setVisible(R.id.tv_homework_operate_delete, false);
            holder.setVisible(R.id.line_divider, false);


            // Only homework in the Check state shows the "查看反馈" link; every other state hides it.
            if (ConfirmState.Check == homework.state) {
                holder.setVisible(R.id.tv_homework_state, true);
                holder.setText(R.id.tv_homework_state, "查看反馈");
                holder.setOnClickListener(R.id.tv_homework_state, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the homework id under "Id" and a one-element list holding this
                        // class's name and id under "class".
                        Intent intent = new Intent(SingleClassHomeworkDetailsActivity.this, HomeworkFeedbackByClassActivity.class);
                        ArrayList<TempClassInfo> classInfoList = new ArrayList<>();
                        classInfoList.add(new TempClassInfo(className, classId));
                        intent.putExtra("Id", homework.homeworkId);
                        intent.putExtra("class", classInfoList);
                        startActivity(intent);
                    }
                });
            } else
                holder.setVisible(R.id.tv_homework_state, false);

        }
    }

}
