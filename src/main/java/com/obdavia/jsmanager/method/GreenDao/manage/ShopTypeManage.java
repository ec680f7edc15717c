/*
 * Thin singleton wrapper over the greenDAO ShopTypeEntity table, with the DAO taken once from the
 * GreenDaoConfig session in the private constructor. Each public method forwards to a single DAO
 * call. insert fails on a duplicate key, while insertOrReplace overwrites the existing row.
 */
package com.obdavia.jsmanager.method.GreenDao.manage;

import com.obdavia.jsmanager.entity.ShopTypeEntity;
import com.obdavia.jsmanager.method.GreenDao.GreenDaoConfig;

import dao.ShopTypeEntityDao;

import java.util.List;

public class ShopTypeManage {
    // 单例模式类
    private static ShopTypeManage mInstance;
    // 与表格关联文件
    private final ShopTypeEntityDao mShopTypeEntityDao;

    /**
     * conf matters only on the first call, when the instance is created.
     */
    public static ShopTypeManage getInstance(GreenDaoConfig conf) {
        if (mInstance == null) {
            synchronized (ShopTypeManage.class) {
                if (mInstance == null) {
                    mInstance = new ShopTypeManage(conf);
                }
            }
        }
        return mInstance;
    }

    private ShopTypeManage(GreenDaoConfig conf) {
        this.mShopTypeEntityDao = conf.getDaoSession().getShopTypeEntityDao();
    }

    /**
     * 插入一条新数据
     *
     */
    public void insertShopTypeEntity(ShopTypeEntity shopTypeEntity) {
        mShopTypeEntityDao.insert(shopTypeEntity);
    }

    /**
     * 插入或替换已经存在的数据
     *
     */
    public void saveShopTypeEntity(ShopTypeEntity shopTypeEntity) {
        // save inserts entities that lack a key and updates those that have one.
        mShopTypeEntityDao.save(shopTypeEntity);
    }

    /**
     * 插入或替换已经存在实体类
     *
     */
    public void insertOrReplaceEntity(ShopTypeEntity entity) {
        mShopTypeEntityDao.insertOrReplace(entity);
    }



    /**
     * 以下方法一般用于更新数据
     *
     * 使用此方法更新数据
     *
     * @param shopTypeEntity
     */
    public void updateShopTypeEntity(ShopTypeEntity shopTypeEntity) {
        mShopTypeEntityDao.update(shopTypeEntity);
    }

    /**
     * 查询表格数据
     *
     * @return
     */
    public List<ShopTypeEntity> queryShopTypeEntity() {
        return mShopTypeEntityDao.loadAll();
    }


    /**
     * 删除全部内容
     *
     */
    public void deleteShopTypeEntity() {
        // Removes every shop type row, so loadAll afterwards returns an empty list.
        mShopTypeEntityDao.deleteAll();
    }

}
