/*
 * Process-wide lookup that turns a resource name and type into an id in the host package, using
 * the application context kept by the first getInstance call.
 */
package com.iflytek.autoupdate.e;

import android.content.Context;

/**
 * Looks up the host app's resources by name, since the library has no R of its own.
 */
public class ResourceResolver {
    private static ResourceResolver instance;
    private final Context context;

    private ResourceResolver(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ResourceResolver getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceResolver(context);
        }
        return instance;
    }

    private int find(String name, String type) {
        // getIdentifier returns 0 when no resource has that name and type, so callers must check
        // for 0 before using the id.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public int getStringId(String name) {
        return find(name, "string");
    }

    public int getLayoutId(String name) {
        return find(name, "layout");
    }

    public int getId(String name) {
        return find(name, "id");
    }
}
