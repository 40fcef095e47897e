// Stand-in for SwipeBackHelper (com.jude.swipbackhelper.SwipeBackHelper): keeps a SwipeBackPage per live activity,
// from onCreate to onDestroy.
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class SwipeBackHelper {
    private static final Map<Activity, SwipeBackPage> pages = new HashMap<>();

    public static void onCreate(Activity activity) {
        getCurrentPage(activity);
    }

    /**
     * Does nothing here, whereas the library's onPostCreate attaches the page's swipe layout to
     * the activity window.
     */
    public static void onPostCreate(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        pages.remove(activity);
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = pages.get(activity);
        // A page is made for any activity here, whereas the library throws unless onCreate ran
        // first for that activity.
        if (page == null) {
            page = new SwipeBackPage();
            pages.put(activity, page);
        }
        return page;
    }
}
