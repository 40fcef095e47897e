/*
 * Refreshes the splash screen data. It fetches the list, stores it in SplashCache, records the
 * status update time through setCurrentGroupId, and emits true once both steps return.
 */
package com.qualatec.cloudcampus.account.config.update;

import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.SplashCache;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.cloudcampus.ConfigStatus;
import com.qualatec.thrift.splashscreen.GetSplashScreenListRsp;

import timber.log.Timber;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 更新启动页数据
 */

public class SplashScreenUpdateConfig extends UpdateConfig {

    public SplashScreenUpdateConfig(ConfigStatus status) {
        super(status);
    }

    @Override
    public Observable<Boolean> refresh() {
        Timber.d("start config refresh %s", this);

        // Saving runs in doOnNext before the response becomes true; an exception in save turns
        // into an error that fails the whole batch in ConfigUpdater.
        return RequestManager.getInstance().getSplashScreenList()
                .doOnNext(new Action1<GetSplashScreenListRsp>() {
                    @Override
                    public void call(GetSplashScreenListRsp getSplashScreenListRsp) {
                        save(getSplashScreenListRsp);
                    }

                    void save(GetSplashScreenListRsp getSplashScreenListRsp) {
                        // The string concatenation builds the full response text before Timber is
                        // called, even when nothing is logged.
                        Timber.d("getSplashScreen: " + getSplashScreenListRsp);
                        // The cache is written before the time is recorded, so a failed cache
                        // write leaves the stored time unchanged.
                        SplashCache.getInstance().saveSplashList(getSplashScreenListRsp);
                        AccountManager.getInstance().setCurrentGroupId(status.getUpdateTime());
                    }
                })
                .flatMap(new Func1<GetSplashScreenListRsp, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GetSplashScreenListRsp event) {
                        return toSuccess(event);
                    }

                    Observable<Boolean> toSuccess(GetSplashScreenListRsp event) {
                        return Observable.just(true);
                    }
                });
    }
}
