/*
 * Describes one hotel entry (location, star level, room type and suggested price, all as strings)
 * plus the inherited buttonList. Its only shown constructor reads a Parcel that writeToParcel
 * fills with eleven strings in declared order, followed by the typed button list. The same button
 * list type is shared with the train and car beans through CompoundButtonBean.
 */
package com.qualerel.go.module.trade.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 酒店入口
 */
public final class HotelBean extends CompoundButtonBean implements Parcelable {
    public String id;
    public String name;
    public String cityId;
    public String address;
    /**
     * 距离
     */
    public String distance;
    public String imgAbs;
    public String starLevel;
    public String lon;
    public String lat;
    public String roomType;
    /**
     * 价格
     */
    public String roomAdviceAmount;

    public static final Creator<HotelBean> CREATOR = new Creator<HotelBean>() {
        @Override
        public HotelBean createFromParcel(Parcel source) {
            return new HotelBean(source);
        }

        @Override
        public HotelBean[] newArray(int size) {
            return new HotelBean[size];
        }
    };

    protected HotelBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.cityId = in.readString();
        this.address = in.readString();
        this.distance = in.readString();
        this.imgAbs = in.readString();
        this.starLevel = in.readString();
        this.lon = in.readString();
        this.lat = in.readString();
        this.roomType = in.readString();
        this.roomAdviceAmount = in.readString();
        // The button list is read last because writeToParcel appends it after the strings;
        // createTypedArrayList rebuilds each item through ButtonInfoBean.CREATOR and returns null
        // when a null list was written.
        buttonList = in.createTypedArrayList(ButtonInfoBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cityId);
        dest.writeString(this.address);
        dest.writeString(this.distance);
        dest.writeString(this.imgAbs);
        dest.writeString(this.starLevel);
        dest.writeString(this.lon);
        dest.writeString(this.lat);
        dest.writeString(this.roomType);
        dest.writeString(this.roomAdviceAmount);
        // writeTypedList records a null buttonList distinctly from an empty one, so the reader
        // gets null back rather than an empty list.
        dest.writeTypedList(this.buttonList);
    }
}
