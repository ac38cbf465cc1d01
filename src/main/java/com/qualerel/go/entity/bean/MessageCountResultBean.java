/*
 * Carries the unread message count, read from the JSON key "MsgUnReadCount", and passes it between
 * components as a Parcel holding one int.
 */
package com.qualerel.go.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class MessageCountResultBean implements Parcelable {

    @SerializedName("MsgUnReadCount")
    public int unreadMsgCount;

    public MessageCountResultBean() {
    }

    private MessageCountResultBean(Parcel in) {
        // Reads the single int that writeToParcel writes; both sides must change together if
        // fields are added.
        unreadMsgCount = in.readInt();
    }

    public static final Creator<MessageCountResultBean> CREATOR = new Creator<MessageCountResultBean>() {
        @Override
        public MessageCountResultBean createFromParcel(Parcel in) {
            return new MessageCountResultBean(in);
        }

        @Override
        public MessageCountResultBean[] newArray(int size) {
            return new MessageCountResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unreadMsgCount);
    }
}
