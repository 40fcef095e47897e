/*
 * Screen listing homework that is still awaiting confirmation, built on a paged feed activity that
 * supplies items, mPullRecycler, pageContext and uncheckCount. loadConfig returns a recycler
 * adapter that draws each Homework with its attachment list, photo grid, expandable text, author
 * line and state button. getItemsFromNet fetches a page and hands it to the pager's callback.
 * Tapping the state button of an item that needs confirmation posts a confirm action. On success,
 * that same Homework object is marked finished and its button is updated in place, without a
 * reload.
 */
package com.qualatec.cloudcampus.module.homework;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.module.notice.NotFinishedFeedActivity;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.NameUtils;
import com.qualatec.cloudcampus.utils.ResourceUtils;
import com.qualatec.cloudcampus.utils.SpanUtils;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.image.ImageGridViewLinearLayout;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.text.ExpandableTextView;
import com.qualatec.thrift.cloudcampus.Attachment;
import com.qualatec.thrift.cloudcampus.ConfirmState;
import com.qualatec.thrift.cloudcampus.GetHomeworkListRsp;
import com.qualatec.thrift.cloudcampus.Homework;
import com.qualatec.thrift.cloudcampus.NoticeConfirmState;
import com.qualatec.thrift.cloudcampus.PostOAActionRsp;

import java.util.ArrayList;

/**
 * 待确认页面
 */
public class HomeUnCheckedActivity extends NotFinishedFeedActivity<Homework> {

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleID(R.string.uncheck_homework_title);
    }

    @Override
    protected RecyclerAdapter<Homework> loadConfig() {
        return new RecyclerAdapter<Homework>(this, R.layout.item_homework, items) {
            // Expanded or collapsed flags keyed by data position, shared by every row of this
            // adapter and passed to ExpandableTextView, so a row's state is tied to its item
            // rather than to the recycled view.
            private final SparseBooleanArray expandStates = new SparseBooleanArray();

            @Override
            protected void onBindItem(final RecyclerViewHolder holder, final Homework homework) {
                ListView attachView = (ListView) holder.getView(R.id.lv_homework_attach);
                // Rows without attachments hide the list entirely. Rows with attachments get a new
                // adapter on every bind, so a recycled row never shows another homework's files.
                if (homework.attachmentList != null && homework.attachmentList.size() > 0) {
                    attachView.setVisibility(View.VISIBLE);
                    attachView.setAdapter(new BaseListAdapter<Attachment>(HomeUnCheckedActivity.this.getApplicationContext(),
                            R.layout.item_attach, homework.attachmentList) {
                        @Override
                        protected void convert(AdapterViewHolder holder, final Attachment attachment) {
                            holder.setText(R.id.tv_item_attach, attachment.getName());
                            holder.setOnClickListener(R.id.ll_item_attach, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the attachment in the in-app web view, passing its web
                                    // URL, a fixed page title, its origin URL and its file name.
                                    WebActivity.startWebActivity(HomeUnCheckedActivity.this, attachment.webUrl, "附件详情", attachment.getOriginUrl(), attachment.getName());
                                }
                            });
                        }
                    });
                    //计算listview的高度
                    int listHeight = (attachView.getCount() - 1) * attachView.getDividerHeight()
                            + attachView.getCount() * DisplayUtils.dp2px(34.0F);
                    //设置高度
                    ViewGroup.LayoutParams params = attachView.getLayoutParams();
                    // The height covers every attachment row at 34dp plus the dividers between
                    // rows. For example, 3 attachments with a 1px divider, at a density where 34dp
                    // is 102px, give (3 - 1) * 1 + 3 * 102 = 308px.
                    params.height = listHeight;
                    attachView.setLayoutParams(params);
                } else {
                    attachView.setVisibility(View.GONE);
                }
                //文字内容
                ExpandableTextView expandableTextView = (ExpandableTextView) holder.getView(R.id.expand_text_view);
                // 图片内容
                ImageGridViewLinearLayout imagelayout = (ImageGridViewLinearLayout) holder.getView(R.id.lv_homework_photos_stub);
                if (homework.photoURLs != null && homework.photoURLs.size() > 0) {
                    imagelayout.setVisibility(View.VISIBLE);
                    // The photo URL lists are cast to ArrayList, the type the image grid takes,
                    // and the same list serves as both the displayed and the original images.
                    imagelayout.setImageUrls((ArrayList<String>) homework.photoURLs);
                    imagelayout.setOriginalImageUrls((ArrayList<String>) homework.photoURLs);
                } else {
                    imagelayout.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(homework.content)) {
                    expandableTextView.setVisibility(View.GONE);
                } else {
                    expandableTextView.setVisibility(View.VISIBLE);
                    expandableTextView.setText(homework.content, expandStates, holder.getDataPosition());
                    expandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {

                        private int position;

                        @Override
                        public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                            // The list scrolls back to this row only when the text collapses,
                            // which brings the start of a long text that was just folded back into
                            // view.
                            if (!isExpanded) {
                                position = holder.getListPosition();
                                mPullRecycler.setSelection(position);
                            }
                        }
                    });
                    SpanUtils.linkify(expandableTextView.getContentView());

                    //文字内容长按复制
                    expandableTextView.setContentOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The trimmed text is kept in pageTitle before the copy dialog opens.
                            // Returning true consumes the long press, so no other long-click
                            // handling follows.
                            pageTitle = ((TextView) v).getText().toString().trim();
                            DialogUtils.showListDialog(HomeUnCheckedActivity.this, R.array.chat_dialog_copy, new DialogUtils.DialogItemListener() {
                                @Override
                                public void onItemSelected(CharSequence selected, int pos) {

                                }
                            });

                            return true;
                        }
                    });
                }
                // The author line reads as the creator's display name, then " 发布于 ", then the
                // formatted creation time.
                holder.setText(R.id.tv_homework_information, (CharSequence) (NameUtils.getDisplayName(homework.creator) + " 发布于 " + DateUtils.formatTime(homework.createTime)));
                // The delete action and its divider are hidden on every row of this screen.
                holder.setVisible(R.id.tv_homework_operate_delete, false);
                holder.setVisible(R.id.line_divider, false);
                if (ConfirmState.NeedComfirm.equals(homework.state)) {
                    holder.getView(R.id.tv_homework_state).setEnabled(true);
                    holder.setText(R.id.tv_homework_state, ResourceUtils.getString(R.string.homework_comfirm_finished));
                    holder.setOnClickListener(R.id.tv_homework_state, confirmClickListener);
                    // The Homework is stored as the button's tag so the single shared
                    // confirmClickListener can tell which item was tapped.
                    holder.setTag(R.id.tv_homework_state, homework);
                } else if (ConfirmState.Finished.equals(homework.state)) {
                    holder.getView(R.id.tv_homework_state).setEnabled(false);
                    holder.setText(R.id.tv_homework_state, ResourceUtils.getString(R.string.homework_finished));
                }
            }
        };
    }

    /**
     * Shared by every row's state button. It reads the Homework from the tag, posts a Confirm
     * action for its homeworkId, and reports the analytics event at once, before any reply. On
     * success it changes the Homework held by the adapter, so a later rebind draws it as finished;
     * it also lowers uncheckCount by one and disables the button. On failure it only dismisses the
     * progress dialog and shows the error text.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            final Homework homework = (Homework) view.getTag();
            RequestManager.getInstance().postOAAction(new RequestManager.ResponseCallback<PostOAActionRsp>() {
                @Override
                public void onResponse(PostOAActionRsp response) {
                    homework.setState(ConfirmState.Finished);
                    uncheckCount--;
                    view.setEnabled(false);
                    ((TextView) view).setText(ResourceUtils.getString(R.string.homework_finished));
                }

                @Override
                public void onErrorResponse(String errorInfo, int errorCode) {
                    dismissProgressDialog();
                    ToastUtils.show(errorInfo);
                }
            }, NoticeConfirmState.Confirm, homework.homeworkId);
            UmengEvent.PREVIEW_WORK_FOR_PARENT_DOWN.reportEvent();
        }
    };

    @Override
    public void getItemsFromNet(final RecyclerPageLoader.NetCallback<Homework> callback, boolean shouldCache) {
        RequestManager.getInstance().getHomeworkList(new RequestManager.ResponseCallback<GetHomeworkListRsp>() {
            @Override
            public void onResponse(GetHomeworkListRsp rsp) {
                if (rsp != null) {
                    // A reply that carries data stores the new page context on the activity and
                    // under the key "unCheckHomework", then passes the list and the hasMore flag
                    // to the pager.
                    HomeUnCheckedActivity.this.pageContext = rsp.context;
                    CommonPageContextBean.savePageContext("unCheckHomework", pageContext);
                    callback.onSuccess(rsp.homeworkList, rsp.hasMore);
                } else {
                    // A null reply never reaches the callback; it only shows a refresh-error
                    // toast.
                    ToastUtils.showRes(R.string.feed_refresh_error);
                }
                // Both the data path and the null path then re-check the empty view and refresh
                // the adapter.
                noteFragmentStateNotSaved();
                adapter.refreshData();
            }

            @Override
            public void onErrorResponse(String errorInfo, int errorCode) {
                // On a network error the refresh and load-more indicators are stopped here,
                // because the callback is never reached.
                noteFragmentStateNotSaved();
                ToastUtils.show(errorInfo);
                mPullRecycler.stopRefresh();
                mPullRecycler.stopLoadMore();
            }
        }, shouldCache ? null : initSwipeBack(), true, 0L);
    }
}
