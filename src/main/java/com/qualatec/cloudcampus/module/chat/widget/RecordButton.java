/*
 * Turns a button into a hold-to-talk voice recorder. Pressing starts recording to a new .amr file
 * through the shared AudioRecorder, dragging the finger off the button marks the clip for cancel,
 * and releasing stops it and reports the result through RecordListener. While recording, a centred
 * dialog shows one of three panels (normal, release-to-cancel, too short). A RecordTimerTask ticks
 * every 250 ms on the UI thread to count time, stop at the one-minute cap and swap the level icon.
 * Preparing and starting the recorder run on an RxJava io thread, the stop result is handled on
 * the main thread, and a screen-bright wake lock is held from start to stop.
 */
package com.qualatec.cloudcampus.module.chat.widget;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import timber.log.Timber;

import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.media.rxaudio.AudioRecorder;
import com.qualatec.cloudcampus.utils.DisplayUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 录音按钮
 */
public class RecordButton extends Button implements AudioRecorder.ErrorListener {

    private static final String TAG = "RecordButton";
    /**
     * Touch-cycle states: IDLE between gestures, NORMAL while the finger is over the button,
     * CANCEL once it leaves the button or the gesture is cancelled, and TOO_SHORT when a release
     * comes in under one second. Only NORMAL, CANCEL and TOO_SHORT have a panel in
     * updateStateView.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_CANCEL = 2;
    private static final int STATE_TOO_SHORT = 3;
    /**
     * Cap that RecordTimerTask checks against elapsedMillis. The check is a strict greater-than
     * and the count grows by 250, so the stop fires on the tick that reaches 60250 ms, the 241st.
     */
    private static final int MAX_RECORD_MILLIS = 60 * 1000;
    private static final long TIMER_PERIOD_MS = 250;
    private static final int INITIAL_STATE = STATE_NORMAL;
    /**
     * Upper bound on the duration passed to onFinish; a recorder result of 61 seconds is reported
     * as 60.
     */
    public static final int MAX_DURATION_SECONDS = 60;

    /**
     * Read on the io thread when stopRecord decides whether to delete the file, and on the main
     * thread to choose between finish, cancel and too-short.
     */
    private int state = STATE_IDLE;


    private AudioRecorder recorder;

    private ImageView amplitudeView;
    private View normalLayout;
    private View cancelLayout;
    private View tooShortLayout;

    private RecordListener listener;

    private Timer timer;
    /**
     * Milliseconds recorded so far. It grows by 250 per timer tick on the UI thread and is reset
     * to 0 in stopRecord, so the one-second callback fires once per recording.
     */
    private long elapsedMillis;

    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    private Dialog dialog;
    private Subscription subscription;
    /**
     * File for the current recording. It is assigned on the io thread inside startRecord, deleted
     * in stopRecord when the clip is cancelled, and set to null by onError for error code 2.
     */
    private File audioFile;
    /**
     * True from touch-down until stopRecord or detach. stopRecord and handleMove return early when
     * it is false, so a timer stop followed by ACTION_UP only stops once.
     */
    private boolean recording;

    public RecordButton(Context context) {
        this(context, null);
    }

    /**
     * Inflation from XML and the one-argument constructor both come here; this is where initView
     * builds the dialog, panels, recorder and wake lock.
     */
    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds the recording dialog from layout_dialog_recorder as a 130 dp square at the screen
     * centre, and keeps references to its three state panels and the level icon. It also makes
     * this view the error listener of the shared AudioRecorder and creates the wake lock without
     * acquiring it.
     */
    private void initView(Context context) {
        final View inflate = LayoutInflater.from(context).inflate(R.layout.layout_dialog_recorder, null);

        normalLayout = inflate.findViewById(R.id.ly_normal);
        cancelLayout = inflate.findViewById(R.id.ly_up_to_cancel);
        tooShortLayout = inflate.findViewById(R.id.ly_too_short);

        dialog = new Dialog(context, R.style.chat_recorder_style);
        dialog.setContentView(inflate);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = DisplayUtils.dp2px(130);
        lp.height = lp.width;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        amplitudeView = (ImageView) inflate.findViewById(R.id.iv_anim);

        recorder = AudioRecorder.getInstance();
        recorder.setErrorListener(this);

        powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "RecordButton");
    }

    public void setOnRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * DOWN starts recording and MOVE tracks it, and both report the event consumed. UP and CANCEL
     * stop recording, then return whatever the base Button returns. Any other action goes straight
     * to the base class.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            // ACTION_CANCEL marks the clip cancelled. It and ACTION_UP have no break, so after
            // stopping they also fall through to super.onTouchEvent for normal button handling.
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    state = STATE_CANCEL;
                }
            case MotionEvent.ACTION_UP:
                stopRecord();
            default:
                consumed = super.onTouchEvent(event);
                break;
        }

        return consumed;
    }

    /**
     * Restores the recorder and wake lock that onDetachedFromWindow set to null, so a view that is
     * detached and attached again can still record.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (recorder == null) {
            recorder = AudioRecorder.getInstance();
            recorder.setErrorListener(this);
        }
        if (wakeLock == null) {
            powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "RecordButton");
        }
    }

    /**
     * Tears down any recording in progress. It stops the timer and the pending start chain, stops
     * the recorder and hides the dialog without calling the listener, then drops the error
     * listener and the recorder reference. With the recorder null, any timer tick already posted
     * to the UI thread returns at once.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (recorder != null) {
            if (recording) {
                recording = false;
                recorder.stop();
                dialog.dismiss();
            }
            recorder.setErrorListener(null);
            recorder = null;
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        powerManager = null;
    }

    /**
     * Shows the panel for the current state and sets the button label for NORMAL and CANCEL.
     * TOO_SHORT leaves the label as it is and closes the dialog 100 ms later, so its panel is only
     * briefly visible; IDLE changes nothing.
     */
    private void updateStateView() {
        switch (state) {
            case STATE_NORMAL:
                normalLayout.setVisibility(View.VISIBLE);
                cancelLayout.setVisibility(View.INVISIBLE);
                tooShortLayout.setVisibility(View.INVISIBLE);
                setText(getResources().getText(R.string.chat_record_letoff));
                break;
            case STATE_CANCEL:
                normalLayout.setVisibility(View.INVISIBLE);
                cancelLayout.setVisibility(View.VISIBLE);
                tooShortLayout.setVisibility(View.INVISIBLE);
                setText(getResources().getText(R.string.chat_record_cancelsend));
                break;
            case STATE_TOO_SHORT:
                normalLayout.setVisibility(View.INVISIBLE);
                cancelLayout.setVisibility(View.INVISIBLE);
                tooShortLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 100);
                break;
        }
    }

    /**
     * Every code is logged, but only error code 2 is acted on: the user is told to check the
     * recording permission, and audioFile is cleared.
     */
    @Override
    public void onError(@AudioRecorder.Error int errorCode) {
        Timber.e("Error code: " + errorCode);
        if (errorCode == 2) {
            ToastUtils.showText("请检查是否有录音权限,前往设置获取录音权限。");
            audioFile = null;
        }
    }

    /**
     * Runs on touch-down on the UI thread. The listener is called without a null check, so
     * setOnRecordListener must be called before the first touch. State, flag, timer, wake lock,
     * listener and dialog are set up at once; creating the file, preparing and starting then run
     * on an io thread.
     */
    private void startRecord() {
        state = STATE_NORMAL;
        recording = true;
        // A new Timer is needed for each recording, because stopRecord cancels the previous one
        // and a cancelled java.util.Timer cannot be scheduled again.
        timer = new Timer();
        wakeLock.acquire();
        listener.onStart();
        dialog.show();
        updateStateView();
        // Kept so that onDetachedFromWindow can unsubscribe a chain that is still preparing or
        // starting the recorder.
        subscription = Observable.just(true).subscribeOn(Schedulers.io())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean _null) {
                        // audioFile is set here on the io thread, after the dialog is already
                        // showing.
                        audioFile = getCurrentTimeFile();
                        Timber.d("to prepare record at:" + audioFile.getName());
                        boolean success = recorder.prepare(1, 3, 1, audioFile);
                        return success;
                    }
                }).map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        recorder.getMaxAmplitude();
                        boolean success = recorder.start();
                        return success;
                    }
                }).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Runs on the io thread, as there is no observeOn. The first tick comes at
                        // once and then every 250 ms, and each tick posts its work to the UI
                        // thread.
                        timer.scheduleAtFixedRate(new RecordTimerTask(), 0, TIMER_PERIOD_MS);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If preparing or starting throws, only the recorder is stopped; the
                        // dialog, flag and timer stay as they are until ACTION_UP or ACTION_CANCEL
                        // runs stopRecord.
                        throwable.printStackTrace();
                        recorder.stop();
                    }
                });
    }

    /**
     * Ends a recording from ACTION_UP, ACTION_CANCEL or the timer's one-minute cap. Cancelling the
     * timer, resetting the counter and releasing the wake lock happen at once on the caller's
     * thread. Deleting a cancelled file (io thread) and stopping the recorder and notifying the
     * listener (main thread) happen later.
     */
    private void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        setText(R.string.chat_record_press_speak);

        Timber.d("to play audio_record_end");

        // doOnSubscribe runs on the io thread chosen by subscribeOn, so a cancelled clip's file is
        // removed before the main-thread step stops the recorder.
        Observable.just(true).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                if (state == STATE_CANCEL) {
                    FileUtils.deleteRecursively(audioFile);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean _null) {
                // The int that recorder.stop returns is treated as seconds and decides the outcome
                // below.
                int elapsedSeconds = recorder.stop();
                // A 12-second clip with the finger still on the button dismisses the dialog and
                // calls onFinish with 12. A 0-second result in NORMAL falls to the too-short
                // branch. CANCEL wins whatever the length.
                if (state == STATE_NORMAL && elapsedSeconds >= 1) {
                    dialog.dismiss();
                    listener.onFinish(audioFile.getAbsolutePath(), elapsedSeconds > MAX_DURATION_SECONDS ? MAX_DURATION_SECONDS : elapsedSeconds);
                } else if (state == STATE_CANCEL) {
                    dialog.dismiss();
                    listener.onCancel();
                } else if (elapsedSeconds < 1) {
                    // The too-short panel closes the dialog itself after 100 ms, and no listener
                    // method is called in this case.
                    state = STATE_TOO_SHORT;
                    updateStateView();
                }
                // Reset only once the outcome above has been chosen; resetting it earlier in
                // stopRecord would lose the normal or cancel decision this callback reads.
                state = STATE_IDLE;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        // Cancelling here also stops the automatic cap from reaching stopRecord again; the
        // recording flag already blocks a second call.
        timer.cancel();
        elapsedMillis = 0;

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Compares the finger with the button's own drawing rectangle, which uses the same view-local
     * coordinates as event.getX and getY. On a 200×80 button, a move to y = -30 is outside and the
     * state becomes CANCEL; moving back inside restores NORMAL. The panel is only redrawn when the
     * state changes.
     */
    private void handleMove(MotionEvent event) {
        if (!recording) {
            return;
        }
        Rect rect = new Rect();
        this.getDrawingRect(rect);
        int y = (int) event.getY();
        int x = (int) event.getX();
        int lastState = state;
        if (rect.contains(x, y)) {
            state = STATE_NORMAL;
        } else {
            state = STATE_CANCEL;
        }
        if (lastState != state) {
            updateStateView();
        }
    }

    /**
     * Scheduled by startRecord on the Timer thread. Each run posts to the UI thread, so all
     * counting, stopping and view updates happen there.
     */
    private class RecordTimerTask extends TimerTask {

        /**
         * Scale applied to the raw amplitude before the log. Readings below 1200 give a quotient
         * of at most 1 and leave the level at 0, the lowest icon.
         */
        private int MAX_AMPLITUDE_DIVISOR = 600;

        @Override
        public void run() {
            RecordButton.this.post(new Runnable() {
                @Override
                public void run() {
                    if (recorder == null) {
                        return;
                    }
                    // Each tick adds 250 ms. The fourth tick reaches exactly 1000 and fires
                    // onOneSecondElapsed, which is why the check is an equality.
                    elapsedMillis += TIMER_PERIOD_MS;
                    // After this automatic stop, the rest of the tick still runs and updates the
                    // icon once more.
                    if (elapsedMillis > MAX_RECORD_MILLIS) {
                        stopRecord();
                    }
                    if (elapsedMillis == 1000 && listener != null) {
                        listener.onOneSecondElapsed();
                    }

                    // The level is 36·log10(amplitude / 600) with integer division, and level / 4
                    // picks one of nine icons; any bucket past 8 shows the last one. Traces: 1200
                    // gives 2 → 10 → bucket 2; 6000 gives 10 → 36 → bucket 9 → last icon; 32767
                    // gives 54 → 62 → bucket 15 → last icon.
                    int amplitude = recorder.getMaxAmplitude();
                    int level = 0;
                    // A zero reading leaves the current icon unchanged.
                    if (amplitude != 0) {
                        if ((amplitude / MAX_AMPLITUDE_DIVISOR) > 1) {
                            level = (int) (36 * Math.log10(amplitude / MAX_AMPLITUDE_DIVISOR));
                        }
                        switch (level / 4) {
                            case 0:
                                amplitudeView.setImageResource(AMPLITUDE_ICONS[0]);
                                break;
                            case 1:
                                amplitudeView.setImageResource(AMPLITUDE_ICONS[1]);
                                break;
                            case 2:
                                amplitudeView.setImageResource(AMPLITUDE_ICONS[2]);
                                break;
                            case 3:
                                amplitudeView.setImageResource(AMPLITUDE_ICONS[3]);
                                break;
                            case 4:
                                amplitudeView.setImageResource(AMPLITUDE_ICONS[4]);
                                break;
                            case 5:
                                amplitudeView.setImageResource(AMPLITUDE_ICONS[5]);
                                break;
                            case 6:
                                amplitudeView.setImageResource(AMPLITUDE_ICONS[6]);
                                break;
                            case 7:
                                amplitudeView.setImageResource(AMPLITUDE_ICONS[7]);
                                break;
                            case 8:
                                amplitudeView.setImageResource(AMPLITUDE_ICONS[8]);
                                break;
                            default:
                                amplitudeView.setImageResource(AMPLITUDE_ICONS[8]);
                                break;
                        }
                        Timber.d("amplitude level:" + level / 4);
                    }
                }
            });

        }
    }

    /**
     * Only a File object is built here, under the "audio" storage directory, named after
     * System.nanoTime with an .amr extension.
     */
    private File getCurrentTimeFile() {
        return new File(FileUtils.getStorageDir("audio") + File.separator
                + System.nanoTime() + ".amr");
    }

    /**
     * All callbacks arrive on the UI thread. onStart comes at touch-down before the dialog shows,
     * onOneSecondElapsed once when the counter hits 1000 ms, onFinish with the file path and a
     * duration clamped to 60 seconds, and onCancel when a clip ends in the cancel state.
     */
    public interface RecordListener {
        void onFinish(String filePath, int duration);

        void onCancel();

        void onOneSecondElapsed();

        void onStart();
    }

    /**
     * Level icons in rising order; the index is level / 4, and the switch's default caps it at 8.
     */
    private static int[] AMPLITUDE_ICONS = {
            R.drawable.ic_chat_recorder_v1, R.drawable.ic_chat_recorder_v2, R.drawable.ic_chat_recorder_v3,
            R.drawable.ic_chat_recorder_v4, R.drawable.ic_chat_recorder_v5, R.drawable.ic_chat_recorder_v6,
            R.drawable.ic_chat_recorder_v7, R.drawable.ic_chat_recorder_v8, R.drawable.ic_chat_recorder_v9
    };
}
