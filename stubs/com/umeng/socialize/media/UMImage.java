// Stand-in for the Umeng share SDK (com.umeng.socialize.UMImage): the picture of a share (a drawable or a
// path); no platform is here to send it to, so it only tells what it holds.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String source;

    public UMImage(Context context, int resId) {
        source = context.getResources().getResourceEntryName(resId);
    }

    public UMImage(Context context, String path) {
        source = path;
    }

    @Override
    public String toString() {
        return source;
    }
}
