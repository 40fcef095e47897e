/*
 * Chat bubble for a voice message, built from a received SDK message or from a recorded file path
 * and duration. Binding configures a ChatVoiceButton with duration, static and animated
 * backgrounds, side and a per-message key. It also registers this item as the button's download
 * callback. When the button asks for audio, an own message whose local file still exists is read
 * from disk; otherwise the SDK fetches the sound bytes asynchronously.
 */
package com.qualatec.cloudcampus.module.chat.model;

import android.text.TextUtils;
import android.view.View;

import com.qualatec.appframework.cache.FileBytes;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.chat.widget.ChatVoiceButton;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.io.File;

public class VoiceMessageItem extends MessageItem implements ChatVoiceButton.OnDownloadCallback {


    /**
     * Holds the button from the latest bind; onNeedDownload delivers data to this button, even if
     * the bytes arrive after a rebind.
     */
    private ChatVoiceButton voiceButton;
    private String audioPath;

    public VoiceMessageItem(TIMMessage msg) {
        this.message = msg;
    }

    public VoiceMessageItem(String path, long duration) {
        TIMMessage msg = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(path);
        elem.setDuration(duration);
        msg.addElement(elem);
        this.message = msg;
    }

    @Override
    public int getContentId() {
        return R.id.chat_content_audio;
    }

    @Override
    public void bindContent(View contentView) {
        voiceButton = (ChatVoiceButton) contentView;
        voiceButton.setOnDownLoadCallback(this);
        voiceButton.setDuringTime(getDuration());
        applyVoiceAnimation(voiceButton);

        if(message.isSelf()) {
            voiceButton.setRightLayout();
        }else {
            voiceButton.setLeftLayout();
        }
        // The message's unique id, converted to a string, is passed to the button as its voice
        // path.
        voiceButton.setVoicePath(message.getMsgUniqueId() + "", false);
    }

    private void applyVoiceAnimation(ChatVoiceButton button) {
        // Each static bubble maps to its animated variant; any other value, including the white
        // background for a group sender with no profile, ends in the left teacher animation.
        int bg = getBubbleBackground();
        int bgAnim;
        if (bg == R.drawable.chat_voice_right) {
            bgAnim = R.drawable.chat_voice_right_anim;
        } else if (bg == R.drawable.chat_voice_left) {
            bgAnim = R.drawable.chat_voice_left_anim;
        } else if (bg == R.drawable.chat_voice_right_teacher) {
            bgAnim = R.drawable.chat_voice_right_teacher_anim;
        } else {
            bgAnim = R.drawable.chat_voice_left_teacher_anim;
        }
        button.setBackgrounds(getBubbleBackground(), bgAnim);
    }

    @Override
    public String getSummary() {
        if(TIMConversationType.C2C.equals(getConversationType())) {
            return "[语音]";
        }else if(TIMConversationType.Group.equals(getConversationType()) && !isSelf()) {
            StringBuilder builder = new StringBuilder();
            TIMUserProfile profile = getSenderProfile();
            if(profile != null) {
                String name = TextUtils.isEmpty(profile.getNickName()) ?profile.getIdentifier() : profile.getNickName();
                builder.append(name).append("：").append("[语音]");
                return builder.toString();
            }
            return "[语音]";
        }
        return "[语音]";
    }

    public long getDuration() {
        return ((TIMSoundElem) message.getElement(0)).getDuration();
    }

    @Override
    public void onNeedDownload() {
        String path = ((TIMSoundElem) message.getElement(0)).getPath();
        // Own messages play from the recorded file while it still exists, skipping the SDK
        // download.
        if (isSelf() && FileUtils.isFileExists(path)) {
            voiceButton.setData(FileBytes.readFileBytes(new File(path)));
        } else {
            ((TIMSoundElem) message.getElement(0)).getSound(new TIMValueCallBack<byte[]>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(byte[] bytes) {
                    onDataLoaded(bytes);
                }

                public void onDataLoaded(byte[] data) {
                    voiceButton.setData(data);
                }
            });
        }
    }
}
