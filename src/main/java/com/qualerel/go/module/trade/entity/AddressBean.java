/*
 * Carries one address as strings (name, type code, detail, coordinates, province and region) on
 * top of the inherited city fields, and moves it between Android components as a Parcel. The
 * Parcel constructor and writeToParcel walk the same ten strings, inherited ones included, so both
 * must change together.
 */
package com.qualerel.go.module.trade.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地址
 */
public final class AddressBean extends PlaceBean implements Parcelable {
    /**
     * Fields start as empty strings, but a null written into a Parcel reads back as null, so
     * values are not guaranteed non-null after a round trip.
     */
    public String name = "";
    public String typeCode = "";
    public String addressInfo = "";
    public String addressLon = "";
    public String addressLat = "";
    public String provinceName = "";
    public String regionName = "";

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public AddressBean() {
    }

    protected AddressBean(Parcel in) {
        // cityId leads the layout while cityName and type sit after the coordinates, matching
        // writeToParcel rather than declaration order.
        this.cityId = in.readString();
        this.name = in.readString();
        this.typeCode = in.readString();
        this.addressInfo = in.readString();
        this.addressLon = in.readString();
        this.addressLat = in.readString();
        this.cityName = in.readString();
        this.type = in.readString();
        this.provinceName = in.readString();
        this.regionName = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cityId);
        dest.writeString(this.name);
        dest.writeString(this.typeCode);
        dest.writeString(this.addressInfo);
        dest.writeString(this.addressLon);
        dest.writeString(this.addressLat);
        dest.writeString(this.cityName);
        dest.writeString(this.type);
        dest.writeString(this.provinceName);
        dest.writeString(this.regionName);
    }
}
