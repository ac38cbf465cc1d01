/*
 * Holds one order's details as plain public fields: stations, dates, train and seat, prices,
 * status, passengers, attached activity entries and, for transfer orders, the linked legs. Most
 * values, including amounts and yes/no flags, are kept as strings, so callers parse them where
 * they need numbers or booleans.
 */
package com.qualerel.go.project.train.entity.obj;

import com.qualerel.go.project.train.frame.entity.BaseObj;

import java.util.List;

public class OrderDetailObj extends BaseObj {
    public String ArriveDate;
    public String ChangeIncomeAmount;
    public String ChangePriceDiff;
    public String ChangeRefundAmount;
    public String ChangeShouldIncomeAmount;
    public String ChangeShouldPriceDiff;
    public String ChangeShouldRefundAmount;
    public String ChangeTicketStatus;

    public String ChangeTicketStatusDesc;
    public String ChangeType;
    public String DepartDate;
    public String FromStation;
    public String GrabEndTime;
    /**
     * These Is* flags are strings, not booleans; compare their text rather than testing truth.
     */
    public String IsCanDirectPay;
    public String IsChangeTicket;
    public String IsDirectPay;
    public String IsDirectSwitch;
    public String IsGrabOrder;
    /**
     * The only boolean among the Is* flags; it defaults to false when unset.
     */
    public boolean IsShardOrder;

    public String MainSeatClass;
    public String MainTrainNo;
    public String MemberId;
    public String Mode;
    public String NoticeUrl;
    public String NowDateTime;
    public String OrderNo;
    public String OrderSerialNo;
    /**
     * Amounts such as this and the Change* fields are strings; parse before doing arithmetic.
     */
    public String PayPrice;
    public String PhoneNum;
    public String PlaceStatus;
    public String PlatId;
    public String RedAmount;
    public String RedPursId;
    public String SeatClass;
    public String SerialId;
    public String SerialNumber;
    public String Source;
    public String StatusDesc;
    public String TicketBookingTime;
    public String TicketTotalPrice;
    public String ToStation;
    public String TrainNo;

    public String transferParams;                                                      //试探分流回传参数
    public String UsedTime;
    public String ValidPayTime;
    public String WeekDay;

    /**
     * Primitive ints default to 0 when no value is set.
     */
    public int IsBuyFreeOrderActivity;
    /**
     * List fields start as null, not empty, until filled; check for null before iterating.
     */
    public List<Html_OD> ActivityInfos;//返回的h5活动数据
    /**
     * Each entry is a PassengerObj holding that passenger's seat, ticket and change details.
     */
    public List<PassengerObj> Passengers;
    public int Status;
    public int VipWaitRoomCount;

    /**
     * toType and fromType are ints, while FromStation and ToStation hold the station text.
     */
    public int toType;
    public int fromType;

    public String PlaceOrderType;//订单在分销的类型

    public int radarType;       //radarType=0或1都代表着雷达开启，0只代表巡价，1：巡价+抢票
    public String TopTips;      //订单列表跳过来的topTips描述前端无需对其特殊处理，显示即可

    /**
     * Null on orders that have no linked legs, so guard before use.
     */
    public List<TransferOrderCell_OD> TransferOrderRelations;   //中转订单包含的车次信息

    public int transferLine;
    public String paymentInfo;
}
