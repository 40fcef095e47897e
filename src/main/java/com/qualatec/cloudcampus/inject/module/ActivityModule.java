/*
 * Stores the Activity passed to its constructor in a final field.
 */
package com.qualatec.cloudcampus.inject.module;

import android.app.Activity;

/**
 * Holds the screen an ActivityComponent is built for.
 */
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
