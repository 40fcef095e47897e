/*
 * Stores one network record per row for reporting; the NetRecord goes in as a Java-serialized
 * blob.
 */
package com.qualatec.cloudcampus.module.report;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.analysis.NetRecord;

/**
 * 汇报信息类
 *
 */
@DatabaseTable(tableName = "ReportInfoBean")
public class ReportInfoBean {
    @Override
    public String toString() {
        return "ReportInfoBean{" +
                "id=" + id +
                ", netState=" + netState +
                '}';
    }

    /**
     * generatedId means ORMLite assigns the id on insert, so new rows leave it at 0.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public long id;

    @DatabaseField(columnName = "net_state", dataType = DataType.SERIALIZABLE)
    public NetRecord netState;
}
