package com.alsalio.normandie.biz;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alsalio.normandie.AbsApplication;
import com.alsalio.normandie.database.DaoMaster;
import com.alsalio.normandie.database.DaoSession;

/**
 * 数据管理: opens the app's greenDAO database ({@value #DATABASE_NAME}) on first use and hands
 * out its session.
 */
public class DataManager {

    public static final String DATABASE_NAME = "freight.db";

    private static DataManager instance;

    private DaoSession daoSession;

    private DataManager() {
    }

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /** Opens the database; getDaoSession does it on first use when this was not called. */
    public synchronized void init(Context context) {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DATABASE_NAME, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
        }
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            init(AbsApplication.instance);
        }
        return daoSession;
    }
}
