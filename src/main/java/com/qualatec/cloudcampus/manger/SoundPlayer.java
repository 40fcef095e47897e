/*
 * Plays one voice clip at a time from a URL through a single shared MediaPlayer; playing the same
 * path again while it plays stops it. resolvePath uses a copy in the voice DiskLruCache when one
 * exists; otherwise it streams the URL while a Volley request fills the cache for later plays.
 * Listeners are added once a clip is prepared, and all of them are told onStop and dropped on
 * every stop. A short "over" sound plays when a clip ends. playingId lets a view created while a
 * clip plays reattach through notifyIfPlaying.
 */
package com.qualatec.cloudcampus.manger;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.android.volley.Response;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.Md5Utils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.request.ByteArrayRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * sound player
 */
public class SoundPlayer {
    private static final String TAG = SoundPlayer.class.getSimpleName();

    private static SoundPlayer instance = null;

    private MediaPlayer mediaPlayer = null;
    private String currentPath = "";
    private String localPath;
    private SoundPool soundPool;
    private int overSoundId;
    /**
     * Holds listeners for the current clip only; stopPlayback empties it.
     */
    private List<PlayListener> listeners = com.fernandocejas.arrow.collect.Lists.newArrayList(new PlayListener[0]);

    /**
     * Stays -1 while nothing plays; it is set in onPrepared, not when play is called.
     */
    private int playingId = -1;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    private SoundPlayer() {
        initPlayer();
    }

    /**
     * The null check means release() followed by play rebuilds both the MediaPlayer and the
     * SoundPool; the single-stream pool plays the bundled over clip on the alarm stream.
     */
    private void initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            soundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
            overSoundId = soundPool.load(MainApplication.get(), R.raw.over, 1);
        }
    }

    private void addListener(PlayListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * A negative id never matches, since -1 marks that nothing is playing; on a match the listener
     * joins the current clip and gets onStart at once.
     */
    public void notifyIfPlaying(PlayListener listener, int id) {
        if (id >= 0 && playingId == id) {
            addListener(listener);
            listener.onStart();
        }
    }

    /**
     * The same path while it plays works as a stop toggle. Any other path stops the current clip
     * first, telling its listeners onStop, and then starts the new one. An empty path only stops.
     */
    public void play(final PlayListener listener, final String path, final int id) {
        initPlayer();

        if (CollectionUtils.isNotEmpty(path)) {
            if (path.equals(currentPath) && mediaPlayer.isPlaying()) {
                stopPlayback();
            } else {
                stopPlayback();
                startPlay(path, listener, id);
            }
        } else {
            stopPlayback();
        }
    }

    /**
     * The listener is added only in onPrepared, so a clip that fails before preparing never sends
     * this listener onStart or onStop.
     */
    private void startPlay(final String path, final PlayListener listener, final int id) {
        try {
            // Uses the cached file path if present, otherwise the remote URL itself.
            mediaPlayer.setDataSource(resolvePath(path));
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    currentPath = path;

                    addListener(listener);
                    listener.onStart();
                    playingId = id;

                    mp.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayback();
                    // The over sound plays only when a clip runs to its end, not after an error or
                    // a manual stop.
                    soundPool.play(overSoundId, 1, 1, 1, 0, 1);
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopPlayback();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // onCompletion.
                    return true;
                }
            });
        } catch (Exception e) {
            stopPlayback();
        }
    }

    /**
     * reset puts the player back to idle so setDataSource can be called again; listeners are
     * cleared after the loop, so each one gets at most one onStop per clip.
     */
    private void stopPlayback() {
        mediaPlayer.reset();
        currentPath = "";
        playingId = -1;

        for (PlayListener listener : listeners) {
            listener.onStop();
        }
        listeners.clear();
    }

    // Returns the cached file when present; otherwise streams the url and caches it in the background.
    private String resolvePath(final String url) {

        String path = url;
        if (isCached(url)) {
            path = localPath;
        } else {
            // The cache fills while the URL streams, so the first play uses the network and later
            // plays find the cached entry.
            RequestManager.getInstance().addRequest(new ByteArrayRequest(url, new Response.Listener<byte[]>() {

                @Override
                public void onResponse(byte[] response) {

                    OutputStream os = null;
                    try {
                        if (response != null) {
                            // The key is the lower-case MD5 of the URL, the same key isCached
                            // looks up.
                            String key = Md5Utils.md5(url).toLowerCase();
                            com.jakewharton.disklrucache.DiskLruCache cache = FileUtils.getVoiceCache();
                            final com.jakewharton.disklrucache.DiskLruCache.Editor edit = cache.edit(key);
                            os = edit.newOutputStream(0);
                            os.write(response);
                            edit.commit();

                            FileUtils.getVoiceCache().flush();
                        }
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

            }));
        }
        return path;
    }

    private boolean isCached(String url) {
        String key = Md5Utils.md5(url).toLowerCase();
        try {
            if (FileUtils.getVoiceCache().get(key) != null) {
                // DiskLruCache stores value 0 of a key in a file named key.0. localPath is a
                // shared field that resolvePath reads right after this call.
                localPath = FileUtils.getVoiceCache().getDirectory().getAbsolutePath() + "/" + key + ".0";
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A later play still works, because initPlayer rebuilds both players once mediaPlayer is null.
     */
    public void release() {
        if (mediaPlayer != null) {
            stopPlayback();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

            soundPool.stop(overSoundId);
            soundPool.release();
            soundPool = null;
        }
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public interface PlayListener {

        public void onStart();

        public void onStop();
    }
}
