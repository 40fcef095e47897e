/*
 * Caches the lesson list response in an ORMLite table, one row per account keyed by user id.
 * createFromRsp tags a response with the current account's id, saveToDb upserts it, and loadFromDb
 * reads back the row for whichever account is current at call time. observeFromDb wraps that load
 * in an Rx Observable that emits the row and completes, or errors when no row is found.
 */
package com.qualatec.cloudcampus.module.lesson.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.thrift.plugin.GetLessonInfoPluginListRsp;

import timber.log.Timber;

import rx.Observable;
import rx.Subscriber;

@DatabaseTable(tableName = "LessonBean")
public class LessonBean {
    /**
     * The user id is the primary key, so each account has at most one cached row and saving again
     * replaces it.
     */
    @DatabaseField(columnName = "userId", id = true)
    public long userId;
    /**
     * Stored as a Java-serialized blob, so the response type must stay serializable for old rows
     * to load.
     */
    @DatabaseField(columnName = "rsp", dataType = DataType.SERIALIZABLE)
    public GetLessonInfoPluginListRsp rsp;

    public static final String LESSON_KEY = "Lesson";
    @Override
    public String toString() {
        return "[" + "userId:"
                + userId
                + "rsp:"
                + rsp
                + "]";
    }

    public static LessonBean createFromRsp(GetLessonInfoPluginListRsp rsp){
        LessonBean lessonBean = new LessonBean();
        lessonBean.userId = AccountManager.getInstance().getUserId();
        lessonBean.rsp = rsp;
        return lessonBean;
    }


    public static void saveToDb(LessonBean lessonBean) {
        // A null bean is silently ignored; nothing is written.
        if (lessonBean != null) {
            BaseDao<LessonBean, Long> dao = new BaseDao<LessonBean, Long>(LessonBean.class);
            dao.createOrUpdate(lessonBean);
        }
    }

    public static LessonBean loadFromDb(){
        BaseDao<LessonBean, Long> dao = new BaseDao<LessonBean, Long>(LessonBean.class);
        // observeFromDb treats a null result here as a missing cache.
        return dao.queryForId(AccountManager.getInstance().getUserId());
    }

    public static Observable<LessonBean> observeFromDb() {
        // The database load runs again on each subscription, on the subscribing thread.
        return Observable.create(new Observable.OnSubscribe<LessonBean>() {
            @Override
            public void call(Subscriber<? super LessonBean> subscriber) {
                LessonBean bean = loadFromDb();
                if (bean != null) {
                    Timber.d("getLessonListFromDB in " + DateUtils.format(System.currentTimeMillis()));
                    subscriber.onNext(bean);
                    subscriber.onCompleted();
                } else {
                    Timber.d("getLessonListFromDB error in " + DateUtils.format(System.currentTimeMillis()));
                    // A missing row arrives as onError with "db get null", not as an empty
                    // completion, so subscribers fall back in their error path.
                    subscriber.onError(new Throwable("db get null"));
                }
            }
        });
    }

}
