package com.qualatec.cloudcampus.model;

/**
 * 更新事件
 */

public class FeedRefreshEvent {
    /**
     * True when a pull-to-refresh finished; left false, listeners only update their new-message marks.
     */
    public boolean refresh;
}
