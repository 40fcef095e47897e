/*
 * Maps one selectable person to an ORMLite table row, holding identity, contact, avatar and
 * display fields. Role, gender and the image list are stored as serialized columns, and the other
 * fields are stored as plain columns. The class has no logic, so callers set the public fields
 * directly.
 */
package com.qualatec.cloudcampus.account.config.type;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.Gender;

import java.util.ArrayList;

@DatabaseTable(tableName = "PersonBean")
public class PersonBean {
    /**
     * This is the local row key that the database assigns, and it is separate from userId.
     */
    @DatabaseField(generatedId = true)
    public long id;

    @DatabaseField(columnName = "name")
    public String name; //用户的名称

    @DatabaseField(columnName = "role", dataType = DataType.SERIALIZABLE)
    public UserRole role;   //用户的角色

    @DatabaseField(columnName = "gender", dataType = DataType.SERIALIZABLE)
    public Gender gender;   //用户的性别

    @DatabaseField(columnName = "tel")
    public String tel;   //用户的电话

    @DatabaseField(columnName = "userId")
    public long userId;  //用户的id

    @DatabaseField(columnName = "pinYinName")
    public String pinYinName;    //用户的名字的全拼

    @DatabaseField(columnName = "spell")
    public String spell; //用户名字的缩写

    @DatabaseField(columnName = "groupName")
    public String groupName; //用户所在的班级的名称

    @DatabaseField(columnName = "avatarUrl")
    public String avatarUrl; //用户头像的url

    /**
     * The whole list is stored as one serialized value, so a single image cannot be matched in a
     * query.
     */
    @DatabaseField(columnName = "imageList", dataType = DataType.SERIALIZABLE)
    public ArrayList<String> imageList; //和这个用户相关的，该用户可以见到的图像

    @DatabaseField(columnName = "note")
    public String note; //用户可用的附加信息

    /**
     * ORMLite needs this constructor, and because it is the only one, every field keeps its
     * default of null or 0 until a caller sets it.
     */
    public PersonBean(){

    }

}
