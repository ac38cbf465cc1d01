/*
 * Holds a response code, description and server time, mapped by Gson from MsgCode, MsgDesc and
 * ServerTime, and travels inside an Android Parcel. It repeats ResultMessage's fields instead of
 * extending it, so changes to one are not picked up by the other. Its only constructor is private
 * and reads a parcel, so code outside the class rebuilds instances through CREATOR.
 */
package com.qualerel.go.project.train.entity.obj;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述: 返回码和返回信息实体类
 */
public final class ResultMessageBean implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size a typed array.
     */
    public static final Parcelable.Creator<ResultMessageBean> CREATOR = new Parcelable.Creator<ResultMessageBean>() {
        @Override
        public ResultMessageBean createFromParcel(Parcel source) {
            return new ResultMessageBean(source);
        }

        @Override
        public ResultMessageBean[] newArray(int size) {
            return new ResultMessageBean[size];
        }
    };
    @SerializedName("MsgCode")
    public String code = "";
    @SerializedName("MsgDesc")
    public String description = "";
    @SerializedName("ServerTime")
    public String serverTime = "";


    /**
     * Reads code, description and serverTime in exactly the order writeToParcel writes them; a
     * mismatch swaps values.
     */
    private ResultMessageBean(Parcel source) {
        code = source.readString();
        description = source.readString();
        serverTime = source.readString();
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
    }
}
