/*
 * Shows a news item's web content in a list header, followed by a paged list of its comments, with
 * a bottom bar for commenting, showing the comment count, collecting and sharing. onInitView
 * builds the header, then the adapter and list, and then requests the news detail. That response
 * stores the news, the first comment page, the sort order and the paging context, and the header's
 * content-loaded callback then fills the list. Later pages, tab switches and new comments all go
 * through loadCommentList, which appends when commentContext is set and replaces the rows when it
 * is null. Writing a comment goes through EventBus: a CommentPostEvent is sent to the server with
 * the replyCommentId stored by showCommentInput, and the resulting CommentAddedEvent bumps the
 * count and reloads from the first page.
 */
package com.qualatec.cloudcampus.module.news;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.util.ClipboardUtil;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.StringUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.manger.EventReporter;
import com.qualatec.cloudcampus.manger.ShareDialogHelper;
import com.qualatec.cloudcampus.model.CommentAddedEvent;
import com.qualatec.cloudcampus.model.CommentPostEvent;
import com.qualatec.cloudcampus.module.feed.activities.view.NewsHeadView;
import com.qualatec.cloudcampus.module.feed.activities.view.NewsTabView;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.badge.BadgeUtil;
import com.qualatec.cloudcampus.view.badge.BadgeView;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.cloudcampus.view.input.InputBarDialog;
import com.qualatec.cloudcampus.view.listview.XListView;
import com.qualatec.cloudcampus.view.text.RichTextView;
import com.qualatec.thrift.cloudcampus.GetNewsCommentListRsp;
import com.qualatec.thrift.cloudcampus.GetNewsDetailRsp;
import com.qualatec.thrift.cloudcampus.News;
import com.qualatec.thrift.cloudcampus.NewsCommentDetail;
import com.qualatec.thrift.cloudcampus.PostNewsActionRsp;
import com.qualatec.thrift.cloudcampus.PostWriteCommentRsp;
import com.qualatec.thrift.cloudcampus.UserChip;
import com.qualatec.thrift.common.CommonPageContext;
import com.qualatec.thrift.plugin.Count;
import com.qualatec.thrift.plugin.CountType;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 新闻、公告动态评论列表页面
 */
public class NewsCommentListActivity extends TitleActivity {

    private static final int TAB_HOT = 0;

    private static final int TAB_NEW = 1;

    @Bind(R.id.amusement_feed_list)
    XListView mXListView;

    @Bind(R.id.news_comment_banner)
    View bannerLayout;

    @Bind(R.id.comment_view)
    TextView bannerCommentView;

    @Bind(R.id.show_comment_view)
    View bannerShowView;

    @Bind(R.id.collect_view)
    ImageView bannerCollectView;

    private BaseListAdapter<NewsCommentDetail> commentAdapter;

    /**
     * Stays 0 when the intent extra is missing or not a number, and that value is still sent with
     * every request.
     */
    private long newsId; // 园务公告id
    /**
     * Null until the detail request succeeds; the methods that read it test for null first.
     */
    private News news; // 园务公告对象

    private static final int ORDER_TYPE_NEW = 1;
    private static final int ORDER_TYPE_HOT = 2;
    /**
     * Sent as the order type with each comment list request. It is replaced by the server's type
     * from the detail response and by tab changes, where tab 0 selects hot and tab 1 selects new.
     */
    private int commentOrderType = ORDER_TYPE_HOT;

    /**
     * Paging cursor from the last response. Null means the next request fetches the first page,
     * and its result replaces the rows instead of being appended.
     */
    private CommonPageContext commentContext;

    /**
     * Backing list handed to the adapter; updateCommentList and applyCommentAction change it in
     * place and then notify the adapter.
     */
    private List<NewsCommentDetail> commentList;

    /**
     * Set by showCommentInput just before the input dialog opens, and read when the
     * CommentPostEvent arrives; 0 marks a comment on the news itself.
     */
    private long replyCommentId = 0;// 回复评论

    private NewsHeadView headView;

    /**
     * Holds the resume timestamp until onPause overwrites it with the elapsed milliseconds.
     */
    private long viewStartTime; // 用来统计在内容页停留时间

    /**
     * Updated on every scroll; scrollToComment uses it to decide whether the comment area is
     * already in view.
     */
    private int firstVisiblePosition; // 第一个可视的Item的位置

    /**
     * 是否滚动到顶部
     */
    private boolean scrollToTopPending = false;

    /** 头部内容加载完成时回调的tab类型 */
    private int loadedTabType;

    @Override
    public int getContentView() {
        return R.layout.activity_news_comment_layout;
    }

    @Override
    public void onInitTitle() {
        setBackBtn();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        commentList = new ArrayList<>();
        String id = getIntent().getStringExtra("newsId");
        if(CollectionUtils.isNotEmpty(id)){
            // A non-numeric extra is swallowed below, leaving newsId at 0.
            try{
                newsId = Long.valueOf(id);
            }catch (NumberFormatException e){
                // id 格式不正确时保持默认值
            }
        }
    }

    @Override
    public void onInitView() {
        // Order matters here. The header is created and added before the adapter is set, because
        // older ListView versions reject addHeaderView after setAdapter. The detail request goes
        // last because its callback uses the header, the adapter and the bottom bar.
        noteFragmentStateNotSaved();
        loadConfig();
        initSwipeBack();
        loadNewsDetail();
    }

    private void loadConfig() {

        // Each row binds one NewsCommentDetail. The listeners are recreated on every convert call,
        // so they always capture the row's current item.
        commentAdapter = new BaseListAdapter<NewsCommentDetail>(this, R.layout.item_news_cmment_layout, commentList) {

            @Override
            protected void convert(AdapterViewHolder helper, final NewsCommentDetail item) {

                CircleUrlImageView commentAvatar = helper.getView(R.id.item_news_comment_avatar);
                TextView name = helper.getView(R.id.item_news_comment_name);
                TextView school = helper.getView(R.id.item_news_comment_school);
                RichTextView content = helper.getView(R.id.item_news_comment_content);
                TextView time = helper.getView(R.id.item_news_comment_time);
                TextView like = helper.getView(R.id.item_news_comment_like);
                TextView reply = helper.getView(R.id.item_news_comment_reply);
                TextView del = helper.getView(R.id.item_news_comment_del);
                TextView replyName = helper.getView(R.id.reply_comment_name);
                TextView replySchool = helper.getView(R.id.reply_comment_school);
                TextView replyContent = helper.getView(R.id.reply_comment_cotent);
                View comment_reply_layout = helper.getView(R.id.comment_reply_layout);
                TextView role = helper.getView(R.id.user_info_role_des);

                // These defaults apply when the comment has no creator, so the row shows blanks
                // and the delete button stays hidden.
                String commentAvatarUrl = "", commentName = "", commentSchool = "", roleName = "";
                boolean isMineComment = false;
                // 评论
                if (CollectionUtils.isNotEmpty(item.creator)) {
                    UserChip commentCreator = item.creator;
                    commentAvatarUrl = commentCreator.avatarURL;
                    commentName = commentCreator.name;
                    commentSchool = commentCreator.school;
                    isMineComment = isMineComment(commentCreator); // 是否登录，并且是自己的评论
                    if (CollectionUtils.isNotEmpty(commentCreator.tags)) {
                        // Only the first tag is shown as the role label.
                        roleName = commentCreator.tags.get(0);
                    }
                }
                if (CollectionUtils.isNotEmpty(roleName)) {
                    role.setText(roleName);
                    role.setVisibility(View.VISIBLE);
                } else {
                    role.setVisibility(View.GONE);
                }
                String commentContent = item.content;
                String timeTxt = DateUtils.formatTime(item.commentTime);// 评论时间
                long likeCount = item.praiseCount;
                long replyCount = item.replyCount;
                // For example, 3 replies shows "3", while 0 replies shows the placeholder text.
                if (replyCount > 0) { // 讨论数不为0，则显示具体数量
                    reply.setText(String.valueOf(replyCount));
                } else { // 讨论数为0的话，文本显示为 讨论
                    reply.setText("讨论");
                }

                ImageLoaderHelper.displayAvatar(commentAvatarUrl, commentAvatar);
                name.setText(commentName);
                school.setText(commentSchool);
                content.setText(commentContent);

                content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        TextView contentView = (TextView) v;
                        // Stored in a field so the dialog callback can copy the text that was
                        // long-pressed; the next long press on any row overwrites it.
                        copiedText = contentView.getText().toString().trim();
                        DialogUtils.showItemsDialog(NewsCommentListActivity.this, R.array.chat_dialog_copy,
                                new DialogUtils.DialogItemListener() {
                                    @Override
                                    public void onItemSelected(CharSequence text, int which) {
                                        // The selected text is compared with the first entry of
                                        // the same array, so only the copy entry writes to the
                                        // clipboard.
                                        if (which == 0 && (text != null)) {
                                            // chat_dialog_copy 的第0项为复制选项
                                            if (text
                                                    .equals(getResources().getStringArray(R.array.chat_dialog_copy)[0])) {
                                                Logger.debug("only copy ...");
                                                ClipboardUtil.copy(copiedText);
                                            }
                                        }
                                    }
                                });
                        // Returning true marks the long press as consumed.
                        return true;
                    }

                });

                time.setText(timeTxt);
                // Only the logged-in author of a comment sees its delete button.
                del.setVisibility(isMineComment ? View.VISIBLE : View.GONE);

                // When this comment replies to another one, the quoted comment's author, school
                // and text are shown beneath it.
                if (CollectionUtils.isNotEmpty(item.originRefComment)) { // 有被回复的评论
                    comment_reply_layout.setVisibility(View.VISIBLE);
                    // A referenced comment without a creator shows no name or school.
                    replyName.setText(item.originRefComment.creator != null ? item.originRefComment.creator.getName() : "");
                    replySchool.setText(item.originRefComment.creator != null ? item.originRefComment.creator.getSchool() : "");
                    replyContent.setText(item.originRefComment.content);
                } else {
                    comment_reply_layout.setVisibility(View.GONE);
                }
                bindPraiseView(like, likeCount, item.isLiked);
                like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged-out users are sent to the login screen instead of toggling the
                        // like.
                        if (isLogin) {
                            // The operation code follows the current state: 3 for an already liked
                            // comment and 2 otherwise, matching the cases in applyCommentAction.
                            short operType = (short) (item.isLiked ? 3 : 2);
                            doCommentAction(operType, item);
                        } else {
                            ActivityNavigator.openLogin(NewsCommentListActivity.this);
                        }
                    }
                });

                reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isLogin) {
                            ActivityNavigator.openLogin(NewsCommentListActivity.this);
                        } else {
                            // Passes this comment's id, so the text submitted next is posted as a
                            // reply to it.
                            showCommentInput(String.format("回复:%s", item.creator != null ? item.creator.getName() : ""), item.commentId);
                        }
                    }
                });
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showConfirmDialog(NewsCommentListActivity.this, "确定删除吗?", new DialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Code 1 is the delete case in both applyCommentAction and
                                // showCommentActionError.
                                doCommentAction((short) 1, item);
                            }

                            @Override
                            public void onCancel() {
                                // do nothing
                            }
                        });
                    }
                });
            }
        };
        mXListView.setAdapter(commentAdapter);
        // Pull-down refresh is off; more pages load through onLoadMore when the list reaches its
        // end.
        mXListView.setPullRefreshEnable(false);
        mXListView.setAutoLoadEnable(true);
        mXListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // do nothing
            }

            @Override
            public void onLoadMore() {
                // Uses the current commentContext, so the result is appended as the next page.
                loadCommentList();
            }
        });

        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int receivedState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstVisiblePosition = firstVisibleItem; // 第一个可视的Item的位置
            }
        });
    }

    private void noteFragmentStateNotSaved() {
        // The header hosts the news web page and the hot/new tab bar. It is added as a list header
        // so it scrolls together with the comments.
        headView = new NewsHeadView(this);
        headView.setOnLoadListener(new NewsHeadView.LoadListener() {
            @Override
            public void onContentLoaded(int tabType, String title) {
                // The first page that came with the news detail replaces the current rows; nothing
                // is filled in if the detail has not arrived.
                loadedTabType = tabType;
                setTitleText(title);
                if (news != null) {
                    updateCommentList(news.getCommentList(), false);
                }
            }
        });
        mXListView.addHeaderView(headView);
        headView.getTabView().setTabChangedListener(new NewsTabView.TabChangedListener() {
            @Override
            public void onTabChanged(int index) {
                // Indexes other than 0 and 1 leave the order unchanged but still trigger a reload.
                switch (index) {
                    case 0:
                        UmengEvent.NEWS_ALL_COMMENT_PAGE_HOTBTN_CLICKED.reportEvent();
                        commentOrderType = ORDER_TYPE_HOT;
                        break;
                    case 1:
                        UmengEvent.NEWS_ALL_COMMENT_PAGE_NEWBTN_CLICKED.reportEvent();
                        commentOrderType = ORDER_TYPE_NEW;
                        break;
                }

                //tab项改变，按刷新处理
                commentContext = null;
                // The context was just cleared, so this fetches page one in the chosen order and
                // replaces the rows.
                loadCommentList();
            }
        });
    }

    private void initSwipeBack() {
        // The hint depends on login state and is set only once, from onInitView.
        if (isLogin) {
            bannerCommentView.setHint(this.getString(R.string.news_comment_hint));
        } else {
            bannerCommentView.setHint(this.getString(R.string.news_comment_hint_unlogin));
        }
    }

    /**
     * 更新底部bar上收藏按钮的状态
     */
    private void updateCollectState() {
        // The icon reflects news.isCollected, falling back to the uncollected icon while news is
        // null.
        int icon = R.drawable.ic_news_banner_collect;
        if (news != null) {
            if (news.isCollected) {
                icon = R.drawable.ic_news_banner_collected;
            }
        }
        bannerCollectView.setImageResource(icon);

        if(news != null){
            // The badge on the show-comments button displays the comment count as text; for
            // example, a count of 12 becomes "12".
            Count count = new Count();
            count.setType(CountType.CountType_Num);
            count.setValue(String.valueOf(news.getCommentCount()));
            BadgeUtil.updateBadge(count, this, bannerShowView, new BadgeUtil.BadgeCallback() {
                @Override
                public void onBadgeCreated(BadgeView badge) {
                    badge.setBadgePosition(3);
                    badge.setBadgeMargin(DisplayUtils.dp2px(10.0F), DisplayUtils.dp2px(10.0F));
                }
            });
        }
    }

    /**
     * 加载新闻详情及首屏评论
     */
    private void loadNewsDetail() {
        RequestManager.getInstance().getNewsDetail(newsId)
                .subscribe(new Action1<GetNewsDetailRsp>() {
                    @Override
                    public void call(GetNewsDetailRsp getNewsDetailRsp) {
                        news = getNewsDetailRsp.newsDetail;
                        // The first comment page is attached to the news object, so the header's
                        // content-loaded callback can display it.
                        news.setCommentList(getNewsDetailRsp.getCommentList().getCommentList());
                        // The server's order type overrides the default hot order; the tab bar is
                        // switched only for the new order.
                        commentOrderType = getNewsDetailRsp.commentList.type;
                        // Keeping the returned context makes the next loadCommentList call request
                        // the following page rather than page one.
                        commentContext = getNewsDetailRsp.commentList.context;
                        headView.setWebViewUrl(getNewsDetailRsp.newsDetail.h5Url);
                        if (commentOrderType == ORDER_TYPE_NEW) {
                            headView.getTabView().setTab(1);
                        }
                        setListLoadEnabled(getNewsDetailRsp.commentList.hasMore);
                        updateCollectState();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only a log line is written, so news stays null and the list
                        // stays empty.
                        Logger.debug("get newsdetail error~" + throwable.getMessage());
                    }
                });
    }

    /**
     * 点击底部详情中评论图标
     */
    @OnClick(R.id.show_comment_view)
    public void onShowCommentViewClick(View view) {
        scrollToComment();
    }

    /**
     * 滚动到评论列表的第一项
     */
    public void scrollToComment() {
        // Example: at the top with 3 comments, the first tap scrolls to the bottom and sets
        // pending, and the next tap returns to position 0. At the top with 10 comments, the tap
        // selects position 2, the first comment item. Once the list has scrolled that far, the
        // next tap also returns to the top.
        if (firstVisiblePosition < 2 && !scrollToTopPending) {
            if (commentAdapter.getCount() > 4) {
                mXListView.setSelection(2);
            } else {
                // 评论较少时滚动到底部，下次点击回到顶部
                mXListView.scrollToBottom();
                scrollToTopPending = true;
            }
        } else {
            scrollToTopPending = false;
            mXListView.setSelection(0);
        }
    }

    /**
     * 点击底部详情中分享图标
     */
    @OnClick(R.id.share_view)
    public void onShareViewClick(View view) {
        // Sharing needs a loaded news item with a non-empty H5 URL; otherwise the tap does
        // nothing.
        if (news != null && !CollectionUtils.isEmptyText(news.getH5Url())) {
            UmengEvent.NEWS_DETAIL_PAGE_SHAREBTN_CLICKED.reportEvent();
            ShareDialogHelper.Builder builder = ShareDialogHelper.newBuilder()
                    .setTitle(news.getTitle())
                    .setText(news.getSummary())
                    .setTargetUrl(StringUtils.toShareUrl(news.getH5Url()))
                    .setImagePath(news.getBannerUrl());
            // The class-circle entry is appended only for logged-in accounts that are not
            // visitors, so the dialog has one extra item in that case.
            if (!AccountManager.getInstance().isVisitor() && isLogin) {// 游客不允许分享班级圈
                builder.addItem(R.drawable.share_class, "班级圈");
            }
            ShareDialogHelper helper = builder.build();
            helper.show(this, new ShareDialogHelper.ShareItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    UmengEvent.NEWS_DETAIL_PAGE_SHARE_ITEM_CLICKED.reportEventWithType(helper.getItemName(position));
                    // Position 4 is the class-circle entry, and the same login and visitor test
                    // keeps a different item at that position from being treated as one. Code 6
                    // posts the share to the server; every other item only reports an analytics
                    // event.
                    if (position == 4 && !AccountManager.getInstance().isVisitor() && isLogin) {// 分享到班级圈
                        RequestManager.getInstance().postNewsAction(newsId, (short) 6, -1L)
                                .subscribe(new Action1<PostNewsActionRsp>() {
                                    @Override
                                    public void call(PostNewsActionRsp postNewsActionRsp) {
                                        ToastUtils.show("分享成功");
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        ToastUtils.show("分享失败");
                                    }
                                });
                    } else {
                        EventReporter.reportEvent("news_share", null);
                    }
                }
            });
        }
    }

    /**
     * 点击底部详情中评论输入框
     */
    @OnClick(R.id.comment_view)
    public void onClickCommentView(View view) {
        if (isLogin) {
            // A reply id of 0 makes the next submitted text a comment on the news itself.
            showCommentInput(getString(R.string.news_comment_hint), 0L);// 对新闻发表评论
        } else {
            ActivityNavigator.openLogin(this);
        }

    }

    /**
     * 评论输入窗口
     */
    private void showCommentInput(String hint, long replyCommentId) {
        // Must be set before the dialog opens, because the submitted text arrives later as a
        // CommentPostEvent that reads this field.
        this.replyCommentId = replyCommentId;
        new InputBarDialog.Builder(this).setCancelable(true).setHint(hint).show();
    }

    /**
     * 点击底部详情中收藏图标
     */
    @OnClick(R.id.collect_view)
    public void onCollectViewClick(View view) {
        UmengEvent.NEWS_DETAIL_PAGE_COLLECTIONBTN_CLICKED.reportEvent();
        if (isLogin) {
            // The action code comes from getCollectAction, which reads the collected state from
            // before the request.
            RequestManager.getInstance()
                    .postNewsAction(newsId, getCollectAction(), -1).subscribe(new Action1<PostNewsActionRsp>() {
                        @Override
                        public void call(PostNewsActionRsp postNewsActionRsp) {
                            if (news != null) {
                                if (news.isCollected) {
                                    ToastUtils.showShort("已取消");
                                } else {
                                    ToastUtils.showShort("已收藏");
                                }
                                // The local flag is flipped only after the server confirms. For
                                // example, already collected news shows the cancelled toast and
                                // becomes uncollected.
                                news.setIsCollected(!news.isCollected);
                            }
                            updateCollectState();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtils.showShort("收藏失败");
                        }
                    });
        } else {
            ActivityNavigator.openLogin(this);
        }
    }

    private short getCollectAction() {
        // Returns -1 while news has not loaded; otherwise 5 for news that is already collected and
        // 4 for news that is not.
        short action = -1;
        if (news != null) {
            action = news.isCollected ? (short) 5 : (short) 4;
        }
        return action;
    }

    private void loadCommentList() {
        Logger.debug("getCommentListFromNet %s %s", newsId, commentOrderType);
        RequestManager.getInstance()
                .getNewsCommentList(commentContext, newsId, (short) commentOrderType)
                .subscribe(new Action1<GetNewsCommentListRsp>() {
                    @Override
                    public void call(GetNewsCommentListRsp rsp) {
                        Logger.debug("get data from net success");
                        // isMore is read from the context used for this request, before it is
                        // replaced on the next line. A null context means page one, so the rows
                        // are replaced; a non-null context means a later page, so the rows are
                        // appended.
                        updateCommentList(rsp.commentList, (commentContext != null));
                        commentContext = rsp.context;
                        headView.updateEmptyView();
                        finishRefresh(); // 完成刷新
                        // When hasMore is false, auto and pull loading are turned off, so
                        // onLoadMore stops firing at the end of the list.
                        setListLoadEnabled(rsp.hasMore);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("get data from net error");
                        // 完成刷新
                        finishRefresh();
                        // A failure disables further paging until the next reload from a tab
                        // change or a new comment; existing rows remain.
                        setListLoadEnabled(false);
                        updateEmptyState();
                        headView.updateEmptyView();
                    }
                });
    }

    /**
     * 设置列表上拉加载的可用性
     *
     * @param enabled true-可用；false-不可用
     */
    private void setListLoadEnabled(boolean enabled) {
        mXListView.setAutoLoadEnable(enabled);
        mXListView.setPullLoadEnable(enabled);
    }

    /**
     * 完成XListView的下拉刷新和上拉加载
     */
    private void finishRefresh() {
        mXListView.stopLoadMore(); // 完成上拉加载
        mXListView.stopRefresh(); // 完成下拉刷新
    }

    /**
     * 刷新列表
     *
     * @param list 列表数据
     * @param isMore 是否是更多数据
     */
    private void updateCommentList(List<NewsCommentDetail> list, boolean isMore) {
        // Example: with rows A and B, a page-one result [C] leaves [C], while a later page [C]
        // leaves [A, B, C]. A null or empty page-one result only clears the rows.
        if (!isMore) {
            commentList.clear();
        }
        if (CollectionUtils.isNotEmpty(list)) {
            commentList.addAll(list);
        }
        commentAdapter.notifyDataSetChanged();
        // 更新列表为空的情况
        updateEmptyState();
    }

    /**
     * 更新评论列表为空的情况
     */
    private void updateEmptyState() {
        // The header's empty indicator follows the backing list each time the list is rebuilt or a
        // load fails.
        if (CollectionUtils.isEmptyList(commentList)) {
            headView.setEmptyView(true);
        } else {
            headView.setEmptyView(false);
        }
    }

    /**
     * 判断评论是否是当前用户提交的
     */
    public boolean isMineComment(UserChip comment) {
        // Always false for logged-out users, whatever the ids are.
        return isLogin && AccountManager.getInstance().getUserId() == comment.userId;
    }

    /**
     * 针对评论条目操作
     *
     * @param action 操作类型
     */
    private void doCommentAction(final short action, final NewsCommentDetail comment) {

        // The rows change only after the server accepts the action; the error callback delegates
        // to showCommentActionError.
        RequestManager.getInstance()
                .postNewsAction(newsId, action, comment.commentId).subscribe(new Action1<PostNewsActionRsp>() {
                    @Override
                    public void call(PostNewsActionRsp postNewsActionRsp) {
                        applyCommentAction(action, comment);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showCommentActionError(action);
                    }
                });

    }

    /**
     * 应用评论操作
     *
     * @param action 操作类型
     */
    private void applyCommentAction(final short action, NewsCommentDetail comment) {
        switch (action) {
            case 1:// 删除评论
                commentAdapter.remove(comment);
                commentList.remove(comment);
                ToastUtils.show("删除成功");
                break;
            case 2:// 点赞
                // The like flag is flipped and the count moved by one; for example, 5 unliked
                // becomes 6 liked, and unliking at 6 returns it to 5.
                comment.setIsLiked(comment.isLiked ? false : true);
                comment.setPraiseCount(++comment.praiseCount);
                break;
            case 3:// 取消点赞
                comment.setIsLiked(comment.isLiked ? false : true);
                comment.setPraiseCount(--comment.praiseCount);
                break;
        }
        commentAdapter.notifyDataSetChanged();
    }

    private void showCommentActionError(final short action) {
        // Only deletion failures are reported; failed likes and unlikes leave the row as it was,
        // without a message.
        switch (action) {
            case 1:// 删除评论
                ToastUtils.show("删除评论失败");
                break;
        }
    }

    /**
     * 设置点赞数及点赞图标
     *
     * @param likeCount 点赞数
     * @param isLiked 是否已点赞
     */
    private void bindPraiseView(TextView likeView, long likeCount, boolean isLiked) {
        // A zero count shows the label text instead of 0.
        likeView.setText(likeCount == 0 ? "赞" : String.valueOf(likeCount));
        likeView.setCompoundDrawables(
                isLiked ? getDrawableWithBounds(R.drawable.ic_liked) : getDrawableWithBounds(R.drawable.ic_like), null,
                null, null);
    }

    private Drawable getDrawableWithBounds(int resourceId) {
        Drawable d = getResources().getDrawable(resourceId);
        // setCompoundDrawables draws only drawables that have bounds, so the bounds are set to the
        // drawable's minimum size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        return d;
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    /**
     * 提交评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentPostEvent event) {
        // Text that is blank after trimming is rejected with a toast and never sent.
        if(CollectionUtils.isEmptyText(event.content.trim())) {
            ToastUtils.show("评论过内容不能为空");
        }else{
            // The text is sent with the event's isReply flag and the replyCommentId stored when
            // the dialog was opened.
            RequestManager.getInstance()
                    .postWriteComment(newsId, event.content, event.isReply, replyCommentId).subscribe(
                            new Action1<PostWriteCommentRsp>() {
                                @Override
                                public void call(PostWriteCommentRsp postWriteCommentRsp) {
                                    NewsCommentDetail comment = postWriteCommentRsp.commentDetail;
                                    Logger.debug("comment news success ~ ");
                                    // 发送评论添加成功事件
                                    EventBus.getDefault().post(new CommentAddedEvent(news, comment));
                                    ToastUtils.show("发表成功");
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Logger.debug("comment news faile ~ && msg is ~" + throwable.getMessage());
                                    ToastUtils.show("发表失败");
                                }
                            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentAddedEvent event) {
        if (event != null) {
            if (news != null) {
                // The local count goes up by one, and updateCollectState then redraws the badge
                // with the new value.
                news.setCommentCount(++news.commentCount);
            }
            updateCollectState();
            // The list is reloaded from page one only when the event carries a comment, while the
            // count goes up either way.
            if (CollectionUtils.isNotEmpty(event.commentDetail)) {
                commentContext = null; // 更新评论列表时，commentContext置为null
                loadCommentList();
            }
        }
    }

    /**
     * Shared by every row's long-press handler; it holds the text from the most recent long press.
     */
    private String copiedText;

    @Override
    protected void onResume() {
        super.onResume();
        headView.resumeWebView();

        // 用来统计在内容页停留时间
        viewStartTime = System.currentTimeMillis();

        String enterType = getIntent().getStringExtra("enter_type");// 从哪里进来
        // The entry source from the intent is attached to the enter event on every resume.
        UmengEvent.ENTER_NEWS_DETAIL.addParam("from", enterType).report();
    }

    @Override
    protected void onPause() {
        super.onPause();
        headView.pauseWebView();

        // 用来统计在内容页停留时间
        viewStartTime = System.currentTimeMillis() - viewStartTime;
        // 友盟统计 -- 详情页 停留时长
        UmengEvent.NEWS_DETAIL_OPEN_TIME.addParam("title", news != null ? news.getTitle() : "")
                .addParam("role", AccountManager.getInstance().getRoleName())
                .setDuration((int) viewStartTime).report();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The header's web view is paused, resumed and destroyed in step with the activity
        // lifecycle.
        headView.destroyWebView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share API so that shares started from the share dialog
        // can receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
