/*
 * Shows one paged, recycler-based notice list that mixes class notices and school notices for
 * teachers, staff and parents, and lets the user confirm, open feedback for, or delete each one.
 * Pages come from getNetObservable, which turns each server reply into UnifiedNoticeBean rows,
 * stores the paging context and, on a refresh, keeps the header tip, unconfirmed count and
 * scheduled-notice count. initSwipeBack redraws the header bar from those three values, so it runs
 * after every change to them. Row clicks go through shared listeners that read the row's bean from
 * the view tag. Event-bus posts insert newly published notices or count them as scheduled.
 */
package com.qualatec.cloudcampus.module.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualatec.appframework.BaseApplication;
import com.qualatec.appframework.util.ClipboardUtil;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.model.RefreshEvent;
import com.qualatec.cloudcampus.model.SyncCountEvent;
import com.qualatec.cloudcampus.data.bean.TempClassInfo;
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
import com.qualatec.thrift.cloudcampus.ClassInfo;
import com.qualatec.thrift.cloudcampus.ConfirmSchoolNoticeRsp;
import com.qualatec.thrift.cloudcampus.ConfirmStatus;
import com.qualatec.thrift.cloudcampus.GetNoticeListByAPPRsp;
import com.qualatec.thrift.cloudcampus.NoticeConfirmState;
import com.qualatec.thrift.cloudcampus.NoticeFeed;
import com.qualatec.thrift.cloudcampus.NoticePageContext;
import com.qualatec.thrift.cloudcampus.PostNoticeFeedRsp;
import com.qualatec.thrift.cloudcampus.PostOAActionRsp;
import com.qualatec.thrift.cloudcampus.PostSchoolNoticeRsp;
import com.qualatec.thrift.cloudcampus.SchoolNoticeFeed;
import com.qualatec.thrift.cloudcampus.Tip;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.qualatec.thrift.cloudcampus.UserRole;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import logging.core.Logger;

import org.apache.thrift.TBase;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Func1;

/**
 * 统一的通知列表（可用于家长端、老师端）
 */
public class UnifiedNoticeListActivity extends BaseDataRecyclerActivity<UnifiedNoticeBean, NoticePageContext> {

    /**
     * 未确认通知数量
     */
    protected int uncheckCount;
    /**
     * 拷贝内容
     */
    protected String copiedText;
    /**
     * 展开的列表
     */
    private final SparseBooleanArray expandStates = new SparseBooleanArray();
    /**
     * 确认按钮点击事件
     */
    protected View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every status button bound in convertItem carries its UnifiedNoticeBean as a tag, so
            // this one listener instance serves all rows.
            final UnifiedNoticeBean bean = (UnifiedNoticeBean) view.getTag();
            UmengEvent.NOTICE_FEED_SURE.reportEventWithType(AccountManager.getInstance().getRoleName());
            // Type 2 marks a school notice and goes to the school confirm call; any other type is
            // treated as a class notice and confirmed through the OA action call with
            // NoticeChecked.
            if (bean.type == 2) {
                RequestManager.getInstance().confirmSchoolNotice(new RequestManager.ResponseCallback<ConfirmSchoolNoticeRsp>() {
                    @Override
                    public void onResponse(ConfirmSchoolNoticeRsp confirmSchoolNoticeRsp) {
                        // The local feed state is set to Finished before redrawing, so a later
                        // rebind of this row shows the confirmed text rather than the button
                        // again.
                        bean.schoolNoticeFeed.setState(ConfirmStatus.Finished);
                        markConfirmed((TextView) view, bean);
                    }

                    @Override
                    public void onErrorResponse(String msg, int code) {
                        // On failure the bean keeps its old state and only the server message is
                        // shown.
                        dismissProgressDialog();
                        ToastUtils.show(msg);
                    }
                }, bean.noticeId);
            } else {
                RequestManager.getInstance().postOAAction(new RequestManager.ResponseCallback<PostOAActionRsp>() {
                    @Override
                    public void onResponse(PostOAActionRsp postOAActionRsp) {
                        // Same as the school branch, but the state lives on the class notice feed.
                        bean.classNoticeFeed.setState(ConfirmStatus.Finished);
                        markConfirmed((TextView) view, bean);
                    }

                    @Override
                    public void onErrorResponse(String msg, int code) {
                        dismissProgressDialog();
                        ToastUtils.show(msg);
                    }

                }, NoticeConfirmState.NoticeChecked, bean.noticeId);
            }
        }
    };
    /**
     * 查看反馈按钮点击事件
     */
    protected View.OnClickListener feedbackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final UnifiedNoticeBean bean = (UnifiedNoticeBean) view.getTag();
            Intent intent;
            // School notices open their feedback page with just the id; class notices also need
            // the list of classes the notice was sent to.
            if (bean.type == 2) {
                intent = new Intent(UnifiedNoticeListActivity.this, SchoolNoticeFeedbackActivity.class);
                intent.putExtra("notice_id", bean.noticeId);
            } else {
                // Each ClassInfo is copied into a TempClassInfo holding only its name and id, and
                // that list is passed as a Serializable extra.
                List<ClassInfo> classlist = bean.classNoticeFeed.getClassInfos();
                List<TempClassInfo> needSubmitClassList = new ArrayList<>();
                for (ClassInfo classInfo : classlist) {
                    TempClassInfo tmp = new TempClassInfo(classInfo.className, classInfo.classId);
                    needSubmitClassList.add(tmp);
                }

                intent = new Intent(UnifiedNoticeListActivity.this, ClassNoticeFeedbackActivity.class);
                intent.putExtra("Id", bean.noticeId);
                intent.putExtra("class", (Serializable) needSubmitClassList);
            }
            startActivity(intent);
            UmengEvent.NOTICE_FEED_BACK.reportEventWithType(AccountManager.getInstance().getRoleName());
        }
    };
    /**
     * 删除按钮点击事件
     */
    protected View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final UnifiedNoticeBean bean = (UnifiedNoticeBean) v.getTag();
            // Deletion only starts after the user confirms the dialog; cancelling does nothing.
            DialogUtils.showConfirmDialog(UnifiedNoticeListActivity.this, getString(R.string.notice_delete_confirm), new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    deleteItem(bean);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    };
    /**
     * Role of the logged-in account, read in onInitData; it decides whether the title shows the
     * publish text and whether the empty-view button is enabled.
     */
    private UserRole userRole;
    /**
     * 公告 获取公告列表接口返回头部内容
     */
    private Tip tip;
    /**
     * 当前用户登录信息
     */
    protected long currentUserId;
    /**
     * 文案缓存：key
     */
    private String privilegeKey;
    /**
     * 未读消息内容
     */
    private TextView uncheckCountView;
    /**
     * 未读消息内容背景
     */
    private LinearLayout uncheckCountLayout;
    /**
     * 权限按钮
     */
    private android.widget.Button privilegeButton;
    /**
     * 预览公告数量
     */
    private long preNoticeCount;
    /**
     * 预览公告view
     */
    private View publishLineView;
    /**
     * 预览公告
     */
    private TextView prePublishView;

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleID(R.string.notice);
        // Relies on userRole having been set by onInitData; while it is still null neither
        // comparison matches and no publish text appears.
        if (UserRole.Teacher == userRole || UserRole.Staff == userRole) {
            setRightText(ResourceUtils.getString(R.string.publish_notice));
        }
    }

    @Override
    protected void initEmptyView() {
        setEmptyIcon(R.drawable.null_notice);
        setEmptyText(R.string.null_notice);
        setEmptyBtnText(R.string.publish_notice);
    }

    /**
     * 教师发布通知
     */
    @Override
    public void onRightClick(View view) {
        // Records an analytics event, then opens the publish page with type 20 under request code
        // 8.
        UmengEvent.PREVIEW_NOTICE_TEACHER.reportEventWithType(AccountManager.getInstance().getRoleName());
        Intent intent = new Intent(UnifiedNoticeListActivity.this, NoticePublishActivity.class);
        intent.putExtra("type", 20);
        startActivityForResult(intent, 8);
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    /**
     * 收到刷新事件时刷新列表
     *
     * @param refreshEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Any non-null refresh event reloads the list from the first page.
        if (refreshEvent != null) {
            recyclerView.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostNoticeFeedRsp postNoticeFeedRsp) {
        // A notice whose createTime, in seconds, is more than two minutes ahead of now is counted
        // as scheduled instead of inserted: with now at 1000 s, createTime 1200 gives 1080 > 1000
        // and is counted, while 1100 gives 980 and the notice is added to the list.
        NoticeFeed noticeFeed = postNoticeFeedRsp.getNoticeFeed();
        if (CollectionUtils.isNotEmpty(noticeFeed)
                && noticeFeed.getCreateTime() - 2 * 60 > System.currentTimeMillis() / 1000) {
            preNoticeCount++;
            initSwipeBack();
        } else if (noticeFeed != null) {
            // Published class notices are inserted as type 1 beans with only the class feed set.
            addItemToList(new UnifiedNoticeBean(noticeFeed.getNoticeId(), noticeFeed.getCreateTime(),
                    1, noticeFeed, null));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostSchoolNoticeRsp postSchoolNoticeRsp) {
        // Same two-minute rule as for class notices, applied to school notices.
        SchoolNoticeFeed schoolNoticeFeed = postSchoolNoticeRsp.getNotice();
        if (CollectionUtils.isNotEmpty(schoolNoticeFeed)
                && schoolNoticeFeed.getCreateTime() - 2 * 60 > System.currentTimeMillis() / 1000) {
            preNoticeCount++;
            initSwipeBack();
        } else if (schoolNoticeFeed != null) {
            // Published school notices are inserted as type 2 beans with only the school feed set.
            addItemToList(new UnifiedNoticeBean(schoolNoticeFeed.getNoticeId(), schoolNoticeFeed.getCreateTime(),
                    2, null, schoolNoticeFeed));
        }
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        userRole = AccountManager.getInstance().getRole();
        currentUserId = AccountManager.getInstance().getUserId();
        // The key is per user, e.g. user 42 gives "42UnifiedNoticeListActivityprivilegeNotice", so
        // each account on the device tracks whether it has opened the tip.
        privilegeKey = String.valueOf(AccountManager.getInstance().getUserId())
                + UnifiedNoticeListActivity.class.getSimpleName() + "privilegeNotice";
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // Only teachers and staff can publish, so only they get a working button on the empty
        // view.
        if (userRole == UserRole.Staff || userRole == UserRole.Teacher) {
            enableEmptyBtn();
        } else {
            disableEmptyBtn();
        }

        getEmptyBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same publish flow as the title's right button, with type 20 and request code 8.
                UmengEvent.PREVIEW_NOTICE_TEACHER.reportEvent();
                Intent intent = new Intent(UnifiedNoticeListActivity.this, NoticePublishActivity.class);
                intent.putExtra("type", 20);
                startActivityForResult(intent, 8);
            }
        });
        // The button lives in the privilege view inflated from getOtherViewLayout; its click
        // target is set later from the server reply.
        privilegeButton = (Button) getOtherView().findViewById(R.id.empty_view_privilege_btn);
    }

    /**
     * 渲染recycle item为通知界面
     *
     * @param helper
     * @param unifiedNotice
     */
    @Override
    protected void convertItem(final RecyclerViewHolder helper, final UnifiedNoticeBean unifiedNotice) {
        List<Attachment> attachments;
        List<String> imgs;
        String content;
        UserInfo creator;
        ConfirmStatus status;
        // Pulls the shared fields from whichever feed the bean carries, so the rest of the method
        // can treat both notice kinds alike.
        if (unifiedNotice.type == 2) {
            final SchoolNoticeFeed schoolNoticeFeed = unifiedNotice.schoolNoticeFeed;
            attachments = schoolNoticeFeed.getAttachmentList();
            imgs = schoolNoticeFeed.getPhotoURLs();
            content = schoolNoticeFeed.getContent();
            status = schoolNoticeFeed.getState();
            creator = schoolNoticeFeed.getCreator();
        } else {
            final NoticeFeed classNoticeFeed = unifiedNotice.classNoticeFeed;
            attachments = classNoticeFeed.getAttachmentList();
            imgs = classNoticeFeed.getPhotoURLs();
            content = classNoticeFeed.getContent();
            status = classNoticeFeed.getState();
            creator = classNoticeFeed.getCreator();
        }

        // header
        final TextView header = helper.getView(R.id.tv_notice_information);
        // attach list
        final ListView attachList = helper.getView(R.id.lv_notice_attach);
        // Attachments are shown in a nested ListView, which is hidden when the list is null or
        // empty.
        if (attachments != null && attachments.size() > 0) {
            attachList.setVisibility(View.VISIBLE);
            attachList.setAdapter(new BaseListAdapter<Attachment>(UnifiedNoticeListActivity.this, R.layout.item_attach, attachments) {
                @Override
                protected void convert(AdapterViewHolder helper, final Attachment item) {
                    helper.setText(R.id.tv_item_attach, item.getName());
                    helper.setOnClickListener(R.id.ll_item_attach, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the attachment in the web page using its web URL, with the
                            // origin URL and name also passed.
                            WebActivity.startWebActivity(UnifiedNoticeListActivity.this,
                                    item.getWebUrl(), "附件详情", item.getOriginUrl(), item.getName());
                        }
                    });
                    // The nested list's height is set by hand so every row shows: 3 attachments
                    // with a 1 px divider and 34 dp at density 3 (102 px) give 2 × 1 + 3 × 102 =
                    // 308 px. It is recomputed each time a row is bound, giving the same value.
                    int totalHeight = (attachList.getCount() - 1) * attachList.getDividerHeight() + attachList.getCount() * DisplayUtils.dp2px(34.0f);
                    ViewGroup.LayoutParams params = attachList.getLayoutParams();
                    params.height = totalHeight;
                    attachList.setLayoutParams(params);
                }
            });
        } else {
            attachList.setVisibility(View.GONE);
        }
        // grid layout stub
        ImageGridViewLinearLayout stub = helper.getView(R.id.lv_notice_photos_stub);
        // Photo URLs feed both the thumbnail grid and the full-size viewer; the grid is hidden
        // when there are none.
        if (imgs != null && imgs.size() > 0) {
            stub.setVisibility(View.VISIBLE);
            stub.setImageUrls((ArrayList) imgs);
            stub.setOriginalImageUrls((ArrayList) imgs);
        } else {
            stub.setVisibility(View.GONE);
        }
        // 展开查看全文
        ExpandableTextView expandableTextView =
                (ExpandableTextView) helper.getView(R.id.expand_text_view);
        // Empty or null content hides the text block completely.
        if (TextUtils.isEmpty(content)) {
            expandableTextView.setVisibility(View.GONE);
        } else {
            expandableTextView.setVisibility(View.VISIBLE);
            // The shared expandStates map and the row position let the expanded or collapsed state
            // survive view recycling.
            expandableTextView.setText(content, expandStates, helper.getPosition());
            expandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                private int position;

                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                    // 收起时重新定位到当前条目
                    if (isExpanded == false) {
                        // On collapse the list scrolls back to this row, so the user is not left
                        // far down after a long text shrinks.
                        position = helper.getPosition();
                        recyclerView.setSelection(position);
                    }
                }
            });
            // Turns links in the content into clickable spans.
            SpanUtils.linkify(expandableTextView.getContentView());
            expandableTextView.setContentOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // The trimmed text is kept in a field because the dialog callback runs later
                    // and copies from there.
                    UnifiedNoticeListActivity.this.copiedText = ((TextView) v).getText().toString().trim();
                    DialogUtils.showListDialog(UnifiedNoticeListActivity.this, R.array.chat_dialog_copy, new DialogUtils.DialogItemListener() {

                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            // Only the first dialog entry copies, and only when its text matches
                            // the first string of the same array.
                            if (position == 0) {
                                if (text != null && text.equals(getResources().getStringArray(R.array.chat_dialog_copy)[0])) {
                                    Logger.debug("only copy ...");
                                    ClipboardUtil.copy(UnifiedNoticeListActivity.this.copiedText);
                                }
                            }
                        }
                    });
                    return true;
                }
            });
        }

        // NeedComfirm shows an enabled confirm button, Check shows an enabled feedback button,
        // Finished shows disabled confirmed text, and None or null hides the status view.
        if (ConfirmStatus.NeedComfirm.equals(status)) {
            helper.setVisible(R.id.tv_notice_state, true);
            helper.getView(R.id.tv_notice_state).setEnabled(true);
            helper.setText(R.id.tv_notice_state, ResourceUtils.getString(R.string.confirm_read));
            helper.setOnClickListener(R.id.tv_notice_state, confirmClickListener);
            // The tag is what the shared click listeners read to find this row's notice.
            helper.setTag(R.id.tv_notice_state, unifiedNotice);
        } else if (ConfirmStatus.Check.equals(status)) {
            helper.setVisible(R.id.tv_notice_state, true);
            helper.getView(R.id.tv_notice_state).setEnabled(true);
            helper.setText(R.id.tv_notice_state, ResourceUtils.getString(R.string.check_feedback));
            helper.setOnClickListener(R.id.tv_notice_state, feedbackClickListener);
            helper.setTag(R.id.tv_notice_state, unifiedNotice);
        } else if (ConfirmStatus.Finished.equals(status)) {
            // No listener or tag is set here, and the view is disabled, so a confirmed notice
            // cannot be clicked.
            helper.getView(R.id.tv_notice_state).setEnabled(false);
            helper.setVisible(R.id.tv_notice_state, true);
            helper.setText(R.id.tv_notice_state, ResourceUtils.getString(R.string.confirmed));
        } else if (ConfirmStatus.None.equals(status)) {
            helper.setVisible(R.id.tv_notice_state, false);
        } else if (status == null) {
            helper.setVisible(R.id.tv_notice_state, false);
        }

        // Notices posted by the current user show time and recipients plus a delete option; anyone
        // else's show the poster's name and the time.
        if (creator.getUserId() == AccountManager.getInstance().getUserId()){
            String poster = "";
            poster += DateUtils.formatTime(unifiedNotice.createTime);
            if (unifiedNotice.type == 2) {
                if (CollectionUtils.isNotEmpty(unifiedNotice.schoolNoticeFeed.scopeInfo)) {
                    // School notices append the scope text after "发送给" when the scope is not
                    // empty.
                    poster = poster + " 发送给 " + unifiedNotice.schoolNoticeFeed.scopeInfo;
                }
            } else {
                StringBuilder sb = new StringBuilder();
                // Class names are joined with the "、" separator, which leaves one trailing
                // separator.
                for (ClassInfo info : unifiedNotice.classNoticeFeed.classInfos) {
                    sb.append(info.className);
                    sb.append("、");
                }
                if (CollectionUtils.isNotEmpty(sb)) {
                    // The trailing separator is cut: classes A and B build "A、B、", then "A、B".
                    poster = poster + " 发送给 " + sb.substring(0, sb.length() - 1);
                }
            }
            // 给自己发布的通知添加删除选项
            helper.setVisible(R.id.line_divider, true);
            helper.setVisible(R.id.tv_notice_operate_delete, true);
            helper.setOnClickListener(R.id.tv_notice_operate_delete, deleteClickListener);
            helper.setTag(R.id.tv_notice_operate_delete, unifiedNotice);
            // title

            header.setText(poster);
        } else {
            // For others' notices the header reads display name, "发布于" and the formatted time, and
            // the delete option is hidden.
            String poster =NameUtils.getDisplayName(creator);
            poster = poster +" 发布于 "+ DateUtils.formatTime(unifiedNotice.createTime);
            header.setText(poster);
            helper.setVisible(R.id.line_divider, false);
            helper.setVisible(R.id.tv_notice_operate_delete, false);
        }

    }

    private void markConfirmed(final TextView view, final UnifiedNoticeBean bean) {
        // Updates the clicked button right away, lowers the unconfirmed count, redraws the header
        // with the new count, then passes the changed bean to updateItem.
        view.setEnabled(false);
        view.setText(ResourceUtils.getString(R.string.confirmed));
        uncheckCount--;
        initSwipeBack();
        updateItem(bean);
    }

    /**
     * 保存未确认通知数量
     */
    protected void saveUncheckCount() {
        // The key combines user id and the runtime class name, so each user and each subclass
        // keeps its own count.
        PreferenceUtils.put(this, currentUserId + getClass().getSimpleName(), Integer.valueOf(uncheckCount));
    }

    /**
     * 未读消息和更新公告列表
     */
    protected void initSwipeBack() {
        // A positive scheduled count shows a clickable line that opens the scheduled-notice page
        // under request code 17.
        if (preNoticeCount > 0) {
            publishLineView.setVisibility(View.VISIBLE);
            prePublishView.setVisibility(View.VISIBLE);
            // The count is formatted into the notice_pre_publish string.
            prePublishView.setText(String.format(getString(R.string.notice_pre_publish), preNoticeCount));
            prePublishView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengEvent.NOTICE_PAGE_PRE_RELEASELIST_BTN.reportEvent();
                    Intent intent = new Intent(UnifiedNoticeListActivity.this, PreNoticeActivity.class);
                    startActivityForResult(intent, 17);
                }
            });
        } else {
            publishLineView.setVisibility(View.GONE);
            prePublishView.setVisibility(View.GONE);
        }
        // 列表上面的提示按钮，如果没有内容会隐藏
        showHeaderView();
        // The server tip takes priority over the unconfirmed count, unless this user has already
        // opened the tip and the stored flag is still present.
        if (tip != null && !isPrivilegeNoticeShown()) {
            uncheckCountView.setVisibility(View.VISIBLE);
            uncheckCountView.setText(tip.getContent());
            uncheckCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is stored before opening the tip page, so the unconfirmed count
                    // replaces the tip on the next redraw.
                    markPrivilegeNoticeShown();
                    Intent intent = new Intent(UnifiedNoticeListActivity.this, WebActivity.class);
                    intent.putExtra("URL", tip.getUrl());
                    startActivityForResult(intent, 17);
                }
            });
        } else if (uncheckCount > 0) {
            // Without a tip, a positive unconfirmed count shows the count text, which opens the
            // unconfirmed list under request code 2.
            uncheckCountView.setVisibility(View.VISIBLE);
            uncheckCountView.setText(String.format(BaseApplication.getContext()
                    .getString(R.string.uncheck_notice_number), uncheckCount));
            uncheckCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UnifiedNoticeListActivity.this, UnCheckedUnifiedNoticeActivity.class);
                    startActivityForResult(intent, 2);
                    UmengEvent.NOTICE_UNREADER_NOTICE.reportEvent();
                }
            });
        } else {
            // With nothing to show the whole header is hidden; if only scheduled notices exist,
            // the header stays but the count text and the publish line are hidden.
            if (preNoticeCount == 0) {
                hideHeaderView();
            } else {
                uncheckCountView.setVisibility(View.GONE);
                publishLineView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 确认过的就不再显示
     */
    private boolean isPrivilegeNoticeShown() {
        // True when any value is stored under this user's key.
        return CollectionUtils.isNotEmpty(PreferenceUtils.get(this, privilegeKey));
    }

    /**
     * 缓存一天
     */
    private void markPrivilegeNoticeShown() {
        // Stores the class name under the user's key with 86400 seconds, the number of seconds in
        // one day.
        PreferenceUtils.putWithExpiry(UnifiedNoticeListActivity.this, privilegeKey,
                UnifiedNoticeListActivity.class.getSimpleName(), 86400);
    }

    /**
     * Shows a progress dialog and sends one shared callback to the school or class delete call,
     * chosen by type; on error the row stays and the message is shown.
     */
    public void deleteItem(final UnifiedNoticeBean unifiedNotice) {
        showProgressDialog(R.string.homework_deleting);
        RequestManager.ResponseCallback<TBase> deleteCallback = new RequestManager.ResponseCallback<TBase>() {
            @Override
            public void onResponse(TBase tBase) {
                // The row is removed only after the server confirms the delete.
                deleteItemFromList(unifiedNotice);
                dismissProgressDialog();
                postNoticeDeletedEvent();
            }

            @Override
            public void onErrorResponse(String msg, int code) {
                ToastUtils.show(msg);
                dismissProgressDialog();
            }
        };
        if (unifiedNotice.type == 2) {
            RequestManager.getInstance().delSchoolNotice(deleteCallback, unifiedNotice.noticeId, false);
        } else {
            RequestManager.getInstance().delNotice(deleteCallback, unifiedNotice.noticeId, false);
        }
    }

    private void postNoticeDeletedEvent() {
        // Tells other subscribers that notice counts changed, so they can resync.
        EventBus.getDefault().post(new SyncCountEvent("notice", true));
    }

    @Override
    public int getRecyclerItemLayoutResId() {
        return R.layout.item_notice;
    }

    @Override
    public View getHeaderView() {
        // Inflated without attaching, and its child views are cached in fields; initSwipeBack uses
        // these fields, so it works only after this has run.
        View headerView = getLayoutInflater().inflate(R.layout.uncheck_notice_bar, recyclerView, false);
        uncheckCountLayout = (LinearLayout) headerView.findViewById(R.id.uncheck_count_number_layout);
        uncheckCountView = (TextView) headerView.findViewById(R.id.uncheck_count_number_notice_bar);
        publishLineView = headerView.findViewById(R.id.view_publish_line);
        prePublishView = (TextView) headerView.findViewById(R.id.tv_publish_pre_notice);
        return headerView;
    }

    @Override
    public int getOtherViewLayout() {
        return R.layout.privilege_empty_view;
    }

    @Override
    public String getPageContextType() {
        // Matches the key used with savePageContext in getNetObservable.
        return "unifiedNotice";
    }


    @Override
    public Observable<List<UnifiedNoticeBean>> getNetObservable(final boolean refresh) {
        // A refresh passes no page context so the server starts from the first page; loading more
        // passes the saved context.
        return RequestManager.getInstance().getNoticeListByApp(refresh ? null : getPageContext(), false).map(new Func1<GetNoticeListByAPPRsp, List<UnifiedNoticeBean>>() {
            @Override
            public List<UnifiedNoticeBean> call(final GetNoticeListByAPPRsp rsp) {
                // The reply's context is saved for the next page, and hasMore decides whether
                // paging continues.
                savePageContext("unifiedNotice", rsp.getContext());
                setHasMore(rsp.isHasMore());
                // Header values come only from refresh replies; later pages leave the tip and
                // counts as they are.
                if (refresh) {
                    tip = rsp.tip;
                    uncheckCount = rsp.uncheckCount;
                    preNoticeCount = rsp.getPreNoticeCount();
                    initSwipeBack();
                }
                // Privilege status 1 swaps the list for the privilege view, whose button opens the
                // reply's buy URL, and returns null rather than a list.
                if (rsp.getPrivilegeStatus() == 1) {
                    showOtherView();
                    privilegeButton.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            WebActivity.startWebActivity(UnifiedNoticeListActivity.this, rsp.getBuyUrl());
                        }
                    });
                    return null;
                } else {
                    // In every other case the reply is turned into beans for both notice kinds.
                    return UnifiedNoticeBean.fromNoticeList(rsp);
                }
            }
        });
    }


    @Override
    public Class<UnifiedNoticeBean> getDaoClass() {
        return UnifiedNoticeBean.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 shows a success dialog and scrolls to the top.
        if (resultCode == 100) {
            showIconDialogAutoDismiss(R.string.notice_send_success, R.drawable.dialog_success);
            recyclerView.setSelection(0);
        } else if (resultCode == 9437184 || resultCode == 9437185) {
            refreshList();
        } else if (requestCode == 17) {
            initSwipeBack();
        }
    }

}
