/*
 * Maps DeliveryConfigureStubEntity objects to a ten-column SQLite table through greenDAO, and adds
 * a lookup of all rows sharing one value in the DELIVERY_CONFIGURE_STUB_ENTITY_ID column. Table
 * creation, statement binding and cursor reading all rely on the column order declared in
 * Properties, so a column added or moved must change each of them together. The lookup builds its
 * query once and caches it in a field. Each calling thread then gets its own copy of that query,
 * binds the requested id, and lists the matches.
 */
package com.alsalio.normandie.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

/** 
 * DAO for table "DELIVERY_CONFIGURE_STUB_ENTITY".
*/
public class DeliveryConfigureStubEntityDao extends AbstractDao<DeliveryConfigureStubEntity, Long> {

    public static final String TABLENAME = "DELIVERY_CONFIGURE_STUB_ENTITY";

    /**
     * Properties of entity DeliveryConfigureStubEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Positions 1 to 8 are primitive and map to NOT NULL columns, while Id and
         * DeliveryConfigureStubEntityId are Long and may be NULL; reading and binding follow this
         * split.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property TransportType = new de.greenrobot.dao.Property(1, int.class, "transportType", false, "TRANSPORT_TYPE");
        public final static de.greenrobot.dao.Property CarMode = new de.greenrobot.dao.Property(2, int.class, "carMode", false, "CAR_MODE");
        public final static de.greenrobot.dao.Property SizeType = new de.greenrobot.dao.Property(3, int.class, "sizeType", false, "SIZE_TYPE");
        public final static de.greenrobot.dao.Property StartPrice = new de.greenrobot.dao.Property(4, int.class, "startPrice", false, "START_PRICE");
        public final static de.greenrobot.dao.Property MilRange0 = new de.greenrobot.dao.Property(5, double.class, "milRange0", false, "MIL_RANGE0");
        public final static de.greenrobot.dao.Property MilPrice0 = new de.greenrobot.dao.Property(6, double.class, "milPrice0", false, "MIL_PRICE0");
        public final static de.greenrobot.dao.Property MilRange1 = new de.greenrobot.dao.Property(7, double.class, "milRange1", false, "MIL_RANGE1");
        public final static de.greenrobot.dao.Property MilPrice1 = new de.greenrobot.dao.Property(8, double.class, "milPrice1", false, "MIL_PRICE1");
        public final static de.greenrobot.dao.Property DeliveryConfigureStubEntityId = new de.greenrobot.dao.Property(9, Long.class, "deliveryConfigureStubEntityId", false, "DELIVERY_CONFIGURE_STUB_ENTITY_ID");
    };

    /**
     * Built lazily on the first lookup and then reused for the lifetime of this DAO; it is created
     * while holding the lock on this DAO.
     */
    private Query<DeliveryConfigureStubEntity> deliveryConfigureEntity_DeliveryConfigureStubEntityListQuery;

    public DeliveryConfigureStubEntityDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps no reference of its own to the session and does not override attachEntity, so its
     * entities are not handed the session.
     */
    public DeliveryConfigureStubEntityDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only "_id" and the last column accept NULL; the eight NOT NULL columns match the
        // primitive fields that bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"DELIVERY_CONFIGURE_STUB_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TRANSPORT_TYPE\" INTEGER NOT NULL ," + // 1: transportType
                "\"CAR_MODE\" INTEGER NOT NULL ," + // 2: carMode
                "\"SIZE_TYPE\" INTEGER NOT NULL ," + // 3: sizeType
                "\"START_PRICE\" INTEGER NOT NULL ," + // 4: startPrice
                "\"MIL_RANGE0\" REAL NOT NULL ," + // 5: milRange0
                "\"MIL_PRICE0\" REAL NOT NULL ," + // 6: milPrice0
                "\"MIL_RANGE1\" REAL NOT NULL ," + // 7: milRange1
                "\"MIL_PRICE1\" REAL NOT NULL ," + // 8: milPrice1
                "\"DELIVERY_CONFIGURE_STUB_ENTITY_ID\" INTEGER);"); // 9: deliveryConfigureStubEntityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DELIVERY_CONFIGURE_STUB_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DeliveryConfigureStubEntity entity) {
        // Clearing first matters because the statement is reused: skipping a null id or a null
        // DELIVERY_CONFIGURE_STUB_ENTITY_ID then leaves that parameter NULL instead of the
        // previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are the Property positions plus one, so transportType at position 1 goes to
        // parameter 2 and milPrice1 at position 8 goes to parameter 9.
        stmt.bindLong(2, entity.getTransportType());
        stmt.bindLong(3, entity.getCarMode());
        stmt.bindLong(4, entity.getSizeType());
        stmt.bindLong(5, entity.getStartPrice());
        stmt.bindDouble(6, entity.getMilRange0());
        stmt.bindDouble(7, entity.getMilPrice0());
        stmt.bindDouble(8, entity.getMilRange1());
        stmt.bindDouble(9, entity.getMilPrice1());
 
        Long deliveryConfigureStubEntityId = entity.getDeliveryConfigureStubEntityId();
        if (deliveryConfigureStubEntityId != null) {
            stmt.bindLong(10, deliveryConfigureStubEntityId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeliveryConfigureStubEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 through offset + 9 in Properties order; the two nullable
        // columns are checked with isNull so a NULL comes back as null instead of a number.
        DeliveryConfigureStubEntity entity = new DeliveryConfigureStubEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // transportType
            cursor.getInt(offset + 2), // carMode
            cursor.getInt(offset + 3), // sizeType
            cursor.getInt(offset + 4), // startPrice
            cursor.getDouble(offset + 5), // milRange0
            cursor.getDouble(offset + 6), // milPrice0
            cursor.getDouble(offset + 7), // milRange1
            cursor.getDouble(offset + 8), // milPrice1
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // deliveryConfigureStubEntityId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeliveryConfigureStubEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTransportType(cursor.getInt(offset + 1));
        entity.setCarMode(cursor.getInt(offset + 2));
        entity.setSizeType(cursor.getInt(offset + 3));
        entity.setStartPrice(cursor.getInt(offset + 4));
        entity.setMilRange0(cursor.getDouble(offset + 5));
        entity.setMilPrice0(cursor.getDouble(offset + 6));
        entity.setMilRange1(cursor.getDouble(offset + 7));
        entity.setMilPrice1(cursor.getDouble(offset + 8));
        entity.setDeliveryConfigureStubEntityId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DeliveryConfigureStubEntity entity, long rowId) {
        // Stores the row id from the insert in the entity, so a new row inserted with a null id
        // gets its generated key, for example 7, back from getId().
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeliveryConfigureStubEntity entity) {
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
    
    /** Internal query to resolve the "deliveryConfigureStubEntityList" to-many relationship of DeliveryConfigureEntity. */
    public List<DeliveryConfigureStubEntity> _queryDeliveryConfigureEntity_DeliveryConfigureStubEntityList(Long deliveryConfigureStubEntityId) {
        // The lock ensures only one thread builds and stores the shared query; later calls skip
        // the build but still take the lock for the null check.
        synchronized (this) {
            if (deliveryConfigureEntity_DeliveryConfigureStubEntityListQuery == null) {
                QueryBuilder<DeliveryConfigureStubEntity> queryBuilder = queryBuilder();
                // The null is only a placeholder for the single parameter; the real id is bound on
                // each call with setParameter(0, ...).
                queryBuilder.where(Properties.DeliveryConfigureStubEntityId.eq((Object)null), new WhereCondition[0]);
                deliveryConfigureEntity_DeliveryConfigureStubEntityListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to the calling thread, so setting its parameter
        // cannot change the id another thread is using with the shared query.
        Query<DeliveryConfigureStubEntity> query = deliveryConfigureEntity_DeliveryConfigureStubEntityListQuery.forCurrentThread();
        query.setParameter(0, deliveryConfigureStubEntityId);
        // Example: passing 4 returns every stub row whose DELIVERY_CONFIGURE_STUB_ENTITY_ID is 4,
        // and an empty list when none match.
        return query.list();
    }

}
