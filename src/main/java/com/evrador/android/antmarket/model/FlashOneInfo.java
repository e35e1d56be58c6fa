/*
 * Jackson reads the guide reply, ignoring unknown keys, and the Parcelable code copies it between
 * components. The list of pages is parceled as a typed list, so each element is written without
 * its class name and rebuilt through the nested CREATOR.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import model.entity.Entity;

/**
 * The guide's images.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlashOneInfo extends Entity {

    public int status;
    public String msg;
    public List<DataRegisterDataEntity> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.msg);
        // writeTypedList writes the size and then each element, or -1 for a null list, so a null
        // data reads back as null.
        dest.writeTypedList(this.data);
    }

    public FlashOneInfo() {
    }

    protected FlashOneInfo(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        // Must use the same element type the list was written with, since typed lists carry no
        // class names.
        this.data = in.createTypedArrayList(DataRegisterDataEntity.CREATOR);
    }

    /**
     * Required by Android under this exact name to rebuild a parceled FlashOneInfo.
     */
    public static final Parcelable.Creator<FlashOneInfo> CREATOR = new Parcelable.Creator<FlashOneInfo>() {
        @Override
        public FlashOneInfo createFromParcel(Parcel source) {
            return new FlashOneInfo(source);
        }

        @Override
        public FlashOneInfo[] newArray(int size) {
            return new FlashOneInfo[size];
        }
    };

    /**
     * One guide page: image is a path on the server.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataRegisterDataEntity extends Entity {

        /**
         * Private, unlike the other models' fields, so Jackson maps the image key through getImage
         * and setImage.
         */
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
        }

        public DataRegisterDataEntity() {
        }

        protected DataRegisterDataEntity(Parcel in) {
            this.image = in.readString();
        }

        /**
         * createTypedArrayList above calls this CREATOR once per element.
         */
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
