/*
 * Keeps a single user-profile row in the greenDAO BasicUserEntity table and offers reads and
 * one-field writes on it. One lazily created instance is shared through getInstance, and its DAO
 * comes from the GreenDaoConfig session. queryBasicUserEntity is the hub: it returns the row with
 * row id 1, creating an empty entity first if that row is absent, and every getter and setter goes
 * through it. Setters load the row, change one field, then update it, so the row's other columns
 * keep their stored values.
 */
package com.obdavia.jsmanager.method.GreenDao.manage;

import com.obdavia.jsmanager.entity.BasicUserEntity;
import com.obdavia.jsmanager.method.GreenDao.GreenDaoConfig;

import dao.BasicUserEntityDao;

/**
 * 原生用户管理对象
 */

public class BasicUserManage {

    private static BasicUserManage mInstance;
    private final BasicUserEntityDao mBasicUserEntityDao;

    /**
     * The conf argument is used only when no instance exists yet; later calls return the existing
     * instance and ignore conf.
     */
    public static BasicUserManage getInstance(GreenDaoConfig conf) {

        if (mInstance == null) {
            synchronized (TokenManage.class) {
                if (mInstance == null) {
                    mInstance = new BasicUserManage(conf);
                }
            }
        }

        return mInstance;
    }

    private BasicUserManage(GreenDaoConfig conf) {
        this.mBasicUserEntityDao = conf.getDaoSession().getBasicUserEntityDao();
    }

    /**
     * 插入一条新数据
     *
     */
    public void insertBasicUserEntity(BasicUserEntity basicUserEntity) {
        mBasicUserEntityDao.insert(basicUserEntity);
    }

    /**
     * 插入或替换已经存在的数据
     *
     */
    public void saveUserEntity(BasicUserEntity basicUserEntity) {
        // greenDAO save inserts an entity that has no key and updates the existing row for one
        // that has.
        mBasicUserEntityDao.save(basicUserEntity);
    }

    /**
     * 插入或替换已经存在实体类
     *
     */
    public void insertOrReplaceEntity(BasicUserEntity basicUserEntity) {
        // Issues SQL INSERT OR REPLACE, so a stored row with the same primary key is overwritten.
        mBasicUserEntityDao.insertOrReplace(basicUserEntity);
    }

    /**
     * 以下方法一般用于更新数据
     *
     * 使用此方法更新数据
     *
     * @param BasicUserEntity
     */
    public void updateBasicUserEntity(BasicUserEntity BasicUserEntity) {
        mBasicUserEntityDao.update(BasicUserEntity);
    }

    /**
     * 查询头部数据
     *
     * @return
     */
    public BasicUserEntity queryBasicUserEntity() {
        // If row id 1 is missing, an empty entity is written and row 1 is loaded again. That
        // reload can still yield null, which is why the accessors below test the result.
        if (mBasicUserEntityDao.loadByRowId(1) != null)
            return mBasicUserEntityDao.loadByRowId(1);

        insertOrReplaceEntity(new BasicUserEntity());
        return mBasicUserEntityDao.loadByRowId(1);
    }

    /**
     * 删除全部内容
     *
     */
    public void deleteBasicUserEntity() {
        mBasicUserEntityDao.deleteAll();
    }

    /**
     * Scratch reference used only inside the setters; each one overwrites it with a freshly loaded
     * row before changing it.
     */
    private BasicUserEntity mBasicUserEntity;

    public String getPhone_Num(){
        if (queryBasicUserEntity()!=null){
            return queryBasicUserEntity().getPhone_num();
        }else {
            return null;
        }
    }

    public String getNick_Name(){
        if (queryBasicUserEntity()!=null){
            return queryBasicUserEntity().getNick_name();
        }else {
            return null;
        }
    }

    /**
     * Loads the full row, sets one field and writes the whole entity back with update. Nothing is
     * written when no row can be loaded.
     */
    public void setShopname(String name){
        if (queryBasicUserEntity()!=null){
            mBasicUserEntity = queryBasicUserEntity();
            mBasicUserEntity.setShopname(name);
            updateBasicUserEntity(mBasicUserEntity);
        }
    }

    public void setShopid(Long id){
        if (queryBasicUserEntity()!=null){
            mBasicUserEntity = queryBasicUserEntity();
            mBasicUserEntity.setShopid(id);
            updateBasicUserEntity(mBasicUserEntity);
        }
    }

    public void settNick_Name(String nick_name){
        if (queryBasicUserEntity()!=null){
            mBasicUserEntity = queryBasicUserEntity();
            mBasicUserEntity.setNick_name(nick_name);
            updateBasicUserEntity(mBasicUserEntity);
        }
    }

    public void setDetail(String detail){
        if (queryBasicUserEntity()!=null){
            mBasicUserEntity = queryBasicUserEntity();
            mBasicUserEntity.setDetail(detail);
            updateBasicUserEntity(mBasicUserEntity);
        }
    }

    public void setPhone_Num(String phone_num){
        if (queryBasicUserEntity()!=null){
            mBasicUserEntity = queryBasicUserEntity();
            mBasicUserEntity.setPhone_num(phone_num);
            updateBasicUserEntity(mBasicUserEntity);
        }
    }

    public void setIdentity(String identify){
        if (queryBasicUserEntity()!=null){
            mBasicUserEntity = queryBasicUserEntity();
            mBasicUserEntity.setIdentity(identify);
            updateBasicUserEntity(mBasicUserEntity);
        }
    }

    public String getIdentity(){
        if (queryBasicUserEntity()!=null){
            return queryBasicUserEntity().getIdentity();
        }else {
            return null;
        }
    }

}
