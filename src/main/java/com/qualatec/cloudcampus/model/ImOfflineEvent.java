package com.qualatec.cloudcampus.model;

/**
 * im多点登录
 */
public class ImOfflineEvent {
}
