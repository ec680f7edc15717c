/*
 * Shop record with address, region ids, business hours, identifiers, staff and type fields, plus
 * three boolean flags. Implements Parcelable: writeToParcel writes fields in a fixed sequence, the
 * Parcel constructor reads them back in that same sequence, and CREATOR calls that constructor to
 * rebuild instances. Any field added to one side must be added at the same position on the other,
 * or every later value is read misaligned.
 */
package com.obdavia.jsmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName RecordsBean
 */
public class RecordsBean implements Parcelable {

    private String address;
    private String area;
    private int areaId;
    private String businessEndTime;
    private String businessStartTime;
    private int businessType;
    private String city;
    private int cityId;
    private int createBy;
    private String createDate;
    /**
     * The id is a long, so it is written with writeLong and must be read with readLong.
     */
    private long id;
    private int identificateId;
    private String identificateStatus;
    private String logo;
    private String name;
    private String oaShopNo;
    private String province;
    private int provinceId;
    private String shopNo;
    private int shopkeeperId;
    private String supportStaffId;
    private String supportStaffName;
    private String type;
    private String typeName;
    private int updateBy;
    private String updateDate;
    /**
     * The setters for these flags drop the "is" prefix: setSelect, setAll and setGray.
     */
    private boolean isSelect;
    private boolean isAll;
    /**
     * isGray is neither written to nor read from a Parcel, so a copy rebuilt through CREATOR
     * always has isGray false.
     */
    private boolean isGray;


    public boolean isGray() {
        return isGray;
    }

    public void setGray(boolean gray) {
        isGray = gray;
    }
    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    /**
     * Returns "" instead of null, so callers can use the result directly. Among the String
     * getters, only getAddress and getName substitute "" for null; the rest may return null.
     */
    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIdentificateId() {
        return identificateId;
    }

    public void setIdentificateId(int identificateId) {
        this.identificateId = identificateId;
    }

    public String getIdentificateStatus() {
        return identificateStatus;
    }

    public void setIdentificateStatus(String identificateStatus) {
        this.identificateStatus = identificateStatus;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOaShopNo() {
        return oaShopNo;
    }

    public void setOaShopNo(String oaShopNo) {
        this.oaShopNo = oaShopNo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public int getShopkeeperId() {
        return shopkeeperId;
    }

    public void setShopkeeperId(int shopkeeperId) {
        this.shopkeeperId = shopkeeperId;
    }

    public String getSupportStaffId() {
        return supportStaffId;
    }

    public void setSupportStaffId(String supportStaffId) {
        this.supportStaffId = supportStaffId;
    }

    public String getSupportStaffName() {
        return supportStaffName;
    }

    public void setSupportStaffName(String supportStaffName) {
        this.supportStaffName = supportStaffName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * The no-arg constructor leaves the ints and id at 0, the Strings null and the flags false,
     * ready to be filled through setters.
     */
    public RecordsBean() {
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString on the other side returns null for it.
        dest.writeString(this.address);
        dest.writeString(this.area);
        dest.writeInt(this.areaId);
        dest.writeString(this.businessEndTime);
        dest.writeString(this.businessStartTime);
        dest.writeInt(this.businessType);
        dest.writeString(this.city);
        dest.writeInt(this.cityId);
        dest.writeInt(this.createBy);
        dest.writeString(this.createDate);
        dest.writeLong(this.id);
        dest.writeInt(this.identificateId);
        dest.writeString(this.identificateStatus);
        dest.writeString(this.logo);
        dest.writeString(this.name);
        dest.writeString(this.oaShopNo);
        dest.writeString(this.province);
        dest.writeInt(this.provinceId);
        dest.writeString(this.shopNo);
        dest.writeInt(this.shopkeeperId);
        dest.writeString(this.supportStaffId);
        dest.writeString(this.supportStaffName);
        dest.writeString(this.type);
        dest.writeString(this.typeName);
        dest.writeInt(this.updateBy);
        dest.writeString(this.updateDate);
        // Booleans are stored as a byte: 1 for true, 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAll ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel value for value. For example, reading cityId before city would
     * interpret string data as an int and shift every later field.
     */
    protected RecordsBean(Parcel in) {
        this.address = in.readString();
        this.area = in.readString();
        this.areaId = in.readInt();
        this.businessEndTime = in.readString();
        this.businessStartTime = in.readString();
        this.businessType = in.readInt();
        this.city = in.readString();
        this.cityId = in.readInt();
        this.createBy = in.readInt();
        this.createDate = in.readString();
        this.id = in.readLong();
        this.identificateId = in.readInt();
        this.identificateStatus = in.readString();
        this.logo = in.readString();
        this.name = in.readString();
        this.oaShopNo = in.readString();
        this.province = in.readString();
        this.provinceId = in.readInt();
        this.shopNo = in.readString();
        this.shopkeeperId = in.readInt();
        this.supportStaffId = in.readString();
        this.supportStaffName = in.readString();
        this.type = in.readString();
        this.typeName = in.readString();
        this.updateBy = in.readInt();
        this.updateDate = in.readString();
        // Any nonzero byte reads back as true.
        this.isSelect = in.readByte() != 0;
        // Reading stops after isAll, because writeToParcel writes nothing further.
        this.isAll = in.readByte() != 0;
    }

    /**
     * Parcelable requires a public static final field with this exact name for rebuilding
     * instances from a Parcel.
     */
    public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
        @Override
        public RecordsBean createFromParcel(Parcel source) {
            return new RecordsBean(source);
        }

        @Override
        public RecordsBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new RecordsBean[size];
        }
    };
}
