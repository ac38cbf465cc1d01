/*
 * Request body for checking whether a password can be retrieved, holding a reset request ID and a
 * member ID, both empty by default. It is Parcelable, writing and reading the two strings in the
 * same fixed order.
 */
package com.qualerel.go.project.train.entity.req;

import android.os.Parcelable;

/**
 * 检验是否可找回密码 登录态入参
 * 
 */
public final class CheckPasswordRetrieveStatusReqBody implements Parcelable {
    /**
     * 密码重置请求id
     */
    public String requestId = "";
    /**
     * 会员ID
     */
    public String memberId = "";

    public CheckPasswordRetrieveStatusReqBody() {
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(memberId);
    }

    private CheckPasswordRetrieveStatusReqBody(android.os.Parcel in) {
        requestId = in.readString();
        memberId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object from
     * a parcel.
     */
    public static final Parcelable.Creator<CheckPasswordRetrieveStatusReqBody> CREATOR = new Parcelable.Creator<CheckPasswordRetrieveStatusReqBody>() {
        public CheckPasswordRetrieveStatusReqBody createFromParcel(android.os.Parcel in) {
            return new CheckPasswordRetrieveStatusReqBody(in);
        }

        public CheckPasswordRetrieveStatusReqBody[] newArray(int size) {
            return new CheckPasswordRetrieveStatusReqBody[size];
        }
    };

}
