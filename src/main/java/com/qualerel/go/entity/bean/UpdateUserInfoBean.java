/*
 * Carries editable member profile fields, all strings, and moves them across Parcels. The only
 * constructor reads from a Parcel, so instances come from CREATOR, subclasses or same-package code
 * rather than from a public constructor call.
 */
package com.qualerel.go.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class UpdateUserInfoBean implements Parcelable {
    public String userName;
    public String trueName;
    public String mobile;
    public String email;
    public String memberId;
    public String sex;
    public String headImg;
    public String birthday;

    protected UpdateUserInfoBean(Parcel in) {
        // Reads the eight strings in the order writeToParcel writes them. Because every field is a
        // string, a reordering on one side would not fail; it would put values into the wrong
        // fields.
        userName = in.readString();
        trueName = in.readString();
        mobile = in.readString();
        email = in.readString();
        memberId = in.readString();
        sex = in.readString();
        headImg = in.readString();
        birthday = in.readString();
    }

    public static final Creator<UpdateUserInfoBean> CREATOR = new Creator<UpdateUserInfoBean>() {
        @Override
        public UpdateUserInfoBean createFromParcel(Parcel in) {
            return new UpdateUserInfoBean(in);
        }

        @Override
        public UpdateUserInfoBean[] newArray(int size) {
            return new UpdateUserInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and read back as null.
        dest.writeString(userName);
        dest.writeString(trueName);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(memberId);
        dest.writeString(sex);
        dest.writeString(headImg);
        dest.writeString(birthday);
    }
}
