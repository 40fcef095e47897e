/*
 * Holds content in a process-wide, in-memory two-level map: a main key selects a node, and each
 * node stores named values such as the text content and the image URL list. Nothing is persisted;
 * entries live until remove or process exit.
 */
package com.qualatec.cloudcampus.manger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentCache{

	private ContentCache(){}
	private static Map<String,Map<String,Object>> contentMap=new HashMap<>();
	
	private static ContentCache instance=new ContentCache();
	
	public static ContentCache getInstance(){
		return instance;
	}
	
	public void putContent(String mainKey,String content){
		putValue(mainKey, "content",content);
	}
	
	public void putImageUrls(String mainKey,List<String> imageUrls){
		putValue(mainKey, "imageUrls",imageUrls);
	}
	
	public Object getContent(String mainKey){
		return getValue(mainKey, "content");
	}
	/**
	 * Never returns null: a missing entry yields a fresh empty list that is not stored, so adding
	 * to it leaves the cache unchanged.
	 */
	public Object getImageUrls(String mainKey){
		Object 	v = getValue(mainKey, "imageUrls");
		if(v== null){
			v = new ArrayList<String>();
		}
		return v;
	}
	
	public Object getValue(String mainKey,String key){
		if(contentMap.containsKey(mainKey)&&contentMap.get(mainKey).containsKey(key)){
			return contentMap.get(mainKey).get(key);
		} else{
			return null;
		}
	}
	
	public void putValue(String mainKey,String key,Object value){
		// The node is created on the first write for a main key, so later puts under that key
		// share it.
		if(!contentMap.containsKey(mainKey)){
			Map<String,Object> node = new HashMap<>();
			contentMap.put(mainKey, node);
		}
		contentMap.get(mainKey).put(key, value);
	}
	
	public void remove(String mainKey){
		contentMap.remove(mainKey);
	}
	
	
}
