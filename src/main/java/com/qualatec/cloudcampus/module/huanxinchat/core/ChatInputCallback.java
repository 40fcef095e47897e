package com.qualatec.cloudcampus.module.huanxinchat.core;

/**
 * What the chat input bar asks of its screen.
 */
public interface ChatInputCallback {
    void openPhotoPicker();

    void onInputCleared();

    void onInputHidden();
}
