/*
 * Carries five parameters: a start time, a time type, a type, a name and a user id. It implements
 * Parcelable so it can be passed through a Parcel. writeToParcel writes the fields as long, three
 * strings and int. The Parcel constructor reads them back in that exact order, and the CREATOR
 * calls that constructor.
 */
package com.obdavia.jsmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ParameterBean implements Parcelable {

    /**
     * A primitive long, so it reads 0 if never set.
     */
    private long deductStatisticsStartTime;
    private String deductStatisticsTimeType;
    private String deductType;
    private String name;
    /**
     * A primitive int, so an unset value is 0.
     */
    private int deductUserId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDeductStatisticsStartTime() {
        return deductStatisticsStartTime;
    }

    public void setDeductStatisticsStartTime(long deductStatisticsStartTime) {
        this.deductStatisticsStartTime = deductStatisticsStartTime;
    }

    public String getDeductStatisticsTimeType() {
        return deductStatisticsTimeType;
    }

    public void setDeductStatisticsTimeType(String deductStatisticsTimeType) {
        this.deductStatisticsTimeType = deductStatisticsTimeType;
    }

    public String getDeductType() {
        return deductType;
    }

    public void setDeductType(String deductType) {
        this.deductType = deductType;
    }

    public int getDeductUserId() {
        return deductUserId;
    }

    public void setDeductUserId(int deductUserId) {
        this.deductUserId = deductUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence long, string, string, string, int is the wire format. The constructor reads
        // the same sequence, so any change must be applied to both at the same position.
        dest.writeLong(this.deductStatisticsStartTime);
        dest.writeString(this.deductStatisticsTimeType);
        dest.writeString(this.deductType);
        dest.writeString(this.name);
        dest.writeInt(this.deductUserId);
    }

    public ParameterBean() {
    }

    /**
     * Reads the fields back in write order. Swapping two reads would place the time type in
     * deductType, and the reverse.
     */
    protected ParameterBean(Parcel in) {
        this.deductStatisticsStartTime = in.readLong();
        this.deductStatisticsTimeType = in.readString();
        this.deductType = in.readString();
        this.name = in.readString();
        this.deductUserId = in.readInt();
    }

    /**
     * Parcelable requires a static CREATOR. It rebuilds instances through the protected
     * constructor, and newArray returns an array with all slots null.
     */
    public static final Parcelable.Creator<ParameterBean> CREATOR = new Parcelable.Creator<ParameterBean>() {
        @Override
        public ParameterBean createFromParcel(Parcel source) {
            return new ParameterBean(source);
        }

        @Override
        public ParameterBean[] newArray(int size) {
            return new ParameterBean[size];
        }
    };
}
