/*
 * Defines ten fixed feature entries, each holding a numeric status, a string key, a Chinese
 * display title and a mipmap icon resource id. The constructor stores all four once, and the
 * PermissionVlaue getters return them unchanged.
 */
package com.obdavia.jsmanager.bean;

import com.obdavia.jsmanager.R;

/**
 * @ClassName: Permission
 */
public enum Permission  implements PermissionVlaue{
    /**
     * The status values run 0 to 9 in declaration order, so each one equals the constant's
     * ordinal. Reordering the constants or inserting a new one breaks that match.
     */
    SERVERBUSY(0, "hkp_create_bill", "开单", R.mipmap.sale),

    OK(1, "hkp_business_records", "营业记录", R.mipmap.statements),

    NOTFOUND(2, "hkp_staff", "员工", R.mipmap.staff),

    NOTLOGIN(3, "hkp_member", "会员", R.mipmap.member),

    FORBIDDEN(4, "hkp_achievement", "业绩提成", R.mipmap.commissions),
    NO_PERMISSION_USER(5, "hkp_service", "服务", R.mipmap.service),
    NO_PARAIMETION(6, "hkp_card", "卡项", R.mipmap.cardbag),
    PARAIMETION(7, "hkp_revenue", "营收统计", R.mipmap.chart_major),
    CAROUSEL(8, "hkp_carousel", "轮播投放", R.mipmap.icon_carouseldelivery),
    /**
     * This entry and PARAIMETION share R.mipmap.chart_major, so the icon alone does not identify
     * an entry.
     */
    HKPSHOP(9, "hkp_shop", "店铺", R.mipmap.chart_major);




    /**
     * The four fields are assigned only in the constructor and have no setters.
     */
    private int status;
    private String msg;
    private String title;
    private int res;

    /**
     * 生成器
     *
     * @param status
     * @param msg
     */
    Permission(int status, String msg, String title, int res) {
        this.status = status;
        this.msg = msg;
        this.title = title;
        this.res = res;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getRes() {
        return res;
    }
}
