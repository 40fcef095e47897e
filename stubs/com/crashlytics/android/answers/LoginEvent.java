// Stand-in for Crashlytics Answers (com.crashlytics.android.answers.LoginEvent): a login event and its attributes.
package com.crashlytics.android.answers;

import java.util.HashMap;
import java.util.Map;

public class LoginEvent {
    final Map<String, Object> attributes = new HashMap<>();

    public LoginEvent putSuccess(boolean success) {
        attributes.put("success", success);
        return this;
    }

    public LoginEvent putCustomAttribute(String key, Number value) {
        attributes.put(key, value);
        return this;
    }
}
