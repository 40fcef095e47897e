/*
 * Generic ORMLite data-access wrapper for one entity class that picks, on every call, either the
 * global database or the current one. Each operation first resolves the DAO through getDao, which
 * caches nothing, so most methods look it up twice. SQL failures are logged, not thrown, and
 * callers get a fallback value instead: -1 for write counts, 0 for count, an empty list for list
 * queries and null for single lookups. listAll is the one method that passes SQLException on to
 * its caller.
 */
package com.qualatec.cloudcampus.data;

import logging.core.Logger;

import com.j256.ormlite.dao.Dao;
import com.qualatec.appframework.util.CollectionUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 基础BaseDao, 封装一些常用的对数据的操作, 如CRUD.
 */
public class BaseDao<T, ID> {
	
	/**
	 * Null only if constructed with null, in which case getDao returns null and every accessor
	 * falls back to its empty or -1 result.
	 */
	private Class<T> entityClass=null;

    /**
     * Fixed at construction: true sends every getDao call to GlobalDatabaseHelper, false sends it
     * to DatabaseHelper.getCurrent().
     */
    private boolean useGlobalDb;

    /**
     * Defaults to the current database, not the global one.
     */
    public BaseDao(Class<T> entityClass) {
        this.entityClass = entityClass;
        this.useGlobalDb = false;
    }

    public BaseDao(Class<T> entityClass, boolean useGlobalDb) {
        this.entityClass = entityClass;
        this.useGlobalDb = useGlobalDb;
    }

	
	/**
	 * Nothing is cached, so each call asks the helper again. Any lookup exception is logged and
	 * becomes null, which the callers treat as "no DAO".
	 */
	public Dao<T, ID> getDao() {
        try {
            if(entityClass != null)
                return useGlobalDb ? GlobalDatabaseHelper.getInstance().getDao(entityClass) : DatabaseHelper.getCurrent().getDao(entityClass);
        } catch (Exception e) {
            Logger.e("getDao失败", e);
        }
        return null;
    }

	/**
	 * 保存实体
	 */
	public int create(T t) {
        try {
            // getDao is called again for the create itself, so the null check and the write use
            // two separate lookups.
            if(getDao() != null)
                return getDao().create(t);
        } catch (SQLException e) {
            Logger.e("create失败", e);
        }
        // -1 covers both a missing DAO and a failed insert, so the caller cannot tell them apart.
        return -1;
	}

    /**
     * 批量保存实体
     */
    public void createAll(final List<T> list) {
        // Fetched once and captured by the callback, so every row in the batch goes through the
        // same DAO.
        final Dao<T, ID> dao = getDao();
        if (dao != null) {
            try {
                // callBatchTasks runs the whole loop as one ORMLite batch. The first create that
                // throws ends the loop, the exception is logged below, and no per-row result is
                // returned.
                dao.callBatchTasks(new Callable<Void>() {
                    public Void doBatch() throws Exception {
                        for (T t : list) {
                            dao.create(t);
                        }
                        return null;
                    }

                    @Override
                    public Void call() throws Exception {
                        return doBatch();
                    }
                });
            } catch (Exception e) {
                Logger.e("create失败", e);
            }
        }
    }

	/**
	 * 保存或更新实体
	 */
	public void createOrUpdate(T t) {
        try {
            if(getDao() != null)
                getDao().createOrUpdate(t);
        } catch (SQLException e) {
            Logger.e("saveOrUpdate失败", e);
        }
    }

    /**
     * 批量保存或更新实体
     */
    public void createOrUpdateAll(final List<T> list) {
        final Dao<T, ID> dao = getDao();
        if (dao != null) {
            try {
                // Batches the same way as createAll, but each row is inserted or, when its id
                // already exists, updated.
                dao.callBatchTasks(new Callable<Void>() {
                    public Void doBatch() throws Exception {
                        for (T t : list) {
                            dao.createOrUpdate(t);
                        }
                        return null;
                    }

                    @Override
                    public Void call() throws Exception {
                        return doBatch();
                    }
                });
            } catch (Exception e) {
                Logger.e("saveOrUpdate失败", e);
            }
        }
    }
	
	/**
	 * 不存在符合条件的实体时保存实体
	 */
	public int createIfNotExists(T t, Map<String, Object> map) {
        try {
            if(getDao() != null)
                return getDao().queryForFieldValues(map).size() < 1? getDao().create(t):-1;
        } catch (SQLException e) {
            Logger.e("createIfNotExists失败", e);
        }
        return -1;
	}
	
	/**
	 * 查询条件相等的实体
	 */
	public List<T> queryForEq(String key, Object val) {
        try {
            if(getDao() != null)
                return getDao().queryForEq(key, val);
        } catch (SQLException e) {
            Logger.e("queryForEq失败", e);
        }
        return new ArrayList<T>();
	}
	
	/**
	 * 按ID查询
	 */
	public T queryForId(ID id) {
        try {
            if(getDao() != null)
                return getDao().queryForId(id);
        } catch (SQLException e) {
            Logger.e("queryForID失败", e);
        }
        return null;
	}
	
	/**
	 * 查询实体总数
	 */
	public int count() {
        int count = 0;
        try {
            if(getDao() != null)
                count = (int) getDao().countOf();
        } catch (SQLException e) {
            Logger.e("count失败", e);
        }
        return count;
	}
	
	
	/**
	 * 根据实体一个字段给定的间隔和数量获取一段
	 *
	 * @param key 为对象中任意一个字段名
	 */
	public List<T> queryOrderedPage(String key, int offset, int pageNum) {
        try {
            if(getDao() != null)
                return getDao().queryBuilder().orderBy(key, false).limit((long)pageNum).offset((long)offset).query();
        } catch (SQLException e) {
            Logger.e("queryForPage失败", e);
        }
        return new ArrayList<T>();
	}
	
	public List<T> queryPage(int offset, int pageNum) {
        try {
            // No ordering is applied, so the database decides which rows land on each page.
            if(getDao() != null)
                return getDao().queryBuilder().limit((long)pageNum).offset((long)offset).query();
        } catch (SQLException e) {
            Logger.e("queryForPage失败", e);
        }
        return new ArrayList<T>();
	}
	
	
	/**
	 * 删除实体
	 */
	public int delete(T t) {
        try {
            if(getDao() != null)
                return getDao().delete(t);
        } catch (SQLException e) {
            Logger.e("delete失败", e);
        }
        return -1;
	}

	/**
	 * 删除集合
	 */
	public int deleteAll(Collection<T> data) {
		try {
			// Unlike the other methods this does not null-check getDao, so a missing dao raises a
			// NullPointerException that is not caught here.
			return getDao().delete(data);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return -1;
	}


	/**
	 * 清空表
	 */
	public int clearAll() {
        try {
            // Deletes exactly the entities that queryAll returns and returns the delete count for
            // that list.
            if(getDao() != null)
                return getDao().delete(queryAll());
        } catch (SQLException e) {
            Logger.e( "deleteAll失败", e);
        }
        return -1;
	}


	/**
	 * 更新实体
	 */
	public int update(T t) {
        try {
            if(getDao() != null)
                return getDao().update(t);
        } catch (SQLException e) {
            Logger.e("update失败", e);
        }
        return -1;
	}

	
	/**
	 * 获取所有
	 */
	public List<T> queryAll() {
        try {
            if(getDao() != null)
                return getDao().queryForAll();
        } catch (SQLException e) {
            Logger.e( "queryForAll失败", e);
        }
        return new ArrayList<T>();
	}
	
	
	/**
	 * 按特定字段的升序获取所有对象
	 *
	 * @param key 为对象中任意一个字段名
	 */
	public List<T> queryAllOrdered(String key) {
        try {
            if(getDao() != null)
                return getDao().queryBuilder().orderBy(key, true).query();
        } catch (SQLException e) {
            Logger.e( "queryByOrder失败", e);
        }
        return new ArrayList<T>();
	}
	
	
	/**
	 * 查询本地缓存数据库
	 */
	public List<T> listAll() throws SQLException {
        // Unlike queryAll, a query failure is not caught here and propagates as SQLException.
        return getDao() != null ? getDao().queryForAll() : new ArrayList<T>();
	}


    /**
     * 按time字段获取最新的一条记录
     */
    public  T queryLatest () {
        try {
            if(getDao() != null) {
                // Needs the entity to have a column named time. The newest row is found by sorting
                // in descending order with limit 1, and any exception yields null.
                List<T> ts = getDao().queryBuilder().orderBy("time", false).offset(0L).limit(1L).query();
                // An empty table leaves ts empty, so the method falls through to null.
                if(CollectionUtils.isNotEmpty(ts))
                    return ts.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
