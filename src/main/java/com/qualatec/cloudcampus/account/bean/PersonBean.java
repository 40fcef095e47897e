/*
 * Describes one contact as an ORMLite row with a database-generated id. userId is a plain column,
 * so the table itself does not stop two rows from sharing one userId. Gender, role and the image
 * list are stored as serialized blobs and cannot be matched by value in SQL.
 */
package com.qualatec.cloudcampus.account.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.Gender;

import java.util.ArrayList;

/**
 * 联系人信息
 */
@DatabaseTable(tableName = "PersonBean")
public class PersonBean {

    /**
     * Assigned by the database on insert; before insert it is 0.
     */
    @DatabaseField(generatedId = true,columnName = "id")
    public long id;
    @DatabaseField(columnName = "userId")
    public long userId;
    @DatabaseField(columnName = "name")//用户名
    public String name;
    @DatabaseField(columnName = "pinYinName")//用户拼音名字
    public String pinYinName;
    @DatabaseField(columnName = "gender",dataType = DataType.SERIALIZABLE)//性别
    public Gender gender;
    @DatabaseField(columnName = "avatarUrl")//头像url
    public String avatarUrl;
    @DatabaseField(columnName = "role",dataType = DataType.SERIALIZABLE)//角色
    public UserRole role;
    @DatabaseField(columnName = "spell")//分组头字母
    public String spell;
    @DatabaseField(columnName = "tel")//电话
    public String tel;
    @DatabaseField(columnName = "groupName")//分组名字
    public String groupName;
    @DatabaseField(columnName = "note")//备注
    public String note;
    @DatabaseField(columnName = "imageList",dataType = DataType.SERIALIZABLE)//照片列表
    public ArrayList<String> imageList;
    /**
     * ORMLite needs a no-argument constructor to build objects when it reads rows.
     */
    public PersonBean() {
    }
}
