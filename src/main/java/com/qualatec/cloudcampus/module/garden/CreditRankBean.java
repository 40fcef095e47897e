/*
 * ORMLite entity that caches one serialized GetSchoolTeacherCreditRankRsp per user.
 */
package com.qualatec.cloudcampus.module.garden;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.cloudcampus.GetSchoolTeacherCreditRankRsp;

@DatabaseTable(tableName = "CreditRankBean")
public class CreditRankBean {
    public final static String CREDIT_LABEL = "Credit";
    /**
     * userId is the primary key, so each user has at most one stored response row.
     */
    @DatabaseField(columnName = "userId",id = true)
    public long userId;
    @DatabaseField(columnName = "rsp", dataType = DataType.SERIALIZABLE)
    public GetSchoolTeacherCreditRankRsp rsp;
}
