/*
 * Wraps the greenDAO CoordinatesEntity table in a lazily created singleton, with the DAO taken
 * from the GreenDaoConfig session on the first getInstance call. Write methods map straight to
 * greenDAO insert, save, insertOrReplace and update. Query methods build WHERE clauses on Id,
 * Name, ParentId or the IndexX/IndexY/IndexZ triple. Methods named Unique return a single entity
 * and the others return a list.
 */
package com.obdavia.jsmanager.method.GreenDao.manage;

import com.obdavia.jsmanager.entity.CoordinatesEntity;
import com.obdavia.jsmanager.method.GreenDao.GreenDaoConfig;

import dao.CoordinatesEntityDao;

import java.util.List;

public class CoordinatesManage {


    // 单例模式类
    private static CoordinatesManage mInstance;

    /**
     * After the first call the conf argument is ignored and the existing instance is returned.
     */
    public static CoordinatesManage getInstance(GreenDaoConfig conf) {

        if (mInstance == null) {
            synchronized (CoordinatesManage.class) {
                if (mInstance == null) {
                    mInstance = new CoordinatesManage(conf);
                }
            }
        }

        return mInstance;
    }

    private CoordinatesManage(GreenDaoConfig conf) {
        this.mCoordinatesEntityDao = conf.getDaoSession().getCoordinatesEntityDao();
    }

    // 与表格关联文件
    private CoordinatesEntityDao mCoordinatesEntityDao;

    /**
     * 插入一条新数据
     *
     */
    public void insertCoordinatesEntity(CoordinatesEntity coordinatesEntity) {
        mCoordinatesEntityDao.insert(coordinatesEntity);
    }

    /**
     * 插入或替换已经存在的数据
     *
     */
    public void saveCoordinatesEntity(CoordinatesEntity coordinatesEntity) {
        mCoordinatesEntityDao.save(coordinatesEntity);
    }

    /**
     * 插入或替换已经存在实体类
     *
     */
    public void insertOrReplaceEntity(CoordinatesEntity entity) {
        mCoordinatesEntityDao.insertOrReplace(entity);
    }

    /**
     * 插入或替换已经存在实体类
     *
     */
    public void insertOrReplaceEntityList(List<CoordinatesEntity> entity) {
        // Inserts or replaces every entity of the list inside one transaction, rather than one
        // transaction per row.
        mCoordinatesEntityDao.insertOrReplaceInTx(entity);
    }

    /**
     * 以下方法一般用于更新数据
     * 使用此方法更新数据
     *
     * @param coordinatesEntity
     */
    public void updateCoordinatesEntity(CoordinatesEntity coordinatesEntity) {
        mCoordinatesEntityDao.update(coordinatesEntity);
    }

    /**
     * 查询表格数据
     *
     * @return
     */
    public List<CoordinatesEntity> queryCoordinatesEntity() {
        return mCoordinatesEntityDao.loadAll();
    }

    public CoordinatesEntity queryCoordinatesUnique2Id(Long id) {
        // greenDAO unique() yields null when no row matches and throws when more than one does.
        // The Unique lookups therefore assume their filter identifies at most one row.
        return mCoordinatesEntityDao.queryBuilder().where(CoordinatesEntityDao.Properties.Id.eq(id)).unique();
    }

    public CoordinatesEntity queryCoordinatesUnique2Name(String name) {
        return mCoordinatesEntityDao.queryBuilder().where(CoordinatesEntityDao.Properties.Name.eq(name)).unique();
    }

    public CoordinatesEntity queryListUnique2Name(String name, Long parentId) {
        // Both conditions must hold: the row needs this name and this parent id.
        return mCoordinatesEntityDao.queryBuilder().where(CoordinatesEntityDao.Properties.Name.eq(name), CoordinatesEntityDao.Properties.ParentId.eq(parentId)).unique();
    }

    public CoordinatesEntity queryCoordinatesUnique2Index(int x, int y, int z) {
        // Matches only a row whose three index columns equal x, y and z in that order. For
        // example, (2, 0, 5) does not match a row stored at (2, 5, 0).
        return mCoordinatesEntityDao.queryBuilder().where(CoordinatesEntityDao.Properties.IndexX.eq(x), CoordinatesEntityDao.Properties.IndexY.eq(y), CoordinatesEntityDao.Properties.IndexZ.eq(z)).unique();
    }

    public CoordinatesEntity queryCoordinatesUnique2ParentId(Long ParentId) {
        return mCoordinatesEntityDao.queryBuilder().where(CoordinatesEntityDao.Properties.ParentId.eq(ParentId)).unique();
    }

    /**
     * Uses the same filter as queryCoordinatesUnique2Id but returns a list, which is empty when
     * nothing matches, instead of null or an exception.
     */
    public List<CoordinatesEntity> queryCoordinates2Id(Long id) {
        return mCoordinatesEntityDao.queryBuilder().where(CoordinatesEntityDao.Properties.Id.eq(id)).list();
    }

    //按父ID获得List
    public List<CoordinatesEntity> queryCoordinates2ParentId(Long ParentId) {
        return mCoordinatesEntityDao.queryBuilder().where(CoordinatesEntityDao.Properties.ParentId.eq(ParentId)).list();
    }


    /**
     * 删除全部内容
     */
    public void deleteCoordinatesEntity() {
        mCoordinatesEntityDao.deleteAll();
    }
}
