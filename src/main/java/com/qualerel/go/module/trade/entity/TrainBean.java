/*
 * Describes one train option between two stations: train number, dates and times, cities and
 * stations, travel time, a seat summary, a list of per-seat ticket states and the inherited button
 * list. Every field except the two lists is a string, so prices, coordinates and booking flags
 * arrive as text and are never parsed here. The nested TicketStateBean carries its own
 * eight-string parcel layout and is rebuilt element by element inside this bean's Parcel
 * constructor.
 */
package com.qualerel.go.module.trade.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 火车项
 */
public final class TrainBean extends CompoundButtonBean implements Parcelable {
    /**
     * 火车的排序
     */
    public String sort;
    /**
     * 车次号
     */
    public String trainNum;
    /**
     * 车次号描述
     */
    public String trainNumDesc;
    /**
     * 查询时间
     */
    public String queryDate;
    /**
     * 开车日期
     */
    public String fromDate;
    /**
     * 开车时间
     */
    public String fromTime;
    /**
     * 到车日期
     */
    public String toDate;
    /**
     * 到车时间
     */
    public String toTime;
    /**
     * 出发城市
     */
    public String fromCity;
    /**
     * 出发车站
     */
    public String fromStation;
    /**
     * 出发站拼音
     */
    public String fromCityPy;
    /**
     * 到达城市
     */
    public String toCity;
    /**
     * 到达车站
     */
    public String toStation;
    /**
     * 到达站拼音
     */
    public String toCityPy;
    /**
     * 到达城市经度
     */
    public String toCityLon;
    /**
     * 到达城市纬度
     */
    public String toCityLat;
    /**
     * 耗时
     */
    public String usedTime;
    /**
     * 耗时中文描述
     */
    public String usedTimeFormat;
    /**
     * 出发类型
     */
    public String fromType;
    /**
     * 到达类型
     */
    public String toType;
    /**
     * isBook has no doc comment; it is parcelled between toType and seatCn, and it must keep that
     * position in both methods when fields are added.
     */
    public String isBook;
    /**
     * 座位名称
     */
    public String seatCn;
    /**
     * 座位价格
     */
    public String seatPrice;
    /**
     * 车票状态信息
     */
    public List<TicketStateBean> ticketState;

    /**
     * Parcel.readParcelable and createTypedArrayList use this CREATOR to rebuild a TrainBean;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<TrainBean> CREATOR = new Creator<TrainBean>() {
        @Override
        public TrainBean createFromParcel(Parcel source) {
            return new TrainBean(source);
        }

        @Override
        public TrainBean[] newArray(int size) {
            return new TrainBean[size];
        }
    };

    /**
     * Reads twenty-three strings in declared order, then the two lists. No field has a default
     * value, so a null written for any string or list comes back as null.
     */
    protected TrainBean(Parcel in) {

        this.sort = in.readString();
        this.trainNum = in.readString();
        this.trainNumDesc = in.readString();
        this.queryDate = in.readString();
        this.fromDate = in.readString();
        this.fromTime = in.readString();
        this.toDate = in.readString();
        this.toTime = in.readString();
        this.fromCity = in.readString();
        this.fromStation = in.readString();
        this.fromCityPy = in.readString();
        this.toCity = in.readString();
        this.toStation = in.readString();
        this.toCityPy = in.readString();
        this.toCityLon = in.readString();
        this.toCityLat = in.readString();
        this.usedTime = in.readString();
        this.usedTimeFormat = in.readString();
        this.fromType = in.readString();
        this.toType = in.readString();
        this.isBook = in.readString();
        this.seatCn = in.readString();
        this.seatPrice = in.readString();
        // ticketState precedes buttonList because writeToParcel writes them in that order; each
        // list is rebuilt through its element type's CREATOR and is null if a null list was
        // written.
        this.ticketState = in.createTypedArrayList(TicketStateBean.CREATOR);
        // buttonList comes from CompoundButtonBean and is read last, mirroring the final
        // writeTypedList call.
        buttonList = in.createTypedArrayList(ButtonInfoBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sort);
        dest.writeString(this.trainNum);
        dest.writeString(this.trainNumDesc);
        dest.writeString(this.queryDate);
        dest.writeString(this.fromDate);
        dest.writeString(this.fromTime);
        dest.writeString(this.toDate);
        dest.writeString(this.toTime);
        dest.writeString(this.fromCity);
        dest.writeString(this.fromStation);
        dest.writeString(this.fromCityPy);
        dest.writeString(this.toCity);
        dest.writeString(this.toStation);
        dest.writeString(this.toCityPy);
        dest.writeString(this.toCityLon);
        dest.writeString(this.toCityLat);
        dest.writeString(this.usedTime);
        dest.writeString(this.usedTimeFormat);
        dest.writeString(this.fromType);
        dest.writeString(this.toType);
        dest.writeString(this.isBook);
        dest.writeString(this.seatCn);
        dest.writeString(this.seatPrice);
        // writeTypedList writes a count and then each element through its own writeToParcel; a
        // null list is written as a marker, so the reader restores null rather than an empty list.
        dest.writeTypedList(this.ticketState);
        dest.writeTypedList(this.buttonList);
    }

    /**
     * Ticket state for one seat class (type, names, prices, remaining count, booking state and
     * order flag), all strings, parcelled in declared order by the two methods below.
     */
    public static class TicketStateBean implements Parcelable {
        /**
         * 座位类型
         */
        public String seatType;
        /**
         * 座位名称
         */
        public String seatCn;
        /**
         * 座位简名
         */
        public String seatShortCn;
        /**
         * 座位价格
         */
        public String seatPrice;
        /**
         * 最低价格
         */
        public String minPrice;
        /**
         * 订票状态
         */
        public String seatState;
        /**
         * 座位剩余数量
         */
        public String seatNum;
        /**
         * 是否可以预定
         */
        public String isCanOrder;

        /**
         * The enclosing class's createTypedArrayList call uses this to rebuild each element of
         * ticketState.
         */
        public static final Creator<TicketStateBean> CREATOR = new Creator<TicketStateBean>() {
            @Override
            public TicketStateBean createFromParcel(Parcel source) {
                return new TicketStateBean(source);
            }

            @Override
            public TicketStateBean[] newArray(int size) {
                return new TicketStateBean[size];
            }
        };

        /**
         * Reads the eight strings in the same order as writeToParcel; seatCn and seatPrice here
         * belong to one seat class and are separate from the same-named summary fields on
         * TrainBean.
         */
        protected TicketStateBean(Parcel in) {
            this.seatType = in.readString();
            this.seatCn = in.readString();
            this.seatShortCn = in.readString();
            this.seatPrice = in.readString();
            this.minPrice = in.readString();
            this.seatState = in.readString();
            this.seatNum = in.readString();
            this.isCanOrder = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.seatType);
            dest.writeString(this.seatCn);
            dest.writeString(this.seatShortCn);
            dest.writeString(this.seatPrice);
            dest.writeString(this.minPrice);
            dest.writeString(this.seatState);
            dest.writeString(this.seatNum);
            dest.writeString(this.isCanOrder);
        }
    }
}
