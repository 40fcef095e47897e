package com.qualatec.cloudcampus.module.garden;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.cloudcampus.CreditOperation;

@DatabaseTable(tableName = "CreditBean")
public class CreditBean {
    /**
     * 自增id(从数据库自动生成)
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public long id;
    /**
     * The field name differs from its column name, creditInfo, which is the name queries must use.
     */
    @DatabaseField(columnName = "creditInfo", dataType = DataType.SERIALIZABLE)
    public CreditOperation creditOperation;
    public CreditBean(CreditOperation creditOperation) {
        this.creditOperation = creditOperation;
    }

    public CreditBean() {

    }
}
