/*
 * Carries three string values of a push message, each with a getter and setter.
 */
package com.obdavia.jsmanager.bean;

/**
 * @ClassName： PushBean
 */
public class PushBean {
    /**
     * The getter and setter names repeat the underscored field name exactly.
     */
    private String _ALIYUN_NOTIFICATION_ID_;
    private String type;
    /**
     * This is a String rather than a boolean, so callers compare text.
     */
    private String isRefresh;

    public String get_ALIYUN_NOTIFICATION_ID_() {
        return _ALIYUN_NOTIFICATION_ID_;
    }

    public void set_ALIYUN_NOTIFICATION_ID_(String _ALIYUN_NOTIFICATION_ID_) {
        this._ALIYUN_NOTIFICATION_ID_ = _ALIYUN_NOTIFICATION_ID_;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(String isRefresh) {
        this.isRefresh = isRefresh;
    }
}
