/*
 * Maps one tab of a receiver picker to an ORMLite table row: a tab label plus its list of GroupV2
 * entries, saved together in one row. buildGroups turns a GetReceiverListRsp into these tabs, with
 * staff organizations first and classes second. A tab is added only when its source list is not
 * empty.
 */
package com.qualatec.cloudcampus.account.config.type;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.common.util.CollectionUtils;
import com.qualatec.thrift.cloudcampus.GetReceiverListRsp;
import com.qualatec.thrift.cloudcampus.GroupV2;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "GroupBean")
public class GroupBean {
    @DatabaseField(generatedId = true, columnName = "Id")
    public long id;

    @DatabaseField(columnName = "groupName")
    public String groupName;    //页签的名称

    /**
     * The whole list is written as one serialized column, so its entries cannot be queried one by
     * one in SQL.
     */
    @DatabaseField(columnName = "groupV2", dataType = DataType.SERIALIZABLE)
    public ArrayList<GroupV2> groupV2s; //组内列表信息

    /**
     * ORMLite uses this no-argument constructor to create an instance when it reads a row.
     */
    public GroupBean(){}

    public GroupBean(String groupName, ArrayList<GroupV2> groupV2s){
        this.groupName = groupName;
        this.groupV2s = groupV2s;
    }

    /**
     * 从GetReceiverListRsp构建GroupBean
     */
    public static List<GroupBean> buildGroups(GetReceiverListRsp groupListRsp) {
        // A response with both lists empty gives an empty result, and one with only classes gives
        // a single class tab.
        List<GroupBean> groups = new ArrayList<GroupBean>();
        // build teacher group
        if (CollectionUtils.isNotEmpty(groupListRsp.getOrganizations())) {
            // The cast keeps the response's own list object, so later changes to that list also
            // show in this bean.
            groups.add(new GroupBean("选择教职工", (ArrayList<GroupV2>)groupListRsp.getOrganizations()));
        }
        // build class group
        if (CollectionUtils.isNotEmpty(groupListRsp.getClasses())) {
            groups.add(new GroupBean("选择班级",(ArrayList<GroupV2>)groupListRsp.getClasses() ));
        }

        return groups;
    }
}
