/*
 * Event carrying one selected SchoolInfo, final once constructed.
 */
package com.qualatec.cloudcampus.model;

import com.qualatec.thrift.openReg.SchoolInfo;

/**
 * 学校选择事件
 */

public class SchoolSelectEvent {
    public final SchoolInfo schoolInfo;

    public SchoolSelectEvent(SchoolInfo info) {
        schoolInfo = info;
    }
}
