/*
 * One row per recorded search, holding the search text and a time value, with the id generated by
 * ORMLite.
 */
package com.qualatec.cloudcampus.module.lesson.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "CourseSearchBean")
public class CourseSearchBean {
    @DatabaseField(columnName = "searchName")
    public String searchName;

    @DatabaseField(columnName = "id", generatedId = true)
    public long id;

    @DatabaseField(columnName = "time")
    public long time;

    /**
     * ORMLite needs this no-argument constructor to build rows it reads back.
     */
    public CourseSearchBean() {
    }

    /**
     * Leaves time at 0.
     */
    public CourseSearchBean(String name) {
        this.searchName = name;
    }

    public CourseSearchBean(String name, long time) {
        this.searchName = name;
        this.time = time;
    }
}
