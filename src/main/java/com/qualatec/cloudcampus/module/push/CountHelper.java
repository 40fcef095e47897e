/*
 * Decides from a Count's value whether a red dot shows, classifies a count's path by its first
 * segment, and clears a count in three places: the local table, the server and any listening
 * screens. clearCount deletes the local row first, then asks the server, then posts the event.
 */
package com.qualatec.cloudcampus.module.push;

import android.text.TextUtils;

import com.qualatec.cloudcampus.model.SyncCountEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.plugin.Count;
import com.qualatec.thrift.plugin.Plugin;

import org.greenrobot.eventbus.EventBus;

/**
 * Red-dot counts: which ones are shown, which part of the app a count's path belongs to
 * ("main", "lesson", "profile", "config", "feed", "news", optionally followed by ".sub"), and
 * clearing a count here and on the server.
 */
public class CountHelper {

    /**
     * A count is shown when it has a value other than "0".
     */
    public static boolean validateCount(Count count) {
        // Only the exact string "0" counts as none, so "00" or " 0" would still show a dot; null
        // or empty values never do.
        return count != null && !TextUtils.isEmpty(count.getValue()) && !"0".equals(count.getValue());
    }

    public static boolean hasNewMessageCount(String newKey) {
        return CountBean.hasNewMsg(newKey);
    }

    public static boolean hasNewMessageCount(Plugin plugin) {
        // Checks isSetCount first, so a plugin whose count field was never set shows no dot.
        return plugin != null && plugin.isSetCount() && validateCount(plugin.getCount());
    }

    public static void clearCount(String newKey) {
        clearCount(newKey, "");
    }

    /**
     * Forgets the stored count, asks the server to clear it (key "path.newKey", the form badge
     * links carry) and tells the screens to redraw their dots.
     */
    public static void clearCount(String newKey, String path) {
        CountBean.delete(newKey);
        // Example: newKey "homework" with path "main" clears "main.homework"; an empty path, as
        // the one-argument overload passes, clears plain "homework".
        RequestManager.getInstance().clearCount(null, TextUtils.isEmpty(path) ? newKey : path + "." + newKey);
        EventBus.getDefault().post(new SyncCountEvent(newKey, path, true));
    }

    public static boolean isMainPluginCount(String path) {
        return isPath(path, "main");
    }

    public static boolean isLessonInfoCount(String path) {
        return isPath(path, "lesson");
    }

    public static boolean isUserProfilePluginCount(String path) {
        return isPath(path, "profile");
    }

    public static boolean isConfigCount(String path) {
        return isPath(path, "config");
    }

    public static boolean isFeedCount(String path) {
        return isPath(path, "feed");
    }

    public static boolean isCommunityNewsCount(String path) {
        return isPath(path, "news");
    }

    private static boolean isPath(String path, String part) {
        // Matches the whole first segment: "main" and "main.sub" match part "main", but "mainly"
        // does not, and null never matches.
        return path != null && (path.equals(part) || path.startsWith(part + "."));
    }
}
