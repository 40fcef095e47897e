package com.qualatec.cloudcampus.model;

/**
 * 成长圈中 点击发布时如果正在发布应提示用户正在发布，请稍后！
 */

public class PublishStateEvent {
}
