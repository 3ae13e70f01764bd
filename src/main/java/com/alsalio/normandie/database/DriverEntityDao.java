package com.alsalio.normandie.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DRIVER_ENTITY".
*/
public class DriverEntityDao extends AbstractDao<DriverEntity, Long> {

    public static final String TABLENAME = "DRIVER_ENTITY";

    /**
     * Properties of entity DriverEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property DriverName = new Property(4, String.class, "driverName", false, "DRIVER_NAME");
        public final static Property PhoneNumber = new Property(5, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property Icon = new Property(6, String.class, "icon", false, "ICON");
        public final static Property IconUrl = new Property(7, String.class, "iconUrl", false, "ICON_URL");
        public final static Property CarNumber = new Property(8, String.class, "carNumber", false, "CAR_NUMBER");
        public final static Property CarMode = new Property(9, int.class, "carMode", false, "CAR_MODE");
        public final static Property CarDetailMode = new Property(10, int.class, "carDetailMode", false, "CAR_DETAIL_MODE");
        public final static Property CarState = new Property(11, int.class, "carState", false, "CAR_STATE");
        public final static Property PassType = new Property(12, int.class, "passType", false, "PASS_TYPE");
        public final static Property Volume = new Property(13, int.class, "volume", false, "VOLUME");
        public final static Property Score = new Property(14, double.class, "score", false, "SCORE");
        public final static Property TotalOrders = new Property(15, long.class, "totalOrders", false, "TOTAL_ORDERS");
        public final static Property Freeze = new Property(16, int.class, "freeze", false, "FREEZE");
        public final static Property Online = new Property(17, boolean.class, "online", false, "ONLINE");
        public final static Property IsOnline = new Property(18, boolean.class, "isOnline", false, "IS_ONLINE");
        public final static Property ShareType = new Property(19, int.class, "shareType", false, "SHARE_TYPE");
        public final static Property AllocateRate = new Property(20, double.class, "allocateRate", false, "ALLOCATE_RATE");
        public final static Property DistanceType = new Property(21, int.class, "distanceType", false, "DISTANCE_TYPE");
        public final static Property Gid = new Property(22, String.class, "gid", false, "GID");
        public final static Property GroupName = new Property(23, String.class, "groupName", false, "GROUP_NAME");
        public final static Property VirtualGidList = new Property(24, String.class, "virtualGidList", false, "VIRTUAL_GID_LIST");
        public final static Property Created = new Property(25, int.class, "created", false, "CREATED");
        public final static Property Updated = new Property(26, int.class, "updated", false, "UPDATED");
    };


    public DriverEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DriverEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRIVER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"USER_ID\" TEXT," + // 2: userId
                "\"NAME\" TEXT," + // 3: name
                "\"DRIVER_NAME\" TEXT," + // 4: driverName
                "\"PHONE_NUMBER\" TEXT," + // 5: phoneNumber
                "\"ICON\" TEXT," + // 6: icon
                "\"ICON_URL\" TEXT," + // 7: iconUrl
                "\"CAR_NUMBER\" TEXT," + // 8: carNumber
                "\"CAR_MODE\" INTEGER NOT NULL ," + // 9: carMode
                "\"CAR_DETAIL_MODE\" INTEGER NOT NULL ," + // 10: carDetailMode
                "\"CAR_STATE\" INTEGER NOT NULL ," + // 11: carState
                "\"PASS_TYPE\" INTEGER NOT NULL ," + // 12: passType
                "\"VOLUME\" INTEGER NOT NULL ," + // 13: volume
                "\"SCORE\" REAL NOT NULL ," + // 14: score
                "\"TOTAL_ORDERS\" INTEGER NOT NULL ," + // 15: totalOrders
                "\"FREEZE\" INTEGER NOT NULL ," + // 16: freeze
                "\"ONLINE\" INTEGER NOT NULL ," + // 17: online
                "\"IS_ONLINE\" INTEGER NOT NULL ," + // 18: isOnline
                "\"SHARE_TYPE\" INTEGER NOT NULL ," + // 19: shareType
                "\"ALLOCATE_RATE\" REAL NOT NULL ," + // 20: allocateRate
                "\"DISTANCE_TYPE\" INTEGER NOT NULL ," + // 21: distanceType
                "\"GID\" TEXT," + // 22: gid
                "\"GROUP_NAME\" TEXT," + // 23: groupName
                "\"VIRTUAL_GID_LIST\" TEXT," + // 24: virtualGidList
                "\"CREATED\" INTEGER NOT NULL ," + // 25: created
                "\"UPDATED\" INTEGER NOT NULL );"); // 26: updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRIVER_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DriverEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String driverName = entity.getDriverName();
        if (driverName != null) {
            stmt.bindString(5, driverName);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(6, phoneNumber);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(7, icon);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(8, iconUrl);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(9, carNumber);
        }
        stmt.bindLong(10, entity.getCarMode());
        stmt.bindLong(11, entity.getCarDetailMode());
        stmt.bindLong(12, entity.getCarState());
        stmt.bindLong(13, entity.getPassType());
        stmt.bindLong(14, entity.getVolume());
        stmt.bindDouble(15, entity.getScore());
        stmt.bindLong(16, entity.getTotalOrders());
        stmt.bindLong(17, entity.getFreeze());
        stmt.bindLong(18, entity.getOnline() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsOnline() ? 1L: 0L);
        stmt.bindLong(20, entity.getShareType());
        stmt.bindDouble(21, entity.getAllocateRate());
        stmt.bindLong(22, entity.getDistanceType());
 
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(23, gid);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(24, groupName);
        }
 
        String virtualGidList = entity.getVirtualGidList();
        if (virtualGidList != null) {
            stmt.bindString(25, virtualGidList);
        }
        stmt.bindLong(26, entity.getCreated());
        stmt.bindLong(27, entity.getUpdated());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DriverEntity readEntity(Cursor cursor, int offset) {
        DriverEntity entity = new DriverEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // driverName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phoneNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // icon
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // iconUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // carNumber
            cursor.getInt(offset + 9), // carMode
            cursor.getInt(offset + 10), // carDetailMode
            cursor.getInt(offset + 11), // carState
            cursor.getInt(offset + 12), // passType
            cursor.getInt(offset + 13), // volume
            cursor.getDouble(offset + 14), // score
            cursor.getLong(offset + 15), // totalOrders
            cursor.getInt(offset + 16), // freeze
            cursor.getShort(offset + 17) != 0, // online
            cursor.getShort(offset + 18) != 0, // isOnline
            cursor.getInt(offset + 19), // shareType
            cursor.getDouble(offset + 20), // allocateRate
            cursor.getInt(offset + 21), // distanceType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // gid
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // groupName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // virtualGidList
            cursor.getInt(offset + 25), // created
            cursor.getInt(offset + 26) // updated
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DriverEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDriverName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhoneNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIconUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCarNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCarMode(cursor.getInt(offset + 9));
        entity.setCarDetailMode(cursor.getInt(offset + 10));
        entity.setCarState(cursor.getInt(offset + 11));
        entity.setPassType(cursor.getInt(offset + 12));
        entity.setVolume(cursor.getInt(offset + 13));
        entity.setScore(cursor.getDouble(offset + 14));
        entity.setTotalOrders(cursor.getLong(offset + 15));
        entity.setFreeze(cursor.getInt(offset + 16));
        entity.setOnline(cursor.getShort(offset + 17) != 0);
        entity.setIsOnline(cursor.getShort(offset + 18) != 0);
        entity.setShareType(cursor.getInt(offset + 19));
        entity.setAllocateRate(cursor.getDouble(offset + 20));
        entity.setDistanceType(cursor.getInt(offset + 21));
        entity.setGid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setGroupName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVirtualGidList(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCreated(cursor.getInt(offset + 25));
        entity.setUpdated(cursor.getInt(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DriverEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DriverEntity entity) {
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
