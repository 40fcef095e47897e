/*
 * Cache entity for one MiniFeed, keyed by its feedId, with createTime stored as time and the whole
 * object serialized into one column. Unlike the other beans here it carries no @DatabaseTable
 * annotation. fromMiniFeeds converts server lists through the private fromMiniFeed.
 */
package com.qualatec.cloudcampus.module.feed.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.qualatec.thrift.cloudcampus.MiniFeed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 点滴缓存实体
 */
public class MiniFeedBean implements Serializable {
    @DatabaseField(columnName = "feedId", id = true)
    public long feedId;
    @DatabaseField(columnName = "time")
    public long time;
    @DatabaseField(columnName = "miniFeed", dataType = DataType.SERIALIZABLE)
    public MiniFeed miniFeed;

    public MiniFeedBean() {
    }

    public MiniFeedBean(long feedId, long time, MiniFeed miniFeed) {
        super();
        this.feedId = feedId;
        this.time = time;
        this.miniFeed = miniFeed;
    }

    /**
     * A null list gives null, and an empty list gives an empty list. Null elements become null
     * entries.
     */
    public static List<MiniFeedBean> fromMiniFeeds(List<MiniFeed> createMiniFeeds) {
        List<MiniFeedBean> miniFeeds = null;
        if (createMiniFeeds != null) {
            miniFeeds = new ArrayList<MiniFeedBean>(createMiniFeeds.size());
            for (MiniFeed e : createMiniFeeds) {
                miniFeeds.add(fromMiniFeed(e));
            }
        }
        return miniFeeds;
    }

    /**
     * Used only by fromMiniFeeds; a null miniFeed maps to null.
     */
    private static MiniFeedBean fromMiniFeed(MiniFeed miniFeed) {
        return miniFeed != null ? new MiniFeedBean(miniFeed.feedId, miniFeed.createTime, miniFeed): null;
    }

}
