/*
 * Drives a one-second countdown on a button through its own message queue. A MSG_TICK shows the
 * seconds left and disables the button, then posts the next tick. After the last tick it posts
 * MSG_RESET, which enables the button, restores its text and resets the counter to 60. Each
 * message is dropped once the activity has been collected, so the chain then stops.
 */
package com.qualatec.cloudcampus.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import java.lang.ref.WeakReference;

/**
 * Countdown on a "get verification code" button: message 1 starts (and ticks) a 60 second
 * countdown with the button disabled, message 0 restores the button. The activity is held weakly.
 */
public class ButtonCountdownHandler extends Handler {
    private static final int COUNTDOWN_SECONDS = 60;
    private static final int MSG_RESET = 0;
    private static final int MSG_TICK = 1;

    /**
     * Held weakly so queued messages do not keep a closed activity in memory.
     */
    private final WeakReference<Activity> activityRef;
    private final Button button;
    /**
     * Seconds still to show; only the tick branch lowers it and only the reset branch refills it.
     */
    private int seconds = COUNTDOWN_SECONDS;

    public ButtonCountdownHandler(Activity activity, Button button) {
        this.activityRef = new WeakReference<>(activity);
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        // No further message is posted from here, so a cleared activity also ends the countdown.
        if (activityRef.get() == null) return;
        switch (msg.what) {
            case MSG_RESET:
                button.setEnabled(true);
                button.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                seconds = COUNTDOWN_SECONDS;
                break;
            case MSG_TICK:
                button.setText("\u91cd\u65b0\u83b7\u53d6" + seconds);
                button.setEnabled(false);
                // The value is compared before it is lowered. With 60 the button shows 60 to 1,
                // one per second. Showing 1 leaves 0 and posts the reset one second later.
                if (seconds-- > 1) {
                    sendEmptyMessageDelayed(MSG_TICK, 1000);
                } else {
                    sendEmptyMessageDelayed(MSG_RESET, 1000);
                }
                break;
        }
    }
}
