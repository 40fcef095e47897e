/*
 * Serializable sample feed content, stored as a blob inside the isFake rows of AmusementFeedBean
 * and GrowRecordBean. One constructor builds an audio sample tied to an amusement id. The other
 * builds a picture sample, leaving audio null and feedAmusementId at 0.
 */
package com.qualatec.cloudcampus.module.feed.bean;

import com.qualatec.thrift.cloudcampus.Audio;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 范例数据类
 *
 */
public class FakeFeed implements Serializable {

	/**
	 * A fixed value keeps blobs already stored in cache columns readable as long as the class
	 * changes stay compatible.
	 */
	private static final long serialVersionUID = 6279706563359658504L;

	public UserInfo userInfo;

	public LinkText linkText;

	/** 图片集 */
    public List<String> picUrls;
    
    /**
     * 语音描述
     */
    public Audio audio;
    
    public long feedId;
    public long feedAmusementId;
    /**
     * Neither constructor sets this, so it starts false until a caller changes it.
     */
    public boolean pending = false;
    
    public FakeFeed(UserInfo user, LinkText linkText, Audio audio, long feedId, long feedAmusementId){
    	this.userInfo = user;
    	this.linkText = linkText;
    	this.audio = audio;
    	this.feedId = feedId;
    	this.feedAmusementId = feedAmusementId;
    }
    
    public FakeFeed(UserInfo user, LinkText linkText, List<String> pics, long feedId){
    	this.userInfo = user;
    	this.linkText = linkText;
    	this.picUrls = pics;
    	this.feedId = feedId;
    }
    
    
}
