/*
 * Reads per-class performance report configuration from the current user's profile held by
 * AccountManager, with no state of its own beyond the singleton. getBehaviorConfigs returns the
 * class-id-keyed map from the stored response. The other two methods look up one entry in that
 * map, either for a given class or for the first id in ClassInfoCache's class id list.
 */
package com.qualatec.cloudcampus.account.cache;

import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportConfigRsp;
import com.qualatec.thrift.cloudcampus.PerformanceReportConfig;

import java.util.ArrayList;
import java.util.Map;

import com.qualatec.appframework.util.CollectionUtils;

public class PerformanceConfigCache {
    private static PerformanceConfigCache instance;

    public static PerformanceConfigCache getInstance() {
        if (instance == null) {
            synchronized (PerformanceConfigCache.class) {
                if (instance == null) {
                    instance = new PerformanceConfigCache();
                }
            }
        }
        return instance;
    }

    private PerformanceConfigCache() {
    }
    /**
     * Null when there is no current profile or it holds no stored configuration response.
     */
    public Map<Long, PerformanceReportConfig> getBehaviorConfigs() {
        if (AccountManager.getInstance().getCurrentUserInfoBean() != null) {
            GetPerformanceReportConfigRsp rsp = AccountManager.getInstance().getCurrentUserInfoBean().performanceReportConfig;
            if (rsp != null) {
                return rsp.getBehaviorConfigs();
            }
        }
        return null;
    }

    /**
     * Null when the map is missing or has no entry for this class id.
     */
    public PerformanceReportConfig getBehaviorConfig(long classId) {
        Map<Long, PerformanceReportConfig> map = getBehaviorConfigs();
        if (map != null && map.containsKey(classId)) {
            return map.get(classId);
        }
        return null;
    }

    /**
     * Takes the first id from getClassIds, which includes graduate classes; for ids [7, 3] it
     * looks up 7. Null when there are no classes or that id has no entry.
     */
    public PerformanceReportConfig getDefaultConfig() {
        Map<Long, PerformanceReportConfig> map = getBehaviorConfigs();
        ArrayList<Long> activeClassIds = ClassInfoCache.getInstance().getClassIds();
        if (CollectionUtils.isNotEmpty(activeClassIds)) {
            Long classId = activeClassIds.get(0);
            if (map != null && map.containsKey(classId)) {
                return map.get(classId);
            }
        }
        return null;
    }
}
