/*
 * ORMLite table row that stores one whole Homework in serialized form, keyed by its homeworkId,
 * with its creation time kept in a separate column. Static helpers build rows from Homework
 * objects or from list replies, and map a subject to a one-character label.
 */
package com.qualatec.cloudcampus.module.homework;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.cloudcampus.GetHomeworkListRsp;
import com.qualatec.thrift.cloudcampus.Homework;
import com.qualatec.thrift.cloudcampus.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业
 */
@DatabaseTable(tableName = "HomeworkBean")
public class HomeworkBean {

    @DatabaseField(columnName = "homeworkId", id = true)
    public long homeworkId;

    @DatabaseField(columnName = "time")
    public long time;

    @DatabaseField(columnName = "homework", dataType = DataType.SERIALIZABLE)
    public Homework homework;

    public HomeworkBean() {
    }

    public HomeworkBean(long homeworkId, long time, Homework homework) {
        this.homeworkId = homeworkId;
        this.time = time;
        this.homework = homework;
    }

    public static HomeworkBean of(Homework homework) {
        // A null homework gives null instead of a row; time is taken from createTime.
        return homework != null ? new HomeworkBean(homework.homeworkId, homework.createTime, homework) : null;
    }

    public static List<HomeworkBean> toBeanList(GetHomeworkListRsp rsp) {
        // Returns null when the reply or its list is null; otherwise returns one row per homework,
        // in reply order.
        if (rsp != null && rsp.getHomeworkList() != null) {
            List<HomeworkBean> list = new ArrayList<>();
            for (Homework h : rsp.getHomeworkList()) {
                list.add(new HomeworkBean(h.homeworkId, h.createTime, h));
            }
            return list;
        }
        return null;
    }

    public static String getSubjectLabel(Subject subject) {
        // subject must not be null. Chinese, Math and English each get a label; every other
        // subject returns null.
        int code = subject.getValue();
        if (code == Subject.Chinese.getValue()) {
            return "语";
        } else if (code == Subject.Math.getValue()) {
            return "数";
        } else if (code == Subject.English.getValue()) {
            return "英";
        }
        return null;
    }
}
