/*
 * Wraps one compound search item: a type tag plus optional car, train and hotel payloads,
 * parcelled as one string followed by three nested Parcelables. Gson maps the JSON keys typeName
 * and yongcheData onto projectTag and useCarData, while trainData and hotelData keep their own
 * names.
 */
package com.qualerel.go.module.trade.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 复合搜索的结果项
 */
public final class CompoundResultBean implements Parcelable {
    /**
     * 类型标签
     */
    @SerializedName("typeName")
    public String projectTag="";

    /**
     * 用车
     */
    @SerializedName("yongcheData")
    public UseCarBean useCarData;
    /**
     * 火车
     */
    public TrainBean trainData;
    /**
     * 酒店
     */
    public HotelBean hotelData;

    public static final Creator<CompoundResultBean> CREATOR = new Creator<CompoundResultBean>() {
        @Override
        public CompoundResultBean createFromParcel(Parcel source) {
            return new CompoundResultBean(source);
        }

        @Override
        public CompoundResultBean[] newArray(int size) {
            return new CompoundResultBean[size];
        }
    };

    public CompoundResultBean() {
    }

    private CompoundResultBean(Parcel in) {
        this.projectTag = in.readString();
        // Each nested read passes its own class's loader so the matching CREATOR can be found; a
        // payload written as null reads back as null, so items carrying only one payload
        // round-trip unchanged.
        this.useCarData = in.readParcelable(UseCarBean.class.getClassLoader());
        this.trainData = in.readParcelable(TrainBean.class.getClassLoader());
        this.hotelData=in.readParcelable(HotelBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectTag);
        dest.writeParcelable(this.useCarData, flags);
        dest.writeParcelable(this.trainData, flags);
        dest.writeParcelable(this.hotelData, flags);
    }
}
