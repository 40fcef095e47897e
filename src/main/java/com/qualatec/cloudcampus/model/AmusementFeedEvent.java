/*
 * Event carrying one AmusementFeedBean, set by the constructor, to whoever receives it.
 */
package com.qualatec.cloudcampus.model;

import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;

//Amusement
public class AmusementFeedEvent {
    public AmusementFeedBean feedBean;
    public AmusementFeedEvent(AmusementFeedBean feedBean){
        this.feedBean=feedBean;
    }
}
