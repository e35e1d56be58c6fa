/*
 * Maps a two-field reply, status and msg, and round-trips it through a Parcel via CREATOR; unknown
 * JSON keys are ignored.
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
public class WithdrawalModel extends Entity {

    public int status;
    public String msg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        // Written as int then string and read back the same way in the constructor; a new field
        // must be added to both at the same position.
        dest.writeString(this.msg);
    }

    public WithdrawalModel() {
    }

    protected WithdrawalModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<WithdrawalModel> CREATOR = new Parcelable.Creator<WithdrawalModel>() {
        @Override
        public WithdrawalModel createFromParcel(Parcel source) {
            return new WithdrawalModel(source);
        }

        @Override
        public WithdrawalModel[] newArray(int size) {
            return new WithdrawalModel[size];
        }
    };
}
