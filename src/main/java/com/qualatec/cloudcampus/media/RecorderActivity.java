/*
 * Records microphone audio as AMR segments that the user can pause and resume, joins the segments
 * into one file, and plays it back before returning its path and length as the activity result. An
 * int state field drives the click handlers, refreshUi and the elapsed-time bookkeeping.
 * loadConfig prepares and starts the shared AudioRecorder on an io thread, then polls its
 * amplitude to update the timer. finishRecording stops the recorder, queues the new segment and
 * merges the queue, then on the main thread hands the merged file to the player. When started with
 * TEST_LISTENING, the screen opens in the finished state and only plays a given file.
 */
package com.qualatec.cloudcampus.media;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.media.rxaudio.AmplitudeObservables;
import com.qualatec.cloudcampus.media.rxaudio.AudioRecorder;
import com.qualatec.cloudcampus.media.rxaudio.RecordingState;
import com.qualatec.cloudcampus.ui.base.TitleActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @description :通用录音模块
 */

public class RecorderActivity extends TitleActivity implements AudioRecorder.ErrorListener {
    private static final int STATE_NONE = 0;
    private static final int STATE_IDLE = 1;
    /**
     * Values of state; onClickRecord, finishRecording and refreshUi branch on them.
     */
    private static final int STATE_RECORDING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_FINISHED = 4;
    private static final int STATE_SAVED = 5;
    /**
     * The 1-second pulse runs once and then repeats five more times, so one start covers about six
     * seconds of the countdown.
     */
    private static final int PULSE_REPEAT_COUNT = 5;
    /**
     * Hard cap of 300 seconds: the tick handler turns the timer red from 295 and calls stopRecord
     * at exactly 300.
     */
    private static final int MAX_RECORD_SECONDS = 5 * 60;
    /**
     * Interval passed to pollAmplitude; each emission also refreshes the on-screen timer.
     */
    private static final long AMPLITUDE_POLL_MS = 500;
    public static final String TAG = RecorderActivity.class.getSimpleName();

    /**
     * Keys of the result Intent built in onRightClick.
     */
    public static final String RECORD_FILE_PATH = "Recorder_File_Path";
    public static final String RECORD_TIME = "Recorder_Time";
    /**
     * Input extras read in onInitData for the playback-only mode.
     */
    public static final String TEST_LISTENING = "Test_Listening";
    public static final String FILE_PATH = "file_path";
    public static final String AUDIO_TIME = "audio_time";

    @Bind(R.id.root_record)
    View mRootRecordView;
    @Bind(R.id.record_start)
    ImageView mBtnStart;//录制
    @Bind(R.id.record_time)
    TextView mTimeView;//时间
    @Bind(R.id.record_hint)
    TextView mHintView;//提示
    @Bind(R.id.record_done)
    TextView mBtnDone;//停止

    @Bind(R.id.root_play)
    View mRootPlayView;
    @Bind(R.id.record_play)
    PlayProgressBar mBtnPlay;//播放

    private ScaleAnimation pulseAnimation;
    private AudioRecorder audioRecorder;
    private int state = STATE_IDLE;
    private File currentFile;
    private Subscription subscription;
    /**
     * Finished segment files in recording order; after each stop, mergeSegments replaces two or
     * more queued files with a single merged file.
     */
    private Queue<File> segments = new LinkedList<>();
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Seconds recorded in earlier segments, added to the recorder's per-segment progress so the
     * timer keeps counting across pauses: 40 s before a pause plus 10 s after resuming shows
     * 00:50.
     */
    private int baseSeconds = 0;
    private String filePath;
    private RecordingState recordingState;

    private boolean playbackOnly = false;
    /**
     * Last total shown by the timer; finishRecording uses it as the player's duration and then
     * resets it.
     */
    private int totalSeconds = 0;

    @Override
    public void onInitTitle() {
        setTitleID(R.string.recorder);
        setBackBtn();
        setRightText(R.string.confirm);
        // Confirm stays disabled until a recording finishes, except in playback-only mode where
        // the file already exists.
        if (!playbackOnly)
            setRightTextEnabled(false);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        playbackOnly = getIntent().getBooleanExtra(TEST_LISTENING, false);
        if (playbackOnly) {
            // FINISHED makes refreshUi show the player and enable confirm; onRightClick then
            // returns filePath because currentFile is still null.
            state = STATE_FINISHED;
            filePath = getIntent().getStringExtra(FILE_PATH);
            mBtnPlay.setAudioSource(filePath, true);
            mBtnPlay.setDuring(getIntent().getIntExtra(AUDIO_TIME, 0));
        }

        // A shared AudioRecorder instance; the listener registered here is removed again in
        // onDestroy.
        audioRecorder = AudioRecorder.getInstance();
        audioRecorder.setErrorListener(this);
    }

    @Override
    public void onInitView() {
        // Scales from 1 to 1.2 around the view's centre, used to pulse the timer near the limit.
        pulseAnimation = new ScaleAnimation(
                1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(1000);
        pulseAnimation.setRepeatCount(PULSE_REPEAT_COUNT);

        refreshUi();

        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen lit while recording; ON_AFTER_RELEASE keeps it
        // on a little longer after release.
        wakeLock = powerManager.newWakeLock(
                PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_recorder;
    }

    @Override
    public void onError(@AudioRecorder.Error int error) {
        Logger.error("Error code: " + error);
        // Only error code 2 gets a toast asking the user to check recording permission; clearing
        // currentFile means confirmExit won't prompt and onRightClick won't return the file.
        if (error == 2) {
            ToastUtils.showToast("请检查是否有录音权限,前往设置获取录音权限。");
            currentFile = null;
        }
    }

    @Override
    public void onLeftClick(View view) {
        confirmExit();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @OnClick(R.id.record_start)
    public void onClickRecord(){
        // Idle or paused starts a new segment; recording pauses; taps in the finished state are
        // ignored.
        if (state == RecorderActivity.STATE_IDLE
                || state == RecorderActivity.STATE_PAUSED) {
            loadConfig();
        } else if (state == RecorderActivity.STATE_RECORDING) {
            initSwipeBack();
        }
    }

    /**
     * 暂停录音
     */
    private void initSwipeBack(){
        Logger.debug("pauseRecord");
        mTimeView.clearAnimation();
        // PAUSED must be set before finishRecording, because its io step reads state to add this
        // segment's seconds to baseSeconds.
        state = STATE_PAUSED;
        // Stops and merges the segment but leaves the player untouched, since playAfter is false.
        finishRecording(false);
        if (wakeLock != null && wakeLock.isHeld()){
            wakeLock.release();
        }
    }

    @OnClick(R.id.record_done)
    public void onClickStop(){
        //点击中断按钮
        stopRecord();
    }

    /**
     * 停止录音
     */
    private void stopRecord(){
        mTimeView.clearAnimation();
        mTimeView.setTextColor(getResources().getColor(R.color.black));
        // FINISHED makes the io step reset baseSeconds; the player duration then comes from
        // totalSeconds instead.
        state = STATE_FINISHED;
        finishRecording(true);
        if (wakeLock != null && wakeLock.isHeld()){
            wakeLock.release();
        }
    }

    /**
     * 停止录制音频
     */
    private void finishRecording(final boolean playAfter){
        // Cancels amplitude polling first so that no later tick updates the timer or calls
        // stopRecord again.
        if (subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
            subscription = null;
        }
        Logger.debug("to play audio_record_end");
        Observable
                .just(true)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        // Returns this segment's length in seconds; a negative value means the
                        // stop failed, so nothing is queued, but the UI is still refreshed.
                        int seconds = audioRecorder.stop();
                        if (seconds < 0) {
                            return false;
                        }
                        if (state == STATE_PAUSED) {
                            baseSeconds += seconds;
                        } else if (state == STATE_FINISHED){
                            baseSeconds = 0;
                        }
                        // The previous merged file is already at the head of the queue, so
                        // offering the new segment and merging keeps the audio in recording order.
                        segments.offer(currentFile);
                        mergeSegments();
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RecorderActivity.this.<Boolean>bindToLifecycle())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        refreshUi();
                        if (playAfter && !segments.isEmpty()) {
                            // The merged file leaves the queue and becomes currentFile, which
                            // onRightClick returns; a duration of 0 (no tick arrived) is shown as
                            // 1 second.
                            currentFile = segments.poll();
                            mBtnPlay.setAudioSource(
                                    currentFile.getAbsolutePath(), true);
                            if (totalSeconds == 0)totalSeconds = 1;
                            mBtnPlay.setDuring(totalSeconds);
                            totalSeconds = 0;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 合并音频
     */
    private void mergeSegments() {
        // With zero or one file there is nothing to join, and the queue is left as it is.
        if (segments.isEmpty() || segments.size() <= 1) {
            Logger.debug("not need merge");
            return;
        }

        // create merged file
        File merged = noteFragmentStateNotSaved();
        if (!merged.exists()) {
            try {
                merged.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // OutputStream to merged file
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(merged);
            byte[] buffer;
            int length;
            int size = segments.size();
            // The size is captured before the loop because each poll shrinks the queue.
            for (int i = 0; i < size; i++) {
                File file = segments.poll();
                try {
                    FileInputStream is = new FileInputStream(file);
                    buffer = new byte[is.available()];
                    length = buffer.length;

                    // Only the first file keeps its AMR header, so the output carries a single
                    // header followed by every segment's audio.
                    if (i == 0) {
                        while (is.read(buffer) > 0) {
                            os.write(buffer, 0, length);
                        }
                    } else {
                        // ignore the 6-byte amr head
                        while (is.read(buffer) != -1) {
                            os.write(buffer, 6, length - 6);
                        }
                    }
                    os.flush();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Logger.debug("merge to file:" + merged.getAbsolutePath());
            // The source files have already been polled out, so the merged file is the queue's
            // only entry.
            segments.offer(merged);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.record_restart)
    public void restartRecord(){
        // Discards queued segments and stops playback; refreshUi in IDLE resets baseSeconds and
        // the timer text.
        segments.clear();
        mBtnPlay.stopPlay();
        state = RecorderActivity.STATE_IDLE;
        refreshUi();
        wakeLock.acquire();
    }

    /**
     * 加载配置,准备录音文件
     * */
    private void loadConfig() {
        // Keeps the screen on for the whole segment; pausing, stopping and onDestroy release it.
        wakeLock.acquire();
        state = STATE_RECORDING;
        refreshUi();
        // Kept so that pausing, stopping, confirmExit and onDestroy can cancel the polling.
        subscription = Observable
                .just(true)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        // reconfigure recorder on each start / resume
                        currentFile = noteFragmentStateNotSaved();
                        Logger.debug("to prepare record at:" + currentFile.getName());

                        return audioRecorder.prepare(
                                MediaRecorder.AudioSource.MIC,
                                MediaRecorder.OutputFormat.AMR_NB,
                                MediaRecorder.AudioEncoder.AMR_NB,
                                currentFile);
                    }
                })
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        // The recorder is started only if prepare succeeded.
                        return aBoolean && audioRecorder.start();
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Boolean aBoolean) {
                        if (!aBoolean) {
                            // Routes a failed prepare or start to the error handler, which stops
                            // the recorder.
                            return Observable.<Integer>error(
                                    new IllegalStateException("recorder not started"));
                        }
                        return AmplitudeObservables
                                .pollAmplitude(audioRecorder, AMPLITUDE_POLL_MS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer amplitude) {
                        refreshUi();

                        // Seconds in the current segment only; adding baseSeconds gives the total,
                        // e.g. 280 + 15 = 295, shown as 04:55.
                        int progress = audioRecorder.getProgress();
                        Logger.debug("amplitude1: " + amplitude + ", progress: " + progress);
                        progress += baseSeconds;
                        totalSeconds = progress;

                        Logger.debug("amplitude: " + amplitude + ", progress: " + progress);
                        if (progress >= MAX_RECORD_SECONDS - 5) {
                            // The pulse starts on the 295-second tick and is restarted on later
                            // ticks only once the previous pulse has ended.
                            if (progress == MAX_RECORD_SECONDS - 5 ||
                                    pulseAnimation.hasEnded()) {
                                mTimeView.setTextColor(getResources()
                                        .getColor(R.color.record_red));
                                mTimeView.startAnimation(pulseAnimation);
                            }
                            mTimeView.setText(String.format(Locale.CHINA, "%02d:%02d",
                                    progress / 60 , progress % 60));
                            // Reaching the cap ends the recording exactly as the done button
                            // would.
                            if (progress == MAX_RECORD_SECONDS) {
                                stopRecord();
                            }
                        } else {
                            mTimeView.setText(String.format(Locale.CHINA, "%02d:%02d",
                                    progress / 60, progress % 60));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        audioRecorder.stop();
                    }
                });
    }

    @Override
    public void onRightClick(View view) {
        // After a recording, the merged file and the player's duration are returned; a
        // playback-only screen returns its input path instead; in any other state the click does
        // nothing.
        if (state == STATE_FINISHED && currentFile != null) {
            Intent data = new Intent();
            data.putExtra(RECORD_FILE_PATH, currentFile.getAbsolutePath());
            data.putExtra(RECORD_TIME, mBtnPlay.getDuring());
            setResult(RESULT_OK, data);
            finish();
        } else if (playbackOnly) {
            Intent data = new Intent();
            data.putExtra(RECORD_FILE_PATH, filePath);
            data.putExtra(RECORD_TIME, mBtnPlay.getDuring());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void refreshUi(){
        // RECORDING and PAUSED only swap the start icon and show the done button; IDLE also resets
        // baseSeconds.
        switch (state) {
            case STATE_IDLE:
                mRootRecordView.setVisibility(View.VISIBLE);
                mBtnStart.setImageResource(R.drawable.ic_record_start);
                mBtnDone.setVisibility(View.GONE);

                mRootPlayView.setVisibility(View.INVISIBLE);

                setRightTextEnabled(false);

                baseSeconds = 0;
                mTimeView.setText(R.string.time_init);
                break;
            case STATE_RECORDING:
                mBtnStart.setImageResource(R.drawable.ic_record_resume);
                mBtnDone.setVisibility(View.VISIBLE);
                break;
            case STATE_PAUSED:
                mBtnStart.setImageResource(R.drawable.ic_record_start);
                mBtnDone.setVisibility(View.VISIBLE);

                break;
            case STATE_FINISHED:
                mRootRecordView.setVisibility(View.INVISIBLE);
                mRootPlayView.setVisibility(View.VISIBLE);

                setRightTextEnabled(true);
                break;
        }
    }

    /**
     * 生成临时音频文件
     * */
    private File noteFragmentStateNotSaved() {
        // A unique name per call comes from nanoTime under the audio storage directory; the file
        // itself is not created here.
        return new File(FileUtils.getStorageDir("audio") +
                File.separator + System.nanoTime() + ".amr");
    }

    /**
     * 确认是否退出
     * */
    private void confirmExit(){
        // A non-null currentFile means a segment or merged file exists, so the user is asked
        // before leaving.
        if (currentFile != null) {
            DialogUtils.showConfirmDialog(this, "还有未保存的录音，确认退出？"
                    , new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (subscription != null && !subscription.isUnsubscribed()){
                        subscription.unsubscribe();
                        subscription = null;
                    }
                    // A paused recorder was already stopped by finishRecording, so it is only
                    // stopped here while recording.
                    if (state == STATE_RECORDING) {
                        audioRecorder.stop();
                    }
                    finish();
                }
                @Override
                public void onCancel() {}
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and polling, detaches from the shared recorder and releases the wake lock
        // if it is still held.
        mBtnPlay.stopPlay();
        if (subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
            subscription = null;
        }
        audioRecorder.setErrorListener(null);
        audioRecorder = null;
        if (wakeLock != null && wakeLock.isHeld()){
            wakeLock.release();
        }
        wakeLock = null;
        powerManager = null;
    }
}
