/*
 * Describes one car-hire option: product, departure date and time, start and end address,
 * distance, estimated time, car type and seating, pricing fields, a supplier object and the
 * inherited button list. Scalar values are strings that default to empty, and Gson fills the
 * supplier from the JSON key YongcheSupplier. Parcelling nests the supplier bean inside this one,
 * and the button list is carried through ButtonInfoBean. TerminalResultBean and CompoundResultBean
 * each hold one or two of these as their car legs.
 */
package com.qualerel.go.module.trade.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用车列表项
 */
public final class UseCarBean extends CompoundButtonBean implements Parcelable {


    public String actualProductId = "";

    public String actualProduct = "";

    /**
     * 出发日期
     */
    public String fromDate = "";

    public String fromTime = "";

    public String fromAddressDetail = "";

    public String toAddressDetail = "";


    public String distance = "";

    /**
     * 估算耗时
     */
    public String usedTime = "";

    /**
     * 车类型
     */
    public String carType = "";

    /**
     * 车类型名称
     */
    public String carTypeName = "";

    /**
     * 车类型名称详情
     */
    public String carTypeNameDetail = "";
    /**
     * 座位数
     */
    public String seats = "";

    /**
     * 后备箱行李数量
     */
    public String bags = "";

    /**
     * 余座数
     */
    public String vacantSeats = "";

    /**
     * 可用座数
     */
    public String availableSeats = "";

    /**
     * scatteredSupplierPriceModel and userPriceModelCd are opaque strings to this class; they are
     * only copied in and out of the Parcel.
     */
    public String scatteredSupplierPriceModel = "";

    public String userPriceModelCd = "";

    /**
     * 公交专车项
     */
    public String carBusEstimateList = "";

    /**
     * hasBookingCars is a string, not a boolean, so any check against it is a string comparison.
     */
    public String hasBookingCars = "";

    /**
     * 最低价格
     */
    public String minPrice = "";

    /**
     * 供应商
     */
    @SerializedName("YongcheSupplier")
    public YongcheSupplierBean yongCheSupplier;
    /**
     * readParcelable uses this CREATOR when TerminalResultBean or CompoundResultBean unmarshal
     * their car legs.
     */
    public static final Creator<UseCarBean> CREATOR = new Creator<UseCarBean>() {
        @Override
        public UseCarBean createFromParcel(Parcel source) {
            return new UseCarBean(source);
        }

        @Override
        public UseCarBean[] newArray(int size) {
            return new UseCarBean[size];
        }
    };

    /**
     * Twenty strings in declared order, then yongCheSupplier, then buttonList last. writeToParcel
     * must stay in step, since a missing or moved read shifts every value after it.
     */
    protected UseCarBean(Parcel in) {
        this.actualProductId = in.readString();
        this.actualProduct = in.readString();
        this.fromDate = in.readString();
        this.fromTime = in.readString();
        this.fromAddressDetail = in.readString();
        this.toAddressDetail = in.readString();
        this.distance = in.readString();
        this.usedTime = in.readString();
        this.carType = in.readString();
        this.carTypeName = in.readString();
        this.carTypeNameDetail = in.readString();
        this.seats = in.readString();
        this.bags = in.readString();
        this.vacantSeats = in.readString();
        this.availableSeats = in.readString();
        this.scatteredSupplierPriceModel = in.readString();
        this.userPriceModelCd = in.readString();
        this.carBusEstimateList = in.readString();
        this.hasBookingCars = in.readString();
        this.minPrice = in.readString();
        // readParcelable finds YongcheSupplierBean.CREATOR through this class loader; a supplier
        // written as null stays null.
        this.yongCheSupplier = in.readParcelable(YongcheSupplierBean.class.getClassLoader());
        // buttonList comes back null when it was null at write time, since writeTypedList records
        // null distinctly from an empty list.
        buttonList = in.createTypedArrayList(ButtonInfoBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actualProductId);
        dest.writeString(this.actualProduct);
        dest.writeString(this.fromDate);
        dest.writeString(this.fromTime);
        dest.writeString(this.fromAddressDetail);
        dest.writeString(this.toAddressDetail);
        dest.writeString(this.distance);
        dest.writeString(this.usedTime);
        dest.writeString(this.carType);
        dest.writeString(this.carTypeName);
        dest.writeString(this.carTypeNameDetail);
        dest.writeString(this.seats);
        dest.writeString(this.bags);
        dest.writeString(this.vacantSeats);
        dest.writeString(this.availableSeats);
        dest.writeString(this.scatteredSupplierPriceModel);
        dest.writeString(this.userPriceModelCd);
        dest.writeString(this.carBusEstimateList);
        dest.writeString(this.hasBookingCars);
        dest.writeString(this.minPrice);
        // flags is passed on to the nested supplier so its write runs with the same context, such
        // as PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(this.yongCheSupplier, flags);
        dest.writeTypedList(this.buttonList);
    }

    /**
     * Supplier of a car option: code, name and a price estimate mark, each defaulting to an empty
     * string and parcelled in that order.
     */
    public static class YongcheSupplierBean implements Parcelable {
        /**
         * 供应商编码
         */
        public String supplierCode = "";
        /**
         * 供应商名称
         */
        public String supplierName = "";
        public String priceEstimateMark = "";

        /**
         * UseCarBean's Parcel constructor resolves this through readParcelable to rebuild the
         * supplier.
         */
        public static final Creator<YongcheSupplierBean> CREATOR = new Creator<YongcheSupplierBean>() {
            @Override
            public YongcheSupplierBean createFromParcel(Parcel source) {
                return new YongcheSupplierBean(source);
            }

            @Override
            public YongcheSupplierBean[] newArray(int size) {
                return new YongcheSupplierBean[size];
            }
        };

        /**
         * Package-private, so only code in this package can build a supplier directly from a
         * Parcel; code elsewhere goes through CREATOR.
         */
        YongcheSupplierBean(Parcel in) {
            this.supplierCode = in.readString();
            this.supplierName = in.readString();
            this.priceEstimateMark = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must write the three strings in the same order the constructor above reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.supplierCode);
            dest.writeString(this.supplierName);
            dest.writeString(this.priceEstimateMark);
        }
    }
}
