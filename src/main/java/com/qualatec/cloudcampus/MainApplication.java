/*
 * Keeps the process's Application object in a static field that the rest of the app reads as its
 * Context, and runs one-time library set-up on demand.
 */
package com.qualatec.cloudcampus;

import android.content.Context;

import com.qualatec.appframework.BaseApplication;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.inject.component.AppComponent;
import com.qualatec.cloudcampus.manger.AppUpdateManager;
import com.qualatec.cloudcampus.manger.ShareDialogHelper;
import com.qualatec.twlogin.TWLoginManager;

/**
 * The app's Application. Set-up that nothing else starts runs in init(), which every
 * BaseActivity calls before building its screen; it runs once per process.
 */
public class MainApplication extends BaseApplication {
    private static MainApplication instance;
    /**
     * An empty anonymous implementation, created with the Application and never replaced.
     */
    private final AppComponent appComponent = new AppComponent() {
    };
    private boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();
        // Every static accessor below returns this field, so all of them give null until onCreate
        // has run.
        instance = this;
    }

    public synchronized void init() {
        if (initialized) {
            return;
        }
        // The flag is set before the steps run, so a step that throws is not tried again on a
        // later init call.
        initialized = true;
        ImageLoaderHelper.initImageLoader(this);
        TWLoginManager.init(this, getString(R.string.app_id), getString(R.string.app_key));
        ShareDialogHelper.registerPlatforms(this);
        AppUpdateManager.getInstance().fetchUpdateInfo();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public static Context getContext() {
        return instance;
    }

    public static MainApplication getApplication() {
        return instance;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static MainApplication get() {
        return instance;
    }

    /**
     * Leak watching is not built in: the watcher returned lets every object go.
     */
    public static RefWatcher getRefWatcher(Context context) {
        // The context argument is not read; every caller gets the same no-op watcher.
        return RefWatcher.DISABLED;
    }

    public interface RefWatcher {
        RefWatcher DISABLED = new RefWatcher() {
            @Override
            public void watch(Object watchedReference) {
            }
        };

        void watch(Object watchedReference);
    }
}
