/*
 * Request body for setting a new password during retrieval, carrying the mobile number, new
 * password, certificate type and number, and member ID, all empty by default. It is Parcelable:
 * writeToParcel writes the five strings and the private constructor reads them in the same order.
 * CREATOR, typed through the Creator name inherited from Parcelable, rebuilds instances.
 */
package com.qualerel.go.project.train.entity.req;

import android.os.Parcelable;

/**
 * 找回密码-重置密码入参
 * 
 */
public final class RetrieveNewPasswordReqBody implements Parcelable {
    /**
     * 手机号
     */
    public String mobileNo = "";

    /**
     * 密码
     */
    public String userPwd = "";
    /**
     * 证件类型
     */
    public String certType = "";
    /**
     * 证件号
     */
    public String certNo = "";
    /**
     * 会员ID
     */
    public String memberId = "";

    public RetrieveNewPasswordReqBody() {
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(mobileNo);
        dest.writeString(userPwd);
        dest.writeString(certType);
        dest.writeString(certNo);
        dest.writeString(memberId);
    }

    /**
     * The read order must mirror writeToParcel; swapping the certType and certNo reads here would
     * put each value in the other field without any error.
     */
    private RetrieveNewPasswordReqBody(android.os.Parcel in) {
        mobileNo = in.readString();
        userPwd = in.readString();
        certType = in.readString();
        certNo = in.readString();
        memberId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RetrieveNewPasswordReqBody> CREATOR = new Creator<RetrieveNewPasswordReqBody>() {
        public RetrieveNewPasswordReqBody createFromParcel(android.os.Parcel in) {
            return new RetrieveNewPasswordReqBody(in);
        }

        public RetrieveNewPasswordReqBody[] newArray(int size) {
            return new RetrieveNewPasswordReqBody[size];
        }
    };
}
