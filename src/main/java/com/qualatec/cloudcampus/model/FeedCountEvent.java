/*
 * Event carrying a single string key given at construction.
 */
package com.qualatec.cloudcampus.model;

/**
 * 更新成长圈状态
 */

public class FeedCountEvent {
    public String key;
    public FeedCountEvent(String key) {
        this.key = key;
    }
}
