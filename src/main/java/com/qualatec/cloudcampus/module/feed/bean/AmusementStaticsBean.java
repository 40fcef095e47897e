/*
 * ORMLite row caching a server Amusement keyed by its actId, with createTime stored as time.
 * Unlike AmusementBean it has no classId column. toBeans is the only public way to convert server
 * lists into these rows.
 */
package com.qualatec.cloudcampus.module.feed.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.cloudcampus.Amusement;

import java.util.ArrayList;
import java.util.List;

/**
 * 集锦活动的缓存实体
 */
@DatabaseTable(tableName = "AmusementStaticsBean")
public class AmusementStaticsBean {
    @DatabaseField(columnName = "amusementId", id = true)
    public long amusementId;
    @DatabaseField(columnName = "time")
    public long time;
    @DatabaseField(columnName = "amusement", dataType = DataType.SERIALIZABLE)
    public Amusement amusement;

    public AmusementStaticsBean() {
    }

    public AmusementStaticsBean(long amusementId, long time, Amusement amusement) {
        super();
        this.amusementId = amusementId;
        this.time = time;
        this.amusement = amusement;
    }

    /**
     * A null list gives null, and an empty list gives an empty list. Null elements become null
     * entries.
     */
    public static List<AmusementStaticsBean> toBeans(List<Amusement> childClasses) {
        List<AmusementStaticsBean> children = null;
        if (childClasses != null) {
            children = new ArrayList<AmusementStaticsBean>(childClasses.size());
            for (Amusement e : childClasses) {
                children.add(toBean(e));
            }
        }
        return children;
    }

    /**
     * Used only by toBeans; a null amusement maps to null.
     */
    private static AmusementStaticsBean toBean(Amusement amusement) {
        return amusement != null ? new AmusementStaticsBean(amusement.actId, amusement.createTime, amusement) : null;
    }
}
