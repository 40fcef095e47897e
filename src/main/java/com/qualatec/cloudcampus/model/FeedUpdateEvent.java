/*
 * Event carrying an AmusementFeedBean plus a flag for whether it is being resent.
 */
package com.qualatec.cloudcampus.model;

import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;

//Amusement
public class FeedUpdateEvent {
    public AmusementFeedBean feedBean;
    public boolean isUpdate;//是否是重新发送

    /**
     * This form leaves isUpdate false.
     */
    public FeedUpdateEvent(AmusementFeedBean bean) {
        feedBean = bean;
    }

    public FeedUpdateEvent(AmusementFeedBean bean, boolean update) {
        feedBean = bean;
        isUpdate = update;
    }
}
