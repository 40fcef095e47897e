/*
 * Lists scheduled notices that are waiting to be sent, and lets the user copy their text or delete
 * them. getNetObservable fetches a page, starting over with a null context on refresh. It saves
 * the returned page context under "preNotice", records whether more pages exist and turns the
 * response into PreNoticeBean rows. convertItem binds each row, using the class-notice or
 * school-notice fields according to its type. Deleting asks for confirmation, sends the delete
 * request that matches the type, and removes the row only after the server answers.
 */
package com.qualatec.cloudcampus.module.notice;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.qualatec.appframework.util.ClipboardUtil;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseDataRecyclerActivity;
import com.qualatec.cloudcampus.utils.SpanUtils;
import com.qualatec.cloudcampus.view.image.ImageGridViewLinearLayout;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.text.ExpandableTextView;
import com.qualatec.thrift.cloudcampus.ClassInfo;
import com.qualatec.thrift.cloudcampus.GetPreNoticeListRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;

import rx.Observable;
import rx.functions.Func1;

/**
 * 待发布的定时通知列表
 */
public class PreNoticeActivity extends BaseDataRecyclerActivity<PreNoticeBean, CommonPageContext> {

    /**
     * Set on long-press and read later when the copy entry is chosen, since the dialog listener
     * runs after the press handler has returned.
     */
    protected String copiedText;
    /**
     * One map shared by every row, keyed by adapter position, holding whether that row's text is
     * expanded.
     */
    private final SparseBooleanArray expandStates = new SparseBooleanArray();

    @Override
    protected int getRecyclerItemLayoutResId() {
        return R.layout.item_notice;
    }

    @Override
    protected void convertItem(final RecyclerViewHolder holder, final PreNoticeBean item) {
        holder.setVisible(R.id.tv_notice_state, false);
        holder.setOnClickListener(R.id.tv_notice_operate_delete, deleteClickListener);
        // The bean is stored as the delete button's tag so that the single shared
        // deleteClickListener can tell which notice was tapped.
        holder.setTag(R.id.tv_notice_operate_delete, item);

        String baseSubTitle = "将于" + DateUtils.formatDate(item.createTime);
        String contentText;
        String subTitleText;
        List<String> imgUrls;
        // Type 2 reads the school feed; every other type reads the class feed, so classNoticeFeed
        // must be set for those rows.
        if (item.type == 2) { //学校通知
            contentText = item.schoolNoticeFeed.content;
            if (CollectionUtils.isNotEmpty(item.schoolNoticeFeed.scopeInfo)) {
                subTitleText = baseSubTitle + " 发送给 " + item.schoolNoticeFeed.scopeInfo;
            } else {
                subTitleText = baseSubTitle;
            }
            imgUrls = item.schoolNoticeFeed.photoURLs;
        } else { //班级通知
            contentText = item.classNoticeFeed.content;
            StringBuilder scopeInfo = new StringBuilder();
            // Each class name is followed by "、", and the trailing one is cut off below. Classes A
            // and B build "A、B、", which becomes "A、B".
            for (ClassInfo classInfo : item.classNoticeFeed.classInfos) {
                scopeInfo.append(classInfo.className);
                scopeInfo.append("、");
            }
            // With no classes the builder stays empty. The subtitle is then just the base text,
            // and substring(0, -1) is never reached.
            if (CollectionUtils.isNotEmpty(scopeInfo)) {
                subTitleText = baseSubTitle + " 发送给 " + scopeInfo.substring(0, scopeInfo.length() - 1);
            } else {
                subTitleText = baseSubTitle;
            }
            imgUrls = item.classNoticeFeed.photoURLs;
        }

        holder.setText(R.id.tv_notice_information, subTitleText);

        ExpandableTextView textView = (ExpandableTextView) holder.getView(R.id.expand_text_view);
        if (TextUtils.isEmpty(contentText)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // The current position selects which entry of expandStates this row reads and updates.
            textView.setExpandableText(contentText, expandStates, holder.getPosition());
            textView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                private int position;

                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                    // Only on collapse, the list jumps back to this row. The position is read when
                    // the event fires, not when the row was bound.
                    if (!isExpanded) {
                        position = holder.getPosition();
                        recyclerView.setSelection(position);
                    }
                }
            });
            SpanUtils.linkify(textView.getContentView());
            textView.setContentOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Takes the trimmed text of the pressed view itself.
                    PreNoticeActivity.this.copiedText = ((TextView) v).getText().toString().trim();

                    DialogUtils.showItemDialog(PreNoticeActivity.this, R.array.chat_dialog_copy, new DialogUtils.DialogItemListener() {
                        @Override
                        public void onItemSelected(CharSequence text, int position) {
                            switch (position) {
                                case 0:
                                    // Copying happens only at position 0, and only if the chosen
                                    // text equals the first entry of chat_dialog_copy. Anything
                                    // else does nothing.
                                    if (text == null || !text.equals(getResources().getStringArray(R.array.chat_dialog_copy)[0])) {
                                        break;
                                    }
                                    timber.log.Timber.d("only copy ...");
                                    ClipboardUtil.copy(PreNoticeActivity.this.copiedText);
                                    break;
                            }
                        }
                    });
                    // Returning true consumes the long-press, so no click is also delivered.
                    return true;
                }
            });
        }

        ImageGridViewLinearLayout imageGridViewLinearLayout = (ImageGridViewLinearLayout) holder.getView(R.id.lv_notice_photos_stub);
        // Photos are shown only when at least one URL exists, and the same list serves as both
        // preview and original URLs. Both casts require photoURLs to be an ArrayList.
        if (imgUrls != null && imgUrls.size() > 0) {
            imageGridViewLinearLayout.setVisibility(View.VISIBLE);
            imageGridViewLinearLayout.setImageUrls((ArrayList<String>) imgUrls);
            imageGridViewLinearLayout.setOriginalImageUrls((ArrayList<String>) imgUrls);
        } else {
            imageGridViewLinearLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public Observable<List<PreNoticeBean>> getNetObservable(boolean isRefresh) {
        // On refresh, null asks for the first page. On load-more, the saved context continues from
        // the last page.
        return RequestManager.getInstance().getPreNoticeList(isRefresh ? null : getPageContext())
                .map(new Func1<GetPreNoticeListRsp, List<PreNoticeBean>>() {
                    @Override
                    public List<PreNoticeBean> call(GetPreNoticeListRsp getPreNoticeListRsp) {
                        // The context is saved before the rows are returned, so the next load-more
                        // resumes after this page.
                        savePageContext(getPageContextType(), getPreNoticeListRsp.getContext());
                        setHasMore(getPreNoticeListRsp.isHasMore());
                        return PreNoticeBean.buildList(getPreNoticeListRsp);
                    }
                });
    }

    @Override
    public String getPageContextType() {
        return "preNotice";
    }

    @Override
    public Class getDaoClass() {
        return PreNoticeBean.class;
    }

    @Override
    public void onInitTitle() {
        setTitleID(R.string.notice_pre);
        setBackBtn();
    }

    @Override
    public void finish() {
        // The caller gets the same fixed result code on every exit, whether or not anything was
        // deleted.
        setResult(9437185);
        super.finish();
    }

    protected View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Relies on the tag that convertItem set on this button.
            final PreNoticeBean bean = (PreNoticeBean) v.getTag();
            DialogUtils.showConfirmDialog(PreNoticeActivity.this, getString(R.string.pre_notice_delete_confirm), new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    UmengEvent.NOTICE_PRE_LIST_PAGE_DELETE_BTN.reportEvent();
                    deleteItem(bean);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    };

    public void deleteItem(final PreNoticeBean bean) {
        showProgressDialog(R.string.homework_deleting);
        // On success the row is removed and then the dialog closed. On error only a toast is shown
        // and the list is unchanged.
        RequestManager.ResponseCallback callback = new RequestManager.ResponseCallback<TBase>() {
            @Override
            public void onResponse(TBase msg) {
                deleteItemFromList(bean);
                dismissProgressDialog();
            }

            @Override
            public void onErrorResponse(String error, int code) {
                ToastUtils.show(error);
                dismissProgressDialog();
            }
        };
        // Type 2 goes to the school-notice delete; every other type goes to the class-notice
        // delete.
        if (bean.type == 2) {
            RequestManager.getInstance().delSchoolNotice(callback, bean.noticeId, true);
        } else {
            RequestManager.getInstance().delNotice(callback, bean.noticeId, true);
        }
    }
}
