package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import model.entity.Entity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CertificationPostModel extends Entity {

    public int status;
    public String msg;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.msg);
    }

    public CertificationPostModel() {
    }

    /**
     * Reads status before msg, mirroring writeToParcel; swapping the order on either side alone
     * would misread the Parcel.
     */
    protected CertificationPostModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<CertificationPostModel> CREATOR = new Parcelable.Creator<CertificationPostModel>() {
        @Override
        public CertificationPostModel createFromParcel(Parcel source) {
            return new CertificationPostModel(source);
        }

        @Override
        public CertificationPostModel[] newArray(int size) {
            return new CertificationPostModel[size];
        }
    };
}
