/*
 * Chat reply holding a status code, a message and a data payload typed as a plain string, so any
 * structure inside it is left for callers to parse. Jackson fills the three fields and ignores any
 * other keys.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import model.entity.Entity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatDataModel extends Entity {

    public int status;
    public String msg;
    public String data;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.msg);
        dest.writeString(this.data);
    }

    public ChatDataModel() {
    }

    /**
     * Fields come back in the order writeToParcel wrote them: the int status, then msg, then data.
     */
    protected ChatDataModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        this.data = in.readString();
    }

    public static final Parcelable.Creator<ChatDataModel> CREATOR = new Parcelable.Creator<ChatDataModel>() {
        @Override
        public ChatDataModel createFromParcel(Parcel source) {
            return new ChatDataModel(source);
        }

        @Override
        public ChatDataModel[] newArray(int size) {
            return new ChatDataModel[size];
        }
    };
}
