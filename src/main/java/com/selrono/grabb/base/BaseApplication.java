/*
 * Prepares the app once per process: it keeps itself in a static field, initializes ARouter, and
 * opens the database whose session getDaoSession returns.
 */
package com.selrono.grabb.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    private DaoSession daoSession;

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
        // the app's one database, opened once; every screen shares this session
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "grabb.db").getWritableDb()).newSession();
    }

    /**
     * Null before onCreate; after that, every caller shares the one session and its identity
     * cache.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
