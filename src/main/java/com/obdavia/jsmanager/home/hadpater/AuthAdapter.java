package com.obdavia.jsmanager.home.hadpater;

/**
 * auth pager 接口回调类
 */
public interface AuthAdapter {
    /**
     *成功的回调
     */
    public void onSuccess();

    /**
     * 正在审核中的回调
     */
    public void onPending();

    /**
     * 认证失败的回调
     */
    public void onFaill();

    /**
     * 等待认证的回调
     */
    public void onInfo();
}
