/*
 * Callback for chat data: a refresh signal, or an error message.
 */
package com.qualatec.cloudcampus.module.chat;

/**
 *消息变更监听
 */
public interface ChatListener {
    void onRefresh();

    void onError(String errMsg);
}
