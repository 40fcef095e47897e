/*
 * Renders a voice-message bubble whose width grows with the clip's length in seconds, and plays
 * the clip through the shared VoicePlayer. A tap plays at once when the clip is marked as played
 * or its bytes are in the audio disk cache under the lowercase MD5 of its path. Otherwise the tap
 * flags a download, releases the player and calls the OnDownloadCallback; setData later caches the
 * bytes and starts playback. VoicePlayer drives the arrow animation back through the PlayableItem
 * methods, and play animates only when VoicePlayer's current path equals this button's path. play
 * calls equals on the path, so setVoicePath has to run first.
 */
package com.qualatec.cloudcampus.module.chat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.Md5Utils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.manger.PlayableItem;
import com.qualatec.cloudcampus.manger.VoicePlayer;

import java.io.IOException;
import java.io.OutputStream;

public class ChatVoiceButton extends RelativeLayout implements PlayableItem {


    private View rootView;
    private ImageView backgroundImage;
    private ImageView animImage;
    private Direction direction = Direction.LEFT;
    private VoiceRole voiceRole;

    /**
     * Length in seconds. It sets the bubble width and is handed to VoicePlayer once a download has
     * been cached. Until setDuringTime runs, the value 11 gives the long-clip width.
     */
    private long duration = 11;
    private TextView timeText;

    /**
     * True from the moment a tap requests a download until setData commits the bytes, and
     * playIfReady does nothing while it is set. It stays true if the write fails or the bytes are
     * null.
     */
    private boolean isDownloading;
    private int voiceWidth, minWidth, minImageHeight;
    private LayoutInflater inflater;

    private String voicePath;
    /**
     * Boxed Boolean: null until setVoicePath is called, which getState reads as false.
     */
    private Boolean playedState;
    private OnDownloadCallback downloadCallback;


    public ChatVoiceButton(Context context) {
        super(context);
        initView();
    }

    /**
     * Unlike the three-argument constructor, this one reads no attributes, so minWidth falls back
     * to 85dp and direction stays LEFT.
     */
    public ChatVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatVoiceButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatVoiceButton, defStyle, 0);
            // 索引1：最小宽度；索引0：方向
            minWidth = mTypedArray.getDimensionPixelSize(1, 0);
            // An int outside the enum's two ordinals makes the values() lookup below throw
            // ArrayIndexOutOfBoundsException.
            int temp = mTypedArray.getInt(0, Direction.LEFT.ordinal());
            direction = Direction.values()[temp];

            mTypedArray.recycle();
        }

        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_chat_voice, this, true);

        rootView = findViewById(R.id.voice_root);
        timeText = (TextView) findViewById(R.id.voice_time);
        backgroundImage = (ImageView) findViewById(R.id.voice_background);
        animImage = (ImageView) findViewById(R.id.voice_anim_direction);

        // Zero means that no attribute supplied a width.
        if (minWidth == 0)
            minWidth = dpToPx(85);

        if (minImageHeight == 0)
            minImageHeight = getContext().getResources().getDrawable(R.drawable.chat_voice_left_teacher).getMinimumHeight();

        rootView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onVoiceClick();
            }
        });


    }

    /**
     * 根据时长获取录音条宽度
     */
    private int getVoiceWidth() {
        // With an 8dp step: under 3 seconds the width is minWidth. For 5 seconds it is minWidth
        // plus 4 steps, or 32dp. From 11 seconds on, (duration - 10) / 10 is long division and
        // truncates before Math.ceil runs, so 11 gives 9 steps (the same as 10) and 25 gives 10
        // steps.
        if (duration < 3)
            voiceWidth = minWidth;
        else if (2 < duration && duration < 11)
            voiceWidth = (int) (minWidth + (duration - 1) * dpToPx(8));
        else
            voiceWidth = (int) (minWidth + (9 + Math.ceil((duration - 10) / 10)) * dpToPx(8));

        return voiceWidth;
    }

    /**
     * 设置背景图片和动态箭头
     *
     * @param voiceBg  背景图片
     * @param voiceArr 动态箭头
     */
    public void setBackgrounds(int voiceBg, int voiceArr) {
        backgroundImage.setBackgroundResource(voiceBg);
        animImage.setImageResource(voiceArr);
    }

    /**
     * 设置布局为左
     */
    public void setLeftLayout() {
        direction = Direction.LEFT;
        LayoutParams params = (LayoutParams) timeText.getLayoutParams();
        params.addRule(RelativeLayout.RIGHT_OF, R.id.voice_root);
        params.setMargins(dpToPx(5), dpToPx(14), 0, 0);
        timeText.setLayoutParams(params);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.leftMargin = dpToPx(20);
        animImage.setLayoutParams(params);
    }


    /**
     * 设置布局为右
     */
    public void setRightLayout() {
        direction = Direction.RIGHT;
        LayoutParams params = (LayoutParams) rootView.getLayoutParams();
        params.addRule(RelativeLayout.RIGHT_OF, R.id.voice_time);
        rootView.setLayoutParams(params);
        timeText.setPadding(0, dpToPx(14), dpToPx(5), 0);
    }

    protected final int dpToPx(int dp) {
        // Scales by the screen's horizontal physical dpi over 160, as a float, then rounds. At an
        // xdpi of 320, 85dp becomes 170px.
        return Math.round(getContext().getResources().getDisplayMetrics().xdpi / 160 * dp);
    }

    /**
     * 设置录音持续时间
     *
     * @param during_time 持续时间
     */
    public void setDuringTime(long during_time) {
        this.duration = during_time;
        timeText.setText(duration + "''");

        // The width is written into the existing params object without a call to setLayoutParams
        // or requestLayout, so it takes effect at the next layout pass.
        ViewGroup.LayoutParams param = rootView.getLayoutParams();
        param.width = getVoiceWidth();
    }

    public void setOnDownLoadCallback(OnDownloadCallback callback) {
        this.downloadCallback = callback;
    }

    /**
     * 将下载的音频数据写入缓存并播放
     */
    public void setData(byte[] bytes) {
        com.jakewharton.disklrucache.DiskLruCache.Editor editor = null;
        OutputStream os = null;

        if (bytes != null) {
            try {
                // The cache key must match the one isCached builds from the same path, or a later
                // tap will not find the bytes and will download again.
                editor = FileUtils.getAudioCache().edit(Md5Utils.md5(getPath()).toLowerCase());
                os = editor.newOutputStream(0);
                os.write(bytes);
                editor.commit();
                FileUtils.getAudioCache().flush();
                isDownloading = false;
                playIfReady();
            } catch (Exception e) {
                timber.log.Timber.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * 设置语音播放内容
     *
     * @param path  语音路径
     * @param state 语音状态
     */
    public void setVoicePath(String path, boolean state) {
        // An empty path returns early and keeps the previous path and played state.
        if (TextUtils.isEmpty(path))
            return;

        this.voicePath = path;
        playedState = state;
        // stop resets the arrow to its first frame, and play restarts it only if VoicePlayer is on
        // this path, so the animation follows the actual playback.
        stop();
        play();
    }


    public static enum Direction {
        @SuppressLint("RtlHardcoded") LEFT, RIGHT
    }

    public interface OnDownloadCallback {
        void onNeedDownload();
    }

    public static enum VoiceRole {
        @SuppressLint("RtlHardcoded") TEACHER, COMMON;
    }

    private void onVoiceClick() {
        VoicePlayer.getInstance().addListener(this);
        if (getState() || isCached(getPath())) {
            // Plays from offset 0 when the clip counts as played or is cached.
            VoicePlayer.getInstance().play(this, 0);
        } else if (null != downloadCallback) {
            this.isDownloading = true;
            // The listener is added again after the release. When the clip is uncached and no
            // callback is set, the tap does nothing.
            VoicePlayer.getInstance().release();
            VoicePlayer.getInstance().addListener(this);
            downloadCallback.onNeedDownload();
        }
    }

    /**
     * Any cache exception counts as not cached, which sends a tap into the download branch.
     */
    private boolean isCached(String url) {
        boolean result = false;
        String key = Md5Utils.md5(url).toLowerCase();
        try {
            if (FileUtils.getAudioCache().get(key) != null) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    private void playIfReady() {
        if (!isDownloading) {
            VoicePlayer.getInstance().play(this, (int) duration);
        }
    }

    @Override
    public void play() {
        String currentPath = VoicePlayer.getInstance().getCurrentPath();
        String path = getPath();
        if (path.equals(currentPath)) {
            // animImage has to hold an AnimationDrawable, as set through setBackgrounds; any other
            // drawable fails this cast.
            AnimationDrawable anim = (AnimationDrawable) animImage.getDrawable();
            anim.start();
        }
    }

    @Override
    public void pause() {
        // Unlike stop, pause also releases the shared player before it resets the arrow to frame
        // 0.
        VoicePlayer.getInstance().release();
        AnimationDrawable anim = (AnimationDrawable) animImage.getDrawable();
        anim.selectDrawable(0);
        anim.stop();
    }

    @Override
    public void stop() {
        AnimationDrawable anim = (AnimationDrawable) animImage.getDrawable();
        anim.selectDrawable(0);
        anim.stop();
    }

    @Override
    public String getPath() {
        return voicePath;
    }

    @Override
    public boolean getState() {
        return playedState != null && playedState;
    }
}
