/*
 * Immutable event holding posted comment text and whether it is a reply.
 */
package com.qualatec.cloudcampus.model;

/**
 * 评论发送事件
 */

public class CommentPostEvent {
    public final String content;
    public final boolean isReply;

    public CommentPostEvent(String content, boolean isReply) {
        this.content = content;
        this.isReply = isReply;
    }
}
