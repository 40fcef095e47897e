/*
 * Caches topic-circle beans in one local table. loadTopicCircles reads them all sorted by index,
 * and replaceTopicCircles clears the table before writing the new list.
 */
package com.qualatec.cloudcampus.module.feed.classfeed.banner.dao;

import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.TopicCircleBean;

import java.sql.SQLException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class TopicCircleDao {

    public static TopicCircleDao INSTANCE = new TopicCircleDao();

    private BaseDao<TopicCircleBean, Long> dao;

    public TopicCircleDao() {
        dao = new BaseDao<TopicCircleBean, Long>(TopicCircleBean.class);
    }

    public static TopicCircleDao getInstance() {
        return INSTANCE;
    }

    public Observable<List<TopicCircleBean>> loadTopicCircles() {
        return Observable.create(new Observable.OnSubscribe<List<TopicCircleBean>>() {
            @Override
            public void call(Subscriber<? super List<TopicCircleBean>> subscriber) {
                queryTopicCircles(subscriber);
            }
            public void queryTopicCircles(Subscriber<? super List<TopicCircleBean>> subscriber){

                try {
                    // Sorting by index ascending returns beans in the order fromPlugins gave them.
                    // The error passed to onError carries only a message, and the SQLException
                    // goes to the printed stack trace.
                    subscriber.onNext(dao.getDao().queryBuilder().orderBy("index", true).query());
                } catch (SQLException e) {
                    subscriber.onError(new Throwable("get data from error!"));
                    e.printStackTrace();
                }
            };

        });
    }

    public void replaceTopicCircles(List<TopicCircleBean> topicCircleBeans) {

        // Clears every row, including those saved for another mainTab, before the new list is
        // written.
        dao.clearAll();
        dao.createOrUpdateAll(topicCircleBeans);
    }
}
