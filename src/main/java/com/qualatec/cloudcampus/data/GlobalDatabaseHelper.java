/*
 * Manages the single account.db file shared across users, which holds login records, account info
 * and report rows through OrmLite. getInstance lazily builds one helper from the application
 * context, and getDao memoizes DAOs until close. Unlike the per-user databases, an upgrade here
 * keeps login data. The old table is renamed aside, every table is dropped and recreated, selected
 * columns are copied back, and then the temporary table is dropped.
 */
package com.qualatec.cloudcampus.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import logging.core.Logger;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.account.bean.AccountInfoBean;
import com.qualatec.cloudcampus.account.bean.LoginInfoBean;
import com.qualatec.cloudcampus.module.report.core.ReportDBBean;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Global Database Helper manages login account information and reports.
 */
public class GlobalDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = GlobalDatabaseHelper.class.getSimpleName();

    private static final String DB_NAME = "account.db";

    /**
     * Raising this runs onUpgrade on existing files. The copy there expects the recreated
     * LoginInfoBean to still have accountName, avatorUrl, time, token and refreshToken columns.
     */
    private static final int VERSION = 98;

    @SuppressWarnings("rawtypes")
    private static Class[] LOGIN_TABLES = {LoginInfoBean.class};

    /**
     * onCreate builds these tables before the login tables. onUpgrade drops both lists, so report
     * rows do not survive an upgrade.
     */
    @SuppressWarnings("rawtypes")
    private static Class[] ACCOUNT_TABLES = {AccountInfoBean.class, ReportDBBean.class};

    private static GlobalDatabaseHelper instance = null;

    private Map<String, Dao> daoCache;

    /**
     * Double-checked creation: the outer check skips locking once the instance is set, and the
     * inner check stops two racing threads from each constructing a helper.
     */
    public static GlobalDatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (GlobalDatabaseHelper.class) {
                if (instance == null) {
                    instance = new GlobalDatabaseHelper(MainApplication.getApplication());
                }
            }
        }
        return instance;
    }

    private GlobalDatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        daoCache = new HashMap<>();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            for (Class clazz : ACCOUNT_TABLES) {
                TableUtils.createTable(connectionSource, clazz);
            }
            for (Class clazz : LOGIN_TABLES) {
                TableUtils.createTable(connectionSource, clazz);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {

        try {
            Logger.d("onUpgrade from " + oldVersion + " to " + newVersion);

            // Files from version 87 on already have a LoginInfoBean table, and all five of its
            // columns are kept. Older files keep only accountName and token, taken from
            // AccountInfoBean. For example, upgrading from 90 to 98 takes the first branch, while
            // upgrading from 80 to 98 takes the second.
            if (oldVersion >= 87) {
                Logger.d("alert _temp_LoginInfoBean table");
                // The rename must come before the drops, or dropping LoginInfoBean would delete
                // the rows being kept. Afterwards the drop finds no LoginInfoBean table, and
                // ignoreErrors lets it pass.
                sqLiteDatabase.execSQL("alter table LoginInfoBean rename to _temp_LoginInfoBean");

                Logger.d("drop all table and create new table");
                for (Class clazz : ACCOUNT_TABLES) {
                    TableUtils.dropTable(connectionSource, clazz, true);
                }
                for (Class clazz : LOGIN_TABLES) {
                    TableUtils.dropTable(connectionSource, clazz, true);
                }
                onCreate(sqLiteDatabase, connectionSource);

                Logger.d("insert _temp_LoginInfoBean table data");
                // Only these five columns are copied back, so any other LoginInfoBean column
                // starts from its default.
                sqLiteDatabase.execSQL("insert into LoginInfoBean(accountName, avatorUrl, time, token, refreshToken) select accountName, avatorUrl, time, token, refreshToken from _temp_LoginInfoBean");

                Logger.d("drop _temp_LoginInfoBean table");
                sqLiteDatabase.execSQL("drop table _temp_LoginInfoBean");
            } else {
                Logger.d("alert _temp_AccountInfoBean table");
                // In this branch LoginInfoBean is dropped without being saved. Only
                // AccountInfoBean's accountName and token survive, moved into the new
                // LoginInfoBean.
                sqLiteDatabase.execSQL("alter table AccountInfoBean rename to _temp_AccountInfoBean");

                Logger.d("drop all table and create new table");
                for (Class clazz : ACCOUNT_TABLES) {
                    TableUtils.dropTable(connectionSource, clazz, true);
                }
                for (Class clazz : LOGIN_TABLES) {
                    TableUtils.dropTable(connectionSource, clazz, true);
                }
                onCreate(sqLiteDatabase, connectionSource);

                Logger.d("insert _temp_AccountInfoBean table data");
                sqLiteDatabase.execSQL("insert into LoginInfoBean(accountName, token) select accountName, token from _temp_AccountInfoBean");

                Logger.d("drop _temp_AccountInfoBean table");
                sqLiteDatabase.execSQL("drop table _temp_AccountInfoBean");
            }

        } catch (SQLException e) {
            // Only java.sql.SQLException from TableUtils lands here. execSQL failures throw
            // Android's unchecked SQLException, which passes out of onUpgrade.
            e.printStackTrace();
        }
    }

    @Override
    public synchronized <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {

        Dao dao = null;

        // Same memo as the per-user helper. The return is an unchecked cast, so the caller's
        // assigned type decides D and is not checked here.
        String className = clazz.getSimpleName();

        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }

        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return (D) dao;
    }

    @Override
    public void close() {
        super.close();
        // Cleared after close, so the next getDao fetches a new DAO from OrmLite.
        daoCache.clear();
    }

    public Dao<AccountInfoBean, Long> getAccountInfoDao() throws SQLException {
        return getDao(AccountInfoBean.class);
    }
}
