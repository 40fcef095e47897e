package com.qualatec.cloudcampus.module.huanxinchat.event;

/**
 * Load the chat list's conversations again.
 */
public class ReloadEvent {
}
