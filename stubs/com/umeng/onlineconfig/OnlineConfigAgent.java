// Stand-in for the Umeng online parameters SDK (com.umeng.onlineconfig.OnlineConfigAgent): answers a parameter from
// the locally kept copy (shared preferences "umeng_online_config"), "" when none was ever received.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public String getConfigParams(Context context, String key) {
        return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).getString(key, "");
    }
}
