/*
 * Lists the user's unchecked class and school notices in a paged recycler screen and lets each one
 * be confirmed as read. getNetObservable fetches a page with the saved page context, and
 * UnifiedNoticeBean turns the response into beans. convertItem binds each bean, reading its fields
 * from the school feed when type is 2 and from the class feed otherwise. The confirm button stores
 * its bean as the view tag. operateClickListener reads that tag back and sends the matching
 * confirm request, then marks both the button and the bean as confirmed.
 */
package com.qualatec.cloudcampus.module.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.ClipboardUtil;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseDataRecyclerActivity;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.NameUtils;
import com.qualatec.cloudcampus.utils.ResourceUtils;
import com.qualatec.cloudcampus.utils.SpanUtils;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.image.ImageGridViewLinearLayout;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.text.ExpandableTextView;
import com.qualatec.thrift.cloudcampus.Attachment;
import com.qualatec.thrift.cloudcampus.ConfirmSchoolNoticeRsp;
import com.qualatec.thrift.cloudcampus.ConfirmStatus;
import com.qualatec.thrift.cloudcampus.GetNoticeListByAPPRsp;
import com.qualatec.thrift.cloudcampus.NoticeConfirmState;
import com.qualatec.thrift.cloudcampus.NoticeFeed;
import com.qualatec.thrift.cloudcampus.NoticePageContext;
import com.qualatec.thrift.cloudcampus.PostOAActionRsp;
import com.qualatec.thrift.cloudcampus.SchoolNoticeFeed;
import com.qualatec.thrift.cloudcampus.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;

import rx.Observable;
import rx.functions.Func1;

public class UnCheckedUnifiedNoticeActivity extends BaseDataRecyclerActivity<UnifiedNoticeBean, NoticePageContext> {

    public static final int NOTICE = 3;

    /**
     * Expanded or collapsed state of each item's content, keyed by adapter position, so a recycled
     * view shows the state its position had.
     */
    private final SparseBooleanArray expandStates = new SparseBooleanArray();

    /**
     * Text of the last long-pressed content view, kept so the copy dialog's callback can copy it.
     */
    protected String clickedText;

    @Override
    protected void initEmptyView() {
        setEmptyText(R.string.null_notice);
    }

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleID(R.string.uncheck_notice_title);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
    }

    @Override
    protected void convertItem(final RecyclerViewHolder holder, final UnifiedNoticeBean bean) {
        final List<Attachment> attachmentList;
        final List<String> photoUrls;
        final String content;
        UserInfo user;
        ConfirmStatus confirmStatus;
        // Type 2 is a school notice; every other type is read from the class notice feed. Both
        // feed types expose the same five fields.
        if (bean.type == 2) {
            SchoolNoticeFeed feed = bean.schoolNoticeFeed;
            attachmentList = feed.getAttachmentList();
            photoUrls = feed.getPhotoURLs();
            content = feed.getContent();
            user = feed.getCreator();
            confirmStatus = feed.getState();
        } else {
            NoticeFeed feed = bean.classNoticeFeed;
            attachmentList = feed.getAttachmentList();
            photoUrls = feed.getPhotoURLs();
            content = feed.getContent();
            user = feed.getCreator();
            confirmStatus = feed.getState();
        }
        final TextView tvNoticeInformation = (TextView) holder.getView(R.id.tv_notice_information);
        final ListView lvNoticeAttach = (ListView) holder.getView(R.id.lv_notice_attach);
        if (attachmentList != null && attachmentList.size() > 0) {
            lvNoticeAttach.setVisibility(View.VISIBLE);
            // Each attachment row opens a WebActivity with the attachment's web URL, original URL
            // and name, under the title "附件详情".
            BaseListAdapter<Attachment> adapter = new BaseListAdapter<Attachment>(this, R.layout.item_attach, attachmentList) {
                @Override
                protected void convert(AdapterViewHolder holder, final Attachment item) {
                    holder.setText(R.id.tv_item_attach, item.getName());
                    holder.setOnClickListener(R.id.ll_item_attach, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.startWebActivity(UnCheckedUnifiedNoticeActivity.this, item.getWebUrl(), "附件详情", item.getOriginUrl(), item.getName());
                        }
                    });
                    // Sizes the attachment list to show all of its rows: count × 34dp plus
                    // dividers between rows. For example, with 3 rows, 34dp as 68px and a 1px
                    // divider, the height is 3×68 + 2×1 = 206px. It is recomputed as each row is
                    // bound, giving the same value each time.
                    int itemHeight = DisplayUtils.dp2px(34.0F);
                    int listViewHeight = lvNoticeAttach.getCount() * itemHeight + (lvNoticeAttach.getCount() - 1) * lvNoticeAttach.getDividerHeight();
                    ViewGroup.LayoutParams params = lvNoticeAttach.getLayoutParams();
                    params.height = listViewHeight;
                    lvNoticeAttach.setLayoutParams(params);
                }
            };
            lvNoticeAttach.setAdapter(adapter);
        } else {
            lvNoticeAttach.setVisibility(View.GONE);
        }
        ImageGridViewLinearLayout lvNoticePhotos = (ImageGridViewLinearLayout) holder.getView(R.id.lv_notice_photos_stub);
        if (photoUrls != null && photoUrls.size() > 0) {
            lvNoticePhotos.setVisibility(View.VISIBLE);
            // The URL list is cast to ArrayList and passed as both the thumbnail list and the
            // full-size image list.
            ArrayList<String> photos = (ArrayList<String>) photoUrls;
            lvNoticePhotos.setImageUrls(photos);
            lvNoticePhotos.setOriginalImageUrls(photos);
        } else {
            lvNoticePhotos.setVisibility(View.GONE);
        }
        ExpandableTextView expandTvNoticeContent = (ExpandableTextView) holder.getView(R.id.expand_text_view);
        if (TextUtils.isEmpty(content)) {
            expandTvNoticeContent.setVisibility(View.GONE);
        } else {
            expandTvNoticeContent.setVisibility(View.VISIBLE);
            // Passing expandStates and the item position lets the view restore and record its
            // expand state for this position.
            expandTvNoticeContent.setText(content, expandStates, holder.getItemPosition());
            expandTvNoticeContent.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {

                private int position;

                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {

                    // On collapse, the list scrolls back to this item, because collapsing long
                    // text can leave the item's top off screen.
                    if (!isExpanded) {
                        position = holder.getItemPosition();
                        recyclerView.setSelection(position);
                    }
                }
            });
            SpanUtils.linkify(expandTvNoticeContent.getContentView());
            expandTvNoticeContent.setContentOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    clickedText = ((TextView) v).getText().toString().trim();
                    DialogUtils.showListDialog(UnCheckedUnifiedNoticeActivity.this, R.array.chat_dialog_copy, new DialogUtils.DialogItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            // Copies only when the first dialog entry was chosen and its text
                            // matches the first string of the same array.
                            if (position == 0 && text != null) {
                                String result[] = getResources().getStringArray(R.array.chat_dialog_copy);
                                if (text.equals(result[0])) {
                                    timber.log.Timber.d("only copy ...");
                                    ClipboardUtil.copy(clickedText);
                                }
                            }
                        }
                    });
                    // Returning true consumes the long press, so no other long-click handling
                    // runs.
                    return true;
                }
            });
        }

        // Needs-confirm notices get an enabled button wired to operateClickListener, with the bean
        // as its tag. Finished notices get a disabled "confirmed" label and no listener.
        if (ConfirmStatus.NeedComfirm.equals(confirmStatus)) {
            holder.setVisible(R.id.tv_notice_state, true);
            holder.getView(R.id.tv_notice_state).setEnabled(true);
            holder.setText(R.id.tv_notice_state, ResourceUtils.getString(R.string.confirm_read));
            holder.setOnClickListener(R.id.tv_notice_state, operateClickListener);
            holder.setTag(R.id.tv_notice_state, bean);
        } else if (ConfirmStatus.Finished.equals(confirmStatus)) {
            holder.getView(R.id.tv_notice_state).setEnabled(false);
            holder.setVisible(R.id.tv_notice_state, true);
            holder.setText(R.id.tv_notice_state, ResourceUtils.getString(R.string.confirmed));
        }

        tvNoticeInformation.setText(NameUtils.getDisplayName(user) + " 发布于 " + DateUtils.formatTime(bean.createTime));
        // This screen hides the divider and the delete action that the shared item layout
        // provides.
        holder.setVisible(R.id.line_divider, false);
        holder.setVisible(R.id.tv_notice_operate_delete, false);
    }

    protected View.OnClickListener operateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The bean comes from the tag that convertItem sets on the button, so this listener
            // only works on views bound there.
            final UnifiedNoticeBean bean = (UnifiedNoticeBean) v.getTag();
            if (bean.type == 2) {
                // School notices are confirmed with confirmSchoolNotice; class notices send an OA
                // action with NoticeChecked. Both identify the notice by its id.
                RequestManager.getInstance().confirmSchoolNotice(new RequestManager.ResponseCallback() {
                    @Override
                    public void onResponse(TBase rsp) {
                        onConfirmedRsp((ConfirmSchoolNoticeRsp) rsp);
                    }

                    @Override
                    public void onErrorResponse(String err, int statusCode) {
                        dismissProgressDialog();
                        ToastUtils.show(err);
                    }

                    public void onConfirmedRsp(ConfirmSchoolNoticeRsp rsp) {
                        v.setEnabled(false);
                        ((TextView) v).setText(ResourceUtils.getString(R.string.confirmed));
                        // Updating the bean's state means a later rebind of this item shows it as
                        // confirmed instead of offering the button again.
                        bean.schoolNoticeFeed.setState(ConfirmStatus.Finished);
                    }
                }, bean.noticeId);
            } else {
                RequestManager.getInstance().postOAAction(new RequestManager.ResponseCallback() {
                    @Override
                    public void onResponse(TBase rsp) {
                        onOaActionRsp((PostOAActionRsp) rsp);
                    }

                    @Override
                    public void onErrorResponse(String err, int statusCode) {
                        dismissProgressDialog();
                        ToastUtils.show(err);
                    }

                    public void onOaActionRsp(PostOAActionRsp rsp) {
                        v.setEnabled(false);
                        ((TextView) v).setText(ResourceUtils.getString(R.string.confirmed));
                        bean.classNoticeFeed.setState(ConfirmStatus.Finished);
                    }
                }, NoticeConfirmState.NoticeChecked, bean.noticeId);
            }
            // Reported as soon as the request is sent, before its response and whether or not it
            // succeeds.
            UmengEvent.PREVIEW_WORK_FOR_PARENT_DOWN.reportEvent();
        }
    };

    @Override
    public int getRecyclerItemLayoutResId() {
        return R.layout.item_notice;
    }

    @Override
    public String getPageContextType() {
        // The same key is used by getNetObservable when saving the page context.
        return "unifiedNotice";
    }

    /**
     * 获取网络数据,subClass应该实现该方法，定义如何获取网络数据并解析数据
     */
    @Override
    public Observable<List<UnifiedNoticeBean>> getNetObservable(boolean init) {
        // On the first load it sends a null context to get the first page. Later loads send the
        // saved context to continue from there.
        return RequestManager.getInstance().getNoticeListByApp(init ? null : getPageContext(), true).map(new Func1<GetNoticeListByAPPRsp, List<UnifiedNoticeBean>>() {
            @Override
            public List<UnifiedNoticeBean> call(GetNoticeListByAPPRsp rsp) {
                // Saves the response's context for the next page and records whether more pages
                // exist, before converting the notices to beans.
                savePageContext("unifiedNotice", rsp.getContext());
                setHasMore(rsp.isHasMore());
                List<UnifiedNoticeBean> beans = UnifiedNoticeBean.fromNoticeList(rsp);
                return beans;
            }
        });
    }

    @Override
    public Class<UnifiedNoticeBean> getDaoClass() {
        return null;
    }

    @Override
    public void finish() {
        // Always returns this fixed result code to the caller.
        setResult(9437184);
        super.finish();
    }
}
