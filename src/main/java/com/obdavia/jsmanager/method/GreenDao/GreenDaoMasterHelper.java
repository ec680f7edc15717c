/*
 * Opens the named database through the generated DaoMaster helper and handles version upgrades.
 * When a newer schema version is found, it first runs the parent upgrade. It then hands the six
 * entity DAO classes to GreenDaoMigrationHelper, together with a listener that creates or drops
 * every table through DaoMaster. Adding an entity means adding its DAO class to that list.
 */
package com.obdavia.jsmanager.method.GreenDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import dao.BasicUserEntityDao;
import dao.CoordinatesEntityDao;
import dao.DaoMaster;
import dao.PersonnelRequisitionEntityDao;
import dao.ProvinceEntityDao;
import dao.ShopTypeEntityDao;
import dao.TokenEntityDao;

import org.greenrobot.greendao.database.Database;

/**
 * 处理数据库版本升级以防数据丢失
 */
public class GreenDaoMasterHelper extends DaoMaster.OpenHelper {

    public GreenDaoMasterHelper(Context context, String name) {
        super(context, name);
    }

    public GreenDaoMasterHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        /**
         * 迁移数据库数据
         */
        GreenDaoMigrationHelper.migrate(db, new GreenDaoMigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // The migration helper reaches table creation only through this callback, and
                // ifNotExists is passed to DaoMaster unchanged.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, PersonnelRequisitionEntityDao.class,
                TokenEntityDao.class,
                BasicUserEntityDao.class,
                ShopTypeEntityDao.class,
                ProvinceEntityDao.class,
                CoordinatesEntityDao.class
        );

        // This is logged only after migrate returns, so a migration that throws logs no version
        // line.
        Log.e(Config.GreenDao_TAG, "更新版本: 旧：" + oldVersion + " 新：" + newVersion);
    }
}
