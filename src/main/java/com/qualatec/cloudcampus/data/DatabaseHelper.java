/*
 * Opens a separate SQLite database through OrmLite for each signed-in user, so each account's
 * cached feeds, notices, contacts and other beans live in their own file. getCurrent reads the
 * user id from AccountManager, and getHelperForUser creates or reuses the helper kept for that id.
 * getDao hands out DAOs that each helper memoizes until close. The MODELS list sets the schema:
 * onCreate builds a table for each entry, and onUpgrade drops them all and rebuilds them, so a
 * version change discards every stored row.
 */
package com.qualatec.cloudcampus.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import logging.core.Logger;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.bean.GroupBean;
import com.qualatec.cloudcampus.account.bean.PersonBean;
import com.qualatec.cloudcampus.account.bean.SplashBean;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.module.behavior.bean.ChildPerformanceReportBean;
import com.qualatec.cloudcampus.module.feed.bean.AmusementBean;
import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;
import com.qualatec.cloudcampus.module.feed.bean.AmusementStaticsBean;
import com.qualatec.cloudcampus.module.feed.bean.FeedBean;
import com.qualatec.cloudcampus.module.feed.bean.GrowRecordBean;
import com.qualatec.cloudcampus.module.feed.bean.MiniFeedBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.TopicCircleBean;
import com.qualatec.cloudcampus.module.feed.task.FeedTask;
import com.qualatec.cloudcampus.module.garden.CreditBean;
import com.qualatec.cloudcampus.module.garden.CreditRankBean;
import com.qualatec.cloudcampus.module.homework.HomeworkBean;
import com.qualatec.cloudcampus.module.lesson.bean.CourseModuleBean;
import com.qualatec.cloudcampus.module.lesson.bean.CourseSearchBean;
import com.qualatec.cloudcampus.module.lesson.bean.YKCourseInfoBean;
import com.qualatec.cloudcampus.module.news.bean.NewsBean;
import com.qualatec.cloudcampus.module.news.bean.NewsCollectBean;
import com.qualatec.cloudcampus.module.news.bean.NewsTopBean;
import com.qualatec.cloudcampus.module.notice.UnifiedNoticeBean;
import com.qualatec.cloudcampus.module.plugin.bean.PluginModuleBean;
import com.qualatec.cloudcampus.module.profile.UserProfileBean;
import com.qualatec.cloudcampus.module.push.CountBean;
import com.qualatec.cloudcampus.ui.address.bean.ContactsBean;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Per-user database; one helper instance is kept for each user id.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = DatabaseHelper.class.getSimpleName();

    /**
     * Appended to the user id to form the file name. For example, user 1234 opens 1234_info.db,
     * and the signed-out fallback opens 0_info.db.
     */
    private static final String DB_SUFFIX = "_info.db";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files, which here
     * wipes and recreates every table in MODELS.
     */
    public static final int VERSION = 98;

    /**
     * Every class here gets a table in onCreate and is dropped in onUpgrade. A bean added without
     * raising VERSION gets no table in files that already exist, because onCreate only runs when
     * the database file is new.
     */
    @SuppressWarnings("rawtypes")
    private static Class[] MODELS = {FeedTask.class, FeedBean.class, CommonPageContextBean.class, GrowRecordBean.class, MiniFeedBean.class, HomeworkBean.class, UnifiedNoticeBean.class, ChildPerformanceReportBean.class,
                                     CountBean.class, AmusementBean.class, AmusementStaticsBean.class, AmusementFeedBean.class, PersonBean.class, CreditBean.class,
                                     SplashBean.class, ContactsBean.class, UserProfileBean.class, CreditRankBean.class, GroupBean.class, NewsBean.class, NewsCollectBean.class,
                                     BannerBean.class, TopicCircleBean.class, NewsTopBean.class, CourseModuleBean.class, PluginModuleBean.class, YKCourseInfoBean.class, CourseSearchBean.class};

    /**
     * Helpers keyed by user id. The map is static so every caller asking for the same id shares
     * one helper, and close leaves the entry in place.
     */
    private static Map<Long, DatabaseHelper> instances = new HashMap<>();
    /**
     * Per-helper DAO memo keyed by simple class name and emptied by close.
     */
    private Map<String, Dao> daoCache;

    /**
     * Synchronized on the class, so two threads asking for a new id cannot both construct a helper
     * for the same file.
     */
    private static synchronized DatabaseHelper getHelperForUser(long userId) {
        DatabaseHelper helper = instances.get(userId);
        if (helper == null) {
            Logger.log("create " + userId + " database!!!");
            helper = new DatabaseHelper(MainApplication.getApplication(), String.valueOf(userId) + DB_SUFFIX, VERSION);
            instances.put(userId, helper);
        }
        return helper;
    }

    public static DatabaseHelper getCurrent() {
        // Falls back to id 0 when signed out or when the account reports id 0, so callers always
        // receive a helper, never null.
        if (AccountManager.getInstance().isLoggedIn() && AccountManager.getInstance().getUserId() != 0) {
            return getHelperForUser(AccountManager.getInstance().getUserId());
        } else {
            return getHelperForUser(0);
        }
    }

    private DatabaseHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);

        daoCache = new HashMap<>();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // If createTable throws, the loop stops and later classes in MODELS get no table. The
            // error is only printed, not rethrown.
            for (Class modelClass : MODELS) {
                TableUtils.createTable(connectionSource, modelClass);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {
        try {
            for (Class modelClass : MODELS) {
                // The old and new version numbers are ignored, so any upgrade drops every MODELS
                // table and then rebuilds them through onCreate. ignoreErrors is true, so a table
                // that was never created does not abort the loop.
                TableUtils.dropTable(connectionSource, modelClass, true);
            }
            this.onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {

        Dao dao = null;

        // The cache key is the simple class name. The method is synchronized, so the lookup and
        // the insert below happen as one step per helper.
        String className = clazz.getSimpleName();

        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }

        // A missing key and a stored null both fall through to creating the DAO from OrmLite and
        // caching it.
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }

    @Override
    public void close() {
        super.close();
        // Emptied after the connection closes, so the next getDao asks OrmLite for a new DAO
        // instead of reusing one from before the close.
        daoCache.clear();
    }

    // 下面存放不同的表，方便调用

    public Dao<FeedBean, Long> getFeedBeanDao() throws SQLException {
        // Each typed accessor goes through the cached getDao above.
        return getDao(FeedBean.class);
    }

    public Dao<GrowRecordBean, Long> getGrowRecordDao() throws SQLException {
        return getDao(GrowRecordBean.class);
    }

    public Dao<MiniFeedBean, Long> getFeedCacheDao() throws SQLException {
        return getDao(MiniFeedBean.class);
    }

    public Dao<AmusementBean, Long> getAmusementDao() throws SQLException {
        return getDao(AmusementFeedBean.class);
    }
}
