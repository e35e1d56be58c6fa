/*
 * Holds a certification reply: a status code, a message and a nested record of company and
 * identity fields. Jackson fills the public fields at both levels by name and skips unknown JSON
 * keys. For Parcel transport the outer object writes status, then msg, then hands the nested
 * record to writeParcelable, whose own writeToParcel writes its nine fields in declaration order.
 * The protected Parcel constructors read back in exactly those orders, and each class's CREATOR is
 * what Android calls to rebuild it.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import model.entity.Entity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CertificationModel extends Entity {

    public int status;
    public String msg;
    /**
     * Stays null when the JSON has no data key; writeParcelable and readParcelable carry that null
     * through the Parcel unchanged.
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
        // writeParcelable stores the nested class name before its fields, which is what lets
        // readParcelable in the constructor below find the matching CREATOR.
        dest.writeParcelable(this.data, flags);
    }

    public CertificationModel() {
    }

    protected CertificationModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        // Reads in write order (int status, string msg, then data); the class loader is needed so
        // the class name stored in the Parcel can be resolved.
        this.data = in.readParcelable(DataRegisterDataEntity.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild the object; createFromParcel simply
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CertificationModel> CREATOR = new Parcelable.Creator<CertificationModel>() {
        @Override
        public CertificationModel createFromParcel(Parcel source) {
            return new CertificationModel(source);
        }

        @Override
        public CertificationModel[] newArray(int size) {
            return new CertificationModel[size];
        }
    };

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataRegisterDataEntity extends Entity {

        public int status;
        public String company_name;
        public String name;
        public String company_local;
        public String company_address;
        public String company_phone;
        public String photo;
        public String idcard_photo;
        public String company_photo;
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.status);
            dest.writeString(this.company_name);
            dest.writeString(this.name);
            dest.writeString(this.company_local);
            dest.writeString(this.company_address);
            dest.writeString(this.company_phone);
            dest.writeString(this.photo);
            dest.writeString(this.idcard_photo);
            dest.writeString(this.company_photo);
        }

        public DataRegisterDataEntity() {
        }

        protected DataRegisterDataEntity(Parcel in) {
            this.status = in.readInt();
            this.company_name = in.readString();
            this.name = in.readString();
            this.company_local = in.readString();
            this.company_address = in.readString();
            this.company_phone = in.readString();
            this.photo = in.readString();
            this.idcard_photo = in.readString();
            this.company_photo = in.readString();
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
