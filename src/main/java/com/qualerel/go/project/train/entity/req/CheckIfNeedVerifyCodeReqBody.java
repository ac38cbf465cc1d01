/*
 * Request body asking whether a verification code is needed, carrying the source type, request ID,
 * order ID and member ID as strings that start out empty. It implements Parcelable so it can pass
 * between Android components. writeToParcel and the private Parcel constructor must keep the same
 * field order, because parcel values are read back by position.
 */
package com.qualerel.go.project.train.entity.req;

import android.os.Parcelable;

/**
 * 是否需要校验码入参
 * 
 */
public final class CheckIfNeedVerifyCodeReqBody implements Parcelable {
    /**
     * CheckIfNeedVerifyCode 来自列表1 或 订单2
     */
    public String type = "";

    /**
     * 请求Id
     */
    public String requestId = "";

    /**
     * 订单号
     */
    public String orderId = "";

    /**
     * 会员ID
     */
    public String memberId = "";

    public CheckIfNeedVerifyCodeReqBody() {
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(requestId);
        dest.writeString(orderId);
        dest.writeString(memberId);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; a null written there comes back as
     * null, replacing the empty default.
     */
    private CheckIfNeedVerifyCodeReqBody(android.os.Parcel in) {
        type = in.readString();
        requestId = in.readString();
        orderId = in.readString();
        memberId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CheckIfNeedVerifyCodeReqBody> CREATOR = new Parcelable.Creator<CheckIfNeedVerifyCodeReqBody>() {
        public CheckIfNeedVerifyCodeReqBody createFromParcel(android.os.Parcel in) {
            return new CheckIfNeedVerifyCodeReqBody(in);
        }

        public CheckIfNeedVerifyCodeReqBody[] newArray(int size) {
            return new CheckIfNeedVerifyCodeReqBody[size];
        }
    };

}
