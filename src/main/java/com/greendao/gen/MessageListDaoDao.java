// Generated-shape DAO written by hand: greenDAO's generator does not run in this build
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrono.grabb.data.MessageListDao;

/**
 * Maps MessageListDao objects to rows of MESSAGE_LIST_DAO, keyed by the Long in the _id column.
 * The six columns run in the same order in Properties, createTable, bindValues and readEntity, and
 * AbstractDao relies on that match.
 */
public class MessageListDaoDao extends AbstractDao<MessageListDao, Long> {

    public static final String TABLENAME = "MESSAGE_LIST_DAO";

    /**
     * Ordinals 0 to 5 are the cursor offsets in readEntity; ordinal plus one gives the bind index,
     * so Time at ordinal 5 is bound at index 6.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ToUserId = new Property(1, Long.class, "toUserId", false, "TO_USER_ID");
        public final static Property ToUserFace = new Property(2, String.class, "toUserFace", false, "TO_USER_FACE");
        public final static Property ToUserName = new Property(3, String.class, "toUserName", false, "TO_USER_NAME");
        public final static Property LastMessage = new Property(4, String.class, "lastMessage", false, "LAST_MESSAGE");
        public final static Property Time = new Property(5, Long.class, "time", false, "TIME");
    }

    public MessageListDaoDao(DaoConfig config) {
        super(config);
    }

    public MessageListDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * IF NOT EXISTS is added only when ifNotExists is true. TO_USER_ID and TIME are INTEGER
     * columns and hold the two Long fields; the three String fields go to TEXT columns.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_LIST_DAO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"TO_USER_ID\" INTEGER," + //
                "\"TO_USER_FACE\" TEXT," + //
                "\"TO_USER_NAME\" TEXT," + //
                "\"LAST_MESSAGE\" TEXT," + //
                "\"TIME\" INTEGER);");
    }

    /**
     * Without IF EXISTS, dropping a missing table makes execSQL fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_LIST_DAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageListDao entity) {
        // Because null fields are skipped, clearing first keeps a reused statement from carrying
        // over the last entity's values. For example, an entity whose lastMessage is null leaves
        // index 5 NULL rather than holding the previous row's text.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindLong(2, toUserId);
        }

        String toUserFace = entity.getToUserFace();
        if (toUserFace != null) {
            stmt.bindString(3, toUserFace);
        }

        String toUserName = entity.getToUserName();
        if (toUserName != null) {
            stmt.bindString(4, toUserName);
        }

        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(5, lastMessage);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform statement type, so both must bind
     * the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageListDao entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindLong(2, toUserId);
        }

        String toUserFace = entity.getToUserFace();
        if (toUserFace != null) {
            stmt.bindString(3, toUserFace);
        }

        String toUserName = entity.getToUserName();
        if (toUserName != null) {
            stmt.bindString(4, toUserName);
        }

        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(5, lastMessage);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read; offset is where this entity's columns begin in the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageListDao readEntity(Cursor cursor, int offset) {
        // The order here must match the constructor's parameters: id, toUserId, toUserFace,
        // toUserName, lastMessage, time. Each isNull check maps a NULL column to null instead of 0
        // or an empty value.
        MessageListDao entity = new MessageListDao( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageListDao entity, int offset) {
        // Refills an existing instance in place with the same offsets, so a changed column order
        // must be made here as well.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setToUserFace(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageListDao entity, long rowId) {
        // Puts the row id from the insert into the entity, which makes hasKey true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageListDao entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageListDao entity) {
        // A null id marks an entity without a key, such as one built by the no-argument
        // constructor.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
