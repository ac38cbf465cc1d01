/*
 * Holds a place chosen for a query (shown and full address name, detail, coordinates, and a
 * station code and name) together with the inherited city fields, and parcels it as nine strings.
 * Reading and writing follow the same order, with shownAddressName first and cityId and cityName
 * second and third, so a new field has to be inserted at the same position in both methods.
 */
package com.qualerel.go.module.trade.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查询方式地址信息
 */
public final class QueryPlaceBean extends PlaceBean implements Parcelable {
    public String shownAddressName = "";
    public String addressName = "";
    public String addressDetail = "";
    public String addressLat = "";
    public String addressLng = "";
    public String stationCode = "";
    public String stationName = "";

    public static final Creator<QueryPlaceBean> CREATOR = new Creator<QueryPlaceBean>() {
        @Override
        public QueryPlaceBean createFromParcel(Parcel source) {
            return new QueryPlaceBean(source);
        }

        @Override
        public QueryPlaceBean[] newArray(int size) {
            return new QueryPlaceBean[size];
        }
    };

    /**
     * The empty constructor leaves every field at its empty-string default until it is set.
     */
    public QueryPlaceBean() {
    }

    private QueryPlaceBean(Parcel in) {
        this.shownAddressName = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.addressName = in.readString();
        this.addressDetail = in.readString();
        this.addressLat = in.readString();
        this.addressLng = in.readString();
        this.stationCode = in.readString();
        this.stationName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // shownAddressName leads this layout, whereas AddressBean and StationBean start with other
        // fields; each class reads only its own layout.
        dest.writeString(this.shownAddressName);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.addressName);
        dest.writeString(this.addressDetail);
        dest.writeString(this.addressLat);
        dest.writeString(this.addressLng);
        dest.writeString(this.stationCode);
        dest.writeString(this.stationName);
    }
}
