/*
 * Carries the result of a password reset, the inherited code, description and server time plus a
 * request id, and can be written to and rebuilt from an Android Parcel. The parcel constructor and
 * writeToParcel handle the inherited fields first and requestId last, an order that differs from
 * RegisterResultBean's.
 */
package com.qualerel.go.project.train.entity.obj;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述: 重置密码结果实体类
 */
public final class RetrieveNewPasswordResultBean extends ResultMessage implements Parcelable {

    /**
     * Android rebuilds instances through CREATOR, which calls the private parcel constructor.
     */
    public static final Parcelable.Creator<RetrieveNewPasswordResultBean> CREATOR = new Parcelable.Creator<RetrieveNewPasswordResultBean>() {
        @Override
        public RetrieveNewPasswordResultBean createFromParcel(Parcel source) {
            return new RetrieveNewPasswordResultBean(source);
        }

        @Override
        public RetrieveNewPasswordResultBean[] newArray(int size) {
            return new RetrieveNewPasswordResultBean[size];
        }
    };
    public String requestId = "";

    /**
     * Reads the three inherited fields, then requestId, exactly matching writeToParcel; a change
     * on one side needs the same change on the other.
     */
    private RetrieveNewPasswordResultBean(Parcel source) {
        code = source.readString();
        description = source.readString();
        serverTime = source.readString();
        requestId = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(description);
        dest.writeString(serverTime);
        dest.writeString(requestId);
    }
}
