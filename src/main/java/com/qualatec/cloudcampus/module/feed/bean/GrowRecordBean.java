/*
 * ORMLite row that caches one growth-record feed for a user, keyed by feedId and tagged with
 * userId. As in AmusementFeedBean, isFake chooses between the real feed and the fakeFeed sample.
 * The fromFeed methods build real rows. fromFeedForCurrentUser takes the user id from
 * AccountManager, and the others take it from the caller.
 */
package com.qualatec.cloudcampus.module.feed.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.thrift.cloudcampus.Feed;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长记录信息的缓存实体
 */
@DatabaseTable(tableName = "GrowRecordBean")
public class GrowRecordBean {

    @DatabaseField(columnName = "feedId",id = true)
    public long feedId;
    @DatabaseField(columnName = "userId")
    public long userId;
    @DatabaseField(columnName = "time")
    public long time;
    @DatabaseField(columnName = "feed",dataType = DataType.SERIALIZABLE)
    public Feed feed;
    
    /**
     * 是否是范例数据
     */
    @DatabaseField(columnName = "isFake")
    public boolean isFake = false;
    
    /**
     * 范例数据引用
     */
    @DatabaseField(columnName = "fakeFeed", dataType = DataType.SERIALIZABLE)
    public FakeFeed fakeFeed = null;
    
    

    public GrowRecordBean() {
    }
    
    public GrowRecordBean(long feedId, long userId, long time, Feed feed) {
        super();
        this.feedId = feedId;
        this.userId = userId;
        this.time = time;
        this.feed = feed;
    }
    
    /**
     * Sample rows use feedId as time and leave feed null, so readers must check isFake before
     * using feed.
     */
    public GrowRecordBean(FakeFeed data, long userId){
    	this.feedId = data.feedId;
    	this.userId = userId;
    	this.time = data.feedId;
    	this.feed = null;
    	this.isFake = true;
    	this.fakeFeed = data;
    }

    /**
     * A null list gives null, and an empty list gives an empty list. Null elements become null
     * entries through fromFeed.
     */
    public static List<GrowRecordBean> fromFeeds(List<Feed> growFeedDatas, long userId) {
        List<GrowRecordBean> growRecords = null;
        if (growFeedDatas != null) {
            growRecords = new ArrayList<GrowRecordBean>(growFeedDatas.size());
            for (Feed e : growFeedDatas) {
                growRecords.add(fromFeed(e, userId));
            }
        }
        return growRecords;
    }

    public static GrowRecordBean fromFeed(Feed growFeedData, long userId) {
        return growFeedData != null ? new GrowRecordBean(growFeedData.feedId, userId, growFeedData.createTime, growFeedData)
                                    : null;
    }
    
    /**
     * The user id is read from the AccountManager singleton at the moment of the call, so it
     * reflects whichever account is active then.
     */
    public static GrowRecordBean fromFeedForCurrentUser(Feed growFeedData) {
    	return growFeedData != null ? new GrowRecordBean(growFeedData.feedId, AccountManager.getInstance().getUserId(), growFeedData.createTime, growFeedData)
									: null;
    }
}
