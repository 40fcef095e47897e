package com.qualatec.cloudcampus.model;

/**
 * 切换终端或更新账户
 */

public class AccountUpdateEvent {
}
