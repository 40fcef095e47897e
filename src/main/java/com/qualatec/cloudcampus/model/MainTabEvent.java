/*
 * Event enabling or disabling the bottom tabs. The constructor always overwrites the true default.
 */
package com.qualatec.cloudcampus.model;

/**
 * 底部tab变化事件
 *
 */
public class MainTabEvent {
    public MainTabEvent(boolean enabled){
        this.enabled = enabled;
    }
    //标识位
    public boolean enabled = true;
}
