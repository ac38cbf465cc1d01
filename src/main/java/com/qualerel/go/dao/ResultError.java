/*
 * Parcelable copy of a request error's code, message and description, so it can travel in Bundles
 * and Intents.
 */
package com.qualerel.go.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerel.netframe.entity.ErrorInfo;

/**
 * 请求错误信息（SimpleResultHandler 放在 "error" 下）
 */
public final class ResultError implements Parcelable {

    public int code;
    public String message;
    public String desc;

    public ResultError(ErrorInfo errorInfo) {
        // A null ErrorInfo leaves code 0 and both strings null.
        if (errorInfo != null) {
            code = errorInfo.getCode();
            message = errorInfo.getMessage();
            desc = errorInfo.getDesc();
        }
    }

    private ResultError(Parcel in) {
        // Reads must follow writeToParcel's order: the int code, then message, then desc; changing
        // one side without the other mixes up the fields.
        code = in.readInt();
        message = in.readString();
        desc = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild objects from a Parcel.
     */
    public static final Creator<ResultError> CREATOR = new Creator<ResultError>() {
        @Override
        public ResultError createFromParcel(Parcel in) {
            return new ResultError(in);
        }

        @Override
        public ResultError[] newArray(int size) {
            return new ResultError[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(desc);
    }
}
