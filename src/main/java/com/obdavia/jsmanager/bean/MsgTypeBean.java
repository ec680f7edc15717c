/*
 * Wraps one msgType string. Its package-private field can also be used directly within the
 * package.
 */
package com.obdavia.jsmanager.bean;

public class MsgTypeBean {

    String msgType;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
