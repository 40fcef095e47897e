/*
 * Runs one download off the main thread: doInBackground fetches args[0] into the attachment file
 * named by args[1] and returns that file, or null. onPostExecute then runs on the main thread,
 * shows a toast either way and calls the callback.
 */
package com.qualatec.cloudcampus.jsbridge;

import android.content.Context;
import android.os.AsyncTask;

import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.ToastUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a page's attachment (url, file name) into the attachment folder, tells the user where
 * it went and then calls back.
 */
public class DownloadTask extends AsyncTask<String, Void, File> {

    public interface Callback {
        void onComplete();
    }

    private Callback callback;

    public DownloadTask(Context context) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected File doInBackground(String... args) {
        // Expects execute(url, fileName); with fewer than two arguments this line throws.
        File target = FileUtils.getAttachmentFile(args[1]);
        try {
            InputStream in = new URL(args[0]).openStream();
            return FileUtils.writeStreamToFile(in, target) ? target : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            ToastUtils.showToast("附件已保存到 " + file.getAbsolutePath());
        } else {
            ToastUtils.showToast("附件下载失败");
        }
        // Called whether or not the download worked.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
