/*
 * Holds the record of one API call. toString gives the pipe-joined line that ReportRsp uploads,
 * while toJsonString gives the Gson form that ReportAction writes to and reads back from the cache
 * file.
 */
package com.qualatec.twlogin.report;

import com.google.gson.Gson;

public class ReportBean {
    public static final String TAG_ERROR = "error";
    public static final String TAG_NET_ERROR = "netError";
    public static final String TAG_REPORT = "report";
    public static final String SPLIT = "|";

    public String time;
    public String tag;
    public String accountId;

    public String apiName;



    public String IP;

    public String netType;
    public String other;


    @Override
    public String toString() {
        // Fields appear in fixed order: time, tag, accountId, apiName, IP, netType, other. Null
        // fields print as "null", and other may itself contain "|", e.g. "0|350", which adds a
        // field when the line is split.
        StringBuilder sb = new StringBuilder();
        sb.append(time)
                .append(SPLIT)
                .append(tag)
                .append(SPLIT)
                .append(accountId)
                .append(SPLIT)
                .append(apiName)
                .append(SPLIT)
                .append(IP)
                .append(SPLIT)
                .append(netType)
                .append(SPLIT)
                .append(other);
        return sb.toString();
    }

    public String toJsonString(){
        final Gson gson = new Gson();
        return gson.toJson(this);
    }
}
