/*
 * Refreshes the current user's info. It fetches the info and, when the returned list is not empty,
 * stores it with the status update time and posts UserInfoChangedEvent on the default EventBus; it
 * emits true in both cases.
 */
package com.qualatec.cloudcampus.account.config.update;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.model.UserInfoChangedEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.cloudcampus.ConfigStatus;
import com.qualatec.thrift.cloudcampus.GetUserInfoRsp;

import timber.log.Timber;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 用户信息拉取
 */

public class UserInfoUpdateConfig extends UpdateConfig {

    public UserInfoUpdateConfig(ConfigStatus status) {
        super(status);
    }

    @Override
    public Observable<Boolean> refresh() {
        Timber.d("start config refresh %s", this);

        // Saving runs in doOnNext before the response is mapped to true; an exception in save
        // becomes an error that fails the whole ConfigUpdater batch.
        return RequestManager.getInstance().getUserInfo()
                .doOnNext(new Action1<GetUserInfoRsp>() {
                    @Override
                    public void call(GetUserInfoRsp getUserInfoRsp) {
                        save(getUserInfoRsp);
                    }

                    void save(GetUserInfoRsp getUserInfoRsp) {
                        Timber.d("getUserInfo: " + getUserInfoRsp);
                        // An empty list skips both the update and the event, so the status time is
                        // not recorded, yet the refresh still counts as a success.
                        if (CollectionUtils.isNotEmpty(getUserInfoRsp.getUserInfoList())) {
                            AccountManager.getInstance().updateUserInfos(getUserInfoRsp.getUserInfoList(), status.getUpdateTime());
                            // Posted only after updateUserInfos returns, so subscribers react
                            // after the write, on whichever thread runs this save.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoChangedEvent());
                        }
                    }
                })
                .flatMap(new Func1<GetUserInfoRsp, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GetUserInfoRsp event) {
                        return toSuccess(event);
                    }

                    Observable<Boolean> toSuccess(GetUserInfoRsp event) {
                        return Observable.just(true);
                    }
                });
    }
}
