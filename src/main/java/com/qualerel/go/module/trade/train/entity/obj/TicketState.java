/*
 * Holds one seat class of a train, with its remaining count, state, price strings and bookability.
 * getItemType always returns 1, which sets these rows apart from TrainSchedule rows (type 0) in a
 * multi-type list.
 */
package com.qualerel.go.module.trade.train.entity.obj;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TicketState implements MultiItemEntity, Serializable {

    public int seatNum;// 座位余票数量
    public String seatState;// 座位余票状态
    public String seatType;// 座位类型,如硬座:0
    public float radarScore; // 雷达值
    public String trainNum;// 列车车次编号
    public String seatPrice;// 座位票价展示
    public String CarNo;// 车厢号
    public String minPrice;// 虚拟金额
    public String actualSeatPrice; // 实际票面金额
    public String seatCn;// 座位类型中文名称:硬座

    /**
     * Defaults to "1" whenever no value is assigned.
     */
    public String isCanOrder = "1"; // 是否可预订
    public byte seatTag = 0;

    @Override
    public int getItemType() {
        return 1;
    }
}
