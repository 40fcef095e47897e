// Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMImage): the picture of a share (a drawable or a
// path); no platform is here to send it to.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String path) {
    }
}
