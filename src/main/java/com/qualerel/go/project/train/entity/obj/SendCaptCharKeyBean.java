/*
 * Carries the inherited code, description and server time plus a data string that Gson fills from
 * the Data key, and can be written to and rebuilt from an Android Parcel. The parcel constructor
 * and writeToParcel both handle the inherited fields first and data last.
 */
package com.qualerel.go.project.train.entity.obj;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述: 刷新验证码key实体类
 */
public final class SendCaptCharKeyBean extends ResultMessage implements Parcelable {

    /**
     * Android rebuilds instances through CREATOR, which calls the private parcel constructor.
     */
    public static final Parcelable.Creator<SendCaptCharKeyBean> CREATOR = new Parcelable.Creator<SendCaptCharKeyBean>() {
        @Override
        public SendCaptCharKeyBean createFromParcel(Parcel source) {
            return new SendCaptCharKeyBean(source);
        }

        @Override
        public SendCaptCharKeyBean[] newArray(int size) {
            return new SendCaptCharKeyBean[size];
        }
    };
    /**
     * Defaults to an empty string when the Data key is absent.
     */
    @SerializedName("Data")
    public String data = "";

    /**
     * Reads in the same order writeToParcel writes, with data last; reordering either side mixes
     * up the values.
     */
    private SendCaptCharKeyBean(Parcel source) {
        code = source.readString();
        description = source.readString();
        serverTime = source.readString();
        data = source.readString();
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
        dest.writeString(data);
    }
}
