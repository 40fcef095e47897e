// Stand-in for the Easemob chat SDK (com.easemob.chat.EMMessage): one chat message (module/huanxinchat only).
package com.easemob.chat;

public class EMMessage {
    public enum ChatType { Chat, GroupChat }

    public enum Type { TXT, IMAGE, VOICE }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public Direct direct;
    /** Set by whoever sends the message; a new message is CREATE. */
    public Status status = Status.CREATE;
    private final String msgId;
    private final ChatType chatType;
    private final Type type;
    private final String from;
    private final String to;
    private final MessageBody body;

    public EMMessage(String msgId, ChatType chatType, Type type, Direct direct, String from, String to, MessageBody body) {
        this.msgId = msgId;
        this.chatType = chatType;
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
    }

    public String getMsgId() {
        return msgId;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public Type getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public MessageBody getBody() {
        return body;
    }
}
