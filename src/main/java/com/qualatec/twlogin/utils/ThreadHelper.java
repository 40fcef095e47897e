/*
 * Creates one shared single-thread executor lazily on the first request, so all submitted jobs run
 * one at a time, in the order they were submitted.
 */
package com.qualatec.twlogin.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for the login library's short jobs (report file reads and writes).
 */
public class ThreadHelper {
    private static ExecutorService shortPool;

    public static synchronized ExecutorService getShortPool() {
        if (shortPool == null) {
            shortPool = Executors.newSingleThreadExecutor();
        }
        return shortPool;
    }
}
