/*
 * Holds one hotel room's details as received data. Every scalar is kept as a String, including
 * yes/no flags, counts such as roomRemainNum and sizes such as area and bedWidth, so callers must
 * parse them before any arithmetic or comparison. photoList carries a list of photos, photo holds
 * a single image, and toString renders the scalar fields for logging.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.util.ArrayList;

public class AllHotelRoomObject {
    public String adsl;//宽带
    public String adslDesc;//宽带描述
    public String adslRemark;
    public String allowAddBed;//是否允许加床
    public String allowAddBedRemark;//加床描述
    public String amount;
    public String area;//面积
    public String areaDesc;//面积描述
    public String bed;//是否有床
    public String bedDesc;//床的描述
    public String bedWidth;//床宽
    public String breakfast;//是否有早点
    public String floor;//楼层
    public String floorDesc;//楼层描述
    public String gbTag;
    public String headerContext;
    public String headerURL;
    public String inMost;//入住人数上限
    public String inMostDesc;//入住人数描述
    public String noSmoking;//是否无烟
    public String ownBath;//是否有浴室
    public String remark;
    public String roomName;//房间名字
    public String roomRemainNum;//房间剩余数量
    public String roomTypeId;

    /**
     * Left null until assigned, since no default list is created here, so callers must null-check
     * it before iterating.
     */
    public ArrayList<HotelPhotoListObj> photoList;
    public String photo;//房间图片

    @Override
    public String toString() {
        // Covers every field except photoList. A null field prints as the text null inside the
        // quotes, for example adsl='null'.
        return "AllHotelRoomObject{" +
                "adsl='" + adsl + '\'' +
                ", adslDesc='" + adslDesc + '\'' +
                ", adslRemark='" + adslRemark + '\'' +
                ", allowAddBed='" + allowAddBed + '\'' +
                ", allowAddBedRemark='" + allowAddBedRemark + '\'' +
                ", amount='" + amount + '\'' +
                ", area='" + area + '\'' +
                ", areaDesc='" + areaDesc + '\'' +
                ", bed='" + bed + '\'' +
                ", bedDesc='" + bedDesc + '\'' +
                ", bedWidth='" + bedWidth + '\'' +
                ", breakfast='" + breakfast + '\'' +
                ", floor='" + floor + '\'' +
                ", floorDesc='" + floorDesc + '\'' +
                ", gbTag='" + gbTag + '\'' +
                ", headerContext='" + headerContext + '\'' +
                ", headerURL='" + headerURL + '\'' +
                ", inMost='" + inMost + '\'' +
                ", inMostDesc='" + inMostDesc + '\'' +
                ", noSmoking='" + noSmoking + '\'' +
                ", ownBath='" + ownBath + '\'' +
                ", remark='" + remark + '\'' +
                ", roomName='" + roomName + '\'' +
                ", roomRemainNum='" + roomRemainNum + '\'' +
                ", roomTypeId='" + roomTypeId + '\'' +
                ", photo='" + photo + '\'' + '}';
    }
}
