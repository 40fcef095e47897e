/*
 * Base of the per-type refreshers. create maps a ConfigStatus to the subclass for its type, and
 * each subclass's refresh pulls its data and saves it together with the update time from that
 * status.
 */
package com.qualatec.cloudcampus.account.config.update;

import com.qualatec.thrift.cloudcampus.ConfigStatus;

import rx.Observable;

public abstract class UpdateConfig {
    /**
     * The status this refresher was built for; subclasses read its update time when saving, and
     * toString prints it.
     */
    ConfigStatus status;

    UpdateConfig(ConfigStatus status) {
        this.status = status;
    }

    /**
     * 1.异步访问服务器拉取更新数据
     * 2.保存数据到cache
     * 3.空返回（更新）
     *
     * @return 结果返回
     */
    public abstract Observable<Boolean> refresh();

    @Override
    public String toString() {
        return "AbstractUpdateConfig{" +
                "configStatus=" + status +
                '}';
    }

    /**
     * Returns null for any type without a case here, and ConfigUpdater filters those out instead
     * of failing.
     */
    public static UpdateConfig create(ConfigStatus status) {
        UpdateConfig updateConfig = null;
        switch (status.getType()) {
            case UpdateAddressBook:
                updateConfig = new AddressBookUpdateConfig(status);
                break;
            case UpdateClasInfo:
                updateConfig = new ClassInfoUpdateConfig(status);
                break;
            case UpdateBehavior:
                updateConfig = new BehaviorUpdateConfig(status);
                break;
            case UpdateSplashScreen:
                updateConfig = new SplashScreenUpdateConfig(status);
                break;
            case UpdateReceiverList:
                updateConfig = new ReceiverListUpdateConfig(status);
                break;
            case UpdateUserInfo:
                updateConfig = new UserInfoUpdateConfig(status);
        }

        return updateConfig;
    }
}
