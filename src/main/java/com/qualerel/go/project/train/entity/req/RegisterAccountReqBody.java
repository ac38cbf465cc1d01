/*
 * Registration request body with mobile number, certificate number, member ID, passenger name and
 * captcha, each an empty string by default. Being Parcelable, it can be passed between Android
 * components. writeToParcel emits the five strings in declaration order and the private
 * constructor reads them back in that same order, so a new field must go at the same position in
 * both.
 */
package com.qualerel.go.project.train.entity.req;

import android.os.Parcelable;

/**
 * 注册账户请求入参
 * 
 */
public final class RegisterAccountReqBody implements Parcelable {
    /**
     * 手机号
     */
    public String mobileNo = "";
    /**
     * 证件号
     */
    public String certNo = "";
    /**
     * 会员ID
     */
    public String memberId = "";
    /**
     * 乘机人姓名
     */
    public String passengerName = "";
    /**
     * 注册码
     */
    public String captcha = "";

    public RegisterAccountReqBody() {
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(mobileNo);
        dest.writeString(certNo);
        dest.writeString(memberId);
        dest.writeString(passengerName);
        dest.writeString(captcha);
    }

    private RegisterAccountReqBody(android.os.Parcel in) {
        mobileNo = in.readString();
        certNo = in.readString();
        memberId = in.readString();
        passengerName = in.readString();
        captcha = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances and to size arrays of
     * them.
     */
    public static final Parcelable.Creator<RegisterAccountReqBody> CREATOR = new Parcelable.Creator<RegisterAccountReqBody>() {
        public RegisterAccountReqBody createFromParcel(android.os.Parcel in) {
            return new RegisterAccountReqBody(in);
        }

        public RegisterAccountReqBody[] newArray(int size) {
            return new RegisterAccountReqBody[size];
        }
    };

}
