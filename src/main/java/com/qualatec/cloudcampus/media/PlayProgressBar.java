/*
 * A circular audio play button that shows a clip's length, pulls the clip into a disk cache when
 * needed and hands playback to the shared VoicePlayer. A click runs togglePlay, which either plays
 * at once or downloads the bytes, stores them under the MD5 of the URL and then plays. The
 * PlayableItem callbacks play, pause and stop switch the icon, label and background, and start or
 * stop a handler that polls the player position. The playing and downloading flags are the state
 * these paths share.
 */
package com.qualatec.cloudcampus.media;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.jakewharton.disklrucache.DiskLruCache;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.Md5Utils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.manger.PlayableItem;
import com.qualatec.cloudcampus.manger.VoicePlayer;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.request.ByteArrayRequest;

import timber.log.Timber;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class PlayProgressBar extends FrameLayout implements PlayableItem {
    public static final int MSG_UPDATE_PROGRESS = 1;
    private static final int MSG_RESERVED = 2;
    private ImageView playButton;
    private RoundProgressBar progressBar;
    protected TextView timeView;
    protected View playLayout;
    protected ImageView audioIcon;
    private String audioUrl;
    /**
     * Returned by getState; when true, togglePlay plays without checking the cache or downloading.
     */
    private boolean playing = false;
    /**
     * Set while a download is pending; stop clears it so a download that finishes later does not
     * start playback.
     */
    private boolean downloading = false;
    /**
     * Clip length in seconds, shown through formatTime and passed to VoicePlayer.play.
     */
    private int during = 0;
    private boolean active = false;
    /**
     * Backgrounds for the idle and playing looks; a subclass may replace them after the base
     * constructor runs.
     */
    protected int idleBackgroundRes;
    protected int playingBackgroundRes;


    public PlayProgressBar(Context context) {
        this(context, null);
    }

    public PlayProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this bar as root attaches the layout to the bar itself, so a click
        // anywhere on it toggles playback.
        View rootView = View.inflate(context, R.layout.layout_record_play, this);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        playButton = (ImageView) rootView.findViewById(R.id.play);
        progressBar = (RoundProgressBar) rootView.findViewById(R.id.progress);
        timeView = (TextView) rootView.findViewById(R.id.count_time);
        playLayout = rootView.findViewById(R.id.record_play_layout);
        audioIcon = (ImageView) rootView.findViewById(R.id.audio);
        idleBackgroundRes = R.drawable.selector_circle_gray;
        playingBackgroundRes = R.drawable.selector_circle_green;
    }

    /**
     * Empty URLs are ignored. For a new URL the bar first resets to idle, then calls play, which
     * shows the playing look only if the player is already on that URL; autoPlay only sets the
     * flag that lets a click skip the download.
     */
    public void setAudioSource(String url, boolean autoPlay) {
        Timber.d(this + ":" + url);
        if (CollectionUtils.isNotEmpty(url)) {
            this.audioUrl = url;
            playing = autoPlay;
            stop();
            play();
        }
    }

    public void togglePlay() {
        Timber.d("click");
        VoicePlayer.getInstance().addListener(this);
        // Plays right away when the flag is set or the clip is already in the disk cache;
        // otherwise download fetches it and plays when saving succeeds.
        if (getState() || isCached(getPath())) {
            VoicePlayer.getInstance().play(this, during);
        } else {
            download();
        }

        // The dark variant reports a different analytics event from the default bar.
        if (this instanceof PlayProgressBarBlack) {
            UmengEvent.ACTIVITYDETAIL_SUMMARY_AUDIO_BTN.reportEvent();
        } else {
            UmengEvent.VOTEACTIVITYDDETAIL_AUDIOPLAY_BTN.reportEvent();
        }
    }

    public int getDuring() {
        return during;
    }

    public void setDuring(int during) {
        timeView.setText(formatTime(during));
        timeView.setVisibility(View.VISIBLE);
        this.during = during;
    }

    private String formatTime(int during) {
        // Whole minutes get one quote mark and are left out when zero, while seconds always get
        // two: 75 gives 1'15'' and 45 gives 45''.
        return ((during / 60 > 0) ? (during / 60 + "'") : "") + (during % 60) + "''";
    }

    private void startProgressUpdates() {
        progressHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
    }

    private void stopProgressUpdates() {
        progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
    }

    // Polls the player position every 150 ms and mirrors it on the round progress bar.
    private static class ProgressHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep the view alive after it is gone.
         */
        WeakReference<PlayProgressBar> barRef;

        public ProgressHandler(PlayProgressBar bar) {
            barRef = new WeakReference<>(bar);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayProgressBar bar = barRef.get();
            if (bar == null) return;
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    // Polling continues only while the position has not passed getPlayIndexMillis;
                    // the percentage is position over that value, so 3000 of 12000 gives 25.
                    if (VoicePlayer.getInstance().getCurrentPosition() <= VoicePlayer
                            .getInstance().getPlayIndexMillis()) {
                        bar.progressBar.setProgress((int) (((float) VoicePlayer
                                .getInstance().getCurrentPosition() / (float) VoicePlayer
                                .getInstance().getPlayIndexMillis()) * 100));
                        sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 150);
                    }
                    break;
            }
        }
    }

    private final ProgressHandler progressHandler = new ProgressHandler(this);

    /**
     * Clears active, resets the icon and progress and stops polling, then calls release on the
     * shared player.
     */
    public void stopPlay() {
        Timber.d("stopPlay");
        active = false;
        playButton.setImageResource(R.drawable.ic_record_play);
        progressBar.setProgress(0);
        stopProgressUpdates();
        VoicePlayer.getInstance().release();
    }

    @Override
    public void play() {
        // Only the bar whose URL matches the player's current path switches to the playing look
        // and starts polling.
        if (audioUrl.equals(VoicePlayer.getInstance().getCurrentPath())) {
            playButton.setImageResource(R.drawable.ic_record_stop);
            progressBar.setProgress(0);
            timeView.setText("播放中");
            audioIcon.setVisibility(INVISIBLE);
            playLayout.setBackgroundResource(playingBackgroundRes);
            startProgressUpdates();
        }
    }



    @Override
    public void pause() {
        playButton.setImageResource(R.drawable.ic_record_play);
        timeView.setText(formatTime(during));
        audioIcon.setVisibility(View.VISIBLE);
        playLayout.setBackgroundResource(idleBackgroundRes);
        // Unlike stop, this leaves the progress value and the download flag unchanged.
        stopProgressUpdates();
    }

    @Override
    public void stop() {
        playButton.setImageResource(R.drawable.ic_record_play);
        progressBar.setProgress(0);
        timeView.setText(formatTime(during));
        audioIcon.setVisibility(View.VISIBLE);
        playLayout.setBackgroundResource(idleBackgroundRes);
        stopProgressUpdates();
        // Clearing the flag here makes onDownloadFinished skip playback if the request completes
        // after a stop.
        downloading = false;
    }

    private void showLoading() {
        timeView.setText("加载中");
        audioIcon.setVisibility(INVISIBLE);
        playButton.setImageResource(R.drawable.ic_record_stop);
    }

    @Override
    public String getPath() {
        return audioUrl;
    }

    @Override
    public boolean getState() {
        return playing;
    }

    /**
     * Looks the clip up under the lowercase MD5 of its URL, the same key saveAudio writes; any
     * exception counts as not cached.
     */
    private boolean isCached(final String url) {
        boolean cached = false;
        String key = Md5Utils.md5(url).toLowerCase();
        try {
            cached = FileUtils.getAudioCache().get(key) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cached;
    }

    private void download() {
        // Calls notifyStop on the shared player before switching to the loading look and marking
        // the download pending.
        VoicePlayer.getInstance().notifyStop();
        showLoading();
        downloading = true;
        RequestManager.getInstance().addRequest(
                new ByteArrayRequest(getPath(), new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        saveAudio(response);
                    }

                    public void saveAudio(byte[] audio) {
                        // A null body is dropped, so nothing is cached or played.
                        if (audio == null) {
                            return;
                        }
                        OutputStream out = null;
                        try {
                            String key = Md5Utils.md5(getPath()).toLowerCase();
                            DiskLruCache.Editor editor =
                                    FileUtils.getAudioCache().edit(key);
                            // Entry index 0 holds the whole clip; commit and flush must both
                            // succeed before playback starts, and any failure is only logged.
                            out = editor.newOutputStream(0);
                            out.write(audio);
                            editor.commit();
                            FileUtils.getAudioCache().flush();
                            onDownloadFinished();
                        } catch (Exception e) {
                            Timber.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
                            e.printStackTrace();
                        } finally {
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }));
    }

    private void onDownloadFinished() {
        // Plays only if no stop arrived while the request was in flight, then clears the flag
        // either way.
        if (downloading) {
            VoicePlayer.getInstance().play(this, during);
        }
        downloading = false;
    }

}
