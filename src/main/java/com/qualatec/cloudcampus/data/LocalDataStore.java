/*
 * Singleton store for feeds, amusement feeds and plugin modules, plus generic batch-save, delete,
 * page and count helpers keyed by entity class. Every method gets its DAO from
 * DatabaseHelper.getCurrent() at call time, so no DAO is kept between calls. Failures are printed
 * and swallowed: list queries then return null or an empty list depending on the method, and
 * counts return 0. The class type parameter T is used only by saveAll, and getInstance hands out a
 * raw instance.
 */
package com.qualatec.cloudcampus.data;

import com.j256.ormlite.dao.Dao;
import com.qualatec.cloudcampus.module.feed.bean.AmusementBean;
import com.qualatec.cloudcampus.module.feed.bean.FeedBean;
import com.qualatec.cloudcampus.module.plugin.bean.PluginModuleBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 基于Sqlite的本地数据持久化类
 */
public class LocalDataStore<T>{

    /**
     * 单例
     */
    private static LocalDataStore instance = null;

    /**
     * Private, so instances come only from getInstance.
     */
    private LocalDataStore(){}

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static LocalDataStore getInstance() {
        if (instance == null) {
            synchronized (LocalDataStore.class) {
                if (instance == null) {
                    instance = new LocalDataStore();
                }
            }
        }
        return instance;
    }

    /**
     * 查询存储的插件当前值
     */
    public List<PluginModuleBean> queryPluginModules() {
        List<PluginModuleBean> moduleBeans;
        try {
            // Returns every stored plugin module. A query failure yields an empty list rather than
            // null.
            moduleBeans = DatabaseHelper.getCurrent().getDao(PluginModuleBean.class).queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
            moduleBeans = new ArrayList<PluginModuleBean>();
        }
        return moduleBeans;
    }

    /**
     * 存储最新的插件值
     */
    public synchronized void savePluginModules(List<PluginModuleBean> moduleBeans) {
        try {
            // The method is synchronized on the singleton, so two saves cannot interleave their
            // delete and insert steps. The table is emptied first, so on success it holds only the
            // modules in the passed list.
            Dao<PluginModuleBean, Object> pluginModuleBeanObjectDao = DatabaseHelper.getCurrent().getDao(PluginModuleBean.class);
            pluginModuleBeanObjectDao.delete(pluginModuleBeanObjectDao.queryForAll());
            // A null moduleBeans throws NullPointerException here, which the SQLException handler
            // does not catch.
            for (PluginModuleBean moduleBean : moduleBeans) {
                pluginModuleBeanObjectDao.createOrUpdate(moduleBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询本地动态数据
     *
     * @param feedType 是否为学校动态(isSchool)
     */
    public List<FeedBean> queryFeeds(boolean feedType) {
        // Stays null if the query throws, so callers must handle null as well as an empty list.
        List<FeedBean> feedBeans = null;
        try {
            // Returns the newest feeds first by time, filtered by the isSchool flag.
            feedBeans = DatabaseHelper.getCurrent().getFeedBeanDao().queryBuilder().
                    orderBy("time", false).where().eq("isSchool", feedType).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return feedBeans;
    }

    public List<AmusementBean> queryAmusementFeeds(long amusementId) {
        List<AmusementBean> amusementBeans = null;
        try {
            // Skips rows flagged isFake and matches one amusementId. No ordering is applied, and
            // the result is null on failure.
            amusementBeans = DatabaseHelper.getCurrent().getAmusementDao().queryBuilder().where().eq("isFake", false).
                    and().eq("amusementId", amusementId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return amusementBeans;
    }

    /**
     * 基于数据库分页读取数据
     *
     * @param feedType 是否为学校动态(isSchool) */
    public List<FeedBean> queryFeedPage(long offset, long pageSize, boolean feedType) {
        List<FeedBean> feedBeans = null;
        try {
            // Loads every matching feed and pages in memory instead of using limit and offset.
            List<FeedBean> fbs = DatabaseHelper.getCurrent().getFeedBeanDao().queryBuilder().
                    orderBy("time", false).where().eq("isSchool", feedType).query();
            // Both bounds are clamped to the list size. With offset 20, pageSize 10 and 25 rows,
            // finalIndex is 25 and startIndex is 20, giving five items. With offset 40, both are
            // 25, giving an empty page.
            int finalIndex = Math.min((int)(offset + pageSize), fbs.size());
            int startIndex = Math.min((int)offset, finalIndex);
            // subList returns a view backed by fbs, not a copy.
            feedBeans = fbs.subList(startIndex, finalIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return feedBeans;
    }

    /**
     * 获取数据库中动态条数
     *
     * @param feedType 是否为学校动态(isSchool)
     */
    public int countFeeds(boolean feedType) {
        int count = 0;
        try {
            // Counts with the same isSchool filter as queryFeeds and narrows the long result to
            // int.
            count = (int) DatabaseHelper.getCurrent().getFeedBeanDao().queryBuilder().where().eq("isSchool", feedType).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 保存动态信息
     */
    public void saveFeeds(final List<FeedBean> feeds) {
        try {
            // Every feed is inserted or updated inside one batch call, and the DAO is looked up
            // again for each feed.
            DatabaseHelper.getCurrent().getFeedBeanDao().callBatchTasks(new Callable<Void>() {
                public Void doBatch() throws Exception {
                    for(FeedBean feed : feeds) {
                        DatabaseHelper.getCurrent().getFeedBeanDao().createOrUpdate(feed);
                    }
                    return null;
                }

                @Override
                public Void call() throws Exception {
                    return doBatch();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteFeeds(boolean feedType) {
        try {
            // Deletes whatever queryFeeds returns for this flag, so the same isSchool filter
            // decides which rows are removed.
            DatabaseHelper.getCurrent().getFeedBeanDao().delete(queryFeeds(feedType));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAmusementFeeds(long amusementId) {
        try {
            // Removes only the non-fake rows for amusementId, because it reuses
            // queryAmusementFeeds.
            DatabaseHelper.getCurrent().getAmusementDao().delete(queryAmusementFeeds(amusementId));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveAll(final List<T> list, Class clazz) {
        try {
            // getDao throws SQLException when the helper returns no DAO, so that case ends here
            // and is printed.
            final Dao dao = getDao(clazz);
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (T t : list) {
                        dao.createOrUpdate(t);
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int deleteAllOf(Class clazz) {
        try {
            Dao dao = getDao(clazz);
            // Returns the number of rows deleted, or 0 on failure.
            return dao.delete(dao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public List queryPageOf(Class clazz, String orderBy, long offset, long pageSize) {
        try {
            // Sorts in descending order by orderBy and returns null, not an empty list, on
            // failure.
            return getDao(clazz).queryBuilder().orderBy(orderBy, false).offset(offset).limit(pageSize).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int countOf(Class clazz) {
        try {
            return (int) getDao(clazz).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Turns a null DAO into an SQLException, so callers handle it through their existing catch
     * blocks.
     */
    public Dao getDao(Class clazz) throws SQLException {
        Dao dao = DatabaseHelper.getCurrent().getDao(clazz);
        if (dao == null) {
            throw new SQLException("获取数据库对象为空");
        }
        return dao;
    }
}
