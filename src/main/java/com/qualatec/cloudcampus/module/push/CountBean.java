/*
 * Stores one server count per key in a local table and answers whether that key still has
 * something new. Each newKey owns exactly one row, so saving again replaces the earlier count, and
 * reading, checking and deleting all go through the key.
 */
package com.qualatec.cloudcampus.module.push;

import com.fernandocejas.arrow.optional.Optional;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.thrift.plugin.Count;

/**
 * The latest red-dot count the server sent for one newKey, kept in the user's database.
 */
@DatabaseTable(tableName = "CountBean")
public class CountBean {
    /**
     * Primary key; createOrUpdate in savePushCountToDB relies on it to overwrite rows rather than
     * add them.
     */
    @DatabaseField(columnName = "newKey", id = true)
    public String newKey;
    /**
     * Stored as a serialized blob, so Count must stay serializable for stored rows to load.
     */
    @DatabaseField(columnName = "count", dataType = DataType.SERIALIZABLE)
    public Count count;

    private static BaseDao<CountBean, String> dao() {
        return new BaseDao<>(CountBean.class);
    }

    public static void savePushCountToDB(Count count) {
        CountBean bean = new CountBean();
        bean.newKey = count.getNewKey();
        bean.count = count;
        dao().createOrUpdate(bean);
    }

    public static Optional<Count> getCount(String newKey) {
        CountBean bean = dao().queryForId(newKey);
        return Optional.fromNullable(bean == null ? null : bean.count);
    }

    public static boolean hasNewMsg(String newKey) {
        Optional<Count> count = getCount(newKey);
        // A missing row and a row whose value is empty or "0" both give false.
        return count.isPresent() && CountHelper.validateCount(count.get());
    }

    static void delete(String newKey) {
        CountBean bean = dao().queryForId(newKey);
        if (bean != null) {
            dao().delete(bean);
        }
    }

    /**
     * Drops every stored count (on logout and account switch).
     */
    public static void clearUp() {
        dao().clearAll();
    }
}
