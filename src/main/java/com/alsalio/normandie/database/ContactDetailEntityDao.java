package com.alsalio.normandie.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CONTACT_DETAIL_ENTITY".
*/
public class ContactDetailEntityDao extends AbstractDao<ContactDetailEntity, Long> {

    public static final String TABLENAME = "CONTACT_DETAIL_ENTITY";

    /**
     * Properties of entity ContactDetailEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property HashCode = new Property(0, Long.class, "hashCode", true, "HASH_CODE");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property PhoneNumber = new Property(3, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property Note = new Property(5, String.class, "note", false, "NOTE");
        public final static Property Lat = new Property(6, Double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(7, Double.class, "lng", false, "LNG");
        public final static Property RefreshTime = new Property(8, long.class, "refreshTime", false, "REFRESH_TIME");
        public final static Property UsageFrequency = new Property(9, Integer.class, "usageFrequency", false, "USAGE_FREQUENCY");
        public final static Property IsSavedAddress = new Property(10, Boolean.class, "isSavedAddress", false, "IS_SAVED_ADDRESS");
    };


    public ContactDetailEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ContactDetailEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_DETAIL_ENTITY\" (" + //
                "\"HASH_CODE\" INTEGER PRIMARY KEY ," + // 0: hashCode
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"PHONE_NUMBER\" TEXT," + // 3: phoneNumber
                "\"ADDRESS\" TEXT," + // 4: address
                "\"NOTE\" TEXT," + // 5: note
                "\"LAT\" REAL," + // 6: lat
                "\"LNG\" REAL," + // 7: lng
                "\"REFRESH_TIME\" INTEGER NOT NULL ," + // 8: refreshTime
                "\"USAGE_FREQUENCY\" INTEGER," + // 9: usageFrequency
                "\"IS_SAVED_ADDRESS\" INTEGER);"); // 10: isSavedAddress
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_DETAIL_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ContactDetailEntity entity) {
        stmt.clearBindings();
 
        Long hashCode = entity.getHashCode();
        if (hashCode != null) {
            stmt.bindLong(1, hashCode);
        }
        stmt.bindLong(2, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(4, phoneNumber);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(6, note);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(7, lat);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(8, lng);
        }
        stmt.bindLong(9, entity.getRefreshTime());
 
        Integer usageFrequency = entity.getUsageFrequency();
        if (usageFrequency != null) {
            stmt.bindLong(10, usageFrequency);
        }
 
        Boolean isSavedAddress = entity.getIsSavedAddress();
        if (isSavedAddress != null) {
            stmt.bindLong(11, isSavedAddress ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ContactDetailEntity readEntity(Cursor cursor, int offset) {
        ContactDetailEntity entity = new ContactDetailEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // hashCode
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phoneNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // note
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // lat
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // lng
            cursor.getLong(offset + 8), // refreshTime
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // usageFrequency
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // isSavedAddress
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactDetailEntity entity, int offset) {
        entity.setHashCode(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoneNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNote(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLat(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setLng(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setRefreshTime(cursor.getLong(offset + 8));
        entity.setUsageFrequency(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIsSavedAddress(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ContactDetailEntity entity, long rowId) {
        entity.setHashCode(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ContactDetailEntity entity) {
        if(entity != null) {
            return entity.getHashCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
