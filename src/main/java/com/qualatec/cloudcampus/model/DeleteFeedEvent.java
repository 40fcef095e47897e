/*
 * Event whose no-argument form sets all true and leaves feedId at 0, while the other form targets
 * one feed id.
 */
package com.qualatec.cloudcampus.model;

public class DeleteFeedEvent {

    public DeleteFeedEvent(long feedId) {
        this.feedId = feedId;
        this.all = false;
    }

    public DeleteFeedEvent() {
        this.all = true;
    }


    public boolean all;

    public long feedId;
}
