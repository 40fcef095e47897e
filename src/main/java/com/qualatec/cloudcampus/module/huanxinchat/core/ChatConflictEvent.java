package com.qualatec.cloudcampus.module.huanxinchat.core;

/**
 * The chat account was logged in elsewhere (state kept in the CHAT_CONFLICT preference).
 */
public class ChatConflictEvent {
}
