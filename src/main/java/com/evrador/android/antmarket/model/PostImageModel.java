/*
 * Maps an upload reply with a success flag, a message and the stored file's path. It writes itself
 * to a Parcel and back in a fixed order: flag, msg, file_path.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import model.entity.Entity;

/**
 * Upload reply: file_path is where the server keeps the file.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PostImageModel extends Entity {

    public boolean success;
    public String msg;
    public String file_path;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel gets the flag as one byte, 1 for true and 0 for false; the constructor turns
        // any non-zero byte back into true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.msg);
        dest.writeString(this.file_path);
    }

    public PostImageModel() {
    }

    protected PostImageModel(Parcel in) {
        this.success = in.readByte() != 0;
        this.msg = in.readString();
        // A file_path that was null when written is read back as null by readString.
        this.file_path = in.readString();
    }

    public static final Parcelable.Creator<PostImageModel> CREATOR = new Parcelable.Creator<PostImageModel>() {
        @Override
        public PostImageModel createFromParcel(Parcel source) {
            return new PostImageModel(source);
        }

        @Override
        public PostImageModel[] newArray(int size) {
            return new PostImageModel[size];
        }
    };
}
