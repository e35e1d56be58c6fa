/*
 * Jackson fills the public fields from the about reply, skipping unknown keys, and the Parcelable
 * code lets Android pass the object between components. writeToParcel and the Parcel constructor
 * must handle status, msg and data in the same order.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import model.entity.Entity;

/**
 * Reply holding the about page's address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AboutModel extends Entity {

    public int status;
    public String msg;
    public DataRegisterDataEntity data;

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.msg);
        // writeParcelable stores the nested class's name before its fields, and a null data is
        // written as null.
        dest.writeParcelable(this.data, flags);
    }

    public AboutModel() {
    }

    protected AboutModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        // The nested class's loader resolves the name written by writeParcelable; reading must
        // follow the status, msg, data order.
        this.data = in.readParcelable(DataRegisterDataEntity.class.getClassLoader());
    }

    /**
     * Android's parceling finds this static CREATOR by name to rebuild instances and arrays.
     */
    public static final Parcelable.Creator<AboutModel> CREATOR = new Parcelable.Creator<AboutModel>() {
        @Override
        public AboutModel createFromParcel(Parcel source) {
            return new AboutModel(source);
        }

        @Override
        public AboutModel[] newArray(int size) {
            return new AboutModel[size];
        }
    };

    /**
     * Address of the about page.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataRegisterDataEntity extends Entity {

        public String url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The only field, so read and write order cannot disagree here.
            dest.writeString(this.url);
        }

        public DataRegisterDataEntity() {
        }

        protected DataRegisterDataEntity(Parcel in) {
            this.url = in.readString();
        }

        public static final Parcelable.Creator<DataRegisterDataEntity> CREATOR = new Parcelable.Creator<DataRegisterDataEntity>() {
            @Override
            public DataRegisterDataEntity createFromParcel(Parcel source) {
                return new DataRegisterDataEntity(source);
            }

            @Override
            public DataRegisterDataEntity[] newArray(int size) {
                return new DataRegisterDataEntity[size];
            }
        };
    }
}
