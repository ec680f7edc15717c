/*
 * A member-detail response made of an integer code, a message and a DataBean payload. Only the
 * nested DataBean is Parcelable, so the member record can travel through a Parcel while the
 * envelope cannot. Its writeToParcel and its Parcel constructor handle all 36 fields in the same
 * order with matching methods: writeValue/readValue for boxed Long fields, writeString/readString
 * for strings, and writeInt or writeLong for primitives. A few String getters turn null into ""
 * and the rest pass values through.
 */
package com.obdavia.jsmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

//会员详情
public class MemBerInfoDetail {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The member record. It is filled through setters or rebuilt from a Parcel through the
     * protected constructor and the CREATOR.
     */
    public static class DataBean implements Parcelable {

        /**
         * This field and the other Long-typed fields are boxed and may stay null. That is why they
         * are parceled with writeValue, which keeps a null.
         */
        private Long id;
        private Long memberBaseId;
        private String name;
        private String mobile;
        /**
         * This field and the other primitive int and long fields default to 0 when never set, so 0
         * cannot be told apart from a missing value.
         */
        private int gender;
        private String birthdayDate;
        private String headUrl;
        private Long shopkeeperId;
        private Long accountShopId;
        private int cardNum;
        private String remark;
        /**
         * Declared as a primitive long and parceled with writeLong/readLong. cardResidueMoney and
         * the consume counters below are ints and use writeInt/readInt, so changing a field's type
         * means changing both paired calls.
         */
        private long amountConsumeMoney;
        private String lastConsumeDate;
        private long lastConsumeMoney;
        private String cardDeplete;
        private int createBy;
        private String createDate;
        private int updateBy;
        private String updateDate;
        private String delFlag;
        private String nameOrTel;
        /**
         * The fields whose names end in Dto or DtoList are declared as String. They are stored and
         * parceled as plain text, with no structure.
         */
        private String memberShopStatisticsDto;
        private Long cardId;
        private String cardDto;
        private String memberCardDtoList;
        private String cardType;
        private int cardResidueMoney;
        private String pageNo;
        private Long newMember;
        private Long latelyBirthday;
        private int noConsumeMonth;
        private int cumulativeConsume;
        private int singlePeakConsume;
        private int latelyConsume;
        private String memberBaseDto;
        private String mno;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getMemberBaseId() {
            return memberBaseId;
        }

        public void setMemberBaseId(Long memberBaseId) {
            this.memberBaseId = memberBaseId;
        }

        public String getName() {
            // Returns "" instead of null so callers can show or concatenate the name without a
            // null check. getMobile, getBirthdayDate and getRemark do the same.
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirthdayDate() {
            return birthdayDate == null ? "" : birthdayDate;
        }

        public void setBirthdayDate(String birthdayDate) {
            this.birthdayDate = birthdayDate;
        }

        public String getHeadUrl() {
            // Unlike getName, this getter returns the field as is, so the result may be null.
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public Long getShopkeeperId() {
            return shopkeeperId;
        }

        public void setShopkeeperId(Long shopkeeperId) {
            this.shopkeeperId = shopkeeperId;
        }

        public Long getAccountShopId() {
            return accountShopId;
        }

        public void setAccountShopId(Long accountShopId) {
            this.accountShopId = accountShopId;
        }

        public int getCardNum() {
            return cardNum;
        }

        public void setCardNum(int cardNum) {
            this.cardNum = cardNum;
        }

        public String getRemark() {
            // Same null-to-"" rule as getName. A remark that was never set reads as an empty
            // string.
            return remark == null ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getAmountConsumeMoney() {
            return amountConsumeMoney;
        }

        public void setAmountConsumeMoney(long amountConsumeMoney) {
            this.amountConsumeMoney = amountConsumeMoney;
        }

        public String getLastConsumeDate() {
            // This getter and the other date-named ones return the raw String. They do no parsing
            // and apply no null default.
            return lastConsumeDate;
        }

        public void setLastConsumeDate(String lastConsumeDate) {
            this.lastConsumeDate = lastConsumeDate;
        }

        public long getLastConsumeMoney() {
            return lastConsumeMoney;
        }

        public void setLastConsumeMoney(long lastConsumeMoney) {
            this.lastConsumeMoney = lastConsumeMoney;
        }

        public String getCardDeplete() {
            return cardDeplete;
        }

        public void setCardDeplete(String cardDeplete) {
            this.cardDeplete = cardDeplete;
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

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getNameOrTel() {
            return nameOrTel;
        }

        public void setNameOrTel(String nameOrTel) {
            this.nameOrTel = nameOrTel;
        }

        public String getMemberShopStatisticsDto() {
            return memberShopStatisticsDto;
        }

        public void setMemberShopStatisticsDto(String memberShopStatisticsDto) {
            this.memberShopStatisticsDto = memberShopStatisticsDto;
        }

        public Long getCardId() {
            return cardId;
        }

        public void setCardId(Long cardId) {
            this.cardId = cardId;
        }

        public String getCardDto() {
            return cardDto;
        }

        public void setCardDto(String cardDto) {
            this.cardDto = cardDto;
        }

        public String getMemberCardDtoList() {
            return memberCardDtoList;
        }

        public void setMemberCardDtoList(String memberCardDtoList) {
            this.memberCardDtoList = memberCardDtoList;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public int getCardResidueMoney() {
            return cardResidueMoney;
        }

        public void setCardResidueMoney(int cardResidueMoney) {
            this.cardResidueMoney = cardResidueMoney;
        }

        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public Long getNewMember() {
            return newMember;
        }

        public void setNewMember(Long newMember) {
            this.newMember = newMember;
        }

        public Long getLatelyBirthday() {
            return latelyBirthday;
        }

        public void setLatelyBirthday(Long latelyBirthday) {
            this.latelyBirthday = latelyBirthday;
        }

        public int getNoConsumeMonth() {
            return noConsumeMonth;
        }

        public void setNoConsumeMonth(int noConsumeMonth) {
            this.noConsumeMonth = noConsumeMonth;
        }

        public int getCumulativeConsume() {
            return cumulativeConsume;
        }

        public void setCumulativeConsume(int cumulativeConsume) {
            this.cumulativeConsume = cumulativeConsume;
        }

        public int getSinglePeakConsume() {
            return singlePeakConsume;
        }

        public void setSinglePeakConsume(int singlePeakConsume) {
            this.singlePeakConsume = singlePeakConsume;
        }

        public int getLatelyConsume() {
            return latelyConsume;
        }

        public void setLatelyConsume(int latelyConsume) {
            this.latelyConsume = latelyConsume;
        }

        public String getMemberBaseDto() {
            return memberBaseDto;
        }

        public void setMemberBaseDto(String memberBaseDto) {
            this.memberBaseDto = memberBaseDto;
        }

        public String getMno() {
            return mno;
        }

        public void setMno(String mno) {
            this.mno = mno;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue records a type tag before the value, so a null id survives the round
            // trip. For example, null is read back as null and 42L as Long 42. readValue at the
            // matching position in the constructor must pair with it.
            dest.writeValue(this.id);
            dest.writeValue(this.memberBaseId);
            // writeString accepts null, and readString returns null for it. So a null name is
            // still null after parceling, even though getName hides it as "".
            dest.writeString(this.name);
            dest.writeString(this.mobile);
            dest.writeInt(this.gender);
            dest.writeString(this.birthdayDate);
            dest.writeString(this.headUrl);
            dest.writeValue(this.shopkeeperId);
            dest.writeValue(this.accountShopId);
            dest.writeInt(this.cardNum);
            dest.writeString(this.remark);
            // The write width must match the read. If writeLong here were read with readInt, the
            // remaining bytes would shift and every later field would decode wrongly.
            dest.writeLong(this.amountConsumeMoney);
            dest.writeString(this.lastConsumeDate);
            dest.writeLong(this.lastConsumeMoney);
            dest.writeString(this.cardDeplete);
            dest.writeInt(this.createBy);
            dest.writeString(this.createDate);
            dest.writeInt(this.updateBy);
            dest.writeString(this.updateDate);
            dest.writeString(this.delFlag);
            dest.writeString(this.nameOrTel);
            dest.writeString(this.memberShopStatisticsDto);
            dest.writeValue(this.cardId);
            dest.writeString(this.cardDto);
            dest.writeString(this.memberCardDtoList);
            dest.writeString(this.cardType);
            dest.writeInt(this.cardResidueMoney);
            dest.writeString(this.pageNo);
            dest.writeValue(this.newMember);
            dest.writeValue(this.latelyBirthday);
            dest.writeInt(this.noConsumeMonth);
            dest.writeInt(this.cumulativeConsume);
            dest.writeInt(this.singlePeakConsume);
            dest.writeInt(this.latelyConsume);
            dest.writeString(this.memberBaseDto);
            // The final field. A new field must be written at a point matching its read position
            // in the constructor. Appending it here and after the mno read keeps both sides
            // aligned.
            dest.writeString(this.mno);
        }

        /**
         * The no-argument constructor leaves the boxed fields and Strings null and the primitives
         * 0.
         */
        public DataBean() {
        }

        /**
         * Reads the fields back strictly in the write order. Each read consumes the bytes of
         * exactly one earlier write.
         */
        protected DataBean(Parcel in) {
            // readValue returns the tagged object, here a Long or null, and the cast restores the
            // field type. The Long class loader is passed so the value can be resolved.
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.memberBaseId = (Long) in.readValue(Long.class.getClassLoader());
            this.name = in.readString();
            this.mobile = in.readString();
            // Pairs with writeInt(gender). An int read at a long position, or the reverse, would
            // misalign the rest of the parcel.
            this.gender = in.readInt();
            this.birthdayDate = in.readString();
            this.headUrl = in.readString();
            this.shopkeeperId = (Long) in.readValue(Long.class.getClassLoader());
            this.accountShopId = (Long) in.readValue(Long.class.getClassLoader());
            this.cardNum = in.readInt();
            this.remark = in.readString();
            this.amountConsumeMoney = in.readLong();
            this.lastConsumeDate = in.readString();
            this.lastConsumeMoney = in.readLong();
            this.cardDeplete = in.readString();
            this.createBy = in.readInt();
            this.createDate = in.readString();
            this.updateBy = in.readInt();
            this.updateDate = in.readString();
            this.delFlag = in.readString();
            this.nameOrTel = in.readString();
            this.memberShopStatisticsDto = in.readString();
            this.cardId = (Long) in.readValue(Long.class.getClassLoader());
            this.cardDto = in.readString();
            this.memberCardDtoList = in.readString();
            this.cardType = in.readString();
            this.cardResidueMoney = in.readInt();
            this.pageNo = in.readString();
            this.newMember = (Long) in.readValue(Long.class.getClassLoader());
            this.latelyBirthday = (Long) in.readValue(Long.class.getClassLoader());
            this.noConsumeMonth = in.readInt();
            this.cumulativeConsume = in.readInt();
            this.singlePeakConsume = in.readInt();
            this.latelyConsume = in.readInt();
            this.memberBaseDto = in.readString();
            // The last read, mirroring writeString(mno). After this the parcel position sits just
            // past the record.
            this.mno = in.readString();
        }

        /**
         * The platform calls this CREATOR to rebuild a DataBean, delegating to the protected
         * Parcel constructor.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null.
                return new DataBean[size];
            }
        };
    }
}
