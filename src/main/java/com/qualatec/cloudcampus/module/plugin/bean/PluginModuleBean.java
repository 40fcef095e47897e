/*
 * Persists server course modules through ORMLite, one row per module, with the whole CourseModule
 * stored as a serialized value; toBeans wraps a fetched list for saving.
 */
package com.qualatec.cloudcampus.module.plugin.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.thrift.plugin.CourseModule;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "PluginModuleBean")
public class PluginModuleBean {


    @DatabaseField(generatedId = true, columnName = "id")
    public long id;

    @DatabaseField(dataType = DataType.SERIALIZABLE, columnName = "pluginModule" )
    public CourseModule pluginModule;

    /**
     * An empty input gives an empty list; id stays 0 until ORMLite generates it on insert.
     */
    public static List<PluginModuleBean> toBeans(List<CourseModule> courseModules){
        List<PluginModuleBean> beans = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(courseModules)){
            for (CourseModule module : courseModules) {
                PluginModuleBean bean = new PluginModuleBean();
                bean.pluginModule = module;
                beans.add(bean);
            }

        }

        return beans;

    }
}
