/*
 * Checks which server-side configuration sets for the current user are out of date and pulls them.
 * Each public entry point turns a list of update types into ConfigStatus entries stamped with the
 * times stored on the current UserInfoBean, then hands them to a pool thread. In normal mode the
 * statuses go to the server, which answers with the subset that needs a pull; in direct mode they
 * are applied as they are. Applying maps each status to an UpdateConfig, runs the refreshes one
 * after another, and reports once to the optional listener.
 */
package com.qualatec.cloudcampus.account.config;

import android.support.annotation.NonNull;

import com.fernandocejas.arrow.collect.Lists;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.bean.UserInfoBean;
import com.qualatec.cloudcampus.account.config.update.UpdateConfig;
import com.qualatec.cloudcampus.manger.ThreadPools;
import com.qualatec.cloudcampus.module.push.CountBean;
import com.qualatec.cloudcampus.module.push.CountHelper;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.cloudcampus.CheckConfigUpdateRsp;
import com.qualatec.thrift.cloudcampus.ConfigStatus;
import com.qualatec.thrift.cloudcampus.UpdateType;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 需要从服务器拉取的数据更新检查器
 */

public class ConfigUpdater {
    /**
     * Singleton created lazily on the first getInstance call.
     */
    private static ConfigUpdater instance;

    /**
     * Double-checked lock: the outer test skips locking once the instance exists, and the inner
     * test stops two threads that both saw null from each building one.
     */
    public static ConfigUpdater getInstance() {
        if (instance == null) {
            synchronized (ConfigUpdater.class) {
                if (instance == null) {
                    instance = new ConfigUpdater();
                }
            }
        }
        return instance;
    }

    private ConfigUpdater() {
    }

    /**
     * 刷新单项配置
     *
     * @param type     需要刷新的类型
     * @param listener 刷新结束后回调
     */
    public void refresh(final UpdateType type, ConfigUpdateListener listener) {
        // A single type is wrapped in a one-element list and goes through the normal server check.
        refreshList(Lists.newArrayList(type), listener);
    }

    /**
     * With direct set, the server check is skipped and the given types are refreshed using their
     * local timestamps; without it, the server decides which types need a pull. A null or empty
     * updateTypes gives an empty status list, which is still dispatched.
     */
    public void refreshConfigs(List<UpdateType> updateTypes, ConfigUpdateListener listener, boolean direct) {
        ConfigRefreshRequest request = new ConfigRefreshRequest();
        request.isDirect = direct;
        List<ConfigStatus> statusList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(updateTypes)) {
            for (UpdateType updateType : updateTypes) {
                long updateTime = getLastUpdateTime(updateType);
                // Direct mode turns a missing timestamp into 1, so the status carries a nonzero
                // time; for example, a user whose addressBookTime is 0 sends
                // ConfigStatus(UpdateAddressBook, 1).
                if (direct && updateTime == 0) {
                    updateTime = 1;
                }
                statusList.add(new ConfigStatus(updateType, updateTime));
            }
        }
        request.configStatusList = statusList;
        request.listener = listener;
        dispatchRequest(request);
    }

    /**
     * 更新默认功能的所有配置
     */
    public void refreshDefault() {
        // No listener is passed, so the outcome is only logged.
        refreshList(defaultUpdateTypes(), null);
    }

    /**
     * 收到新消息时需要拉取的信息
     */
    public void refreshOnNewMessage() {
        // Runs only when a new message is flagged under the config key; the badge is cleared only
        // after the whole batch succeeds, and a failure leaves it untouched.
        if (CountBean.hasNewMsg("config")) {
            refreshList(defaultUpdateTypes(), new ConfigUpdateListener() {
                @Override
                public void onSuccess() {
                    // 清除红点信息
                    CountHelper.clearCount("config", "config");
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    private void refreshList(List<UpdateType> data, ConfigUpdateListener listener) {
        refreshConfigs(data, listener, false);
    }

    /**
     * True once the current user has a stored timestamp above 0 for the type; false when there is
     * no current user, the type has no case in getLastUpdateTime, or its time is 0.
     */
    public boolean hasUpdate(UpdateType type) {
        long lastConfigUpdateTime = getLastUpdateTime(type);
        return lastConfigUpdateTime > 0;
    }

    /**
     * Carries the caller's choices to the pool thread; the statuses are built before dispatch, so
     * the timestamps are the ones read at call time.
     */
    private class ConfigRefreshRequest {
        boolean isDirect;
        ConfigUpdateListener listener;
        List<ConfigStatus> configStatusList;

        @Override
        public String toString() {
            return "[isDirect:" + isDirect +
                    " configStatusList:" + configStatusList
                    + "]";
        }
    }

    /**
     * 向服务器请求刷新信息
     *
     * @param request 配置更新请求
     */
    private void dispatchRequest(final ConfigRefreshRequest request) {
        // 在子线程执行
        ThreadPools.getSmallPool().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a small-pool thread, so the caller returns before any network call or
                // refresh starts.
                checkFromNet(request);
            }
        });
    }

    /**
     * 向服务器请求配置信息刷新检查
     *
     * @param request 配置更新请求
     */
    private void checkFromNet(final ConfigRefreshRequest request) {
        Timber.d("checkConfigUpdateFromNet:" + request);

        if (request.isDirect) {
            //直接通过，拉取其本地存储的更新时间
            applyStatuses(request.configStatusList, request.listener);
        } else {
            // The server receives the statuses with their stored times and answers with the
            // entries that need a pull.
            RequestManager requestManager = RequestManager.getInstance();
            requestManager.checkConfigUpdate(new RequestManager.ResponseCallback() {
                @Override
                public void onResponse(TBase response) {
                    handleResponse((CheckConfigUpdateRsp) response);
                }

                void handleResponse(CheckConfigUpdateRsp result) {
                    List<ConfigStatus> configStatusList = result.updateConfigs;
                    // An empty answer means nothing is out of date; the listener is then never
                    // called, just as with an error response.
                    if (CollectionUtils.isNotEmpty(configStatusList)) {
                        Timber.d("refreshConfig:" + configStatusList);
                        //调用更新
                        applyStatuses(configStatusList, request.listener);
                    } else {
                        Timber.d("nothing to update");
                    }
                }

                @Override
                public void onErrorResponse(String message, int retCode) {
                    // Errors are only logged, and the listener gets no onFailure from this path.
                    Timber.d("message:" + message + "retCode" + retCode);
                }
            }, request.configStatusList);
        }

    }

    /**
     * 根据ConfigStatus的类型分类调用对应的更新但接口
     */
    private void applyStatuses(List<ConfigStatus> statuses, final ConfigUpdateListener listener) {
        // Each status becomes an UpdateConfig through create; statuses whose types create does not
        // handle give null and are dropped by the filter. The mapping runs on an io thread after
        // observeOn, and nothing here moves the listener callbacks back to the main thread.
        Observable.from(statuses)
                .observeOn(Schedulers.io())
                .map(new Func1<ConfigStatus, UpdateConfig>() {
                    @Override
                    public UpdateConfig call(ConfigStatus configStatus) {
                        return UpdateConfig.create(configStatus);
                    }
                })
                .filter(new Func1<UpdateConfig, Boolean>() {
                    @Override
                    public Boolean call(UpdateConfig updateConfig) {
                        return updateConfig != null;
                    }
                })
                .concatMap(new Func1<UpdateConfig, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(UpdateConfig updateConfig) {
                        return updateConfig.refresh();
                    }
                })
                .toList()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        //成功返回结果
                        new Action1<List<Boolean>>() {
                            @Override
                            public void call(List<Boolean> booleans) {
                                Timber.d("refreshWithStatus %s", booleans);
                                // Called once for the whole batch; an empty status list also ends
                                // up here, with an empty result list.
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            }
                        },
                        //发生异常
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Timber.w(throwable);
                                // The first error from any refresh cancels the rest of the batch,
                                // while data already saved by earlier refreshes stays saved.
                                if (listener != null) {
                                    listener.onFailure();
                                }
                            }
                        }
                );
    }

    @NonNull
    private ArrayList<UpdateType> defaultUpdateTypes() {
        // Six types, the same set that getLastUpdateTime and UpdateConfig.create handle.
        return Lists.newArrayList(
                UpdateType.UpdateAddressBook,
                UpdateType.UpdateBehavior,
                UpdateType.UpdateClasInfo,
                UpdateType.UpdateSplashScreen,
                UpdateType.UpdateReceiverList,
                UpdateType.UpdateUserInfo
        );
    }

    private long getLastUpdateTime(UpdateType type) {
        // Stays 0 when no user is current or the type has no case below, and hasUpdate treats 0 as
        // never updated.
        long lastConfigUpdateTime = 0;
        UserInfoBean userInfoBean = AccountManager.getInstance().getCurrentUserInfoBean();
        if (userInfoBean != null) {
            switch (type) {
                case UpdateAddressBook:
                    lastConfigUpdateTime = userInfoBean.addressBookTime;
                    break;
                case UpdateClasInfo:
                    lastConfigUpdateTime = userInfoBean.classListTime;
                    break;
                case UpdateBehavior:
                    lastConfigUpdateTime = userInfoBean.performanceReportConfigTime;
                    break;
                case UpdateSplashScreen:
                    lastConfigUpdateTime = userInfoBean.splashScreenListTime;
                    break;
                case UpdateReceiverList:
                    lastConfigUpdateTime = userInfoBean.receiverListTime;
                    break;
                case UpdateUserInfo:
                    lastConfigUpdateTime = userInfoBean.userInfoTime;
                    break;
            }
        }
        return lastConfigUpdateTime;
    }

}
