/*
 * Event bundling a result code, the PostFeedRsp response and the FeedTask it belongs to, all as
 * public mutable fields.
 */
package com.qualatec.cloudcampus.model;

import com.qualatec.cloudcampus.module.feed.task.FeedTask;
import com.qualatec.thrift.cloudcampus.PostFeedRsp;

public class FeedTaskResultEvent {
    public int resultCode;
    public PostFeedRsp response;
    public FeedTask task;

    public FeedTaskResultEvent(int resultCode, PostFeedRsp response, FeedTask task){
        this.resultCode = resultCode;
        this.response = response;
        this.task = task;
    }
}
