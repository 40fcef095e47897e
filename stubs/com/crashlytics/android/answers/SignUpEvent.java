// Stand-in for Crashlytics Answers (com.crashlytics.android.answers.SignUpEvent): a sign-up event.
package com.crashlytics.android.answers;

/**
 * No attributes can be set on this event, unlike the Answers SignUpEvent, which takes putMethod
 * and putSuccess.
 */
public class SignUpEvent {
}
