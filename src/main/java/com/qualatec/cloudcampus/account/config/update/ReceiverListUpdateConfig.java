/*
 * Refreshes the receiver list. It fetches the list, converts it into group beans for GroupCache,
 * records the status update time through setCurrentRoleId, and emits true once the save finishes.
 */
package com.qualatec.cloudcampus.account.config.update;

import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.GroupCache;
import com.qualatec.cloudcampus.account.bean.GroupBean;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.cloudcampus.ConfigStatus;
import com.qualatec.thrift.cloudcampus.GetReceiverListRsp;

import timber.log.Timber;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 收件人列表拉取
 */

public class ReceiverListUpdateConfig extends UpdateConfig {

    public ReceiverListUpdateConfig(ConfigStatus status) {
        super(status);
    }

    @Override
    public Observable<Boolean> refresh() {
        Timber.d("start config refresh %s", this);

        // Saving runs in doOnNext before flatMap maps the response to true, so any exception from
        // the conversion or the cache fails the whole batch in ConfigUpdater.
        return RequestManager.getInstance().getReceiverList()
                .doOnNext(new Action1<GetReceiverListRsp>() {
                    @Override
                    public void call(GetReceiverListRsp getReceiverListRsp) {
                        save(getReceiverListRsp);
                    }

                    void save(GetReceiverListRsp getReceiverListRsp) {
                        Timber.d("getReceiverList");
                        // buildGroupList converts the response into the list that GroupCache
                        // stores; the time is recorded only after this save returns.
                        GroupCache.getInstance().saveGroups(GroupBean.buildGroupList(getReceiverListRsp));
                        AccountManager.getInstance().setCurrentRoleId(status.getUpdateTime());
                    }
                })
                .flatMap(new Func1<GetReceiverListRsp, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GetReceiverListRsp event) {
                        return toSuccess(event);
                    }

                    Observable<Boolean> toSuccess(GetReceiverListRsp event) {
                        return Observable.just(true);
                    }
                });
    }
}
