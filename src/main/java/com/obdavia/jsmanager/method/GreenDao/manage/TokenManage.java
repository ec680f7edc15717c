/*
 * Keeps one token record in the greenDAO TokenEntity table behind a lazily created singleton.
 * queryTokenEntity returns the row with row id 1, writing an empty TokenEntity first when that row
 * is missing. setTimestamp uses it to load the row, change it and write it back.
 */
package com.obdavia.jsmanager.method.GreenDao.manage;

import com.obdavia.jsmanager.entity.TokenEntity;
import com.obdavia.jsmanager.method.GreenDao.GreenDaoConfig;

import dao.TokenEntityDao;

/**
 * Token管理对象
 */

public class TokenManage {
    private static TokenManage mInstance;
    private TokenEntityDao mTokenEntityDao;

    //单例模式
    public static TokenManage getInstance(GreenDaoConfig conf) {
        // conf is read only when the instance is first created; later calls return the existing
        // one.
        if (mInstance == null) {
            synchronized (TokenManage.class) {
                if (mInstance == null) {
                    mInstance = new TokenManage(conf);
                }
            }
        }
        return mInstance;
    }

    private TokenManage(GreenDaoConfig conf) {
        this.mTokenEntityDao = conf.getDaoSession().getTokenEntityDao();
    }

    /**
     * 插入一条新数据
     *
     * @param tokenEntity
     */
    public void insertTokenEntity(TokenEntity tokenEntity) {
        mTokenEntityDao.insert(tokenEntity);
    }

    /**
     * 插入或替换已经存在的数据
     *
     * @param tokenEntity
     */
    public void saveTokenEntity(TokenEntity tokenEntity) {
        mTokenEntityDao.save(tokenEntity);
    }

    /**
     * 插入或替换已经存在实体类
     *
     * @param entity
     */
    public void insertOrReplaceEntity(TokenEntity entity) {
        mTokenEntityDao.insertOrReplace(entity);
    }

    /**
     * 以下方法一般用于更新数据
     * 使用此方法更新数据
     *
     * @param TokenEntity
     */
    public void updateTokenEntity(TokenEntity TokenEntity) {
        mTokenEntityDao.update(TokenEntity);
    }

    /**
     * 查询头部数据
     *
     * @return
     */
    public TokenEntity queryTokenEntity() {
        // If row id 1 is absent, an empty entity is inserted via insertOrReplace and row 1 is
        // loaded again. That reload can still be null, so setTimestamp tests it.
        if (mTokenEntityDao.loadByRowId(1) != null)
            return mTokenEntityDao.loadByRowId(1);

        insertOrReplaceEntity(new TokenEntity());
        return mTokenEntityDao.loadByRowId(1);
    }

    /**
     * 删除全部内容
     *
     */
    public void deleteTokenEntity() {
        mTokenEntityDao.deleteAll();
    }

    /**
     * Scratch reference that only setTimestamp writes and reads.
     */
    private TokenEntity mTokenEntity;
    /**
     * 设置时间戳
     */
    public void setTimestamp(long timestamp) {
        // Loads the whole row, changes only the timestamp and writes the entity back with update,
        // so the other token fields keep their stored values. Nothing is written when no row
        // loads.
        if (queryTokenEntity() != null) {
            mTokenEntity = queryTokenEntity();
            mTokenEntity.setTimestamp(timestamp);
            updateTokenEntity(mTokenEntity);
        }
    }

}
