/*
 * Turns user gestures on feed items into server requests: like or unlike on click, collect or
 * uncollect on long click, comment deletion, replies and feed deletion. Each feed action goes
 * through sendFeedAction, which reports the outcome to the given TaskCallback and then to the
 * onActionDone hook. onFeedItemClicked stores the selected FeedBean and its callback before
 * render() runs, and deleteFeed relies on that stored pair. For a local fake feed, deleteFeed
 * removes its task instead of calling the server.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.content.Context;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.model.DeleteFeedEvent;
import com.qualatec.cloudcampus.module.feed.bean.FeedBean;
import com.qualatec.cloudcampus.module.feed.task.FeedTaskManager;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.cloudcampus.Comment;
import com.qualatec.thrift.cloudcampus.Feed;
import com.qualatec.thrift.cloudcampus.FeedAction;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.PostCommentRsp;
import com.qualatec.thrift.cloudcampus.PostFeedActionRsp;
import com.qualatec.thrift.cloudcampus.UserInfo;

import logging.core.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 由于有本地的假feed的存在，故Presenter处理User的Action。
 */
public abstract class BaseFeedPresenter implements FeedActionListener {
    private static String TAG = BaseFeedPresenter.class.getSimpleName();
    /**
     * Selected item and its callback, written by onFeedItemClicked and read by deleteFeed; both
     * stay null until an item has been clicked.
     */
    private FeedBean feedBean = null;
    private ClassFeedAdapter.TaskCallback feedView = null;

    public BaseFeedPresenter(Context context){

    }
    public BaseFeedPresenter() {
    }

    @Override
    public void onFeedClicked(ClassFeedAdapter.TaskCallback callback, Feed feed) {
        // Toggle rule: a liked feed sends Unlike and any other sends Like, so the request flips
        // the state held in feed.isLiked.
        FeedAction action;
        if(feed.isLiked){
            action = FeedAction.Unlike;
        }else {
            action = FeedAction.Like;
        }
        Logger.debug("feed.isLiked    " +feed.isLiked + "  feedId:"+feed);
        Logger.debug("ActionType    " +action);
        sendFeedAction(callback, feed.feedId, action);
    }

    @Override
    public void onFeedLongClicked(ClassFeedAdapter.TaskCallback callback, Feed feed) {
        // Same toggle as the click, driven by feed.isCollected: Collect when not collected,
        // UnCollect when collected.
        FeedAction action;
        if (feed.isCollected) {
            action = FeedAction.UnCollect;
        } else {
            action = FeedAction.Collect;
        }
        sendFeedAction(callback, feed.feedId, action);
    }

    @Override
    public void onFeedItemClicked(ClassFeedAdapter.TaskCallback c, FeedBean bean) {
        // Stored before render() so subclasses and a later deleteFeed see the current selection.
        feedBean = bean;
        feedView = c;
        render();
    }

    /**
     * Called right after the selection fields are updated; subclasses draw from that state.
     */
    protected abstract void render();


    protected void onFeedBound() {

    }

    /**
     * Hook for subclasses. It receives the FeedAction value after a feed action finishes, whether
     * it succeeded or failed, and 1000L after a successful comment post.
     */
    protected void onActionDone(long actionType) {

    }

    public void deleteFeed() {
        // Nothing happens when no item is selected. A fake feed exists only locally, so it is
        // removed by deleting its task by the fake feed's id and posting DeleteFeedEvent with that
        // id. A fake bean without fakeFeed is ignored.
        if (CollectionUtils.isNotEmpty(feedBean)) {
            if (feedBean.isFake && CollectionUtils.isNotEmpty(feedBean.fakeFeed)) {
                Logger.debug("del feed from local");
                long taskId = feedBean.fakeFeed.feedId;
                FeedTaskManager.getInstance().deleteFeedTask(taskId);
                EventBus.getDefault().post(new DeleteFeedEvent(taskId));
            } else if (!feedBean.isFake) {

                Logger.debug("del feed from server this.delFeedBean.feedId  " + feedBean.feedId);
                // Real feeds are deleted on the server, reporting to the callback that was saved
                // with the selection.
                sendFeedAction(feedView, feedBean.feedId, FeedAction.DeleteFeed);
            }
        }
    }

    @Override
    public void onCommentClicked(ClassFeedAdapter.TaskCallback callback, Comment comment) {
        // The comment id travels in the id slot of the feed action request, paired with
        // DeleteComment.
        sendFeedAction(callback, comment.commentId,FeedAction.DeleteComment);
    }

    /**
     * Shared request path. callback must be non-null because both outcomes call it before
     * onActionDone, which runs on error as well as on success with the same action value.
     */
    private void sendFeedAction(final ClassFeedAdapter.TaskCallback callback, final long feedId, final FeedAction action) {
        RequestManager.getInstance().postFeedAction(new RequestManager.ResponseCallback<PostFeedActionRsp>() {
            @Override
            public void onResponse(PostFeedActionRsp rsp) {
                Logger.debug("success");
                callback.onSuccess(rsp);
                BaseFeedPresenter.this.onActionDone(action.getValue());
            }

            @Override
            public void onErrorResponse(String errorDesc, int code) {
                Logger.debug(errorDesc);
                Logger.debug("code ==== "+code);
                callback.onError();
                BaseFeedPresenter.this.onActionDone(action.getValue());
            }
        }, action, feedId);
    }

    @Override
    public void onFeedAction(final String rely, final ClassFeedAdapter.TaskCallback callback, Object[] params) {
        // params[0] must be the Feed being replied to. A UserInfo is read only when exactly two
        // elements are passed; otherwise userInfo stays null.
        final Feed feed = (Feed) params[0];
        UserInfo userInfo = null;
        if(params.length == 2){
            userInfo = (UserInfo) params[1];
        }

        Logger.debug("get reply:"+ rely + feed);

        LinkText linkText = new LinkText(rely);

        RequestManager.getInstance().postComment(new RequestManager.ResponseCallback<PostCommentRsp>() {
            @Override
            public void onResponse(PostCommentRsp rsp) {
                // An empty response calls neither callback method nor onActionDone.
                if (!CollectionUtils.isEmpty(rsp)) {
                    Logger.debug("commentId" + rsp.commentId);
                    callback.onSuccess(rsp.commentId);
                    BaseFeedPresenter.this.onActionDone(1000L);
                }
            }

            @Override
            public void onErrorResponse(String errorDesc, int code) {
                Logger.debug(errorDesc);
                Logger.debug("code ==== "+code);
                // Unlike sendFeedAction, a failed comment post does not call onActionDone.
                callback.onError();
            }
        }, feed.feedId,linkText,userInfo);
    }

    @Override
    public void onFeedDeleted(long feedId) {

    }

    /**
     * 处理Item弹出菜单值
     */
    public void handleMenuChoice(ClassFeedAdapter.ItemMenuListener menuListener,int which,int menus){
        // Index 0 always copies. Index 1 is resolved by the text of the menu array's second entry,
        // matched against two literal labels, so the same position calls onDelete or onReport
        // depending on the menus resource. Other indexes and a null listener do nothing.
        String[] itemMenu = MainApplication.getApplication().getResources().getStringArray(menus);
        if(menuListener!=null) {
            switch (which) {
                case 0://复制
                    menuListener.onCopy();
                    break;
                case 1://删除
                    if ("删除".equals(itemMenu[1])) {
                        menuListener.onDelete();
                    } else if ("举报".equals(itemMenu[1])) {
                        menuListener.onReport();
                    }
                    break;
            }
        }
    }
}
