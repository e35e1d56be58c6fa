/*
 * Maps a reply of status, msg and a nested user object of ForgetPasswordModel's entity type. It
 * flattens all three into a Parcel so the reply can be passed between screens.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import model.entity.Entity;

/**
 * Reply holding the new user under data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegisterModel extends Entity {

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
        // writeParcelable records the nested object's class before its content so the reader can
        // rebuild it; a null data is written as null and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    public RegisterModel() {
    }

    protected RegisterModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        // The class loader lets readParcelable find the nested type's CREATOR.
        this.data = in.readParcelable(ForgetPasswordModel.DataRegisterDataEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<RegisterModel> CREATOR = new Parcelable.Creator<RegisterModel>() {
        @Override
        public RegisterModel createFromParcel(Parcel source) {
            return new RegisterModel(source);
        }

        @Override
        public RegisterModel[] newArray(int size) {
            return new RegisterModel[size];
        }
    };
}
