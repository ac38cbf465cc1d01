/*
 * Holds the signed-in member's profile as public string fields and passes it between Android
 * components through Parcel. It writes ten fields in a fixed order and rebuilds them through
 * CREATOR.
 */
package com.qualerel.go.module.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class Account implements Parcelable {
    public String headImg = "";//		用户头像
    public String loginName = ""; //	用户名
    public String memberId = ""; //		会员 ID
    public String mobile = ""; //		绑定手机号码
    public String userName = ""; //		用户姓名（如果有）
    public String sex = ""; //			用户性别（如果有）
    public String email = ""; //		用户邮箱（如果有）
    public String emailView = ""; //	邮箱入口显示
    public String birthday = ""; //		生日
    public String loginNameView = "";//用户名入口显示
    public String headImgLocalPath = "";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order must match the read order in the Parcel constructor exactly, because Parcel
        // strings are read back by position. A new field has to go at the same position in both
        // places.
        dest.writeString(this.headImg);
        dest.writeString(this.loginName);
        dest.writeString(this.memberId);
        dest.writeString(this.mobile);
        dest.writeString(this.userName);
        dest.writeString(this.sex);
        dest.writeString(this.email);
        dest.writeString(this.emailView);
        dest.writeString(this.birthday);
        dest.writeString(this.loginNameView);
    }

    /**
     * Reached only through CREATOR. Each readString takes the next value written, so leaving one
     * out here shifts every later field into the wrong member.
     */
    protected Account(Parcel in) {

        this.headImg = in.readString();
        this.loginName = in.readString();
        this.memberId = in.readString();
        this.mobile = in.readString();
        this.userName = in.readString();
        this.sex = in.readString();
        this.email = in.readString();
        this.emailView = in.readString();
        this.birthday = in.readString();
        this.loginNameView = in.readString();
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        public Account createFromParcel(Parcel source) {
            return new Account(source);
        }

        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
