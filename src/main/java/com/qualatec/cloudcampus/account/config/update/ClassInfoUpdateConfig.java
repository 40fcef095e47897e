/*
 * Refreshes the class list. It fetches the list, writes it both to ClassInfoCache and to
 * AccountManager together with the status update time, and emits true once both writes return.
 */
package com.qualatec.cloudcampus.account.config.update;

import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.cloudcampus.ConfigStatus;
import com.qualatec.thrift.cloudcampus.GetClassListRsp;

import timber.log.Timber;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 班级拉取
 */

public class ClassInfoUpdateConfig extends UpdateConfig {

    public ClassInfoUpdateConfig(ConfigStatus status) {
        super(status);
    }

    @Override
    public Observable<Boolean> refresh() {
        Timber.d("start config refresh %s", this);

        // Saving runs in doOnNext before the response is mapped to true; an exception while saving
        // becomes an error that fails the whole ConfigUpdater batch.
        return RequestManager.getInstance().getClassList()
                .doOnNext(new Action1<GetClassListRsp>() {
                    @Override
                    public void call(GetClassListRsp getClassListRsp) {
                        save(getClassListRsp);
                    }

                    void save(GetClassListRsp getClassListRsp) {
                        Timber.d("getClassList");
                        // The cache is written first; if that write throws, AccountManager is not
                        // updated and the status time is not recorded.
                        ClassInfoCache.getInstance().saveClassList(getClassListRsp);
                        AccountManager.getInstance().setClassList(getClassListRsp, status.getUpdateTime());
                    }
                })
                .flatMap(new Func1<GetClassListRsp, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GetClassListRsp event) {
                        return toSuccess(event);
                    }

                    Observable<Boolean> toSuccess(GetClassListRsp event) {
                        return Observable.just(true);
                    }
                });
    }
}
