/*
 * Maps the reply to a top-up order request: status, msg and the order fields that PayActivity
 * copies one for one into a WeChat PayReq. The outer class and its nested order both write to a
 * Parcel in a fixed field order and read back in that same order, so the whole reply can be handed
 * between screens.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import model.entity.Entity;

/**
 * Reply holding a top-up order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WXModel extends Entity {

    public int status;
    public String msg;
    /**
     * PayActivity reads data only when status is 1; for status 0 it shows msg instead.
     */
    public DataRegisterDataEntity data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.msg);
        dest.writeParcelable(this.data, flags);
    }

    public WXModel() {
    }

    protected WXModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        this.data = in.readParcelable(DataRegisterDataEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<WXModel> CREATOR = new Parcelable.Creator<WXModel>() {
        @Override
        public WXModel createFromParcel(Parcel source) {
            return new WXModel(source);
        }

        @Override
        public WXModel[] newArray(int size) {
            return new WXModel[size];
        }
    };

    /**
     * A WeChat Pay order, as the payment request takes it.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataRegisterDataEntity extends Entity {

        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        /**
         * Kept as a String, the type PayReq.timeStamp takes, so it is passed on unchanged.
         */
        public String timestamp;
        /**
         * package is a Java keyword, so the field takes another name, and this annotation maps the
         * JSON key package onto it.
         */
        @JsonProperty("package")
        public String packageValue;
        /**
         * sign is handed to PayReq as received; this class computes and alters no field.
         */
        public String sign;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven strings, appid through sign; the Parcel constructor below must read them in
            // exactly this order.
            dest.writeString(this.appid);
            dest.writeString(this.partnerid);
            dest.writeString(this.prepayid);
            dest.writeString(this.noncestr);
            dest.writeString(this.timestamp);
            dest.writeString(this.packageValue);
            dest.writeString(this.sign);
        }

        public DataRegisterDataEntity() {
        }

        protected DataRegisterDataEntity(Parcel in) {
            this.appid = in.readString();
            this.partnerid = in.readString();
            this.prepayid = in.readString();
            this.noncestr = in.readString();
            this.timestamp = in.readString();
            this.packageValue = in.readString();
            this.sign = in.readString();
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
