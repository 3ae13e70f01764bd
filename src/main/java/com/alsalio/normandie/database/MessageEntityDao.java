package com.alsalio.normandie.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

/** 
 * DAO for table "MESSAGE_ENTITY".
*/
public class MessageEntityDao extends AbstractDao<MessageEntity, Long> {

    public static final String TABLENAME = "MESSAGE_ENTITY";

    /**
     * Properties of entity MessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property State = new Property(4, int.class, "state", false, "STATE");
        public final static Property Created = new Property(5, int.class, "created", false, "CREATED");
    };


    public MessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"CONTENT\" TEXT," + // 2: content
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"STATE\" INTEGER NOT NULL ," + // 4: state
                "\"CREATED\" INTEGER NOT NULL );"); // 5: created
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getState());
        stmt.bindLong(6, entity.getCreated());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        MessageEntity entity = new MessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getInt(offset + 3), // type
            cursor.getInt(offset + 4), // state
            cursor.getInt(offset + 5) // created
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setState(cursor.getInt(offset + 4));
        entity.setCreated(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MessageEntity entity) {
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
    
    /** Messages not yet read (state other than 1). */
    public long countUnread() {
        return queryBuilder().where(Properties.State.notEq(1), new WhereCondition[0]).count();
    }

    /**
     * One page of the message groups, newest first: each group is given by its latest message.
     * pageIndex counts from 0.
     */
    public List<MessageEntity> queryPage(int pageIndex, int pageSize) {
        return queryRaw("WHERE T.\"_id\" IN (SELECT MAX(\"_id\") FROM \"" + TABLENAME + "\" GROUP BY \"GROUP_ID\")"
                + " ORDER BY T.\"CREATED\" DESC, T.\"_id\" DESC LIMIT ? OFFSET ?",
                String.valueOf(pageSize), String.valueOf(pageIndex * pageSize));
    }

    /** One page of the messages of a group, newest first. pageIndex counts from 0. */
    public List<MessageEntity> queryByGroup(int pageSize, int pageIndex, String groupId) {
        return queryBuilder().where(Properties.GroupId.eq(groupId), new WhereCondition[0])
                .orderDesc(Properties.Created, Properties.Id)
                .limit(pageSize).offset(pageIndex * pageSize).list();
    }

    /** Marks every message of the group read. */
    public void markAsRead(String groupId) {
        List<MessageEntity> unread = queryBuilder().where(Properties.GroupId.eq(groupId), Properties.State.notEq(1)).list();
        for (MessageEntity message : unread) {
            message.setState(1);
        }
        updateInTx(unread);
    }

    /** Deletes every message of the group. */
    public void deleteByGroup(String groupId) {
        deleteInTx(queryBuilder().where(Properties.GroupId.eq(groupId), new WhereCondition[0]).list());
    }

}
