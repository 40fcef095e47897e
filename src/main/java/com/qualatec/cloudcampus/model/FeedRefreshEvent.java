package com.qualatec.cloudcampus.model;

/**
 * 更新事件
 */

public class FeedRefreshEvent {
}
