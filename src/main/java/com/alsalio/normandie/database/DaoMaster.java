package com.alsalio.normandie.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        OrderModelDao.createTable(db, ifNotExists);
        CityEntityDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
        FreightEntityDao.createTable(db, ifNotExists);
        DriverEntityDao.createTable(db, ifNotExists);
        LogEventEntityDao.createTable(db, ifNotExists);
        NoticeEntityDao.createTable(db, ifNotExists);
        MessageEntityDao.createTable(db, ifNotExists);
        ContactDetailEntityDao.createTable(db, ifNotExists);
        DictEntityDao.createTable(db, ifNotExists);
        NoteEntityDao.createTable(db, ifNotExists);
        DeliveryConfigureStubEntityDao.createTable(db, ifNotExists);
        DeliveryConfigureEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        OrderModelDao.dropTable(db, ifExists);
        CityEntityDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
        FreightEntityDao.dropTable(db, ifExists);
        DriverEntityDao.dropTable(db, ifExists);
        LogEventEntityDao.dropTable(db, ifExists);
        NoticeEntityDao.dropTable(db, ifExists);
        MessageEntityDao.dropTable(db, ifExists);
        ContactDetailEntityDao.dropTable(db, ifExists);
        DictEntityDao.dropTable(db, ifExists);
        NoteEntityDao.dropTable(db, ifExists);
        DeliveryConfigureStubEntityDao.dropTable(db, ifExists);
        DeliveryConfigureEntityDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(OrderModelDao.class);
        registerDaoClass(CityEntityDao.class);
        registerDaoClass(UserEntityDao.class);
        registerDaoClass(FreightEntityDao.class);
        registerDaoClass(DriverEntityDao.class);
        registerDaoClass(LogEventEntityDao.class);
        registerDaoClass(NoticeEntityDao.class);
        registerDaoClass(MessageEntityDao.class);
        registerDaoClass(ContactDetailEntityDao.class);
        registerDaoClass(DictEntityDao.class);
        registerDaoClass(NoteEntityDao.class);
        registerDaoClass(DeliveryConfigureStubEntityDao.class);
        registerDaoClass(DeliveryConfigureEntityDao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
