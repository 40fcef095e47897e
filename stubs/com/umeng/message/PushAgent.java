// Stand-in for the Umeng push SDK (com.umeng.message.PushAgent), a push service that no registry serves:
// onAppStart only reports the launch to Umeng's push statistics, and registering gives this device a client id
// (made once and kept on the device); with no push service nothing is pushed to that id.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final SharedPreferences preferences;

    private PushAgent(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /**
     * The body is empty, so no launch is reported, unlike Umeng's agent, which sends the start to
     * its push statistics.
     */
    public void onAppStart() {
    }

    /** The client id push messages to this device are sent to. */
    public synchronized String getRegistrationId() {
        String id = preferences.getString("registrationId", null);
        if (id == null) {
            // The id is made on the device, while Umeng's agent gets the registration id from
            // Umeng's push service.
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("registrationId", id).apply();
        }
        return id;
    }
}
