/*
 * Reply to a password-reset request: a status code, a message and a nested profile record of 36
 * fields covering identity, counters, company details, photo references, balances and timestamps.
 * Jackson fills both levels by public field name and skips unknown keys. When sent through a
 * Parcel, the outer object writes status and msg and then hands the profile to writeParcelable,
 * whose writeToParcel writes all 36 fields in declaration order. The protected Parcel constructors
 * read everything back in the same sequence, and each class's CREATOR is the entry point Android
 * uses to rebuild it.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import model.entity.Entity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ForgetPasswordModel extends Entity {

    public int status;
    public String msg;
    public DataRegisterDataEntity data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.msg);
        // The profile goes in with its class name so readParcelable can find its CREATOR; a null
        // data field round-trips as null.
        dest.writeParcelable(this.data, flags);
    }

    public ForgetPasswordModel() {
    }

    protected ForgetPasswordModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        // Reads status, then msg, then the profile, matching the write order; the class loader
        // resolves the nested class named in the Parcel.
        this.data = in.readParcelable(DataRegisterDataEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<ForgetPasswordModel> CREATOR = new Parcelable.Creator<ForgetPasswordModel>() {
        @Override
        public ForgetPasswordModel createFromParcel(Parcel source) {
            return new ForgetPasswordModel(source);
        }

        @Override
        public ForgetPasswordModel[] newArray(int size) {
            return new ForgetPasswordModel[size];
        }
    };

    @JsonIgnoreProperties(ignoreUnknown = true)
        public static class DataRegisterDataEntity extends Entity {

            public int id;
            public String phone;
            public String avatar;
            public String nick;
            public int sex;
            public String sign;
            public String profession;
            public String city;
            public String tel;
            public String email;
            public String tags;
            public int auth;
            public String name;
            /**
             * These six counters are ints, each parcelled with writeInt at its own fixed position.
             */
            public int task_num;
            public int tasked_num;
            public int order_num;
            public int ordered_num;
            public int fired_num;
            public int join_num;
            /**
             * Typed as a string rather than a number, so it is parcelled with writeString.
             */
            public String prestige;
            public int order_limit;
            public int task_status;
            public String company_name;
            public String company_local;
            public String company_address;
            public String company_phone;
            public String photo;
            public String idcard_photo;
            public String company_photo;
            /**
             * money, income and pay are ints, so this model holds them only as whole numbers.
             */
            public int money;
            public int income;
            public int pay;
            /**
             * Kept as raw strings; no date parsing happens in this class.
             */
            public String income_at;
            public String pay_at;
            public String created_at;
            public String updated_at;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.phone);
                dest.writeString(this.avatar);
                dest.writeString(this.nick);
                dest.writeInt(this.sex);
                dest.writeString(this.sign);
                dest.writeString(this.profession);
                dest.writeString(this.city);
                dest.writeString(this.tel);
                dest.writeString(this.email);
                dest.writeString(this.tags);
                dest.writeInt(this.auth);
                dest.writeString(this.name);
                dest.writeInt(this.task_num);
                dest.writeInt(this.tasked_num);
                dest.writeInt(this.order_num);
                dest.writeInt(this.ordered_num);
                dest.writeInt(this.fired_num);
                dest.writeInt(this.join_num);
                dest.writeString(this.prestige);
                dest.writeInt(this.order_limit);
                dest.writeInt(this.task_status);
                dest.writeString(this.company_name);
                dest.writeString(this.company_local);
                dest.writeString(this.company_address);
                dest.writeString(this.company_phone);
                dest.writeString(this.photo);
                dest.writeString(this.idcard_photo);
                dest.writeString(this.company_photo);
                dest.writeInt(this.money);
                dest.writeInt(this.income);
                dest.writeInt(this.pay);
                dest.writeString(this.income_at);
                dest.writeString(this.pay_at);
                dest.writeString(this.created_at);
                dest.writeString(this.updated_at);
            }

            public DataRegisterDataEntity() {
            }

            /**
             * Mirror of writeToParcel: the same 36 positions with the same int or string read at
             * each. A new field must be added at the same position in both methods.
             */
            protected DataRegisterDataEntity(Parcel in) {
                this.id = in.readInt();
                this.phone = in.readString();
                this.avatar = in.readString();
                this.nick = in.readString();
                this.sex = in.readInt();
                this.sign = in.readString();
                this.profession = in.readString();
                this.city = in.readString();
                this.tel = in.readString();
                this.email = in.readString();
                this.tags = in.readString();
                this.auth = in.readInt();
                this.name = in.readString();
                this.task_num = in.readInt();
                this.tasked_num = in.readInt();
                this.order_num = in.readInt();
                this.ordered_num = in.readInt();
                this.fired_num = in.readInt();
                this.join_num = in.readInt();
                this.prestige = in.readString();
                this.order_limit = in.readInt();
                this.task_status = in.readInt();
                this.company_name = in.readString();
                this.company_local = in.readString();
                this.company_address = in.readString();
                this.company_phone = in.readString();
                this.photo = in.readString();
                this.idcard_photo = in.readString();
                this.company_photo = in.readString();
                this.money = in.readInt();
                this.income = in.readInt();
                this.pay = in.readInt();
                this.income_at = in.readString();
                this.pay_at = in.readString();
                this.created_at = in.readString();
                this.updated_at = in.readString();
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
