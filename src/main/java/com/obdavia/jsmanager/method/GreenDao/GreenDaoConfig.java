/*
 * Opens the database once for the whole process and keeps it open. The first getInstance call
 * opens the database file through GreenDaoMasterHelper, wraps it in a DaoMaster and starts a
 * DaoSession. Every later caller gets those same objects through the getters.
 */
package com.obdavia.jsmanager.method.GreenDao;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obdavia.jsmanager.utils.MLog;

import dao.DaoMaster;
import dao.DaoSession;

/**
 * GreenDao 数据库管理类，单例
 */
public class GreenDaoConfig {

    private static GreenDaoConfig mInstance;
    private Context mContext;
    private GreenDaoMasterHelper mDevOpenHelper;
    private SQLiteDatabase mDataBase;//数据库
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    public static GreenDaoConfig getInstance(Application application) {
        if (null == mInstance) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (GreenDaoConfig.class) {
                if (null == mInstance) {
                    mInstance = new GreenDaoConfig(application);
                }
            }
        }
        return mInstance;
    }

    private GreenDaoConfig(Context application) {
        this.mContext = application;
        init();
    }

    private void init() {
        mDevOpenHelper = new GreenDaoMasterHelper(mContext, Config.GreenDao_NAME);
        // Getting the writable database is what makes the helper run its create or upgrade step,
        // so it has to happen before the DaoMaster is built on it.
        mDataBase = mDevOpenHelper.getWritableDatabase();
        MLog.sys(Config.GreenDao_TAG, "数据库地址：" + mDataBase.getPath());
        mDaoMaster = new DaoMaster(mDataBase);
        mDaoSession = mDaoMaster.newSession();
    }

    public GreenDaoMasterHelper getDaoMasterHelper() {
        return mDevOpenHelper;
    }

    public SQLiteDatabase getDataBase() {
        return mDataBase;
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
