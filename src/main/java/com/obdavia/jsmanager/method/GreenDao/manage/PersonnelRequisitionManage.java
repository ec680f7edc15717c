/*
 * Stores notice messages in the greenDAO PersonnelRequisitionEntity table through a lazily created
 * singleton. add upserts rows by MsgID, delete prunes rows more than ten days old by InformTime,
 * and get reads the rows of one Type with the newest first. getPersonnelRequisition and
 * getShopsInvite are get with type 1 and type 2.
 */
package com.obdavia.jsmanager.method.GreenDao.manage;

import com.obdavia.jsmanager.entity.PersonnelRequisitionEntity;
import com.obdavia.jsmanager.method.GreenDao.GreenDaoConfig;
import com.obdavia.jsmanager.utils.MUtils;

import dao.PersonnelRequisitionEntityDao;

import java.util.ArrayList;
import java.util.List;

public class PersonnelRequisitionManage {
    // 单例模式类
    private static PersonnelRequisitionManage mInstance;
    // 与表格关联文件
    private final PersonnelRequisitionEntityDao mPersonnelRequisitionDao;

    public static PersonnelRequisitionManage getInstance(GreenDaoConfig conf) {

        if (mInstance == null) {
            synchronized (PersonnelRequisitionManage.class) {
                if (mInstance == null) {
                    mInstance = new PersonnelRequisitionManage(conf);
                }
            }
        }

        return mInstance;
    }

    private PersonnelRequisitionManage(GreenDaoConfig conf) {
        this.mPersonnelRequisitionDao = conf.getDaoSession().getPersonnelRequisitionEntityDao();
    }


    /**
     * 新增
     *
     * @param personnelRequisition
     */
    public void add(PersonnelRequisitionEntity personnelRequisition) {
        // Upsert keyed on MsgID. With no match the entity is inserted. Otherwise its id is set to
        // each matching row's id in turn and the entity is updated, so every duplicate row is
        // overwritten. Example: rows with ids 4 and 7 that share the MsgID both receive the new
        // content, and the passed entity ends up holding the id of the last row in the result.
        List<PersonnelRequisitionEntity> PersonnelRequisitionEntityList = mPersonnelRequisitionDao.queryBuilder()
                .where(PersonnelRequisitionEntityDao.Properties.MsgID.eq(personnelRequisition.getMsgID()))
                .build().list();
        //没有插入新的
        if (MUtils.isListEmpty(PersonnelRequisitionEntityList)) {
            mPersonnelRequisitionDao.insert(personnelRequisition);
        } else {
            for (PersonnelRequisitionEntity personnelRequisitionEntity : PersonnelRequisitionEntityList) {
                personnelRequisition.setId(personnelRequisitionEntity.getId());
                mPersonnelRequisitionDao.update(personnelRequisition);
            }
        }
    }

    /**
     * 删除
     */
    public void delete() {
        // 864000000 ms is 10 × 86,400,000 ms, which is ten days. Rows whose InformTime in epoch
        // milliseconds is strictly earlier than now minus ten days are deleted one at a time.
        List<PersonnelRequisitionEntity> personnelRequisitionList = mPersonnelRequisitionDao.queryBuilder()
                //删除10天前的消息
                .where(PersonnelRequisitionEntityDao.Properties.InformTime.lt(System.currentTimeMillis() - 864000000L))
                .build().list();
        if (MUtils.isListEmpty(personnelRequisitionList)) return;
        for (PersonnelRequisitionEntity entity : personnelRequisitionList) {
            mPersonnelRequisitionDao.delete(entity);
        }
    }

    /**
     * 全删
     */
    public void deleteAll() {
        mPersonnelRequisitionDao.deleteAll();
    }

    /**
     * 获取
     *
     * @param type
     * @return
     */
    public List<PersonnelRequisitionEntity> get(int type) {
        // Filters on Type and sorts by InformTime descending. An empty result is replaced by a
        // fresh ArrayList.
        List<PersonnelRequisitionEntity> personnelRequisitionList = mPersonnelRequisitionDao.queryBuilder()
                .where(PersonnelRequisitionEntityDao.Properties.Type.eq(type))
                .orderDesc(PersonnelRequisitionEntityDao.Properties.InformTime)
                .build().list();
        if (MUtils.isListEmpty(personnelRequisitionList)) return new ArrayList<>();
        return personnelRequisitionList;
    }

    /**
     * 用户招聘信息
     *
     * @return
     */
    public List<PersonnelRequisitionEntity> getPersonnelRequisition() {
        return get(1);
    }

    /**
     * 商家邀请信息
     *
     * @return
     */
    public List<PersonnelRequisitionEntity> getShopsInvite() {
        return get(2);
    }

}
