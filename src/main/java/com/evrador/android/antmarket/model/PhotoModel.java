/*
 * Holds the task form reply: a flag saying whether the user may post, and the trade and class
 * choices, each an id and a name. Jackson fills it skipping unknown keys, and all three levels are
 * Parcelable with write and read order matching field by field.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import model.entity.Entity;

/**
 * Reply to the task form.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoModel extends Entity {

    public int status;
    public String msg;
    /**
     * Nested object, parceled with its class name by writeParcelable so readParcelable can rebuild
     * it.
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

    /**
     * Jackson needs this public no-argument constructor to create the object before setting its
     * fields.
     */
    public PhotoModel() {
    }

    protected PhotoModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        this.data = in.readParcelable(DataRegisterDataEntity.class.getClassLoader());
    }

    /**
     * Android looks up this CREATOR by name when rebuilding a parceled PhotoModel.
     */
    public static final Parcelable.Creator<PhotoModel> CREATOR = new Parcelable.Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel source) {
            return new PhotoModel(source);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };

    /**
     * Whether the user may post, and the trades and classes to pick from.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataRegisterDataEntity extends Entity {

        public boolean canPost;
        public List<ClassRegisterDataEntity> trade;
        /**
         * class is a Java keyword, so the JSON key class is mapped onto classX.
         */
        @JsonProperty("class")
        public List<ClassRegisterDataEntity> classX;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flag is stored as a byte, 1 or 0; the constructor turns any non-zero byte back
            // into true.
            dest.writeByte(this.canPost ? (byte) 1 : (byte) 0);
            // trade is written before classX and the constructor reads them in that order; since
            // both lists share one element type, swapping either side would silently exchange
            // trades and classes.
            dest.writeTypedList(this.trade);
            dest.writeTypedList(this.classX);
        }

        public DataRegisterDataEntity() {
        }

        protected DataRegisterDataEntity(Parcel in) {
            this.canPost = in.readByte() != 0;
            // Both lists use the same element CREATOR, so a null list written as -1 reads back as
            // null.
            this.trade = in.createTypedArrayList(ClassRegisterDataEntity.CREATOR);
            this.classX = in.createTypedArrayList(ClassRegisterDataEntity.CREATOR);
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

        /**
         * One trade or class.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ClassRegisterDataEntity extends Entity {

            /**
             * id is written before name, and the Parcel constructor reads them in that order.
             */
            public int id;
            public String name;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
            }

            public ClassRegisterDataEntity() {
            }

            protected ClassRegisterDataEntity(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
            }

            /**
             * Used by createTypedArrayList for both the trade and class lists.
             */
            public static final Parcelable.Creator<ClassRegisterDataEntity> CREATOR = new Parcelable.Creator<ClassRegisterDataEntity>() {
                @Override
                public ClassRegisterDataEntity createFromParcel(Parcel source) {
                    return new ClassRegisterDataEntity(source);
                }

                @Override
                public ClassRegisterDataEntity[] newArray(int size) {
                    return new ClassRegisterDataEntity[size];
                }
            };
        }
    }
}
