package com.qualatec.cloudcampus.module.huanxinchat.event;

/**
 * Redraw the chat list rows (drafts, offline mark).
 */
public class RefreshEvent {
}
