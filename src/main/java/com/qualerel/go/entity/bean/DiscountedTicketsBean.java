/*
 * Wraps a Gson-parsed "recommendList" of discounted tickets and makes it Parcelable. The outer
 * bean writes the list as a typed list and rebuilds it through the nested bean's CREATOR. That
 * CREATOR reads each ticket's fields in the exact order the ticket's writeToParcel wrote them, so
 * the nested field order defines the parcel format.
 */
package com.qualerel.go.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DiscountedTicketsBean implements Parcelable {

    @SerializedName("recommendList")
    public List<DiscountedTicketBean> discountedTickets;

    /**
     * Reachable only through CREATOR; if a null list was written, createTypedArrayList gives back
     * null, matching writeTypedList.
     */
    private DiscountedTicketsBean(Parcel in) {
        discountedTickets = in.createTypedArrayList(DiscountedTicketBean.CREATOR);
    }

    public static final Creator<DiscountedTicketsBean> CREATOR = new Creator<DiscountedTicketsBean>() {
        @Override
        public DiscountedTicketsBean createFromParcel(Parcel in) {
            return new DiscountedTicketsBean(in);
        }

        @Override
        public DiscountedTicketsBean[] newArray(int size) {
            return new DiscountedTicketsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written with its own writeToParcel, so the list format depends on
        // DiscountedTicketBean's field order.
        dest.writeTypedList(discountedTickets);
    }

    public static class DiscountedTicketBean implements Parcelable {

        public String endCity;
        public String endCode;
        public String date;
        /**
         * An int, so a fare that is not a whole number cannot be stored here.
         */
        public int price;
        public String startCode;
        public String startCity;

        public DiscountedTicketBean() {
        }

        /**
         * Reads date, endCity, endCode, price, startCity and startCode, which is not the
         * declaration order but must match writeToParcel exactly. Swapping two string reads would
         * silently swap their values, while moving the int read would misalign every later field.
         */
        DiscountedTicketBean(Parcel in) {
            date = in.readString();
            endCity = in.readString();
            endCode = in.readString();
            price = in.readInt();
            startCity = in.readString();
            startCode = in.readString();
        }

        public static final Creator<DiscountedTicketBean> CREATOR = new Creator<DiscountedTicketBean>() {
            @Override
            public DiscountedTicketBean createFromParcel(Parcel in) {
                return new DiscountedTicketBean(in);
            }

            @Override
            public DiscountedTicketBean[] newArray(int size) {
                return new DiscountedTicketBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
            dest.writeString(endCity);
            dest.writeString(endCode);
            dest.writeInt(price);
            dest.writeString(startCity);
            dest.writeString(startCode);
        }
    }
}
