/*
 * Groups the legs of one result: a car ride at the start, a train, a hotel and a car ride at the
 * end, each of which may be null. writeToParcel and the Parcel constructor handle the four nested
 * beans in that fixed order, and both car legs share UseCarBean, so swapping two lines would put
 * start data in the end slot without any error.
 */
package com.qualerel.go.module.trade.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 复合搜索的结果项
 */
public final class TerminalResultBean implements Parcelable {

    public UseCarBean useCarStartData;
    public TrainBean trainData;
    public HotelBean hotelData;
    public UseCarBean useCarEndData;

    public static final Creator<TerminalResultBean> CREATOR = new Creator<TerminalResultBean>() {
        @Override
        public TerminalResultBean createFromParcel(Parcel source) {
            return new TerminalResultBean(source);
        }

        @Override
        public TerminalResultBean[] newArray(int size) {
            return new TerminalResultBean[size];
        }
    };

    public TerminalResultBean() {
    }

    protected TerminalResultBean(Parcel in) {

        this.useCarStartData = in.readParcelable(UseCarBean.class.getClassLoader());
        this.trainData = in.readParcelable(TrainBean.class.getClassLoader());
        this.hotelData = in.readParcelable(HotelBean.class.getClassLoader());
        this.useCarEndData = in.readParcelable(UseCarBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // A null leg prints as "null"; the leg beans shown define no toString, so each leg appears
        // in Object's class-name-and-hash form.
        return "TerminalResultBean{" +
                "useCarStartData=" + useCarStartData +
                ", trainData=" + trainData +
                ", hotelData=" + hotelData +
                ", useCarEndData=" + useCarEndData +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.useCarStartData, flags);
        dest.writeParcelable(this.trainData, flags);
        dest.writeParcelable(this.hotelData, flags);
        dest.writeParcelable(this.useCarEndData, flags);
    }
}
