/*
 * Chat detail reply nested three levels deep: a status and message, one page object with totalPage
 * and curPage, and a list of message rows, each with id, from_id, to_id, content, a type code and
 * created_at. Parceling walks the same tree: the outer object writes its page with
 * writeParcelable, the page writes its rows with writeTypedList, and each row writes its six
 * fields, with every Parcel constructor reading back in the same order. The two inner classes skip
 * unknown JSON keys, but the outer class has no such annotation, so extra top-level keys depend on
 * the mapper settings.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import model.entity.Entity;

    public class ChatDetailsModel extends Entity {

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
            // writeParcelable stores the page's class name first; readParcelable in the
            // constructor below uses it, with the class loader, to find the page CREATOR.
            dest.writeParcelable(this.data, flags);
        }

        public ChatDetailsModel() {
        }

        protected ChatDetailsModel(Parcel in) {
            this.status = in.readInt();
            this.msg = in.readString();
            this.data = in.readParcelable(DataRegisterDataEntityOne.class.getClassLoader());
        }

        public static final Parcelable.Creator<ChatDetailsModel> CREATOR = new Parcelable.Creator<ChatDetailsModel>() {
            @Override
            public ChatDetailsModel createFromParcel(Parcel source) {
                return new ChatDetailsModel(source);
            }

            @Override
            public ChatDetailsModel[] newArray(int size) {
                return new ChatDetailsModel[size];
            }
        };

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class DataRegisterDataEntityOne extends Entity {

            public int totalPage;
            public int curPage;
            /**
             * Rows of this page; the element type is the nested DataRegisterDataEntity declared
             * below, a separate class from the same-named one in CertificationModel.
             */
            public List<DataRegisterDataEntity> data;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.totalPage);
                dest.writeInt(this.curPage);
                // writeTypedList writes the list size and then each row's fields without class
                // names, so the reader must supply the row CREATOR. For two rows the Parcel holds
                // 2, then row one's six fields, then row two's. A null list is written as -1 and
                // read back as null.
                dest.writeTypedList(this.data);
            }

            public DataRegisterDataEntityOne() {
            }

            protected DataRegisterDataEntityOne(Parcel in) {
                this.totalPage = in.readInt();
                this.curPage = in.readInt();
                // Uses the row CREATOR directly, matching the writeTypedList call in
                // writeToParcel.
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

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class DataRegisterDataEntity extends Entity {

                public int id;
                public int from_id;
                public int to_id;
                public String content;
                public int type;
                public String created_at;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeInt(this.from_id);
                    dest.writeInt(this.to_id);
                    dest.writeString(this.content);
                    dest.writeInt(this.type);
                    dest.writeString(this.created_at);
                }

                public DataRegisterDataEntity() {
                }

                protected DataRegisterDataEntity(Parcel in) {
                    this.id = in.readInt();
                    this.from_id = in.readInt();
                    this.to_id = in.readInt();
                    this.content = in.readString();
                    this.type = in.readInt();
                    this.created_at = in.readString();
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
