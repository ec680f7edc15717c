/*
 * Holds account profile values: identity, shop, service contact, app version, balance and shop
 * count. It offers only plain getters and setters, with no defaults or checks. Primitive fields
 * read 0 when unset, and reference fields read null.
 */
package com.obdavia.jsmanager.bean;

public class MineBean {
    private String identificateType;//认证状态
    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long userId;//信息id
    /**
     * Typed as Object, so it holds whatever value is set, and callers must check the type before
     * casting.
     */
    private Object shopId;//店铺id
    private String name;//姓名名
    private String headUrl;//头像地址
    private String identityStatus;//身份标识
    /**
     * Stored as an int. Nothing limits it to particular values.
     */
    private int isNotice;//是否提醒
    /**
     * servicerName and servicerAccount have no default, so their getters may return null.
     */
    private String servicerName;
    private String servicerAccount;
    private int appBaseId;//版本信息id
    private String appVersion;//版本号
    /**
     * A primitive long, so an unset balance reads as 0 and is indistinguishable from a real zero.
     */
    private long remainMoney;
    /**
     * A primitive int, so it defaults to 0 when never set.
     */
    private int shopNum;
    private String mobile;

    public String getIdentificateType() {
        return identificateType;
    }

    public void setIdentificateType(String identificateType) {
        this.identificateType = identificateType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Object getShopId() {
        return shopId;
    }

    public void setShopId(Object shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(String identityStatus) {
        this.identityStatus = identityStatus;
    }

    public int getIsNotice() {
        return isNotice;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
    }

    public String getServicerName() {
        return servicerName;
    }

    public void setServicerName(String servicerName) {
        this.servicerName = servicerName;
    }

    public String getServicerAccount() {
        return servicerAccount;
    }

    public void setServicerAccount(String servicerAccount) {
        this.servicerAccount = servicerAccount;
    }

    public int getAppBaseId() {
        return appBaseId;
    }

    public void setAppBaseId(int appBaseId) {
        this.appBaseId = appBaseId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public long getRemainMoney() {
        return remainMoney;
    }

    public void setRemainMoney(long remainMoney) {
        this.remainMoney = remainMoney;
    }

    public int getShopNum() {
        return shopNum;
    }

    public void setShopNum(int shopNum) {
        this.shopNum = shopNum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
