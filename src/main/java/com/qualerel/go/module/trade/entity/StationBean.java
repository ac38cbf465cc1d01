/*
 * Describes a station, airport or city as a place, with its name, three-letter code, distance and
 * coordinates, and parcels it as eight strings. The inherited type comes first, then cityId and
 * cityName, then this class's own fields in declared order, and the constructor and writeToParcel
 * must keep that order in step.
 */
package com.qualerel.go.module.trade.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 站点信息
 */
public class StationBean extends PlaceBean implements Parcelable {
    /**
     * Station kind constants; String.equals against them is case-sensitive, so a value such as
     * "Train" would not match.
     */
    public static final String STATION_TYPE_TRAIN = "train";// 火车站
    public static final String STATION_TYPE_FLIGHT = "flight";// 机场
    public static final String STATION_TYPE_CITY = "city";// 城市

    /**
     * 站点名称
     */
    public String stationName = "";
    /**
     * 三字码
     */
    public String stationCodeThree = "";
    /**
     * 距离
     */
    public String distance = "";
    /**
     * 经度
     */
    public String lon = "";
    /**
     * 纬度
     */
    public String lat = "";

    public static final Creator<StationBean> CREATOR = new Creator<StationBean>() {
        @Override
        public StationBean createFromParcel(Parcel source) {
            return new StationBean(source);
        }

        @Override
        public StationBean[] newArray(int size) {
            return new StationBean[size];
        }
    };

    /**
     * The empty constructor leaves every field at its empty-string default.
     */
    public StationBean() {
    }

    protected StationBean(Parcel in) {
        this.type = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.stationName = in.readString();
        this.stationCodeThree = in.readString();
        this.distance = in.readString();
        this.lon = in.readString();
        this.lat = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.type);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.stationName);
        dest.writeString(this.stationCodeThree);
        dest.writeString(this.distance);
        dest.writeString(this.lon);
        dest.writeString(this.lat);
    }
}
