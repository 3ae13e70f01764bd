/*
 * Maps DeliveryConfigureEntity objects to rows of a four-column SQLite table through greenDAO.
 * Static methods create and drop the table, and bindValues writes an entity's fields into an
 * insert or update statement. The readEntity and readKey methods turn cursor columns back into
 * entities and keys using the same column order declared in Properties. When built by the session,
 * the DAO keeps that session and hands it to every entity it attaches.
 */
package com.alsalio.normandie.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

/** 
 * DAO for table "DELIVERY_CONFIGURE_ENTITY".
*/
public class DeliveryConfigureEntityDao extends AbstractDao<DeliveryConfigureEntity, Long> {

    public static final String TABLENAME = "DELIVERY_CONFIGURE_ENTITY";

    /**
     * Properties of entity DeliveryConfigureEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column position, which must match the order in
         * createTable, the bind indexes (position plus one) and the cursor offsets used when
         * reading; Id is the only primary-key property and maps to the "_id" column.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property DiscountRate = new de.greenrobot.dao.Property(1, int.class, "discountRate", false, "DISCOUNT_RATE");
        public final static de.greenrobot.dao.Property Date = new de.greenrobot.dao.Property(2, String.class, "date", false, "DATE");
        public final static de.greenrobot.dao.Property Citycode = new de.greenrobot.dao.Property(3, String.class, "citycode", false, "CITYCODE");
    };

    private DaoSession daoSession;


    public DeliveryConfigureEntityDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public DeliveryConfigureEntityDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DELIVERY_CONFIGURE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DISCOUNT_RATE\" INTEGER NOT NULL ," + // 1: discountRate
                "\"DATE\" TEXT," + // 2: date
                "\"CITYCODE\" TEXT);"); // 3: citycode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DELIVERY_CONFIGURE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DeliveryConfigureEntity entity) {
        // The statement is reused between calls, so old bindings are cleared first; any nullable
        // field skipped below is then sent as NULL instead of the previous entity's value. A null
        // id leaves "_id" NULL, and SQLite then assigns a new row id on insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // discountRate is a primitive int and its column is NOT NULL, so it is always bound,
        // unlike the nullable fields around it.
        stmt.bindLong(2, entity.getDiscountRate());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.bindString(4, citycode);
        }
    }

    @Override
    protected void attachEntity(DeliveryConfigureEntity entity) {
        // The base attach step runs first, then the entity is given the session stored above; a
        // DAO built with the one-argument constructor hands over a null session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the key is read
        // from offset + 0; a NULL "_id" yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeliveryConfigureEntity readEntity(Cursor cursor, int offset) {
        DeliveryConfigureEntity entity = new DeliveryConfigureEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // discountRate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // citycode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeliveryConfigureEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDiscountRate(cursor.getInt(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCitycode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DeliveryConfigureEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so it holds its key after insert; for
        // example, an entity inserted with a null id that lands as row 12 then returns 12 from
        // getId().
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeliveryConfigureEntity entity) {
        if(entity != null) {
            return entity.getId();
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
