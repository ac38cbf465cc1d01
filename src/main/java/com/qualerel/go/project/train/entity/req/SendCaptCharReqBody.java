/*
 * Request body that submits a captcha together with its reset request ID, ctKey check value, order
 * ID, user name and member ID, each an empty string until set. It is Parcelable and writes the six
 * strings in a fixed order that the private constructor reads back the same way; CREATOR rebuilds
 * instances and sizes arrays.
 */
package com.qualerel.go.project.train.entity.req;

import android.os.Parcelable;

public final class SendCaptCharReqBody implements Parcelable {
    /**
     * 密码重置请求id
     */
    public String requestId = "";

    /**
     * 密码重置的校验码
     */
    public String ctKey = "";

    /**
     * 验证码
     */
    public String captcha = "";

    /**
     * 订单号
     */
    public String orderId = "";

    /**
     * 联系人姓名
     */
    public String userName = "";

    /**
     * 会员ID
     */
    public String memberId = "";


    public SendCaptCharReqBody() {
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(ctKey);
        dest.writeString(captcha);
        dest.writeString(orderId);
        dest.writeString(userName);
        dest.writeString(memberId);
    }

    /**
     * Each readString call takes the next value in sequence, so these six reads must match the six
     * writes one for one; a null that was written comes back as null.
     */
    private SendCaptCharReqBody(android.os.Parcel in) {
        requestId = in.readString();
        ctKey = in.readString();
        captcha = in.readString();
        orderId = in.readString();
        userName = in.readString();
        memberId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SendCaptCharReqBody> CREATOR = new Creator<SendCaptCharReqBody>() {
        public SendCaptCharReqBody createFromParcel(android.os.Parcel in) {
            return new SendCaptCharReqBody(in);
        }

        public SendCaptCharReqBody[] newArray(int size) {
            return new SendCaptCharReqBody[size];
        }
    };
}
