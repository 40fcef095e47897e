package com.qualatec.cloudcampus.model;

/**
 * Fragment内的键盘回退事件
 */
public class BackPressEvent {
}
