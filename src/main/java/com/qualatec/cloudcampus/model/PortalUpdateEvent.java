package com.qualatec.cloudcampus.model;

/**
 * 外链单位列表更新事件
 */
public class PortalUpdateEvent {
}
