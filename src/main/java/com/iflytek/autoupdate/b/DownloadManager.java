/*
 * Keeps one process-wide list of download tasks and runs each on its own thread. download() adds a
 * task with the next id, marks it running and starts a thread whose fetch() streams the url into
 * the task's file_path, updating sizes and status as it goes. Each state change is broadcast, and
 * a finished type 1 task passes its params to DownloadController. The list and the id counter are
 * guarded by the instance lock.
 */
package com.iflytek.autoupdate.b;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.iflytek.autoupdate.d.NotificationHelper;
import com.iflytek.autoupdate.e.Logger;
import com.iflytek.autoupdate.e.ParamMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads files over HTTP, one thread per task, to the task's file_path. Progress shows in a
 * notification (when enabled) and every status change is broadcast to the package with the
 * task's url; a finished app download (type 1) is handed back to DownloadController, which checks
 * its MD5 and installs it.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    /**
     * Made by the first getInstance call. The package name and notification flag given then are
     * kept, and the arguments of later calls are ignored.
     */
    private static DownloadManager instance;

    private final Context context;
    private final String packageName;
    private final boolean showNotification;
    private final ArrayList<DownloadTask> tasks = new ArrayList<>();
    /**
     * Ids grow from 1 and are not reused; each id, cast to int, is also that task's notification
     * id.
     */
    private long nextId = 1;

    private DownloadManager(Context context, String packageName, boolean showNotification) {
        this.context = context.getApplicationContext();
        this.packageName = packageName;
        this.showNotification = showNotification;
    }

    public static synchronized DownloadManager getInstance(Context context, String packageName, boolean showNotification) {
        if (instance == null) {
            instance = new DownloadManager(context, packageName, showNotification);
        }
        return instance;
    }

    /**
     * Returns the first task added with this url. download() accepts duplicate urls, so later
     * tasks with the same url are not returned.
     */
    public synchronized DownloadTask getTask(String url) {
        for (DownloadTask task : tasks) {
            if (task.url.equals(url)) {
                return task;
            }
        }
        return null;
    }

    public synchronized ArrayList<DownloadTask> getTaskList() {
        return new ArrayList<>(tasks);
    }

    public synchronized void deleteTask(long id) {
        DownloadTask task = findTask(id);
        if (task != null) {
            tasks.remove(task);
            new File(task.getFilePath()).delete();
        }
    }

    public synchronized void download(int type, String url, ParamMap params) {
        DownloadTask task = new DownloadTask(nextId++, type, url, params);
        tasks.add(task);
        start(task);
    }

    /**
     * Running tasks (status 2) are skipped so that no second thread writes the file. Any other
     * status refetches from byte 0, since fetch resets downloadedSize and rewrites the file.
     */
    public synchronized void resume(long id) {
        DownloadTask task = findTask(id);
        if (task != null && task.status != 2) {
            start(task);
        }
    }

    private DownloadTask findTask(long id) {
        for (DownloadTask task : tasks) {
            if (task.id == id) {
                return task;
            }
        }
        return null;
    }

    private void start(final DownloadTask task) {
        // Set under the lock before the thread starts, so an immediate resume() already sees the
        // task as running.
        task.status = 2;
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(task);
            }
        }, TAG).start();
    }

    private void fetch(DownloadTask task) {
        broadcast(DownloadActions.ACTION_RUNNING, task, 0);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            // This is -1 when the server sends no length; the percent then stays 0 until the file
            // length is taken.
            task.fileSize = connection.getContentLength();
            task.downloadedSize = 0;
            File file = new File(task.getFilePath());
            file.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                // Starts at -1 so the first chunk always notifies; after that only a change of
                // whole percent does. For example, a 10,000,000-byte file notifies about every
                // 100,000 bytes, which is 12 to 13 full 8192-byte reads.
                int shownPercent = -1;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    task.downloadedSize += read;
                    int percent = task.fileSize > 0 ? (int) (task.downloadedSize * 100 / task.fileSize) : 0;
                    if (percent != shownPercent) {
                        shownPercent = percent;
                        notifyProgress(task);
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            // Takes the real length from the file, which also covers a server that sent none.
            task.fileSize = file.length();
            task.status = 3;
            cancelNotification(task);
            broadcast(DownloadActions.ACTION_FINISHED, task, 0);
            // Only app downloads (type 1) go on to DownloadController.startPostDownload.
            if (task.type == 1) {
                DownloadController.getInstance(context).startPostDownload(task.params);
            }
        } catch (Exception e) {
            Logger.error(TAG, "download failed: " + e);
            // Any exception, from connecting, reading or writing, ends in status 5 and an error
            // broadcast with code 20301; partial data stays in the file.
            task.status = 5;
            cancelNotification(task);
            broadcast(DownloadActions.ACTION_ERROR, task, 20301);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void broadcast(String action, DownloadTask task, int errorCode) {
        Intent intent = new Intent(action);
        // Delivery is limited to packageName. error_code is attached only for a non-zero code, so
        // running and finished broadcasts never carry it.
        intent.setPackage(packageName);
        intent.putExtra("url", task.url);
        if (errorCode != 0) {
            intent.putExtra("error_code", errorCode);
        }
        context.sendBroadcast(intent);
    }

    private void notifyProgress(DownloadTask task) {
        if (!showNotification) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int icon = NotificationHelper.getNotificationIcon(context, false, true);
        manager.notify((int) task.id, NotificationHelper.createProgressNotification(context, icon, null, null,
                task.params.getString("title"), task.params.getString("title"), task.downloadedSize, task.fileSize));
    }

    private void cancelNotification(DownloadTask task) {
        if (showNotification) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel((int) task.id);
        }
    }
}
