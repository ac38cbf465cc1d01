/*
 * Holds two counts, travel and pay, as strings and parcels them in declaration order; toString
 * prints both values quoted.
 */
package com.qualerel.go.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class OrderCountBean implements Parcelable {

    /**
     * Kept as strings that default to "", so callers must parse them and handle the empty case
     * before doing arithmetic.
     */
    public String travelCount = "";
    public String payCount = "";

    public OrderCountBean() {
    }

    private OrderCountBean(Parcel in) {
        // Reads travelCount and then payCount, mirroring the order used in writeToParcel.
        travelCount = in.readString();
        payCount = in.readString();
    }

    public static final Creator<OrderCountBean> CREATOR = new Creator<OrderCountBean>() {
        @Override
        public OrderCountBean createFromParcel(Parcel in) {
            return new OrderCountBean(in);
        }

        @Override
        public OrderCountBean[] newArray(int size) {
            return new OrderCountBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // For example, travelCount "2" with payCount "" gives OrderCountBean{travelCount='2',
        // payCount=''}.
        return "OrderCountBean{" +
                "travelCount='" + travelCount + '\'' +
                ", payCount='" + payCount + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(travelCount);
        dest.writeString(payCount);
    }
}
