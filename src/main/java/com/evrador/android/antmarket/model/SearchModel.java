/*
 * Maps a paged search reply in three layers: the outer status and msg, a page holding totalPage
 * and its list, and each listed task's title, url, description and image. Each layer is a
 * Parcelable with its own CREATOR, and each writer nests the next, so parcelling the outer object
 * carries the whole page. Every class skips unknown JSON keys through its own annotation.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import model.entity.Entity;

/**
 * Paged search reply.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchModel extends Entity {

    public int status;
    public String msg;
    public DataRegisterDataEntityOne data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.msg);
        // Writes data with its class name first. The constructor's readParcelable uses that name
        // and the nested class's loader to rebuild it, and a null page comes back as null.
        dest.writeParcelable(this.data, flags);
    }

    public SearchModel() {
    }

    protected SearchModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        this.data = in.readParcelable(DataRegisterDataEntityOne.class.getClassLoader());
    }

    public static final Parcelable.Creator<SearchModel> CREATOR = new Parcelable.Creator<SearchModel>() {
        @Override
        public SearchModel createFromParcel(Parcel source) {
            return new SearchModel(source);
        }

        @Override
        public SearchModel[] newArray(int size) {
            return new SearchModel[size];
        }
    };

    /**
     * One page of results.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataRegisterDataEntityOne extends Entity {

        /**
         * totalPage is taken from the reply as given; nothing here checks it against the size of
         * data.
         */
        public int totalPage;
        /**
         * The results on this page; the element type is the nested entity declared below in this
         * class.
         */
        public List<DataRegisterDataEntity> data;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.totalPage);
            // writeTypedList writes the count and then each item through its own writeToParcel, or
            // -1 for a null list. createTypedArrayList in the constructor reverses this, returning
            // null for -1 and a new ArrayList otherwise.
            dest.writeTypedList(this.data);
        }

        public DataRegisterDataEntityOne() {
        }

        protected DataRegisterDataEntityOne(Parcel in) {
            this.totalPage = in.readInt();
            // Takes the item CREATOR rather than a class loader, since a typed list stores no
            // class names.
            this.data = in.createTypedArrayList(DataRegisterDataEntity.CREATOR);
        }

        public static final Parcelable.Creator<DataRegisterDataEntityOne> CREATOR = new Parcelable.Creator<DataRegisterDataEntityOne>() {
            @Override
            public DataRegisterDataEntityOne createFromParcel(Parcel source) {
                return new DataRegisterDataEntityOne(source);
            }

            @Override
            public DataRegisterDataEntityOne[] newArray(int size) {
                return new DataRegisterDataEntityOne[size];
            }
        };

        /**
         * One task: url is its page, image a path on the server.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class DataRegisterDataEntity extends Entity {

            public String title;
            public String url;
            public String description;
            public String image;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Four strings in the order title, url, description, image; the constructor must
                // read them in the same order.
                dest.writeString(this.title);
                dest.writeString(this.url);
                dest.writeString(this.description);
                dest.writeString(this.image);
            }

            public DataRegisterDataEntity() {
            }

            protected DataRegisterDataEntity(Parcel in) {
                this.title = in.readString();
                this.url = in.readString();
                this.description = in.readString();
                this.image = in.readString();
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
}
