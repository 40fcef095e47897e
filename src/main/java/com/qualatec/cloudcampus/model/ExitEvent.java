package com.qualatec.cloudcampus.model;

/**
 * 退出事件
 */

public class ExitEvent {
}
