// Stand-in for Crashlytics Answers (com.crashlytics.android.answers.Answers): only reports events to the Answers
// service; with no such service these calls do nothing.
package com.crashlytics.android.answers;

public class Answers {
    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logLogin(LoginEvent event) {
    }

    public void logSignUp(SignUpEvent event) {
    }

    public void logShare(ShareEvent event) {
    }
}
