package com.qualatec.cloudcampus.model;

/**
 * 积分兑换后积分变化事件
 */
public class ExchangePointCardEvent {
}
