/*
 * Minimal reply carrying a status code and a message, parcelled as an int followed by a string.
 * Unlike CertificationPostModel it has no JsonIgnoreProperties annotation, so how unknown JSON
 * keys are treated depends on the mapper settings.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import model.entity.Entity;

public class DataModifyModel extends Entity{

    public int status;
    public String msg;


    public DataModifyModel() {
    }

    /**
     * Reads in the order used by writeToParcel at the end of the class: status, then msg.
     */
    protected DataModifyModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<DataModifyModel> CREATOR = new Parcelable.Creator<DataModifyModel>() {
        @Override
        public DataModifyModel createFromParcel(Parcel source) {
            return new DataModifyModel(source);
        }

        @Override
        public DataModifyModel[] newArray(int size) {
            return new DataModifyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.msg);
    }
}
