/*
 * Delete-chat reply carrying only a status code and a message. Jackson ignores any other keys, and
 * the Parcel form is one int followed by one string, read back in that same order by the protected
 * constructor through CREATOR.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import model.entity.Entity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatListDeleteModel extends Entity {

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

    public ChatListDeleteModel() {
    }

    /**
     * Must mirror writeToParcel: readInt for status, then readString for msg.
     */
    protected ChatListDeleteModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<ChatListDeleteModel> CREATOR = new Parcelable.Creator<ChatListDeleteModel>() {
        @Override
        public ChatListDeleteModel createFromParcel(Parcel source) {
            return new ChatListDeleteModel(source);
        }

        @Override
        public ChatListDeleteModel[] newArray(int size) {
            return new ChatListDeleteModel[size];
        }
    };
}
