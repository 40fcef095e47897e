/*
 * Callback contract for feed and comment interactions. Most methods give the implementer a
 * ClassFeedAdapter.TaskCallback to report a result, typed Integer for feed and comment events and
 * FeedBean for item clicks; onCommentAction and onFeedDeleted take none.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import com.qualatec.cloudcampus.module.feed.bean.FeedBean;
import com.qualatec.thrift.cloudcampus.Comment;
import com.qualatec.thrift.cloudcampus.Feed;

public interface FeedActionListener {
    void onCommentAction(ClassFeedAdapter.ItemMenuListener listener, int pos);

    void onFeedClicked(ClassFeedAdapter.TaskCallback<Integer> callback, Feed feed);

    /**
     * args is untyped, so its contents depend on the action string.
     */
    void onFeedAction(String action, ClassFeedAdapter.TaskCallback<Integer> callback, Object[] args);

    void onCommentClicked(ClassFeedAdapter.TaskCallback<Integer> callback, Comment comment);

    void onFeedLongClicked(ClassFeedAdapter.TaskCallback<Integer> callback, Feed feed);

    void onFeedDeleted(long photoID);

    void onFeedItemClicked(ClassFeedAdapter.TaskCallback<FeedBean> callback, FeedBean feedBean);
}
