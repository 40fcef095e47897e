/*
 * Keeps a log of calls placed from the address book in one database table. addContact turns a
 * person into a timestamped entry and rewrites the table with only the same-day entries plus the
 * new one. queryContacts reads the table newest first, filters it to the same day and emits it on
 * the main thread. Both paths share keepEarlierContacts, so entries from earlier days drop out of
 * reads and are deleted on the next save.
 */
package com.qualatec.cloudcampus.ui.address.manager;

import logging.core.Logger;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.cloudcampus.account.bean.PersonBean;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.ui.address.bean.ContactsBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ContactsManager {

    private static final String TAG = ContactsManager.class.getSimpleName();
    private static ContactsManager instance;

    /**
     * Created lazily on the first call and then reused, so every caller shares one DAO.
     */
    public static ContactsManager getInstance(){
        if (instance == null){
            instance = new ContactsManager();
        }
        return  instance;
    }

    private BaseDao<ContactsBean, Long> dao;

    private ContactsManager(){
        dao = new BaseDao<>(ContactsBean.class);
    }

    private void saveContact(PersonBean personBean) throws SQLException{
        if (personBean != null){

            // The time is taken in milliseconds, which is why readers divide it by 1000 before
            // date checks or formatting.
            ContactsBean contacts = ContactsBean.create(personBean.userId, personBean.name, System.currentTimeMillis(), personBean.tel);

            List<ContactsBean> allContacts = new ArrayList<>();
            allContacts.addAll(dao.getDao().queryForAll());
            // Only entries of the same day as now are kept, so the new entry joins today's calls.
            keepEarlierContacts(allContacts);
            allContacts.add(contacts);
            // The table is emptied and rewritten from the filtered list, so old days are removed
            // on each save. An SQLException from either call reaches addContact's error path.
            dao.clearAll();
            dao.createOrUpdateAll(allContacts);

        }
    }

    public void addContact(final PersonBean personBean){

        // No scheduler is set, so the save runs synchronously on the subscribing thread, such as a
        // list click handler.
        Observable.create(new Observable.OnSubscribe<PersonBean>() {
            @Override
            public void call(Subscriber<? super PersonBean> subscriber) {
                try {
                    saveContact(personBean);
                    subscriber.onCompleted();
                } catch (SQLException e) {
                    e.printStackTrace();
                    // The exception is printed and replaced by a plain Throwable, so the
                    // subscriber only learns that saving failed.
                    subscriber.onError(new Throwable());
                }

            }
        }).subscribe(new Action1<PersonBean>() {
            @Override
            public void call(PersonBean personBean) {
                Logger.debug("add constant success");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.debug("add constant error");
            }
        });


    }

    public Observable<List<ContactsBean>> queryContacts(){
        return Observable.create(new Observable.OnSubscribe<List<ContactsBean>>() {
            @Override
            public void call(Subscriber<? super List<ContactsBean>> subscriber) {
                try {

                    // orderBy with false sorts by time descending, so the newest call comes first.
                    List<ContactsBean> allContacts = dao.getDao().queryBuilder().orderBy("time", false).query();

                    keepEarlierContacts(allContacts);

                    // An empty day is sent as an error rather than an empty list, and ContactsView
                    // turns that into its empty view.
                    if (CollectionUtils.isNotEmpty(allContacts)){
                        subscriber.onNext(allContacts);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable());
                    }


                } catch (SQLException e) {
                    subscriber.onError(new Throwable());
                    e.printStackTrace();
                }

                Logger.debug("queryForAll" + Thread.currentThread().getName());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // Filters the list in place, keeping the entries that DateUtils puts on the same day as now
    private void  keepEarlierContacts(List<ContactsBean> allContacts){

        List<ContactsBean> tempcontact = new ArrayList<>();

        // The entries are copied out first because the input list is cleared and refilled with the
        // matches.
        tempcontact.addAll(allContacts);
        allContacts.clear();

        for (int i = 0;i < tempcontact.size();i++){
            ContactsBean contactsBean = tempcontact.get(i);
            // Both sides are converted to seconds; for example, an entry at 90,061,000 ms is
            // compared as 90,061.
            if (DateUtils.isSameDay(contactsBean.time/1000, System.currentTimeMillis() / 1000)){
                allContacts.add(contactsBean);
            }
        }

    }



}
