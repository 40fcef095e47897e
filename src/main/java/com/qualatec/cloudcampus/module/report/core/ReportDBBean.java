/*
 * A database row that holds one report record as Gson JSON in its data column, with an id the
 * database generates. A record is serialized when it is saved and parsed back into a network
 * ReportEvent when it is uploaded.
 */
package com.qualatec.cloudcampus.module.report.core;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.analysis.ReportEvent;

/**
 * Report数据库对象
 */
@DatabaseTable(tableName = "ReportDBBean")
public class ReportDBBean {

    @DatabaseField(columnName = "id", generatedId = true)
    public long id;

    @DatabaseField(columnName = "data")
    public String data;


    @Override
    public String toString() {
        return "ReportDBBean{" +
                "id=" + id +
                ", data='" + data + '\'' +
                '}';
    }

    public static ReportDBBean fromRecord(ReportRecord record) {
        ReportDBBean bean = new ReportDBBean();
        bean.data = new Gson().toJson(record);
        return bean;
    }

    /**
     * Malformed JSON raises no exception here; the method returns null instead.
     */
    public static ReportRecord parseRecord(String data) {
        Gson gson = new Gson();
        ReportRecord record = null;
        try {
            record = gson.fromJson(data, ReportRecord.class);
        } catch (JsonSyntaxException e) {
        }
        return record;
    }

    /**
     * Returns null when data cannot be parsed. Otherwise it copies the record's name into the
     * event type, along with the timestamp and attributes; the record's own EventType is not
     * carried over.
     */
    public ReportEvent toReportEvent() {
        ReportRecord record = parseRecord(data);
        ReportEvent event = null;
        if (record != null) {
            event = new ReportEvent();
            event.setType(record.name);
            event.setTimestamp(record.timestamp);
            event.setCustomAttributes(record.attributes);
        }
        return event;
    }
}
