/*
 * Times a login attempt from markStart to its outcome and reports the elapsed milliseconds as an
 * Answers login event; a success is also sent to the login-time Umeng counter.
 */
package com.qualatec.cloudcampus.module.report;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;

public class LoginReporter {
    private long startTime;
    public long duration;

    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    public void reportSuccess() {
        // markStart must run first; otherwise startTime is 0 and duration becomes the current
        // epoch time in milliseconds.
        duration = (System.currentTimeMillis() - startTime);
        UmengEvent.LOGIN_REPORT.setDuration((int)duration).report();
        Answers.getInstance().logLogin(new LoginEvent()
                .putSuccess(true)
                .putCustomAttribute("duration", duration)
        );

    }

    public void reportFailure() {
        duration = (System.currentTimeMillis() - startTime);
        Answers.getInstance().logLogin(new LoginEvent()
                        .putSuccess(false)
                        .putCustomAttribute("duration", duration)
        );
    }
}
