/*
 * Refreshes the address book. It fetches the book from the server, stores it in PersonCache,
 * records the status update time through AccountManager, and then emits a single true for each
 * response.
 */
package com.qualatec.cloudcampus.account.config.update;

import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.PersonCache;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.cloudcampus.ConfigStatus;
import com.qualatec.thrift.cloudcampus.GetAddressBookRsp;

import timber.log.Timber;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 通讯录拉取
 */

public class AddressBookUpdateConfig extends UpdateConfig {

    public AddressBookUpdateConfig(ConfigStatus status) {
        super(status);
    }

    @Override
    public Observable<Boolean> refresh() {
        Timber.d("start config refresh %s", this);

        // doOnNext saves before flatMap turns the response into true, so the true only follows a
        // finished save. An exception in save becomes an error that fails the whole batch in
        // ConfigUpdater.
        return RequestManager.getInstance().getAddressBook()
                .doOnNext(new Action1<GetAddressBookRsp>() {
                    @Override
                    public void call(GetAddressBookRsp getAddressBookRsp) {
                        save(getAddressBookRsp);
                    }

                    void save(GetAddressBookRsp getAddressBookRsp) {
                        Timber.d("GetAddressBookRsp");
                        PersonCache.getInstance().saveAddressBook(getAddressBookRsp);
                        // Passes the update time from the status, not a value taken from the
                        // response.
                        AccountManager.getInstance().setCurrentSchoolId(status.getUpdateTime());
                    }
                })
                .flatMap(new Func1<GetAddressBookRsp, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GetAddressBookRsp event) {
                        return toSuccess(event);
                    }

                    Observable<Boolean> toSuccess(GetAddressBookRsp event) {
                        return Observable.just(true);
                    }
                });
    }
}
