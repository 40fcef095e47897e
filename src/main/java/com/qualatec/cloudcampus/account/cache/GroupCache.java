/*
 * Serves group lists stored in a local table of GroupBean rows, each row holding a group name and
 * its GroupV2 entries. saveGroups replaces the whole table and resets the cached name list, so the
 * next getGroupNames call queries the table again. getGroupsByName resolves a name through a
 * database query.
 */
package com.qualatec.cloudcampus.account.cache;

import com.j256.ormlite.stmt.QueryBuilder;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.account.bean.GroupBean;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.thrift.cloudcampus.GroupV2;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupCache {
	private static GroupCache instance;
	private Map<String, ArrayList<GroupV2>> groupsByName;
	private BaseDao<GroupBean, Long> groupDao;
	/**
	 * Null or empty means not loaded; getGroupNames then queries the table.
	 */
	private List<String> groupNames;

	public static GroupCache getInstance() {
		if (instance == null) {
			synchronized (ClassInfoCache.class) {
				if (instance == null) {
					instance = new GroupCache();
				}
			}
		}
		return instance;
	}

	public GroupCache() {
		groupDao = new BaseDao<>(GroupBean.class);
		groupNames = null;
	}

	/**
	 * Loads each distinct group name once, grouping by name and ordering by id ascending. After an
	 * SQL error the list stays as it was, possibly null; an empty result leaves an empty list,
	 * which is queried again on the next call.
	 */
	public List<String> getGroupNames() {
		if (CollectionUtils.isEmpty(groupNames)) {
			try {
				QueryBuilder<GroupBean, Long> builder = groupDao.getDao()
						.queryBuilder();
				List<GroupBean> groupBeans = builder.selectColumns("groupName")
						.groupBy("groupName").orderBy("id", true).query();
				groupNames = new ArrayList<>();
				if (CollectionUtils.isNotEmpty(groupBeans)) {
					for (GroupBean groupBean : groupBeans) {
						groupNames.add(groupBean.groupName);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return groupNames;
	}

	/**
	 * Returns the GroupV2 list of the first row whose group name matches, or null when no row
	 * matches.
	 */
	public ArrayList<GroupV2> getGroupsByName(String groupName) {
		ArrayList<GroupV2> groupV2s = null;
		if (groupsByName == null) {
			groupsByName = new HashMap<>();
		}
		if (groupsByName.containsKey(groupName)) {
			groupV2s = groupsByName.get(groupName);
		} else {
			List<GroupBean> beans = groupDao.queryForEq("groupName",
					groupName);
			if (CollectionUtils.isNotEmpty(beans)) {
				groupV2s = beans.get(0).groupV2s;
			}
		}
		return groupV2s;
	}

	/**
	 * The table is cleared before the new rows are inserted, and the name list is reset afterwards
	 * so that it is reloaded from the new rows.
	 */
	public void saveGroups(List<GroupBean> groupBeans) {
		groupDao.clearAll();
		groupDao.createAll(groupBeans);
		groupNames = null;
	}
}
