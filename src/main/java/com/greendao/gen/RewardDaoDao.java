// Generated-shape DAO written by hand: greenDAO's generator does not run in this build
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrono.grabb.data.RewardDao;

/**
 * Maps RewardDao objects to rows of REWARD_DAO. Apart from the Long _id, all seven columns are
 * TEXT and hold the entity's String fields. The column order is shared by Properties, createTable,
 * bindValues and both readEntity methods, so it must be kept the same in each.
 */
public class RewardDaoDao extends AbstractDao<RewardDao, Long> {

    public static final String TABLENAME = "REWARD_DAO";

    /**
     * Ordinals 0 to 7 are cursor offsets, and ordinal plus one is the statement index; for
     * example, Mobel at ordinal 7 is bound at index 8.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Start = new Property(1, String.class, "start", false, "START");
        public final static Property End = new Property(2, String.class, "end", false, "END");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property StartTime = new Property(4, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, String.class, "endTime", false, "END_TIME");
        public final static Property Mode = new Property(6, String.class, "mode", false, "MODE");
        public final static Property Mobel = new Property(7, String.class, "mobel", false, "MOBEL");
    }

    public RewardDaoDao(DaoConfig config) {
        super(config);
    }

    public RewardDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * IF NOT EXISTS appears only when ifNotExists is true; otherwise a second call fails because
     * the table exists. AUTOINCREMENT lets SQLite assign _id when the id slot is NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REWARD_DAO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"START\" TEXT," + //
                "\"END\" TEXT," + //
                "\"DATE\" TEXT," + //
                "\"START_TIME\" TEXT," + //
                "\"END_TIME\" TEXT," + //
                "\"MODE\" TEXT," + //
                "\"MOBEL\" TEXT);");
    }

    /**
     * With ifExists false, dropping a table that is not there makes execSQL fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REWARD_DAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RewardDao entity) {
        // Null fields are skipped rather than bound, so without clearBindings a reused statement
        // would keep the last entity's strings in those slots. For example, a RewardDao with only
        // start and end set binds indexes 2 and 3, and the other six slots stay NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(2, start);
        }

        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(3, end);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(6, endTime);
        }

        String mode = entity.getMode();
        if (mode != null) {
            stmt.bindString(7, mode);
        }

        String mobel = entity.getMobel();
        if (mobel != null) {
            stmt.bindString(8, mobel);
        }
    }

    /**
     * Same eight bindings for the platform statement type; the two overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RewardDao entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(2, start);
        }

        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(3, end);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(6, endTime);
        }

        String mode = entity.getMode();
        if (mode != null) {
            stmt.bindString(7, mode);
        }

        String mobel = entity.getMobel();
        if (mobel != null) {
            stmt.bindString(8, mobel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the offset where this entity's columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RewardDao readEntity(Cursor cursor, int offset) {
        // The arguments go in constructor order: id, then start, end, date, startTime, endTime,
        // mode and mobel. A NULL column becomes null, and the key is read with getLong while the
        // rest use getString.
        RewardDao entity = new RewardDao( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), //
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RewardDao entity, int offset) {
        // Overwrites all eight fields of an existing instance, using the same offsets as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStart(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMobel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(RewardDao entity, long rowId) {
        // Stores the row id that SQLite assigned, so the entity carries its key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RewardDao entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RewardDao entity) {
        // False while id is null, which is the state of a new entity before its first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
