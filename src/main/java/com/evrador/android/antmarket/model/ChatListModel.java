/*
 * Paged chat-list reply: a status and message wrap one page object holding totalItems, totalPage,
 * curPage and a list of entries, each with id, form_id, to_id, a read value kept as int, a time
 * string, avatar and nick. Jackson fills every level and ignores unknown keys at each one. For
 * Parcel transport the outer object writes the page with writeParcelable, the page writes its
 * three ints and then the entries with writeTypedList, and each entry writes four ints followed by
 * three strings. Every Parcel constructor must read in that same order, and the entry CREATOR is
 * the one passed to createTypedArrayList.
 */
package com.evrador.android.antmarket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import model.entity.Entity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatListModel extends Entity {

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
        dest.writeParcelable(this.data, flags);
    }

    public ChatListModel() {
    }

    protected ChatListModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        // Reads the page after status and msg; the class loader lets readParcelable resolve the
        // page class from the name written by writeParcelable.
        this.data = in.readParcelable(DataRegisterDataEntityOne.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChatListModel> CREATOR = new Parcelable.Creator<ChatListModel>() {
        @Override
        public ChatListModel createFromParcel(Parcel source) {
            return new ChatListModel(source);
        }

        @Override
        public ChatListModel[] newArray(int size) {
            return new ChatListModel[size];
        }
    };

    @JsonIgnoreProperties(ignoreUnknown = true)
        public static class DataRegisterDataEntityOne extends Entity {

            /**
             * totalItems comes first in both writeToParcel and the constructor, so this page's
             * Parcel layout differs from ChatDetailsModel's page, which starts at totalPage.
             */
            public int totalItems;
            public int totalPage;
            public int curPage;
            public List<DataRegisterDataEntity> data;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.totalItems);
                dest.writeInt(this.totalPage);
                dest.writeInt(this.curPage);
                // Writes the size and then each entry without class names; a null list goes in as
                // -1 and is read back as null by createTypedArrayList.
                dest.writeTypedList(this.data);
            }

            public DataRegisterDataEntityOne() {
            }

            protected DataRegisterDataEntityOne(Parcel in) {
                this.totalItems = in.readInt();
                this.totalPage = in.readInt();
                this.curPage = in.readInt();
                // Uses the entry CREATOR declared below, matching writeTypedList.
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
                /**
                 * Jackson binds this field only to a JSON key spelled exactly form_id.
                 */
                public int form_id;
                public int to_id;
                public int read;
                public String time;
                public String avatar;
                public String nick;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeInt(this.form_id);
                    dest.writeInt(this.to_id);
                    dest.writeInt(this.read);
                    dest.writeString(this.time);
                    dest.writeString(this.avatar);
                    dest.writeString(this.nick);
                }

                public DataRegisterDataEntity() {
                }

                protected DataRegisterDataEntity(Parcel in) {
                    this.id = in.readInt();
                    this.form_id = in.readInt();
                    this.to_id = in.readInt();
                    this.read = in.readInt();
                    this.time = in.readString();
                    this.avatar = in.readString();
                    this.nick = in.readString();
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
