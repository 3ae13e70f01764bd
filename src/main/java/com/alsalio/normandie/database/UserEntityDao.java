/*
 * Maps UserEntity objects to rows of the USER_ENTITY SQLite table for greenDAO's AbstractDao,
 * which calls bindValues when writing, readKey and readEntity when reading, and
 * updateKeyAfterInsert after an insert. One fixed column order, 0 to 7, ties everything together:
 * the Properties ordinals, the column order in createTable, the 1-based bind indexes (ordinal plus
 * one) and the cursor positions (offset plus ordinal). Adding or moving a column means changing
 * all four places in step.
 */
package com.alsalio.normandie.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The Long key is the _id column; an entity whose id is null gets its id from SQLite on insert.
 */
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Each ordinal equals the column's position after the cursor offset and is one less than its
     * bind index; only Id is flagged as the primary key, and it maps to the "_id" column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property SecretKey = new Property(3, String.class, "secretKey", false, "SECRET_KEY");
        /**
         * The int and long properties back NOT NULL columns, while the Long and String ones may
         * hold NULL.
         */
        public final static Property HasPassword = new Property(4, int.class, "hasPassword", false, "HAS_PASSWORD");
        public final static Property Ttl = new Property(5, long.class, "ttl", false, "TTL");
        public final static Property DeadLine = new Property(6, int.class, "deadLine", false, "DEAD_LINE");
        public final static Property ClientType = new Property(7, int.class, "clientType", false, "CLIENT_TYPE");
    };


    public UserEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passing the session links this DAO to the DaoSession that owns it.
     */
    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL valid; without IF NOT EXISTS, creating a
        // table that already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" is SQLite's alias for the rowid, and UNIQUE on UID rejects a
        // second row with the same non-null uid.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" TEXT UNIQUE ," + // 1: uid
                "\"TOKEN\" TEXT," + // 2: token
                "\"SECRET_KEY\" TEXT," + // 3: secretKey
                "\"HAS_PASSWORD\" INTEGER NOT NULL ," + // 4: hasPassword
                "\"TTL\" INTEGER NOT NULL ," + // 5: ttl
                "\"DEAD_LINE\" INTEGER NOT NULL ," + // 6: deadLine
                "\"CLIENT_TYPE\" INTEGER NOT NULL );"); // 7: clientType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below because it is
        // null is stored as NULL and not as a value left over from the previous entity bound to a
        // reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving the id unbound writes NULL, which lets SQLite assign a fresh rowid on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }

        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            stmt.bindString(4, secretKey);
        }
        // The primitive fields are always bound, each widened to long, which matches their NOT
        // NULL columns.
        stmt.bindLong(5, entity.getHasPassword());
        stmt.bindLong(6, entity.getTtl());
        stmt.bindLong(7, entity.getDeadLine());
        stmt.bindLong(8, entity.getClientType());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked because getLong returns 0 for a NULL cell, which would look like a
        // real key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // The offset lets this read an entity from a joined cursor where its columns do not start
        // at 0; with offset 3, uid is read from column 4.
        UserEntity entity = new UserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // secretKey
            cursor.getInt(offset + 4), // hasPassword
            cursor.getLong(offset + 5), // ttl
            cursor.getInt(offset + 6), // deadLine
            cursor.getInt(offset + 7) // clientType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSecretKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHasPassword(cursor.getInt(offset + 4));
        entity.setTtl(cursor.getLong(offset + 5));
        entity.setDeadLine(cursor.getInt(offset + 6));
        entity.setClientType(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // The rowid returned by the insert becomes the entity's id, so an entity inserted with a
        // null id, say as rowid 7, afterwards holds id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserEntity entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows for this entity.
        return true;
    }
    
}
