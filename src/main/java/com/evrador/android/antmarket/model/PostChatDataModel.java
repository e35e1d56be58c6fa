/*
 * Maps a reply carrying status and msg. Jackson sets the public fields after the empty
 * constructor, and Android rebuilds a copy from a Parcel via CREATOR, which calls the protected
 * constructor.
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
public class PostChatDataModel extends Entity {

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

    public PostChatDataModel() {
    }

    /**
     * Reads status, then msg, mirroring writeToParcel; a Parcel keeps no field names, so only the
     * order links the two.
     */
    protected PostChatDataModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<PostChatDataModel> CREATOR = new Parcelable.Creator<PostChatDataModel>() {
        @Override
        public PostChatDataModel createFromParcel(Parcel source) {
            return new PostChatDataModel(source);
        }

        @Override
        public PostChatDataModel[] newArray(int size) {
            return new PostChatDataModel[size];
        }
    };
}
