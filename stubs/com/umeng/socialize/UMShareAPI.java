// Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI): onActivityResult passes a platform app's answer
// back to the share; no platform app is ever started here, so there is none to pass.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
