/*
 * ORMLite row for the ContactsBean table holding a user id, user name, time value and phone
 * number. The database assigns the id column on insert.
 */
package com.qualatec.cloudcampus.ui.address.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ContactsBean")
public class ContactsBean {


    @DatabaseField(generatedId = true, columnName = "id", canBeNull = false)
    public long id;

    @DatabaseField(columnName = "userId")
    public long userId;

    @DatabaseField(columnName = "userName")
    public String userName;

    @DatabaseField(columnName = "time")
    public long time;

    @DatabaseField(columnName = "phoneNumber")
    public String phoneNumber;




    public ContactsBean(long userId, String userName,long time, String phoneNumber){
        this.userId=userId;
        this.userName=userName;
        this.time=time;
        this.phoneNumber=phoneNumber;
    }

    /**
     * ORMLite needs this no-argument constructor to build rows when it reads them.
     */
    public ContactsBean(){
    }


    public static ContactsBean create(long userId,String userName, long time, String phoneNumber){
        return new ContactsBean(userId,userName,time,phoneNumber);

    }
}
