/*
 * Plays voice items that implement PlayableItem through one shared MediaPlayer; playing the
 * current item again pauses or resumes it. An item plays only if getState is true, in which case
 * its own path is used, or if its path is in the audio DiskLruCache, in which case the cached file
 * is used. At most two registered items are kept and told to play or stop to match the player. The
 * "over" sound plays when a clip finishes.
 */
package com.qualatec.cloudcampus.manger;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.Md5Utils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;

import java.util.ArrayList;
import java.util.List;

public class VoicePlayer {

    private static final String TAG = VoicePlayer.class.getSimpleName();

    private static VoicePlayer instance = null;

    private MediaPlayer mediaPlayer = null;
    private String currentPath = "";
    private SoundPool soundPool;
    private int overSoundId;
    /**
     * Holds at most two items, because addListener drops the oldest one before adding a new one.
     */
    private List<PlayableItem> listeners = new ArrayList<PlayableItem>(2);

    private int playIndex = 0;

    public static VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
            instance.initPlayer();

        }
        return instance;
    }

    private VoicePlayer() {
        initPlayer();
    }

    private void initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            soundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
            overSoundId = soundPool.load(MainApplication.get(), R.raw.over, 1);
        }
    }

    /**
     * Does nothing for an empty path or for an item that is neither directly playable nor cached.
     * The same path toggles pause and resume, and any other path restarts the player. playIndex is
     * stored even when the item is then skipped.
     */
    public void play(PlayableItem playableItem, int playIndex) {
        initPlayer();
        if (!CollectionUtils.isEmpty((CharSequence) playableItem.getPath())) {
            this.playIndex = playIndex;
            if (playableItem.getState() || isCached(playableItem.getPath())) {
                if (playableItem.getPath().equals(currentPath)) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playableItem.pause();
                    } else {
                        mediaPlayer.start();
                        playableItem.play();
                    }
                } else {
                    startPlay(playableItem);
                }
            }
        }
    }

    private void startPlay(final PlayableItem playableItem) {
        resetPlayer();
        try {
            if (playableItem.getState()) {
                mediaPlayer.setDataSource(playableItem.getPath());
            } else {
                mediaPlayer.setDataSource(localPath(playableItem.getPath()));
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // currentPath is set only once the clip is prepared, so playing the same item
                    // again before then calls startPlay again instead of toggling.
                    currentPath = playableItem.getPath();
                    mp.start();
                    // Each registered item whose path equals currentPath is told to play, and
                    // every other item is told to stop.
                    notifyPlaying();

                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    resetPlayer();
                    soundPool.play(overSoundId, 1, 1, 1, 0, 1);
                    playableItem.stop();
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    resetPlayer();
                    playableItem.stop();
                    return true;
                }
            });
        } catch (Exception e) {
            playableItem.stop();
            resetPlayer();
        }
    }

    /**
     * Clears currentPath as well, so the next play of any path goes through startPlay.
     */
    private void resetPlayer() {
        mediaPlayer.reset();
        currentPath = "";
    }

    /**
     * Any failure while reading the cache counts as not cached.
     */
    private boolean isCached(String url) {
        boolean isCached = false;
        String key = Md5Utils.md5(url).toLowerCase();
        try {
            if (FileUtils.getAudioCache().get(key) != null) {
                isCached = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCached;
    }

    /**
     * The key is the lower-case MD5 of the URL, as in isCached, and DiskLruCache keeps value 0 of
     * that key in a file named key.0.
     */
    private String localPath(String url) {
        String key = Md5Utils.md5(url).toLowerCase();
        return FileUtils.getAudioCache().getDirectory().getAbsolutePath() + "/" + key + ".0";
    }

    /*
     *  添加播放控件PlayableItem对象
     */
    public void addListener(PlayableItem playableItem) {
        // Example: with A and B registered, adding C removes A, leaving B and C.
        if (listeners.size() > 1) {
            listeners.remove(0);
        }

        if (!listeners.contains(playableItem)) {
            listeners.add(playableItem);
        }
    }

    public void notifyPlaying() {
        for (PlayableItem playableItem : listeners) {
            if (playableItem.getPath().equals(currentPath)) {
                playableItem.play();
            } else {
                playableItem.stop();
            }
        }
    }


    public void notifyStop() {
        for (PlayableItem playableItem : listeners) {
            playableItem.stop();
        }
    }

    /**
     * Items are told to stop before the player is released, and the list is emptied; a later play
     * rebuilds the player through initPlayer.
     */
    public void release() {
        if (mediaPlayer != null) {
            resetPlayer();
            mediaPlayer.stop();
            notifyStop();
            mediaPlayer.release();
            mediaPlayer = null;

            soundPool.stop(overSoundId);
            soundPool.release();
            soundPool = null;
        }
        if (listeners != null) {
            listeners.clear();
        }
    }

    public int getDuration() {
        return (mediaPlayer != null) ? mediaPlayer.getDuration() : -1;
    }

    /**
     * Example: an index of 3 gives 3000.
     */
    public int getPlayIndexMillis() { //语音对象在音频列表的位置
        return playIndex * 1000;
    }

    public int getCurrentPosition() {
        return (mediaPlayer != null) ? mediaPlayer.getCurrentPosition() : -1;
    }


    public String getCurrentPath() {
        return currentPath;
    }
}
