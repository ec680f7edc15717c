/*
 * Thin singleton wrapper over the greenDAO ProvinceEntity table, with the DAO taken from the
 * GreenDaoConfig session on the first getInstance call. Each method forwards to one DAO call:
 * insert, save, insertOrReplace, update, load all rows or delete all rows.
 */
package com.obdavia.jsmanager.method.GreenDao.manage;

import com.obdavia.jsmanager.entity.ProvinceEntity;
import com.obdavia.jsmanager.method.GreenDao.GreenDaoConfig;

import dao.ProvinceEntityDao;

import java.util.List;

public class ProvinceManage {
    // 单例模式类
    private static ProvinceManage mInstance;

    /**
     * Later calls return the first instance and ignore their conf argument.
     */
    public static ProvinceManage getInstance(GreenDaoConfig conf) {

        if (mInstance == null) {
            synchronized (ProvinceManage.class) {
                if (mInstance == null) {
                    mInstance = new ProvinceManage(conf);
                }
            }
        }

        return mInstance;
    }

    private ProvinceManage(GreenDaoConfig conf) {
        this.mProvinceEntityDao = conf.getDaoSession().getProvinceEntityDao();
    }

    // 与表格关联文件
    private ProvinceEntityDao mProvinceEntityDao;

    /**
     * 插入一条新数据
     *
     */
    public void insertProvinceEntity(ProvinceEntity provinceEntity) {
        mProvinceEntityDao.insert(provinceEntity);
    }

    /**
     * 插入或替换已经存在的数据
     *
     */
    public void saveProvinceEntity(ProvinceEntity provinceEntity) {
        // save decides by key: an entity without a key is inserted, and one with a key updates its
        // row.
        mProvinceEntityDao.save(provinceEntity);
    }

    /**
     * 插入或替换已经存在实体类
     *
     */
    public void insertOrReplaceEntity(ProvinceEntity entity) {
        mProvinceEntityDao.insertOrReplace(entity);
    }



    /**
     * 以下方法一般用于更新数据
     *
     * 使用此方法更新数据
     *
     * @param provinceEntity
     */
    public void updateProvinceEntity(ProvinceEntity provinceEntity) {
        mProvinceEntityDao.update(provinceEntity);
    }

    /**
     * 查询表格数据
     *
     * @return
     */
    public List<ProvinceEntity> queryProvinceEntity() {
        // Returns every province row in one list, with no filter or ordering.
        return mProvinceEntityDao.loadAll();
    }


    /**
     * 删除全部内容
     *
     */
    public void deleteProvinceEntity() {
        mProvinceEntityDao.deleteAll();
    }

}
