/*
 * ORMLite row that caches one server Amusement, keyed by its actId, with createTime kept as time.
 * classId is copied out of the amusement into its own column so rows can be selected by class.
 * toBeans and toBean map server objects to rows.
 */
package com.qualatec.cloudcampus.module.feed.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.cloudcampus.Amusement;

import java.util.ArrayList;
import java.util.List;

/**
 * 集锦的缓存实体
 */
@DatabaseTable(tableName = "amusementBean")
public class AmusementBean {
	
	@DatabaseField(columnName = "amusementId", id = true)
	public long amusementId;
	@DatabaseField(columnName = "time")
	public long time;
	@DatabaseField(columnName = "amusement", dataType = DataType.SERIALIZABLE)
	public Amusement amusement;
	@DatabaseField(columnName = "classId")
	public long classId;
	
	
	public AmusementBean() {}

	/**
	 * amusement must be non-null because classId is read from it; toBean checks for null before
	 * calling this.
	 */
	public AmusementBean(long amusementId, long time, Amusement amusement) {
		super();
		this.amusementId = amusementId;
		this.time = time;
		this.amusement = amusement;
		this.classId = amusement.classId;
	}
	
	/**
	 * 将服务器返回的集锦列表转换为缓存实体列表，参数为null时返回null
	 */
	public static List<AmusementBean> toBeans(List<Amusement> amusements) {
		// A null list gives null, and an empty list gives an empty list. Null elements become null
		// entries, because toBean maps null to null.
		List<AmusementBean> results = null;
		if (amusements != null) {
			results = new ArrayList<AmusementBean>(amusements.size());
			for (Amusement e : amusements) {
				results.add(toBean(e));
			}
		}
		return results;
	}

	/**
	 * 单个集锦bean转换
	 */
	public static AmusementBean toBean(Amusement amusement) {
		return amusement != null ? new AmusementBean(
										amusement.actId, 
										amusement.createTime, 
										amusement
									 ) 
								: null;
	}
	
}
