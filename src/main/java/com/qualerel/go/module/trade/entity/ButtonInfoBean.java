/*
 * Holds one button of a compound query result, with its type, label and jump link, parcelled as
 * three strings in the order buttonType, buttonName, jumpUrl. The Parcel constructor reads them
 * back in that same order.
 */
package com.qualerel.go.module.trade.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查询结果的复合模块按钮
 */
public final class ButtonInfoBean implements Parcelable {

    /**
     * 按钮类型
     */
    public String buttonType;
    public String buttonName;
    /**
     * 跳转链接
     */
    public String jumpUrl;

    public static final Creator<ButtonInfoBean> CREATOR = new Creator<ButtonInfoBean>() {
        @Override
        public ButtonInfoBean createFromParcel(Parcel source) {
            return new ButtonInfoBean(source);
        }

        @Override
        public ButtonInfoBean[] newArray(int size) {
            return new ButtonInfoBean[size];
        }
    };

    /**
     * The empty constructor leaves all three fields null until they are assigned.
     */
    public ButtonInfoBean() {
    }

    protected ButtonInfoBean(Parcel in) {
        this.buttonType = in.readString();
        this.buttonName = in.readString();
        this.jumpUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buttonType);
        dest.writeString(this.buttonName);
        dest.writeString(this.jumpUrl);
    }
}
