/*
 * Holds the expiry settings for stored-value card coupons as three strings. Two getters substitute
 * defaults for unset values.
 */
package com.obdavia.jsmanager.bean;

//储值卡卡券到期设置
public class Maturity {

    private String validDayNum; //有效天数 不设置有效期传空
    private String validTimeType; //有效天数类型 默认传1
    private String info; //提示信息

    public String getValidDayNum() {
        // A null value is returned as "", which the field comment uses to mean that no validity
        // period is set.
        return validDayNum == null ? "" : validDayNum;
    }

    public void setValidDayNum(String validDayNum) {
        this.validDayNum = validDayNum;
    }

    public String getValidTimeType() {
        // A null value is returned as "1", the default type named in the field comment.
        return validTimeType == null ? "1" : validTimeType;
    }

    public void setValidTimeType(String validTimeType) {
        this.validTimeType = validTimeType;
    }

    public String getInfo() {
        // No default is applied here, so this getter can return null.
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
