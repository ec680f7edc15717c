/*
 * Holds one message string, set and read through plain accessors.
 */
package com.obdavia.jsmanager.bean;

public class NoAccessBean {

    String msg;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
