/*
 * Caches one splash-screen entry per row, keyed by its splash id, with the schedule values copied
 * from SplashInfo into their own columns next to the serialized SplashInfo itself. The factory a
 * builds a fresh row and starts lastShowTime at 0.
 */
package com.qualatec.cloudcampus.module.splash;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.splashscreen.SplashInfo;

@DatabaseTable(tableName = "SplashBean")
public class SplashBean {


    @DatabaseField(columnName = "splashId", id = true)
    public long id;

    @DatabaseField(columnName = "splashInfo", dataType = DataType.SERIALIZABLE)
    public SplashInfo splashInfo;

    @DatabaseField(columnName = "startTime")
    public long startTime;

    @DatabaseField(columnName = "endTime")
    public long endTime;

    @DatabaseField(columnName = "freque")
    public int freque;

    /**
     * Despite the column name "showTimes", it holds the last display time, not a count.
     */
    @DatabaseField(columnName = "showTimes")
    public long lastShowTime ; // 最后的显示时间

    public static SplashBean a(SplashInfo splashInfo) {
        SplashBean splashBean = new SplashBean();
        splashBean.id = splashInfo.getSplashId();
        splashBean.splashInfo = splashInfo;
        splashBean.startTime = splashInfo.getStartTime();
        splashBean.endTime = splashInfo.getEndTime();
        // Stores the frequency enum's integer value, not the enum itself.
        splashBean.freque = splashInfo.getFreque().getValue();
        // 0 marks a splash that has never been shown.
        splashBean.lastShowTime = 0;
        return splashBean;
    }

    @Override
    public String toString() {
        return "[" + splashInfo.toString()
                + " lastShowTime:"
                + lastShowTime
                + "]";
    }
}
