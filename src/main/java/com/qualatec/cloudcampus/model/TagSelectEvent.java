/*
 * Registration-page event carrying a parent id and tag, plus either an AreaCode or a SchoolInfo.
 */
package com.qualatec.cloudcampus.model;

import com.qualatec.thrift.openReg.AreaCode;
import com.qualatec.thrift.openReg.SchoolInfo;

/**
 * 注册页面选区/学段信息
 *
 */

public class TagSelectEvent {

    public int parentId;

    public int parentTag;

    public AreaCode areaCode;

    public SchoolInfo schoolInfo;

    /**
     * Sets areaCode and leaves schoolInfo null.
     */
    public TagSelectEvent(int parentId, int parentTag, AreaCode areaCode) {
        this.parentId = parentId;
        this.parentTag = parentTag;
        this.areaCode = areaCode;
    }

    /**
     * Sets schoolInfo and leaves areaCode null. A bare null third argument matches both
     * constructors and does not compile without a cast.
     */
    public TagSelectEvent(int parentId, int parentTag, SchoolInfo schoolInfo) {
        this.parentId = parentId;
        this.parentTag = parentTag;
        this.schoolInfo = schoolInfo;
    }

    @Override
    public String toString() {
        // Prints both objects, with the one that was not set shown as null.
        return "[parentId:" + parentId + ",parentTag:" + parentTag + ",AreaCode:" + areaCode + ",SchoolInfo:" + schoolInfo + "]";
    }
}
