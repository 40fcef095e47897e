/*
 * Event with one boolean choosing between the two community tabs.
 */
package com.qualatec.cloudcampus.model;

/**
 * 底部tab变化
 */

public class CommunityTabEvent {

    public boolean selected;//true:圈 false:群

    public CommunityTabEvent(boolean selected){
        this.selected = selected;
    }

}
