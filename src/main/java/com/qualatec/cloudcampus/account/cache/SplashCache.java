/*
 * Keeps splash screen entries from the server in a local table and picks one to show.
 * saveSplashList replaces the table with the new list and starts image preloading for entries
 * whose image is not cached yet. getCurrentSplash chooses, among entries whose start and end times
 * enclose the current time in seconds, the first one its show frequency allows. saveSplash writes
 * a changed bean back to the table.
 */
package com.qualatec.cloudcampus.account.cache;

import com.j256.ormlite.stmt.QueryBuilder;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.cloudcampus.account.bean.SplashBean;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.thrift.splashscreen.GetSplashScreenListRsp;
import com.qualatec.thrift.splashscreen.ShowFrequency;
import com.qualatec.thrift.splashscreen.SplashInfo;

import java.sql.SQLException;
import java.util.List;

import com.qualatec.appframework.util.CollectionUtils;
import logging.core.Logger;

public class SplashCache {
    private static SplashCache instance;
    private BaseDao<SplashBean, Long> splashDao;

    public static SplashCache getInstance(){
        if(null == instance){
            synchronized (SplashCache.class){
                if(null == instance){
                    instance = new SplashCache();
                }
            }
        }
        return instance;
    }

    private SplashCache(){
        splashDao = new BaseDao<>(SplashBean.class);
    }

    public void saveSplashList(GetSplashScreenListRsp rsp) {

        /**
         * 删除原有列表，并用新拉取的列表做本地存储。
         */
        splashDao.clearAll();

        // With a null or empty list the table is left empty after the clear.
        if (CollectionUtils.isNotEmpty(rsp.getSplashList())) {
            for (SplashInfo splashInfo : rsp.getSplashList()) {

                SplashBean bean = SplashBean.fromSplashInfo(splashInfo);
                // Preloading is started only for images that ImageLoaderHelper does not report as
                // cached.
                if (!ImageLoaderHelper.isCached(bean.splashInfo.getImgUrl())) {
                    Logger.debug("load image:" + bean.splashInfo.getImgUrl());
                    ImageLoaderHelper.preloadImage(bean.splashInfo.getImgUrl());
                }

                splashDao.createOrUpdate(SplashBean.fromSplashInfo(splashInfo));
            }
        }
    }

    public void saveSplash(SplashBean splashBean) {
        // A null bean is ignored.
        if (splashBean != null) {
            splashDao.update(splashBean);
        }
    }

    public SplashBean getCurrentSplash() {
        try {
            // Current epoch time in seconds; the query keeps rows where startTime <= now <=
            // endTime, both ends inclusive, so with now 1500 a row spanning 1000 to 2000 qualifies
            // and one ending at 1400 does not.
            long dtCurrentTime = System.currentTimeMillis() / 1000;

            QueryBuilder<SplashBean, Long> builder = splashDao.getDao().queryBuilder();
            List<SplashBean> queryRes = builder.where().le("startTime", dtCurrentTime).and().ge("endTime", dtCurrentTime).query();
            Logger.debug("load splashBeans:" + queryRes);

            // Rows are tried in query order and the first eligible one is returned: ONCE only
            // while lastShowTime is 0, DAY when DateUtils.isToday says lastShowTime is not today,
            // None always; unrecognised frequency values are skipped.
            for (SplashBean splashBean : queryRes) {
                ShowFrequency showFrequency = ShowFrequency.findByValue(splashBean.freque);
                if (showFrequency != null) {
                    switch (showFrequency) {
                        case ONCE:
                            if (splashBean.lastShowTime == 0) {
                                 return splashBean;
                            }
                            break;
                        case DAY:
                            boolean isSameDay = DateUtils.isToday(splashBean.lastShowTime);
                            if (!isSameDay) {
                                return splashBean;
                            }
                            break;
                        case None:
                            return splashBean;
                        default:
                            break;
                    }
                }
            }

        } catch (SQLException e) {
            // An SQL error is printed and the method falls through to return null.
            e.printStackTrace();
        }
        // Null when no row in the time window is eligible.
        return null;

    }
}
