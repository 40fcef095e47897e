/*
 * Reads and replaces locally cached banners of one type through an ORMLite-backed BaseDao held by
 * one eagerly created instance. loadBanners waits until subscription to run its query, and
 * replaceBanners swaps out only the rows of the given type.
 */
package com.qualatec.cloudcampus.module.feed.classfeed.banner.dao;

import logging.core.Logger;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;

import java.sql.SQLException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class BannerDao {
    private static final String TAG = BannerDao.class.getSimpleName();

    private static BannerDao INSTANCE = new BannerDao();

    private BaseDao<BannerBean, Long> dao;

    private BannerDao() {
        dao = new BaseDao<BannerBean, Long>(BannerBean.class);
    }

    public static BannerDao getInstance() {
        return INSTANCE;
    }

    /**
     * Each subscription runs a fresh query on the subscribing thread and emits the banners whose
     * type matches, smallest bannerId first. An SQLException reaches onError wrapped with its
     * cause.
     */
    public Observable<List<BannerBean>> loadBanners(final int type) {
        return Observable.create(new Observable.OnSubscribe<List<BannerBean>>() {
            @Override
            public void call(Subscriber<? super List<BannerBean>> subscriber) {
                queryBanners(subscriber);
            }
            public void queryBanners(Subscriber<? super List<BannerBean>> subscriber){
                try {
                    QueryBuilder<BannerBean, Long> builder = dao.getDao().queryBuilder();
                    Where<BannerBean, Long> where = builder.where();
                    //小的排在前面
                    builder.orderBy("bannerId", true);
                    where.eq("type", type);
                    List<BannerBean> list = where.query();
                    Logger.info("get banner from db success");
                    subscriber.onNext(list);
                } catch (SQLException e) {
                    subscriber.onError(new Throwable("get data from db error",e));
                }
            };
        });
    }



    /**
     * Deletes, then writes, and rows of other types stay. If the delete throws SQLException, the
     * stack trace is printed, the new banners are not written and the caller is not told.
     */
    public void replaceBanners(List<BannerBean> banners, int type) {

        DeleteBuilder<BannerBean, Long> deleteBuilder = dao.getDao().deleteBuilder();
        try {
            deleteBuilder.where().eq("type", type);
            deleteBuilder.delete();
            dao.createOrUpdateAll(banners);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
