/*
 * Message item that wraps a message but shows nothing: content id 0, no binding and a null
 * summary.
 */
package com.qualatec.cloudcampus.module.chat.model;

import android.view.View;

import com.tencent.TIMMessage;

public class EmptyMessageItem extends MessageItem {

    public EmptyMessageItem(TIMMessage msg) {
        this.message = msg;
    }

    @Override
    public int getContentId() {
        return 0;
    }

    @Override
    public void bindContent(View contentView) {

    }

    @Override
    public String getSummary() {
        return null;
    }

}
