package com.qualatec.cloudcampus.model;

/**
 * 二维码扫描事件
 *
 */

public class ScanEvent {
}
