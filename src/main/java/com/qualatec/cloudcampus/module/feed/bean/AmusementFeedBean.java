/*
 * ORMLite row that caches one feed inside an amusement. The row holds either a real server Feed or
 * a FakeFeed sample, and isFake tells which one: feed is set for real rows and fakeFeed for
 * samples. fromFeeds and fromFeed build rows from server feeds. toFeedBeans turns rows back into
 * FeedBean objects, using isFake to pick the matching FeedBean constructor.
 */
package com.qualatec.cloudcampus.module.feed.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.thrift.cloudcampus.Feed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 集锦内信息的缓存实体
 *
 */
@DatabaseTable(tableName = "AmusementFeedBean")
public class AmusementFeedBean implements Serializable {

    @DatabaseField(columnName = "amusementFeedId",id = true)
    public long feedId;
    @DatabaseField(columnName = "time")
    public long time;
    @DatabaseField(columnName = "feed",dataType = DataType.SERIALIZABLE)
    public Feed feed;

    @DatabaseField(columnName = "amusementId")
    public long amusementId;
    
    @DatabaseField(columnName = "feedType")
    public int feedType;
    
    /**
     * 是否已被选中，不写入缓存
     */
    public boolean selected;
    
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

    public AmusementFeedBean(){}
    
    /**
     * Sample rows reuse feedId as time, so ordering by time follows the sample id. feedType
     * becomes 2 only when audio is present; otherwise it keeps the default 0.
     */
    public AmusementFeedBean(FakeFeed data){
    	this.feedId = data.feedId;
    	this.time = data.feedId;
    	this.feed = null;
    	this.isFake = true;
    	this.fakeFeed = data;
    	this.amusementId = data.feedAmusementId;
        // 带语音的范例数据
    	if (data.audio != null) {
    		this.feedType = 2; 
    	}
    }

    /**
     * Returns an empty list, never null, for a null or empty input. Each element must be non-null,
     * since isFake is read without a check.
     */
    public static List<FeedBean> toFeedBeans(List<AmusementFeedBean> afbs) {
    	List<FeedBean> fbs = new ArrayList<FeedBean>();
    	if (!CollectionUtils.isEmpty(afbs)){
    		for (AmusementFeedBean afb : afbs){
    			if (afb.isFake){
    				fbs.add(new FeedBean(afb.fakeFeed));
    			}else{
    				fbs.add(new FeedBean(afb.feedId, afb.time, afb.feed));
    			}
    		}
    	}
    	
    	return fbs;
    }
    
    /**
     * A null list gives an empty list. The elements themselves are passed to fromFeed without a
     * null check.
     */
    public static List<AmusementFeedBean> fromFeeds(List<Feed> feeds, long amusementId){
    	List<AmusementFeedBean> afb = new ArrayList<AmusementFeedBean>();
    	if (feeds != null){
    		for (Feed e : feeds){
    			afb.add(fromFeed(e, amusementId));
    		}
    	}
    	return afb;
    }
    
    /**
     * e must be non-null. isFake stays false, so toFeedBeans will treat this row as a real feed.
     */
    public static AmusementFeedBean fromFeed(Feed e, long amusementId){
    	AmusementFeedBean afb = new AmusementFeedBean();
    	afb.feed = e;
    	afb.feedId = e.feedId;
    	afb.time = e.createTime;
    	afb.amusementId = amusementId;
    	afb.feedType = e.feedType;
    	return afb;
    }
    
}
