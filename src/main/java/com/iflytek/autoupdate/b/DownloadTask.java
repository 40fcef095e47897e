/*
 * Shared state of one download. The identity fields are fixed at creation, while status and sizes
 * are changed by DownloadManager's download thread and read elsewhere.
 */
package com.iflytek.autoupdate.b;

import com.iflytek.autoupdate.e.ParamMap;

/**
 * One download. Status: 0 waiting, 1 pending, 2 running, 3 finished, 4 stopped, 5 error.
 */
public class DownloadTask {
    final long id;
    final int type;
    final String url;
    final ParamMap params;
    /**
     * Volatile, so readers on other threads see the download thread's latest status and sizes; the
     * status starts at 1.
     */
    volatile int status = 1;
    volatile long fileSize;
    volatile long downloadedSize;

    DownloadTask(long id, int type, String url, ParamMap params) {
        this.id = id;
        this.type = type;
        this.url = url;
        this.params = params;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getFilePath() {
        return params.getString("file_path");
    }

    public long getFileSize() {
        return fileSize;
    }
}
