package com.qualatec.cloudcampus.model;

/**
 * 个人中心tab事件
 */

public class ProfileTabEvent {
}
