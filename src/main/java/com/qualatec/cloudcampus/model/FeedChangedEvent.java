package com.qualatec.cloudcampus.model;

/**
 * 班级圈新消息状态已更新
 */
public class FeedChangedEvent {
}
