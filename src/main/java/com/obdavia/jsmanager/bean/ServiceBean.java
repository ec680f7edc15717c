/*
 * Service item bean combining an account count, discount fields (serviceId, serviceDiscountNumber,
 * serviceName, serviceDiscountType) and catalog fields such as category, price, sales and image.
 * Implements Parcelable: writeToParcel writes the fields in a sequence that differs from their
 * declaration order, and the Parcel constructor reads that same sequence back. CREATOR calls that
 * constructor. The boxed Long fields go through writeValue and readValue, so a null id survives
 * the round trip.
 */
package com.obdavia.jsmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName ServiceBean
 */
public class ServiceBean implements Parcelable {

    /**
     * Returns 0 because the Parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The no-arg constructor leaves the Long fields null, the ints 0 and the Strings null.
     */
    public ServiceBean() {
    }

    private int account;

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    /**
     * serviceId is a boxed Long and may be null. Unboxing a null value into a long throws
     * NullPointerException.
     */
    private Long serviceId;
    private int serviceDiscountNumber;
    private String serviceName;
    private String serviceDiscountType;

    public Long getServiceId() {
        return serviceId;
    }

    public void setServiceId(Long serviceId) {
        this.serviceId = serviceId;
    }

    public int getServiceDiscountNumber() {
        return serviceDiscountNumber;
    }

    public void setServiceDiscountNumber(int serviceDiscountNumber) {
        this.serviceDiscountNumber = serviceDiscountNumber;
    }

    /**
     * Returns "" instead of null. getName does the same, while the other String getters may return
     * null.
     */
    public String getServiceName() {
        return serviceName == null ? "" : serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceDiscountType() {
        return serviceDiscountType;
    }

    public void setServiceDiscountType(String serviceDiscountType) {
        this.serviceDiscountType = serviceDiscountType;
    }


    private String applyAllShop;
    /**
     * categoryId and id are boxed Longs like serviceId, so both can be null after construction.
     */
    private Long categoryId;
    private int createBy;
    private String createDate;
    private String defaultImageUrl;
    private String delFlag;
    private Long id;
    private int joinPeopleNum;
    private String name;
    private int price;
    private int saleNum;
    private int shopkeeperId;
    private String updateDate;

    public String getApplyAllShop() {
        return applyAllShop;
    }

    public void setApplyAllShop(String applyAllShop) {
        this.applyAllShop = applyAllShop;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDefaultImageUrl() {
        return defaultImageUrl;
    }

    public void setDefaultImageUrl(String defaultImageUrl) {
        this.defaultImageUrl = defaultImageUrl;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getJoinPeopleNum() {
        return joinPeopleNum;
    }

    public void setJoinPeopleNum(int joinPeopleNum) {
        this.joinPeopleNum = joinPeopleNum;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getShopkeeperId() {
        return shopkeeperId;
    }

    public void setShopkeeperId(int shopkeeperId) {
        this.shopkeeperId = shopkeeperId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.applyAllShop);
        // writeValue records a type tag before the value, so a null Long is written as a null
        // marker instead of throwing.
        dest.writeValue(this.categoryId);
        dest.writeInt(this.createBy);
        dest.writeString(this.createDate);
        dest.writeString(this.defaultImageUrl);
        dest.writeString(this.delFlag);
        dest.writeValue(this.id);
        // account is written here, between id and serviceId, not where it is declared.
        dest.writeInt(this.account);
        dest.writeValue(this.serviceId);
        dest.writeInt(this.joinPeopleNum);
        dest.writeString(this.name);
        dest.writeInt(this.price);
        dest.writeInt(this.saleNum);
        dest.writeInt(this.shopkeeperId);
        dest.writeString(this.updateDate);
        dest.writeString(this.serviceDiscountType);
        dest.writeString(this.serviceName);
        dest.writeInt(this.serviceDiscountNumber);
    }

    /**
     * Reads in exactly the sequence writeToParcel writes. Moving any read line shifts every value
     * after it.
     */
    protected ServiceBean(Parcel in) {
        this.applyAllShop = in.readString();
        // readValue returns either a Long or null according to the stored tag. The class loader
        // argument is passed along, and the result is cast to Long.
        this.categoryId = (Long) in.readValue(Long.class.getClassLoader());
        this.createBy = in.readInt();
        this.createDate = in.readString();
        this.defaultImageUrl = in.readString();
        this.delFlag = in.readString();
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.account = in.readInt();
        this.serviceId = (Long) in.readValue(Long.class.getClassLoader());
        this.joinPeopleNum = in.readInt();
        this.name = in.readString();
        this.price = in.readInt();
        this.saleNum = in.readInt();
        this.shopkeeperId = in.readInt();
        this.updateDate = in.readString();
        this.serviceDiscountType = in.readString();
        this.serviceName = in.readString();
        // serviceDiscountNumber is the last value written, so it is the last value read.
        this.serviceDiscountNumber = in.readInt();
    }

    /**
     * The public static final CREATOR field that Parcelable requires, used to rebuild ServiceBean
     * instances and arrays.
     */
    public static final Parcelable.Creator<ServiceBean> CREATOR = new Parcelable.Creator<ServiceBean>() {
        @Override
        public ServiceBean createFromParcel(Parcel source) {
            return new ServiceBean(source);
        }

        @Override
        public ServiceBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new ServiceBean[size];
        }
    };
}
