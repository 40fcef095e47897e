/*
 * Resolves a picked image URI to a local file path when it can, and always falls back to the given
 * URI otherwise.
 */
package com.qualatec.cloudcampus.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns a picked content:// image into a file:// URI when the media store knows its path; any
 * other URI is returned as it is.
 */
public class UriUtil {

    public static Uri resolveUri(Context context, Uri uri) {
        // Null and any non-content scheme, such as file, are returned unchanged without a query.
        if (uri == null || !"content".equals(uri.getScheme())) {
            return uri;
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri;
        }
        try {
            // An empty cursor or a null path column falls through to return the original URI. The
            // finally block closes the cursor on every path, including the early return.
            if (cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) {
                    return Uri.fromFile(new File(path));
                }
            }
        } finally {
            cursor.close();
        }
        return uri;
    }
}
