/*
 * Refreshes two server resources, the system notice and the app config, and keeps the latest copy
 * of each in its own CacheHelper. syncConfig fires both requests independently, and each
 * subscriber overwrites its cache entry only when the server data differs from what is stored. The
 * config request carries the cached fingerprint so the server can say whether an update is needed.
 * Errors are swallowed, so a failed sync leaves both caches as they were.
 */
package com.qualatec.cloudcampus.manger;

import com.fernandocejas.arrow.optional.Optional;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.cloudcampus.GetAppConfigRsp;
import com.qualatec.thrift.cloudcampus.GetSystemNoticeRsp;
import com.qualatec.thrift.cloudcampus.SystemNotice;
import logging.core.Logger;

import rx.functions.Action1;

public class ConfigSyncManager {

    private volatile static ConfigSyncManager instance = null;

    private CacheHelper<SystemNotice> noticeCache;
    private CacheHelper<GetAppConfigRsp> configCache;

    public static ConfigSyncManager getInstance() {
        if (instance == null) {
            synchronized (ConfigSyncManager.class) {
                if (instance == null) {
                    instance = new ConfigSyncManager();
                }
            }
        }
        return instance;
    }

    public ConfigSyncManager() {
        noticeCache = new CacheHelper<>(SystemNotice.class);
        configCache = new CacheHelper<>(GetAppConfigRsp.class);
    }

    public void syncConfig() {

        RequestManager.getInstance()
                .getSystemNotice()
                .subscribe(new Action1<GetSystemNoticeRsp>() {
                    @Override
                    public void call(GetSystemNoticeRsp getSystemNoticeRsp) {
                        SystemNotice notice = getSystemNoticeRsp.getSystemNotice();
                        if (notice != null) {
                            // A missing cached notice counts as id 0; e.g. cached id 7 with
                            // received id 8 replaces the entry, while a received 7 leaves it
                            // alone.
                            Optional<SystemNotice> oldNotice = noticeCache.get("notice_id");

                            long oldId = 0L;
                            if (oldNotice.isPresent())
                                oldId = oldNotice.get().getNoticeId();

                            if (notice.getNoticeId() != oldId) {
                                Logger.d("get new system notice");
                                noticeCache.put("notice_id", notice);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {}
                });

        // Read synchronously before the request; an absent config, or one without a fingerprint,
        // sends an empty string.
        Optional<GetAppConfigRsp> appConfig = configCache.get("app_config");
        String fingerprint = "";
        if (appConfig.isPresent() && appConfig.get().isSetFingerprint())
            fingerprint = appConfig.get().getFingerprint();

        RequestManager.getInstance()
                .getAppConfig(fingerprint)
                .subscribe(new Action1<GetAppConfigRsp>() {
                    @Override
                    public void call(GetAppConfigRsp getAppConfigRsp) {
                        // Replaced only when the server sets needUpdate, so the stored config and
                        // its fingerprint otherwise persist.
                        if (getAppConfigRsp.isNeedUpdate()) {
                            Logger.d("get new app config");
                            configCache.put("app_config", getAppConfigRsp);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {}
                });
    }
}
