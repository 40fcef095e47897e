/*
 * A report as plain fields: title, remark, update time, report type and one score per subject id.
 */
package com.qualatec.cloudcampus.module.behavior.bean;

import java.util.List;

public class ReportBean {
    public String title;
    public String remark;
    public long updateTime;
    public List<SubjectScore> subjects;
    public String reportType;

    /**
     * Inner, not static, so an instance needs an enclosing ReportBean.
     */
    public class SubjectScore{
        /**
         * A byte, so ids range from -128 to 127.
         */
        public byte subjectId;
        public int score;
    }
}
