package com.qualerel.go.project.train.entity.req;

import com.qualerel.go.project.train.frame.entity.BaseObj;

import java.io.Serializable;
import java.util.List;

public class BookOrderReqBody extends BaseObj {

    /**
     * 查询参数对应key,序列化,校验,安全需求
     */
    public String queryKey;

    /**
     * 出发地拼音
     */
    public String fromCityPy;

    /**
     * 目的地拼音
     */
    public String toCityPy;

    /**
     * 出发日期 格式:yyyyMMdd
     */
    public String departTime;

    /**
     * 车次
     */
    public String trainNo;

    /**
     * 乘客信息
     */
    public List<Passenger> passengers;

    /**
     * 联系人信息
     */
    public ContactInfo contactInfo;

    public String registerPhone;

    /**
     * 0:普通  1:团购   2:改签 4:预售包车  5:瞬抢
     */
    public String orderType;

    public String userName;

    public String passWord;

    public String memberId;

    /**
     * 0:单程, 1:往返
     */
    public String journeyType;

    /**
     * Both the envelope id and the full RedEnvelope object are carried, and nothing here keeps the
     * two consistent.
     */
    public String redEnvelopesId;

    public RedEnvelope redEnvelopes;

    /**
     * Station states are ints, unlike the String flags around them, so an unset state goes out as
     * 0 rather than null.
     */
    public int startStationState;
    public int endStationState;

    /**
     * Serializable like ContactInfo and Passenger, so these nested objects can be written along
     * with the body. isZx starts as "0".
     */
    public static class RedEnvelope implements Serializable {

        /**
         * 支持-为1
         */
        public String isZx = "0";

        /**
         * 红包编号
         */
        public String batchNo;

        /**
         * 18
         */
        public String lowestConsume;

        /**
         * 红包面额
         */
        public String amount;

        /**
         * 红包名称
         */
        public String batchName;

        public String couponNo;
    }

    public static class ContactInfo implements Serializable {
        /**
         * 联系人姓名密码 现改版无密码
         */
        public String name;

        /**
         * 联系人手机号
         */
        public String phone;

        /**
         * 联系人邮箱
         */
        public String mail;
    }

    /**
     * Each passenger carries its own seatClass and ticketPrice, so one order can mix seat classes.
     */
    public static class Passenger implements Serializable {
        /**
         * 乘车人姓名
         */
        public String name;

        /**
         * 证件类型 (1:二代身份证,2:一代身份证,3:港澳通行证,4:台湾通行证,5:护照,6:军官证)
         */
        public String idType;

        /**
         * 证件号
         */
        public String idCard;

        /**
         * 0:成人`,1:儿童; 2:学生 3:残 4、成人乘车儿童
         */
        public String passenType;

        /**
         * 出生年月日 : yyyy-MM-dd
         */
        public String passenBirthDay;

        public String sex;

        /**
         * 经济座 1:A 2:B 3:C 4:二等座 5:硬卧 6:软卧 ,商务座 11:A 12:B 13:C 14 A2 15:B2 16 C 17:F ,旅游座,包厢座,包座,6
         * 8 无座 :9
         */
        public String seatClass;
        /**
         * The price stays a String, so its value passes through without floating-point rounding.
         */
        public String ticketPrice;
    }

}
