/*
 * Maps a reply with status, msg and one user's profile, reusing ForgetPasswordModel's nested
 * entity for the profile. It carries all three through a Parcel.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import model.entity.Entity;

/**
 * Reply holding one user's profile under data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDataModel extends Entity {

    public int status;
    public String msg;
    public ForgetPasswordModel.DataRegisterDataEntity data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.msg);
        // The nested profile is parcelled with its class name in front, so that type must itself
        // be Parcelable with a CREATOR; null is allowed and comes back as null.
        dest.writeParcelable(this.data, flags);
    }

    public UserDataModel() {
    }

    protected UserDataModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        // Passing that type's class loader lets the read resolve the class name written above.
        this.data = in.readParcelable(ForgetPasswordModel.DataRegisterDataEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserDataModel> CREATOR = new Parcelable.Creator<UserDataModel>() {
        @Override
        public UserDataModel createFromParcel(Parcel source) {
            return new UserDataModel(source);
        }

        @Override
        public UserDataModel[] newArray(int size) {
            return new UserDataModel[size];
        }
    };
}
