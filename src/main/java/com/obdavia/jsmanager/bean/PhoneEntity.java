/*
 * Holds one phone-number string behind a plain getter and setter.
 */
package com.obdavia.jsmanager.bean;

public class PhoneEntity {
    /**
     * 手机号
     */
    String phonenum;



    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }
}
