package com.qualatec.cloudcampus.module.lesson.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.GenericDao;
import com.qualatec.cloudcampus.utils.TimeUtil;
import com.qualatec.thrift.plugin.GetLessonInfoPluginListRsp;

import d.a.b_2;

import rx.Observable;
import rx.Subscriber;

@DatabaseTable(tableName = "LessonBean")
public class LessonBean {
    /**
     * Keyed by user id, so each account keeps exactly one cached response row.
     */
    @DatabaseField(columnName = "userId", id = true)
    public long userId;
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
        // The row is owned by whoever is logged in when it is created, not when it is saved.
        lessonBean.userId = AccountManager.getInstance().getUserId();
        lessonBean.rsp = rsp;
        return lessonBean;
    }


    public static void saveToDb(LessonBean lessonBean) {
        // A null bean is silently ignored.
        if (lessonBean != null) {
            GenericDao<LessonBean> dao = new GenericDao<LessonBean>(LessonBean.class);
            // createOrUpdate replaces any earlier response for the same user.
            dao.createOrUpdate(lessonBean);
        }
    }

    public static LessonBean loadFromDb(){
        GenericDao<LessonBean> dao = new GenericDao<LessonBean>(LessonBean.class);
        // Returns null when the current user has no cached row.
        return dao.queryById(AccountManager.getInstance().getUserId());
    }

    public static Observable<LessonBean> observeFromDb() {
        return Observable.create(new Observable.OnSubscribe<LessonBean>() {
            @Override
            public void call(Subscriber<? super LessonBean> subscriber) {
                LessonBean bean = loadFromDb();
                if (bean != null) {
                    b_2.b("getLessonListFromDB in " + TimeUtil.getCurrentTime());
                    subscriber.onNext(bean);
                    subscriber.onCompleted();
                } else {
                    b_2.b("getLessonListFromDB error in " + TimeUtil.getCurrentTime());
                    // A missing row is reported as an error, not as an empty completion, so
                    // subscribers need an onError handler.
                    subscriber.onError(new Throwable("db get null"));
                }
            }
        });
    }

}
