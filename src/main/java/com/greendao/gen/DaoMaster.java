// Generated-shape DAO written by hand: greenDAO's generator does not run in this build
package com.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Ties the three DAO classes to one database: the constructor registers each class so a DaoConfig
 * exists for it, and newSession hands those configs to a DaoSession.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both open helpers; raising it makes the helper call onUpgrade, which in
     * DevOpenHelper deletes all stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates the three tables in a fixed order; with ifNotExists false, any one that already
     * exists makes the call fail partway.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ConversationDaoDao.createTable(db, ifNotExists);
        MessageListDaoDao.createTable(db, ifNotExists);
        RewardDaoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ConversationDaoDao.dropTable(db, ifExists);
        MessageListDaoDao.dropTable(db, ifExists);
        RewardDaoDao.dropTable(db, ifExists);
    }

    /**
     * Opens, or creates, the named database for writing and returns a session with the Session
     * identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the platform database in greenDAO's Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass puts a DaoConfig into daoConfigMap; DaoSession clones these, so any
     * DAO it builds must be registered here first.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ConversationDaoDao.class);
        registerDaoClass(MessageListDaoDao.class);
        registerDaoClass(RewardDaoDao.class);
    }

    /**
     * Session scope means that loading the same key twice in this session gives the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs only when the database file is new, so creating without IF NOT EXISTS is fine here.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Any version change loses all data: every table is dropped, then onCreate recreates them
         * empty.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
