/*
 * Declares the Android activity lifecycle callbacks as one interface, plus an onCreate variant
 * that also takes a PersistableBundle. An implementer must supply every callback.
 */
package com.qualatec.cloudcampus.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

public interface ActivityLifecycle {
    void onCreate(Bundle savedInstanceState);

    void onCreateWithState(Bundle savedInstanceState, PersistableBundle persistentState);

    void onRestart();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

}
