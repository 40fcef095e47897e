/*
 * Wraps a single MediaRecorder behind synchronized methods. prepare builds and configures a new
 * recorder, start begins recording and notes the start time, and stop ends it and always releases
 * the recorder, so every take needs prepare again. A failure releases the recorder and reports a
 * code, and the boolean and -1 returns let callers react even without a listener.
 */
package com.qualatec.cloudcampus.media.rxaudio;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.annotation.IntDef;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The app's one microphone recorder (MediaRecorder): prepare with source, format, encoder and
 * file, then start and stop. Failures go to the ErrorListener; ERROR_START (2) is what a missing
 * record permission gives.
 */
public class AudioRecorder {
    public static final int ERROR_PREPARE = 1;
    public static final int ERROR_START = 2;
    public static final int ERROR_STOP = 3;

    @IntDef({ERROR_PREPARE, ERROR_START, ERROR_STOP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Error {
    }

    public interface ErrorListener {
        void onError(@Error int error);
    }

    /**
     * Created eagerly and shared by all callers, so a new prepare discards whatever another caller
     * had prepared.
     */
    private static final AudioRecorder instance = new AudioRecorder();

    private MediaRecorder recorder;
    private ErrorListener errorListener;
    private boolean recording;
    private long startTime;

    public static AudioRecorder getInstance() {
        return instance;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public synchronized boolean prepare(int audioSource, int outputFormat, int audioEncoder, File file) {
        // Drops any earlier recorder first, so calling prepare twice leaves only one.
        release();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs these calls in this order: source, format, encoder, file, then
            // prepare.
            recorder.setAudioSource(audioSource);
            recorder.setOutputFormat(outputFormat);
            recorder.setAudioEncoder(audioEncoder);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            return true;
        } catch (Exception e) {
            // The half-configured recorder is released so that the next prepare starts from
            // nothing.
            release();
            notifyError(ERROR_PREPARE);
            return false;
        }
    }

    public synchronized boolean start() {
        if (recorder == null) {
            return false;
        }
        try {
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            recording = true;
            return true;
        } catch (RuntimeException e) {
            release();
            notifyError(ERROR_START);
            return false;
        }
    }

    /**
     * @return whole seconds recorded, or -1 when nothing was recorded
     */
    public synchronized int stop() {
        int seconds = -1;
        if (recording) {
            recording = false;
            // Measured before recorder.stop and truncated to whole seconds: 2.9 s gives 2.
            seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // A failed stop throws the length away, so callers see -1 just as when nothing was
                // recorded.
                seconds = -1;
                notifyError(ERROR_STOP);
            }
        }
        // Runs even when nothing is recording, so stop also drops a recorder that was prepared but
        // never started.
        release();
        return seconds;
    }

    /**
     * Loudest sample since the last call; 0 when not recording.
     */
    public synchronized int getMaxAmplitude() {
        if (recorder == null) {
            return 0;
        }
        try {
            return recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Whole seconds of the recording running now.
     */
    public synchronized int getProgress() {
        // Truncated the same way as in stop, e.g. 61.5 s reads 61.
        return recording ? (int) ((SystemClock.elapsedRealtime() - startTime) / 1000) : 0;
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Called while the lock is held, on the thread of the call that failed.
     */
    private void notifyError(int error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }
}
