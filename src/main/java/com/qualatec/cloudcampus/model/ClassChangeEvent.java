/*
 * Event naming a class id and a group id, with optional group-type name and value.
 */
package com.qualatec.cloudcampus.model;

/**
 * 切换班级事件
 */

public class ClassChangeEvent {
    public long groupId, classId;
    public String name;// 群组类型名字
    public String value;// 群组类型值

    /**
     * Arguments come as classId then groupId, the reverse of the field order. This form leaves
     * name and value null.
     */
    public ClassChangeEvent(long classId, long groupId) {
        this.classId = classId;
        this.groupId = groupId;
    }

    public ClassChangeEvent(long classId, long groupId, String name, String value) {
        this.classId = classId;
        this.groupId = groupId;
        this.name = name;
        this.value = value;
    }
}
