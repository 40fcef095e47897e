/*
 * Shows one vote entry fetched by id, and adds ranking figures plus vote and invite buttons when
 * the entry belongs to the signed-in user. onInitData reads the id from the launching intent and
 * calls loadFeed. Its response fills feedBean and hasEnd, and then bindFeed pushes them into the
 * bound views and wires the feed view's vote, comment and delete listeners. Vote, delete, comment
 * and share requests go through RequestManager. Each successful change posts a FeedUpdateEvent on
 * the default EventBus, and most actions read feedBean, so they depend on the load having
 * completed first.
 */
package com.qualatec.cloudcampus.module.feed.activities.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.model.FeedUpdateEvent;
import com.qualatec.cloudcampus.manger.EventReporter;
import com.qualatec.cloudcampus.manger.ShareDialogHelper;
import com.qualatec.cloudcampus.manger.VoicePlayer;
import com.qualatec.cloudcampus.module.feed.activities.listener.CommentListener;
import com.qualatec.cloudcampus.module.feed.activities.listener.ExpandListener;
import com.qualatec.cloudcampus.module.feed.activities.listener.FeedActionListener;
import com.qualatec.cloudcampus.module.feed.activities.view.AmusementFeedView;
import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;
import com.qualatec.cloudcampus.module.feed.task.FeedTaskManager;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.SpanUtils;
import com.qualatec.cloudcampus.view.text.RichTextView;
import com.qualatec.thrift.cloudcampus.Comment;
import com.qualatec.thrift.cloudcampus.Feed;
import com.qualatec.thrift.cloudcampus.FeedAction;
import com.qualatec.thrift.cloudcampus.GetFeedRsp;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.PostCommentRsp;
import com.qualatec.thrift.cloudcampus.PostFeedActionRsp;
import com.qualatec.thrift.cloudcampus.PostFeedRsp;
import com.qualatec.thrift.cloudcampus.Share;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.umeng.socialize.UMShareAPI;

import logging.core.Logger;

import org.apache.thrift.TBase;
import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 投票的详情页面 兼包括查看ta的投票情况
 *
 */
public class VoteDetailActivity extends TitleActivity {

    /**
     * These fields are filled by the companion ViewBinder after the content view is set, so each
     * id here must exist in activity_my_vote_detail.
     */
    @Bind(R.id.vote_detail_feed)
    AmusementFeedView mAmusementFeedView;

    @Bind(R.id.vote_detail_rank)
    TextView mRankTv;

    @Bind(R.id.vote_detail_up)
    TextView mUpTv;

    @Bind(R.id.vote_detail_num)
    TextView mNumTv;

    @Bind(R.id.vote_detail_distance)
    TextView mDistanceTv;

    @Bind(R.id.vote_detail_vote)
    TextView voteBtn;

    @Bind(R.id.vote_detail_invite)
    TextView inviteBtn;

    @Bind(R.id.vote_detail_layout)
    LinearLayout mLayout;

    @Bind(R.id.my_vote_detail_info_layout)
    LinearLayout mMyInfoLayout;

    /**
     * Set only by a successful load. It stays null if no usable id arrives or the request fails,
     * which is why shareFeed checks it before use.
     */
    protected AmusementFeedBean feedBean;

    /**
     * Holds the negation of the loaded feed's isCarriedOut flag. When true, it hides the vote,
     * invite and share buttons, and it is also passed on to the feed view.
     */
    protected boolean hasEnd;

    /**
     * Zero means no usable id was found, and in that case no request is sent.
     */
    private long feedId;

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleID(R.string.vote_detail);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_vote_detail;
    }

    /**
     * Tries the id as a long extra first and then as a string extra, and loads only when one of
     * them yields a non-zero value.
     */
    @Override
    public void onInitData(Bundle b) {
        super.onInitData(b);
        // getLongExtra yields 0 when the extra is absent or was stored with another type such as
        // String, which sends control into the string fallback below.
        feedId = getIntent().getLongExtra("feedId", 0L);
        if (feedBean == null && feedId == 0L) { //兼容feedId传string参数的情况
            try {
                String str = getIntent().getStringExtra("feedId");
                if (str != null) {
                    // Long.decode accepts plain decimal, a 0x or # prefix for hex and a leading 0
                    // for octal, so "0x1F" gives 31 and "010" gives 8.
                    feedId = Long.decode(str);// 这个方法支持16进制
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (feedId != 0L) {
            loadFeed();
        }
    }

    /**
     * Shows a progress dialog and requests the feed by id. On success it builds feedBean with 0 as
     * the second argument to fromFeed.
     */
    private void loadFeed() {
        showProgressDialog(R.string.loading);
        RequestManager.getInstance().getFeed(new RequestManager.ResponseCallback() {
            @Override
            public void onResponse(TBase response) {
                handleFeedResponse((GetFeedRsp) response);
            }

            public void handleFeedResponse(GetFeedRsp rsp) {
                // Only a response carrying a feed is bound. feedBean and hasEnd are both set
                // before bindFeed because it reads them.
                if (rsp.getFeed() != null) {
                    feedBean = AmusementFeedBean.fromFeed(rsp.getFeed(), 0L);
                    hasEnd = !rsp.getFeed().isCarriedOut;
                    bindFeed();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onErrorResponse(String errorMsg, int retCode) {
                dismissProgressDialog();
                Logger.debug("onError  retCode" + retCode);
                // CollectionUtils.isNotEmpty is applied to the message string; when it reports
                // empty, the generic load_error text is shown instead of the server message.
                ToastUtils.show(!CollectionUtils.isNotEmpty(errorMsg) ? getString(R.string.load_error) : errorMsg);
            }
        }, feedId);
    }

    /**
     * Makes the content visible and then picks the owner layout or the visitor layout by comparing
     * the feed author's user id with the signed-in account's id.
     */
    private void bindFeed() {
        mLayout.setVisibility(View.VISIBLE);
        if(feedBean.feed.getUser().getUserId() == AccountManager.getInstance().getUserId()) { //自己的投票才显示个人排名数据
            mMyInfoLayout.setVisibility(View.VISIBLE);
            mRankTv.setText(feedBean.feed.getRanking() + "");
            long moveUpNum = feedBean.feed.getMoveUp();
            // moveUp is the change in rank. A positive value shows in red with an up icon, and a
            // negative one shows its absolute value with a down icon, so -3 shows 3 in the primary
            // color. Zero leaves the view's text, color and icon as the layout set them.
            if (moveUpNum > 0) {
                mUpTv.setText(moveUpNum + "");
                mUpTv.setTextColor(getResources().getColor(R.color.red));
                mUpTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_rank_up), null, null, null);
            } else if (moveUpNum < 0) { //判断为负数
                mUpTv.setText(Math.abs(moveUpNum) + "");
                mUpTv.setTextColor(getResources().getColor(R.color.primary));
                mUpTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_rank_down), null, null, null);
            }
            mNumTv.setText(feedBean.feed.getVotes() + "");
            // The disparity value is converted to a string and inserted into the
            // compare_with_the_previous_one format.
            mDistanceTv.setText(getString(R.string.compare_with_the_previous_one, feedBean.feed.getDisparity() + ""));
            if (hasEnd) {
                voteBtn.setVisibility(View.GONE);
                inviteBtn.setVisibility(View.GONE);
            } else {
                voteBtn.setVisibility(View.VISIBLE);
                inviteBtn.setVisibility(View.VISIBLE);
                // An already-voted feed gets a grey, disabled and non-clickable button with the
                // voted label; otherwise the button is enabled with the vote_for_myself label.
                if (feedBean.feed.isVoted) {
                    voteBtn.setEnabled(false);
                    voteBtn.setClickable(false);
                    voteBtn.setTextColor(getResources().getColor(R.color.grey));
                    voteBtn.setText(R.string.voted);
                } else {
                    voteBtn.setEnabled(true);
                    voteBtn.setClickable(true);
                    voteBtn.setTextColor(getResources().getColor(R.color.primary));
                    voteBtn.setText(R.string.vote_for_myself);
                }
            }
            // Called for the owner regardless of hasEnd; visitors never reach this call.
            mAmusementFeedView.markVoteEnded();
        } else {
            // Visitors only get the title reset and the personal info block hidden; the vote and
            // invite buttons are not touched in this branch.
            setTitleID(R.string.vote_detail);
            mMyInfoLayout.setVisibility(View.GONE);
        }

        // The share button appears in the title bar only while hasEnd is false; onRightClick sends
        // its clicks to shareFeed.
        if (!hasEnd) {
            setRightBtn(R.drawable.amusement_share);
        }
        // The vote count and ranking are passed as strings. Each call to bindFeed attaches fresh
        // listener instances, replacing any set before.
        mAmusementFeedView.bindVoteFeed(feedBean, 0);
        mAmusementFeedView.setHasEnd(hasEnd);
        mAmusementFeedView.updateVoteStatus(feedBean.feed.getVotes() + "", feedBean.feed.getRanking() + "");
        mAmusementFeedView.setAmusementVoteFeedActionsListener(new VoteActionListener());
        mAmusementFeedView.setAmusementFeedCommentListener(new FeedCommentListener());
        // Deletion reuses the ExpandListener interface; its onExpand callback opens the delete
        // confirmation.
        mAmusementFeedView.setAmusementVoteFeedDeleteListener(new ExpandListener() {
            @Override
            public void onExpand(AmusementFeedView view) {
                deleteFeed();
            }
        });
    }

    /**
     * Asks for confirmation first, then sends a DeleteFeed action for feedBean.feedId and handles
     * the result on the main thread.
     */
    private void deleteFeed() {
        DialogUtils.showConfirm(this, "确认删除？删除后获得的票数同时清零", new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm() {
                Logger.debug("del feed from server");
                showProgressDialog("正在删除");
                RequestManager.getInstance().postFeedAction(FeedAction.DeleteFeed, feedBean.feedId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<PostFeedActionRsp>() {
                            @Override
                            public void call(PostFeedActionRsp postFeedActionRsp) {
                                handleDeleteResponse(postFeedActionRsp);
                            }

                            void handleDeleteResponse(PostFeedActionRsp rsp) {
                                // This event is built with true as its second argument, unlike the
                                // other FeedUpdateEvent posts here, and it is posted before finish
                                // closes the screen.
                                EventBus.getDefault().post(new FeedUpdateEvent(feedBean, true));
                                dismissProgressDialog();
                                ToastUtils.show("删除成功");
                                finish();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleDeleteError(throwable);
                            }

                            void handleDeleteError(Throwable throwable) {
                                dismissProgressDialog();
                                ToastUtils.show("删除失败");
                                Logger.error("delete feed failed");
                            }
                        });

            }

            // Cancelling sends no request and leaves the screen as it is.
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 投票
     */
    @OnClick(R.id.vote_detail_vote)
    public void onVote(final TextView voteView) {
        // Reads feedBean.feed directly. The vote button is shown only in the owner branch of
        // bindFeed, which runs after feedBean is set.
        final Feed feed = feedBean.feed;
        // Disabling before the request keeps further taps from sending another vote while this one
        // is pending; only the error path enables it again.
        voteView.setEnabled(false);
        RequestManager.getInstance().postFeedAction(FeedAction.Vote, feed.feedId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostFeedActionRsp>() {
                    @Override
                    public void call(PostFeedActionRsp postFeedActionRsp) {
                        handleVoteResponse(postFeedActionRsp);
                    }

                    void handleVoteResponse(PostFeedActionRsp rsp) {
                        Logger.debug("vote success");
                        // Counts are updated locally instead of reloading, so 12 votes becomes 13.
                        // Because feed is the same object as feedBean.feed, the posted event
                        // carries the new total and voted flag.
                        feed.setVotes(feed.getVotes() + 1);
                        feed.setIsVoted(true);
                        mNumTv.setText(feed.getVotes() + "");
                        voteView.setTextColor(getResources().getColor(R.color.grey));
                        voteView.setText(R.string.voted);
                        EventBus.getDefault().post(new FeedUpdateEvent(feedBean));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleVoteError(throwable);
                    }

                    void handleVoteError(Throwable throwable) {
                        Logger.error(Log.getStackTraceString(throwable));
                        // Re-enabling lets the user retry after a failed request; the count and
                        // label stay unchanged.
                        voteView.setEnabled(true);        // 投票失败 button还可以投票
                    }
                });
    }

    /**
     * The title-bar button and the invite button share the same share flow.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        shareFeed();
    }

    /**
     * 邀请投票
     */
    @OnClick(R.id.vote_detail_invite)
    public void invite() {
        shareFeed();
    }

    /**
     * Returns early until a load has filled feedBean. Otherwise it reports an analytics event and
     * opens a dialog built from the feed's Share data, and does nothing more when the feed carries
     * no Share.
     */
    protected void shareFeed() {
        if (feedBean == null) {                   // 根据feedId加载的情况下，这里为空。
            return;
        }
        UmengEvent.VOTEACTIVITYDETAIL_MYDETAIL_INVITE_BTN.reportEvent();

        final Share share = feedBean.feed.getShare();
        if (share != null) {
            ShareDialogHelper.Builder builder = ShareDialogHelper.newBuilder()
                    .setTitle(share.getTitle())
                    .setText(share.getSummary())
                    .setTargetUrl(share.getShareURL())
                    .setImagePath(share.getCoverURL());
            // The extra class-circle item is added only when isLogin and hasClassInfo are both
            // true, and the same pair is checked again when an item is clicked.
            if (isLogin && hasClassInfo) {
                builder.addItem(R.drawable.share_class, "班级圈");
            }

            builder.build().show(this, new ShareDialogHelper.ShareItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only a click at position 4 with both flags set reposts the share as a new
                    // feed carrying the summary text and the Share object. Every other click just
                    // reports activity_share.
                    if (position == 4 && VoteDetailActivity.this.isLogin && VoteDetailActivity.this.hasClassInfo) {
                        RequestManager.getInstance().postFeed(new LinkText(share.getSummary()), null, 0, 0, 1, share)
                                .subscribe(new Action1<PostFeedRsp>() {
                                    @Override
                                    public void call(PostFeedRsp postFeedRsp) {
                                        handleShareResponse(postFeedRsp);
                                    }

                                    void handleShareResponse(PostFeedRsp rsp) {
                                        ToastUtils.show("分享成功");
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        handleShareError(throwable);
                                    }

                                    void handleShareError(Throwable throwable) {
                                        ToastUtils.show("分享失败");
                                    }
                                });
                    } else {
                        EventReporter.reportEvent("activity_share", null);
                    }
                }
            });

        }
    }

    /**
     * Releases the shared VoicePlayer each time the screen is paused, not only when it is
     * destroyed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        VoicePlayer.getInstance().release();
    }

    /**
     * The vote path used by the feed view's own button. Unlike onVote, it rewrites the given
     * summary text and leaves mNumTv unchanged.
     */
    protected void voteFeed(final TextView voteButton, final TextView summaryView, final Feed feed) {
        voteButton.setEnabled(false);
        RequestManager.getInstance().postFeedAction(FeedAction.Vote, feed.feedId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostFeedActionRsp>() {
                    @Override
                    public void call(PostFeedActionRsp postFeedActionRsp) {
                        handleVoteResponse(postFeedActionRsp);
                    }

                    void handleVoteResponse(PostFeedActionRsp rsp) {
                        Logger.debug("vote success");
                        feed.setVotes(feed.getVotes() + 1);
                        feed.setIsVoted(true);
                        // The summary joins the total-votes and ranking strings. colorRange then
                        // colors characters from index 3 up to the first "票" in the combined text.
                        String str = getResources().getString(R.string.total_voted_num, feed.getVotes() + "")
                                + getResources().getString(R.string.vote_detail_ranking_str, feed.getRanking() + "");
                        summaryView.setText(SpanUtils.colorRange(str, 3, str.indexOf("票"), R.color.primary));
                        voteButton.setText(R.string.voted);
                        // Posts feedBean rather than the feed argument, so listeners receive this
                        // screen's bean.
                        EventBus.getDefault().post(new FeedUpdateEvent(feedBean));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleVoteError(throwable);
                    }

                    void handleVoteError(Throwable throwable) {
                        Logger.error(Log.getStackTraceString(throwable));
                        voteButton.setEnabled(true);
                    }
                });
    }

    /**
     * Handles vote clicks and publish requests coming from the feed view.
     */
    class VoteActionListener implements FeedActionListener {

        @Override
        public void onActionClick(TextView voteButton, TextView summaryView, AmusementFeedView feedView) {
            if (!isLogin) {
                ActivityNavigator.openLogin(VoteDetailActivity.this);
            }

            voteFeed(voteButton, summaryView, feedView.getFeedData().feed);
        }

        @Override
        public void onFeedUpdate(AmusementFeedBean feedBean) {
            // Hands the bean to FeedTaskManager and then clears its fakeFeed's pending flag, so
            // fakeFeed must be non-null here.
            FeedTaskManager.getInstance().publishAmusement(feedBean);
            feedBean.fakeFeed.pending = false;
        }
    }

    /**
     * Sends replies and comment deletions for the feed view, and updates that view only after the
     * server answers.
     */
    class FeedCommentListener implements CommentListener {
        @Override
        public void onReplySubmit(final String reply, Object[] o, final TextView replyTv, final AmusementFeedView
                feedView, final Comment comment) {
            // o holds the Feed at index 0. When it has exactly two entries, it also holds the
            // UserInfo being replied to at index 1; otherwise replyUser stays null.
            Feed feed = (Feed) o[0];
            UserInfo replyUser = null;
            if (o.length == 2) {
                replyUser = (UserInfo) o[1];
            }
            Logger.debug("get reply:" + reply + feed);

            final LinkText commentText = new LinkText(reply);
            // Subscribes on a new thread and observes on the main thread, because the callbacks
            // change views.
            RequestManager.getInstance().postComment(feed.feedId, commentText, replyUser)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PostCommentRsp>() {
                        @Override
                        public void call(PostCommentRsp postCommentRsp) {
                            handleCommentResponse(postCommentRsp);
                        }

                        void handleCommentResponse(PostCommentRsp rsp) {
                            Logger.debug("commentId" + rsp.commentId);
                            // The comment is added with the server-assigned commentId, which
                            // onCommentDelete later uses to delete it.
                            feedView.addComment(reply, replyTv, rsp.commentId, comment);
                            EventBus.getDefault().post(new FeedUpdateEvent(feedBean));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleCommentError(throwable);
                        }

                        void handleCommentError(Throwable throwable) {
                            // Failures are only logged, and the reply is not added to the view.
                            Logger.debug(throwable.getMessage());
                        }
                    });
        }

        @Override
        public void onCommentDelete(final Comment comment, final AmusementFeedView feedView, final RichTextView commentTv) {
            // Deletes by the comment's own id, and the row is removed from the view only after the
            // request succeeds.
            RequestManager.getInstance().postFeedAction(FeedAction.DeleteComment, comment.commentId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PostFeedActionRsp>() {
                        @Override
                        public void call(PostFeedActionRsp postFeedActionRsp) {
                            handleDeleteResponse(postFeedActionRsp);
                        }

                        void handleDeleteResponse(PostFeedActionRsp rsp) {
                            Logger.debug("delete comment success");
                            feedView.removeComment(commentTv);
                            EventBus.getDefault().post(new FeedUpdateEvent(feedBean));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleDeleteError(throwable);
                        }

                        void handleDeleteError(Throwable throwable) {
                            Logger.error(Log.getStackTraceString(throwable));
                        }
                    });

        }
    }

    /**
     * Forwards every activity result to UMShareAPI after the base handling, so its share callbacks
     * can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
