/*
 * Static access to the application object, set once in onCreate.
 */
package com.qualatec.appframework;

import android.app.Application;
import android.content.Context;

/**
 * Framework application: keeps the one process-wide instance for code that has no Context of its
 * own.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until onCreate runs, or if the manifest names neither this class nor a subclass, both
        // getters return null.
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static BaseApplication get() {
        return instance;
    }
}
