// Generated-shape DAO written by hand: greenDAO's generator does not run in this build
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrono.grabb.data.ConversationDao;

/**
 * Maps ConversationDao objects to rows of CONVERSATION_DAO, keyed by the Long in the _id column.
 * AbstractDao calls the bind and read methods below, so the column order each one uses must match
 * the Properties ordinals and the CREATE TABLE column order.
 */
public class ConversationDaoDao extends AbstractDao<ConversationDao, Long> {

    public static final String TABLENAME = "CONVERSATION_DAO";

    /**
     * Each ordinal is the cursor offset used by readEntity, and the ordinal plus one is the
     * statement index used by bindValues. Id is the only property flagged as primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ToUserId = new Property(1, Long.class, "toUserId", false, "TO_USER_ID");
        public final static Property ContentStr = new Property(2, String.class, "contentStr", false, "CONTENT_STR");
    }

    public ConversationDaoDao(DaoConfig config) {
        super(config);
    }

    public ConversationDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, calling this on an existing table does nothing; with false, execSQL
     * fails if the table is already there. AUTOINCREMENT lets SQLite pick _id when none is bound.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION_DAO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"TO_USER_ID\" INTEGER," + //
                "\"CONTENT_STR\" TEXT);");
    }

    /**
     * With ifExists false, dropping a table that is not there makes execSQL fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION_DAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConversationDao entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so clearing first is what turns a skipped slot into NULL instead of the previous
        // entity's value. For example, an entity with id null leaves index 1 NULL, and SQLite
        // assigns the next row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindLong(2, toUserId);
        }

        String contentStr = entity.getContentStr();
        if (contentStr != null) {
            stmt.bindString(3, contentStr);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement; the two overloads must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationDao entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindLong(2, toUserId);
        }

        String contentStr = entity.getContentStr();
        if (contentStr != null) {
            stmt.bindString(3, contentStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset lets this entity's columns start partway along the
        // cursor's row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ConversationDao readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order id, toUserId, contentStr. The isNull checks turn
        // a NULL column into null rather than the 0 that getLong would give.
        ConversationDao entity = new ConversationDao( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConversationDao entity, int offset) {
        // Overwrites every field of an existing instance, using the same offsets as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContentStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ConversationDao entity, long rowId) {
        // Copies the row id SQLite gave the insert back into the entity, so hasKey and later
        // updates see it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConversationDao entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConversationDao entity) {
        // False while id is null, as for a new entity before updateKeyAfterInsert sets it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling AbstractDao that it may change these entities through their
        // setters, as updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }

}
