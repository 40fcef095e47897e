package com.qualatec.cloudcampus.model;

/**
 *
 * 切换到课程tab的事件
 * 要求重新请求课程数据
 *
 */

public class LessonTabEvent {
}
