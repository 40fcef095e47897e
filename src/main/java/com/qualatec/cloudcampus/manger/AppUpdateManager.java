/*
 * Keeps the newest known version in one shared updateInfo. fetchUpdateInfo and checkUpdate send
 * the same request and pass the answer through onVersionChecked, which sets or clears that field.
 * hasNewVersion and getUpdateInfo read the field. startUpdate turns it into the update library's
 * parameters and starts the download. Until a check succeeds, updateInfo is null and startUpdate
 * does nothing.
 */
package com.qualatec.cloudcampus.manger;

import android.content.Context;

import com.iflytek.autoupdate.UpdateType;
import com.iflytek.autoupdate.b.DownloadController;
import com.iflytek.autoupdate.e.ParamMap;
import com.iflytek.autoupdate.e.UpdateChecker;
import com.qualatec.appframework.cache.SystemInfo;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.common.CheckVersionUpdateRsp;

import logging.core.Logger;
import rx.functions.Action1;

/**
 * Asks the server for a newer app version (CheckVersionUpdateReq) and downloads and installs it
 * through the update library, which checks the file's MD5 before installing.
 */
public class AppUpdateManager {
    /**
     * Created lazily by the synchronized getInstance, so there is one per process.
     */
    private static AppUpdateManager instance;

    /**
     * A newer version: its number, what changed, where the APK is and its MD5, and whether the app
     * may not go on without it.
     */
    public static class UpdateInfo {
        public String versionName;
        public String content;
        public String url;
        public String md5;
        public boolean force;
    }

    /**
     * Null means no newer version is known; it is replaced on every successful check.
     */
    private UpdateInfo updateInfo;

    public static synchronized AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }

    public boolean hasNewVersion() {
        return updateInfo != null;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    /**
     * Fetches the newest version in the background; callers read the answer later through
     * hasNewVersion.
     */
    public void fetchUpdateInfo() {
        RequestManager.getInstance().checkVersionUpdate().subscribe(new Action1<CheckVersionUpdateRsp>() {
            @Override
            public void call(CheckVersionUpdateRsp rsp) {
                onVersionChecked(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed check only logs, and the last known updateInfo is kept.
                Logger.warn("version check failed: " + throwable);
            }
        });
    }

    /**
     * Checks now and, when a newer version exists, starts its download; otherwise says the app is
     * up to date.
     */
    public void checkUpdate(Context context) {
        RequestManager.getInstance().checkVersionUpdate().subscribe(new Action1<CheckVersionUpdateRsp>() {
            @Override
            public void call(CheckVersionUpdateRsp rsp) {
                onVersionChecked(rsp);
                // Reads the field that onVersionChecked just set, so this branch follows this
                // check's answer.
                if (hasNewVersion()) {
                    startUpdate();
                } else {
                    ToastUtils.show("已是最新版本");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtils.show("检查更新失败");
            }
        });
    }

    private void onVersionChecked(CheckVersionUpdateRsp rsp) {
        Context context = MainApplication.getContext();
        // A newer version needs both a download url and a higher version code, e.g. server 98
        // against installed 97. An equal code, or a missing url, clears updateInfo, so an update
        // found earlier is forgotten.
        if (rsp.isSetUrl() && rsp.getVersionCode() > SystemInfo.getVersionCode(context)) {
            UpdateInfo info = new UpdateInfo();
            info.versionName = rsp.getVersionName();
            info.content = rsp.getContent();
            info.url = rsp.getUrl();
            info.md5 = rsp.getMd5();
            info.force = rsp.isForceUpdate();
            updateInfo = info;
        } else {
            updateInfo = null;
        }
    }

    /**
     * Downloads the new APK (progress in a notification) and installs it once its MD5 matches.
     */
    public void startUpdate() {
        if (updateInfo == null) {
            return;
        }
        Context context = MainApplication.getContext();
        com.iflytek.autoupdate.UpdateInfo info = new com.iflytek.autoupdate.UpdateInfo();
        // The force flag picks the Force type; otherwise the update is only recommended.
        info.setUpdateType(updateInfo.force ? UpdateType.Force : UpdateType.Recommend);
        info.setTitle(SystemInfo.getAppName(context) + " " + updateInfo.versionName);
        info.setContent(updateInfo.content);
        info.setUrl(updateInfo.url);
        info.setMd5(updateInfo.md5);
        info.setVersion(updateInfo.versionName);
        ParamMap params = new ParamMap();
        // The download starts only when fillUpdateParams accepts the info; otherwise nothing
        // happens and no message is shown.
        if (UpdateChecker.fillUpdateParams(context, info, params)) {
            // Names the APK by package and version, e.g. com.qualatec.cloudcampus_2.1.0.apk.
            params.put("file_name", context.getPackageName() + "_" + updateInfo.versionName + ".apk");
            DownloadController.getInstance(context).startPostDownload(params);
        }
    }
}
