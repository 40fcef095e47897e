// Stand-in for Crashlytics Answers (com.crashlytics.android.answers.ShareEvent): a share event and how it was shared.
package com.crashlytics.android.answers;

public class ShareEvent {
    String method;

    public ShareEvent putMethod(String method) {
        this.method = method;
        return this;
    }
}
