/*
 * Carries seven strings: the name, the number and five path fields. It implements Android's
 * Parcelable so an instance can be flattened into a Parcel and rebuilt from one. writeToParcel
 * writes the strings in a fixed order, and the Parcel constructor reads them back in exactly that
 * order. The CREATOR builds instances through that constructor.
 */
package com.obdavia.jsmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IDBean implements Parcelable {

    /**
     * This field and the others below have no access modifier, so classes in the same package can
     * read and write them directly without the getters.
     */
    String certificatePath;

    String doorwayPath;

    String idcardBackPath;

    String idcardFacePath;

    String idcardName;

    String idcardNo;

    String interiorPath;

    public String getCertificatePath() {
        return certificatePath;
    }

    public void setCertificatePath(String certificatePath) {
        this.certificatePath = certificatePath;
    }

    public String getDoorwayPath() {
        return doorwayPath;
    }

    public void setDoorwayPath(String doorwayPath) {
        this.doorwayPath = doorwayPath;
    }

    public String getIdcardBackPath() {
        return idcardBackPath;
    }

    public void setIdcardBackPath(String idcardBackPath) {
        this.idcardBackPath = idcardBackPath;
    }

    public String getIdcardFacePath() {
        return idcardFacePath;
    }

    public void setIdcardFacePath(String idcardFacePath) {
        this.idcardFacePath = idcardFacePath;
    }

    public String getIdcardName() {
        return idcardName;
    }

    public void setIdcardName(String idcardName) {
        this.idcardName = idcardName;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public String getInteriorPath() {
        return interiorPath;
    }

    public void setInteriorPath(String interiorPath) {
        this.interiorPath = interiorPath;
    }

    /**
     * Returning 0 declares that the parceled content holds no special objects, such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. It must match the read order in the Parcel
        // constructor one to one, because Parcel fields carry no names.
        dest.writeString(this.certificatePath);
        dest.writeString(this.doorwayPath);
        dest.writeString(this.idcardBackPath);
        dest.writeString(this.idcardFacePath);
        dest.writeString(this.idcardName);
        dest.writeString(this.idcardNo);
        dest.writeString(this.interiorPath);
    }

    /**
     * The no-argument constructor leaves every field null, to be filled through the setters.
     */
    public IDBean() {
    }

    /**
     * Reads the seven strings in the same order they were written. If a field is added in only one
     * of the two methods, or at a different position, every later field receives its neighbour's
     * value.
     */
    protected IDBean(Parcel in) {
        this.certificatePath = in.readString();
        this.doorwayPath = in.readString();
        this.idcardBackPath = in.readString();
        this.idcardFacePath = in.readString();
        this.idcardName = in.readString();
        this.idcardNo = in.readString();
        this.interiorPath = in.readString();
    }

    /**
     * Parcelable requires a static CREATOR field; the platform uses it to rebuild instances and
     * arrays.
     */
    public static final Parcelable.Creator<IDBean> CREATOR = new Parcelable.Creator<IDBean>() {
        @Override
        public IDBean createFromParcel(Parcel source) {
            return new IDBean(source);
        }

        @Override
        public IDBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new IDBean[size];
        }
    };
}
