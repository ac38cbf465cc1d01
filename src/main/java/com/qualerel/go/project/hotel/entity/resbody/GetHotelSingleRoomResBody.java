/*
 * Holds the room-quote response for a domestic hotel's detail page: one room plus the booking-form
 * data that comes with it, such as cash tickets, coupons, red envelopes, invoices, arrival times
 * and guest-name checks. Nearly every value is a String, so flags like "0"/"1" have to be compared
 * as text. The nested classes are inner, non-static classes, so each instance holds a reference to
 * an enclosing GetHotelSingleRoomResBody. Their Serializable status therefore depends on that
 * outer object also being serializable, which it is.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.CouponObj;
import com.qualerel.go.project.hotel.entity.obj.HotelInsuranceInfoNew;
import com.qualerel.go.project.hotel.entity.obj.HotelRoomObject;
import com.qualerel.go.project.hotel.entity.obj.InvoiceTypeItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Content 国内酒店详情页-房型报价查询返回参数
 */
public class GetHotelSingleRoomResBody implements Serializable {
    /**
     * A fixed serialVersionUID lets previously serialized instances keep deserializing; changing
     * it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7682671047450510292L;

    public HotelRoomObject room;                        // 房型信息
    public String hotelExtend;                           //扩展字段
    public HotelInsuranceInfoNew insuranceInfoNew;       //新的保险信息
    public String cashTicketTitle;
    public String canUseCashTicket;
    public String cashTicketLastTime;
    public String cashTicketDescTitle;
    public String cashTicketDesc;
    public String cashTicketAmount;
    public String cashTicketDefaultSelect;
    public String cashTicketCouponNo;
    public CheckGuestInfo incomingInfo;                 // 人脸识别 值类型：null为不显示人脸识别提示文案，其他值显示人脸提示文案
    public ArrayList<ArriveTimeInfo> arriveTimeInfoList; // 到店时间列表
    public String inNameRemark;                         // 入住人姓名备注

    public String guestNameNoValidTipForLocal;          // 国内入住人输入无效弹窗提示
    /**
     * Both ForLocal regex fields are raw pattern text and must be compiled, for example with
     * java.util.regex.Pattern, before use. A null value leaves nothing to compile.
     */
    public String guestNameRegExForLocal;               // 国内入住人输入正则
    public String guestNameFilterTipForLocal;           // 国内入住人输入中文替换掉非法字符提示
    public String guestNameFilterRegExForLocal;         // 国内入住人输入过滤正则
    public TcIousInfoObj tcIousInfo;                    // 白条信息
    public String isAbleUseRedEnvelopes;				// 是否能使用红包 "0" 不能使用 ,"1" 能使用
    public ArrayList<RedEnvelope> redEnvelopeList;		//RedEnvelope集合
    /**
     * This is display text that includes the currency sign, for example "￥96", so the sign must be
     * removed before the value can be parsed as a number.
     */
    public String totalBackAmoutCNY;                    // 获得优惠，格式：￥96
    public String policyChangeInfo;		                // 非协议商，协议权益变更提示 textViewStyle="size18sp color_026bb9"
    public String invoiceHeadTitle;                     // 增值税专票销售方信息
    public SpecialNeed specialNeeds;		            // 特殊需求
    public ArrayList<InvoiceTypeItem> billTypeList; 	// 发票类型
    public String firstSingleAmout;                     // 首单立减金额
    public String firstSingleInfo;                      //首单立减金额文案
    public PolicyCoupon policyCoupons;                  //政策优惠券
    public class ArriveTimeInfo implements Serializable{
        public String arriveTime;   // 默认的到店时间
        public String arriveTimeDes;     //显示的到店时间描述
    }
    /**
     * A key/value pair that is reused by both bedPreferenceList and smokingPerferenceList in
     * SpecialNeed.
     */
    public class Preference implements Serializable{
        public String key;	// 特殊需求KEY值
        public String value;    // 特殊需求描述
    }
    /**
     * Each yes/no switch here is a "1"/"0" string, and isNeedHighFloor and isNeedQuietRoom each
     * sit beside their own description text.
     */
    public class SpecialNeed implements Serializable{
        public String isShowSpecialNeed;        //是否显示特殊需求 1-显示，0-不显示
        public String isNeedHighFloor;
        public String needHighFloorDesc;
        public String isNeedQuietRoom;
        public String needQuietRoomDesc;
        public String isUserDefineSpecialRequest;       //是否可以自定义特殊需求 1-可以，否则不可以
        public String specialRequestHint;               //特殊要求提示
        public String isBedPrefMultiSelected;           //床型是否可以多选，0-不可以，1-可以
        public String preferenceTip;
        public ArrayList<Preference> bedPreferenceList;  //床型偏好信息
        public String isSmokingPerfMultiSelected;          //吸烟习惯是否可以多选，0-不可以，1-可以
        public ArrayList<Preference> smokingPerferenceList; // 吸烟偏好
    }

    /**
     * It has the same field layout as GetInternationalCanBookingResBody.PolicyCoupon, but this one
     * is an inner class bound to this response.
     */
    public class PolicyCoupon implements Serializable{
        public ArrayList<CouponObj> unsedCouponList; //优惠券列表
        public ArrayList<CouponObj> couponList; //不可用优惠券列表
        public String couponText;     //可用优惠券条数提示文字
        public String disableCouponDesc; //不可用优惠券提示文案
        public ArrayList<ArrayList<String>> useTypeList;	//优惠券使用类型
    }

    /**
     * isShowIous takes three text states rather than a boolean, so any check on it has to tell "1"
     * apart from "2".
     */
    public class TcIousInfoObj implements Serializable {
        public String isShowIous;            //白条信息(0-不在白条开关分组里且没使用过 1-在白条开关分组里 2-在白条开关分组里且使用过)
        public String maxPayAccount;         //初始化的白条可支付额度
        public ArrayList<IousDescListObj> iousDescList;  //白条描述列表
        public String enableDesc;            //可用白条提示
        public String excessDesc;            //超过白条额度提示
        public String noLimitDesc;           //白条无限额提示
    }
    public class IousDescListObj implements Serializable {
        public String descKey;      //描述文字
        public String descVale;     //描述值
    }

    /**
     * This object is only attached through incomingInfo, where a non-null instance is what turns
     * the face-recognition text on.
     */
    public class CheckGuestInfo implements Serializable {
        public String remarkText; // 提示文案  xx先生为xx收入住,请您为xx与xx提供不同的房间
        public String needIDCard; // 1->不需要判断身份证;2->需要
    }



}
