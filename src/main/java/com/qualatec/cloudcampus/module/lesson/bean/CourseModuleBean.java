/*
 * Wraps course modules as rows in the CourseModuleBean table, with each module stored in a single
 * serialized column. Only non-null modules whose pluginList is non-empty are kept, so a module
 * without plugins never gets a row.
 */
package com.qualatec.cloudcampus.module.lesson.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.thrift.plugin.CourseModule;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "CourseModuleBean")
public class CourseModuleBean {
    /**
     * Left at 0 until ORMLite assigns it, because generatedId is set.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public long id;

    @DatabaseField(columnName = "courseModule", dataType = DataType.SERIALIZABLE)
    public CourseModule courseModule;

    public static List<CourseModuleBean> fromCourseModules(List<CourseModule> modules){
        List<CourseModuleBean> beans = new ArrayList<>();
        // A null input list gives an empty list, never null.
        if(modules != null){
            for(CourseModule item: modules){
                if(item != null && CollectionUtils.isNotEmpty(item.pluginList)){
                    CourseModuleBean bean = new CourseModuleBean();
                    bean.courseModule = item;

                    beans.add(bean);
                }
            }
        }

        return beans;
    }

}
