/*
 * Holds a server reply made of an int status and a text msg. Jackson fills the public fields after
 * the no-arg constructor and skips unknown JSON keys. Android rebuilds a copy from a Parcel
 * through CREATOR, which calls the Parcel constructor.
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
public class PhotoPostModel extends Entity {

    public int status;
    public String msg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order, int then string; changing one side
        // without the other shifts every later field.
        dest.writeInt(this.status);
        dest.writeString(this.msg);
    }

    public PhotoPostModel() {
    }

    protected PhotoPostModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<PhotoPostModel> CREATOR = new Parcelable.Creator<PhotoPostModel>() {
        @Override
        public PhotoPostModel createFromParcel(Parcel source) {
            return new PhotoPostModel(source);
        }

        @Override
        public PhotoPostModel[] newArray(int size) {
            return new PhotoPostModel[size];
        }
    };
}
