// Stand-in for the Umeng feedback SDK (com.umeng.fb.model.Reply): one message of a feedback conversation, from the
// user ("user_reply") or the developer ("dev_reply").
package com.umeng.fb.model;

public class Reply {
    public String content;
    public String reply_id;
    public String type;
    public long created_at;
    public String content_type;
    public float audio_duration;

    public Reply(String content, String replyId, String type, long createdAt, String contentType, float audioDuration) {
        this.content = content;
        this.reply_id = replyId;
        this.type = type;
        this.created_at = createdAt;
        this.content_type = contentType;
        this.audio_duration = audioDuration;
    }

    @Override
    public String toString() {
        return type + ":" + content;
    }
}
