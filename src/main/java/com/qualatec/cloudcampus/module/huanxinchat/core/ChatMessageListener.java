package com.qualatec.cloudcampus.module.huanxinchat.core;

import com.easemob.chat.EMMessage;

/**
 * Results of sending a message, and taps on the messages shown.
 */
public interface ChatMessageListener {
    void onMessageSent();

    void onSendError(int statusCode, String errorMsg);

    void onSendProgress(int progress, String status);

    void onResendClick(int position);

    void onItemLongClick(int position);

    void onImageClick(EMMessage message);

    void onAvatarClick(String userId);
}
