/*
 * Caches one splash screen entry keyed by the server's splash id. The full SplashInfo is kept as a
 * serialized blob, and its start time, end time and frequency are copied into plain columns that
 * can be queried. fromSplashInfo builds the row with lastShowTime starting at 0.
 */
package com.qualatec.cloudcampus.account.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.splashscreen.SplashInfo;

/**
 * 启动图
 */
@DatabaseTable(tableName = "SplashBean")
public class SplashBean {
    @DatabaseField(id = true,columnName = "splashId")
    public long id;
    @DatabaseField(columnName = "splashInfo",dataType = DataType.SERIALIZABLE)
    public SplashInfo splashInfo;
    @DatabaseField(columnName = "startTime")
    public long startTime;
    @DatabaseField(columnName = "endTime")
    public long endTime;
    @DatabaseField(columnName = "freque")
    public int freque;
    /**
     * The column name differs from the field name, so queries that go by column must use
     * "showTimes".
     */
    @DatabaseField(columnName = "showTimes")
    public long lastShowTime;

    public SplashBean() {
    }

    public static SplashBean fromSplashInfo(SplashInfo splashInfo) {
        SplashBean splashBean = new SplashBean();
        splashBean.id = splashInfo.getSplashId();
        splashBean.splashInfo = splashInfo;
        splashBean.startTime = splashInfo.getStartTime();
        splashBean.endTime = splashInfo.getEndTime();
        // The frequency enum is stored as its integer value rather than by name.
        splashBean.freque = splashInfo.getFreque().getValue();
        splashBean.lastShowTime = 0;
        return splashBean;
    }


    @Override
    public String toString() {
        return "[" + splashInfo.toString() + " lastShowTime:" + lastShowTime + "]";
    }
}
