/*
 * Maps a plain status-and-msg reply and passes it through a Parcel; writeToParcel and the Parcel
 * constructor handle the two fields in the same order.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import model.entity.Entity;

/**
 * Status and msg reply.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SMSModel extends Entity {

    public int status;
    public String msg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the constructor below, status first and msg second, or
        // reading yields the wrong values.
        dest.writeInt(this.status);
        dest.writeString(this.msg);
    }

    public SMSModel() {
    }

    protected SMSModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<SMSModel> CREATOR = new Parcelable.Creator<SMSModel>() {
        @Override
        public SMSModel createFromParcel(Parcel source) {
            return new SMSModel(source);
        }

        @Override
        public SMSModel[] newArray(int size) {
            return new SMSModel[size];
        }
    };
}
