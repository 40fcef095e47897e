package com.qualatec.cloudcampus.module.huanxinchat.event;

/**
 * The chat list is closing.
 */
public class CloseEvent {
}
