/*
 * Returns an identifier for this install. The first call in a process reads a file in the app's
 * files directory, creating it with a random UUID if it is absent, and caches the text in sID;
 * later calls return the cached value without touching the file.
 */
package com.qualatec.twlogin.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * A random id made on the first call and kept in a file of the app, so it stays the same until the
 * app's data is cleared.
 */
public class Installation {
    private static final String INSTALLATION = "INSTALLATION";
    private static String sID = null;

    /**
     * Synchronized, so two threads in this process cannot both find the file missing and each
     * write a different id.
     */
    public static synchronized String id(Context context) {
        if (sID == null) {
            File file = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!file.exists()) {
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(UUID.randomUUID().toString().getBytes());
                    out.close();
                }
                RandomAccessFile f = new RandomAccessFile(file, "r");
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                sID = new String(bytes);
            } catch (IOException e) {
                // Any I/O failure surfaces as an unchecked exception and leaves sID null, so the
                // next call tries again from the start.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}
