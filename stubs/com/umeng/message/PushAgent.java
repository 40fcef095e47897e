// Stand-in for the Umeng push SDK (com.umeng.message.PushAgent): onAppStart only reports the launch to Umeng's push
// statistics; with no push service it does nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent instance = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    public void onAppStart() {
    }
}
