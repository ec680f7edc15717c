/*
 * Static entry point to the local database. initialize stores the single shared GreenDaoConfig,
 * and each getter passes that same config to one table's manage class through its getInstance.
 * initialize has to run before any getter, because the getters read the static field as it stands
 * and would otherwise pass null.
 */
package com.obdavia.jsmanager.method.GreenDao;

import android.app.Application;

import com.obdavia.jsmanager.method.GreenDao.manage.BasicUserManage;
import com.obdavia.jsmanager.method.GreenDao.manage.CoordinatesManage;
import com.obdavia.jsmanager.method.GreenDao.manage.PersonnelRequisitionManage;
import com.obdavia.jsmanager.method.GreenDao.manage.ProvinceManage;
import com.obdavia.jsmanager.method.GreenDao.manage.ShopTypeManage;
import com.obdavia.jsmanager.method.GreenDao.manage.TokenManage;

public class GreenDao {

    //单例模式
    private static GreenDaoConfig mGreenDao;

    //初始化GreenDao数据库
    public static void initialize(Application application) {
        // Calling this again keeps the same config, because GreenDaoConfig.getInstance builds it
        // only on the first call.
        mGreenDao = GreenDaoConfig.getInstance(application);
    }

    //用户申请录入
    public static PersonnelRequisitionManage getPersonnelRequisitionManage() {
        return PersonnelRequisitionManage.getInstance(mGreenDao);
    }

    //登录令牌
    public static TokenManage getToken() {
        return TokenManage.getInstance(mGreenDao);
    }

    //用户基本信息
    public static BasicUserManage getBasicUser() {
        return BasicUserManage.getInstance(mGreenDao);
    }

    //店铺类别
    public static ShopTypeManage getShopType() {
        return ShopTypeManage.getInstance(mGreenDao);
    }

    //省份
    public static ProvinceManage getprovince() {
        return ProvinceManage.getInstance(mGreenDao);
    }

    //坐标
    public static CoordinatesManage getCoordinates() {
        return CoordinatesManage.getInstance(mGreenDao);
    }
}
