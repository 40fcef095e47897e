package com.qualatec.cloudcampus.model;

/**
 * 刷新数据
 */

public class RefreshEvent {
}
