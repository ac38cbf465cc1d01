/*
 * Carries one room price policy as plain data. Every scalar field is a public String, including
 * prices, counts and 0/1 flags. The remaining fields hold lists or single instances of nested tag,
 * cancel, promotion, guarantee and facility objects. There are no accessors, so values are set and
 * read directly on the fields, and only isHourRoom and roomTagList start with a value. The class
 * and its nested classes implement Serializable. The only logic is getPayMode, a static lookup
 * that needs no instance.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.entity.resbody.RedEnvelope;

import java.io.Serializable;
import java.util.ArrayList;

public class PricePolicyInfoObject implements Serializable {
    /**
     * Fixed so that serialized copies stay readable after fields are added or removed. Without it,
     * the JVM derives an id from the class shape, and a mismatch makes deserialization throw
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1086261108942546090L;
    //政策id
    public String policyId;
    //政策名称
    public String policyName;
    //政策备注
    public String policyRemark;
    //房间中间部分标签显示
    public ArrayList<CommonTagInfo> tagList;
    //房型名称
    public String roomName;
    //房型id
    public String roomId;
    //可否为钟点房 0-非钟点房 1-钟点房
    public String isHourRoom="0";
    // 房间图片
    public String imgUrl;
    // 房间面积
    public String roomSquareMetres;
    //房间类型，例如“全景高级海景房(1.5m*2m床预留高楼层)”
    public String roomTypeName;
    //政策原始信息
    public String detailPolicyInfo;
    //列表展示政策信息
    public String listPolicyInfo;
    //套餐所需门票份数
    public String needTicket;
    //填写订单时展示的取消政策
    public ArrayList<WriteOrderCancelPolicy> bottomCancelInfoList;
    //详情页展示的取消政策
    public ArrayList<CancelAndPolicyDesc> policyShowInfoList;
    //享受的优惠列表（红包券）
    public ArrayList<RedEnvelope> policyRedEnvelopeList;
    public ArrayList<CommonTagInfo> policyPromotionTagList;
    public ArrayList<CommonTagInfo> policyOrderTagList;
    public String cashTicketCheckBoxStatus;
    /**
     * 房态 1-预订 0-售完
     */
    public String roomStatus;
    //政策标题
    public String policyHeadTitle;
    //政策提示信息
    public String policySubTitle;
    //政策的标签
    public ArrayList<PolicyHeaderTag> policyHeadTagList;
    //用户点评图片
    public ArrayList<HotelPhotoListObj> policyPhotoList;
    public String dianPingPoliceText;
    //红包跳转h5的地址
    public String redEnvelopeH5Url;
    //用户点评跳转H5地址
    public String dianPingH5Url;
    // 接口返回的支付方式
    public String paymentType;
    public String cashBackType;

    public String roomBackUp;
    public String surplusRooms;
    public String hrBSI;
    public String BSI1;
    public String BSI2;
    public String BSI3;
    public String selCondition;
    public String lArrBegin;
    public String lArrEnd;
    public String lStayBegin;
    public String lStayEnd;
    public String lUsableTime;

    public String isGuarantee;//是否担保 ：0：否；1：是
    public String isRecommend;//是否推荐房型 0：否；1：是
    public String hasWindow;//有窗(1)或无窗(0)，其他为空
    public String extendInfo;
    public String breakfast;//早餐情况
    public String totalAmount;//总价
    public String totalPrize;
    public String averageRate;//均价
    public String averageBaseRate;
    public String averageSurcharge;//均附加费
    public String averageSurchargeForShow;//展示用均附加费
    public String averageRateForShow;//展示用均价
    public String surchargeTotal;//总附加费
    public String surchargeTotalForShow;//展示用总附加费
    public String rateKey;
    public String invoiceType;//发票类型
    public String invoiceAmount;//发票额度
    public String invoiceTip;//发票提醒
    public String isAllowEBill;//电子发票
    public String totalAmoutCNY;
    public String averageRateAndSurchargeTotal;
    public String smokingPreferences;//是否使用烟房
    public String suitableGuest;
    public String nonMemberCanBook;//非会员是否可以预定
    public String bookingCode;
    public String roomTypeIDOfSupplier;//供应商房型id

    public String tagST;
    public String promoIdStr;
    public String roomTypeId;
    public String rateCode;
    public String isCheckedInsurance;//是否选定投保; 1选中，0 未选中

    public String supplierCode;
    public String supplierId;
    public String sourceFrom;
    public String roomAmountAdviceCNY;
    public String roomAmountPrize;
    public String totalAmountROPDesc;
    public String rateRoomDesc;
    public String rateFacilityDesc;
    public String currency;
    public String canToPay;
    public String immConfirm;
    public String cancelStatus;
    public String isCanYuDing;//0可预定 -1不可预定
    public String rateBookingStatus;
    public String iconMsg;
    public String toPayTip;
    public String rateDescription;

    public String totalAmountROP;
    public String avgAmount;
    public String domesticGuest;
    public String guaranteeInfo;
    public String isAutoToPay;
    public ArrayList<InternationalRoomFacility> roomFacilityList;
    public ArrayList<Promo> promoList;
    public ArrayList<String> roomClassifies;

    public GiftDesc giftDesc;
    public ArrayList<PricePolicyInfo> policyFacilityList;
    /**
     * The field shares its name with the nested Guarantees class. Java keeps field names and type
     * names apart, so both still resolve inside this class.
     */
    public ArrayList<Guarantees> Guarantees;
    public PolicyFacilityObj policyFacility;
    public String extraInfo;
    public String isEasyRefund;
    public String hlBreakfast;
    public String hlBreakfastColor;
    public String roomUndetermined;
    public String oddTitleColor;
    public String oddBackgroundColor;
    public String oddTitle;
    public String oddTitleUrl;
    public String agodaLogoUrl;//agoda 房型图片的logo
    public String redEnvelopesListInfo;
    public String DanBaoPrice;
    public String DanBaoPriceText;
    public String factorIds;
    public String rateType;
    public String extraPersonFee;
    public String guaranteeType;
    // 价格提醒
    public String priceAlertDesc;
    /**
     * A nested list: each outer element is itself a list of tags, so reaching one tag takes two
     * indexes, and the outer list stays null until it is assigned.
     */
    public ArrayList<ArrayList<CommonTagInfo>> rateInfoGridList;
    public String hasInsurance;
    public String wlOnly;
    public String needShowPriceAlert;
    public ArrayList<PolicyContentObject> policyInfoListForContent;
    public ArrayList<PolicyContentObject> policyInfoListForTitle;

    public String vendorMsg;

    public String roomAdviceAmount;
    // 立减金额
    public String roomAvgDiscountPrice;
    public String rebateFloatAmount;
    // 红包开关标识
    public String isEleSelected;

    public String recommendTag;
    public String recommendTagUrl;

    public String AppMoreText;
    public String advanceDay;
    public String bedTypeDescription;
    public String currentAllotmentTip;
    public ArrayList<GoodPolicyInfo> goodPolicyList;
    public String hkLastestbookingTime;
    public String noBookingDesc;
    public HotelPresent present;
    public ArrayList<CommonTagInfo> rateBottomDescList;
    public String roomBreakfast;
    public String roomMaxPaxDesc;
    public String roomStatusTotal;
    public String roomuUndeterminedTotal;
    public ArrayList<CommonTagInfo> tagListForDetail;
    /**
     * The only list created up front; every other list field stays null until assigned. Code that
     * reaches this list through a newly constructed instance can iterate it without a null check,
     * while the other lists need one.
     */
    public ArrayList<RoomTagList> roomTagList = new ArrayList<>();

    /**
     * A non-static inner class, so creating one needs an enclosing PricePolicyInfoObject, as in
     * outer.new CancelAndPolicyDesc(). Serializing it also writes that enclosing object, which
     * works only because the outer class is Serializable too.
     */
    public class CancelAndPolicyDesc implements Serializable {
        public String infoType;
        public String isCanCancel;
        public String cancelInfo;
        public String policyInfo;
    }

    /**
     * Maps a pay-type code to a display label. "2" or "3" give "在线付" (online payment), "1" gives
     * "担保" (guarantee), and any other value, null included, falls through to "到店付" (pay at hotel).
     * Calling equals on the literal keeps a null argument from throwing.
     */
    public static String getPayMode(String payType) {
        return ("2".equals(payType) || "3".equals(payType)) ? "在线付" : "1".equals(payType) ? "担保" : ("到店付");
    }

    //设施信息
    public ArrayList<InternationalRoomFacility> otherfacilities;

    /**
     * A static nested class, so unlike the inner classes here it can be built and serialized
     * without an enclosing instance. It is the element type of policyHeadTagList.
     */
    public static class PolicyHeaderTag implements Serializable {
        public String tagName;
        public String tagBgColor;
        public String tagColor;
        public String tagBorderColor;
    }

    /**
     * Also an inner class, so each element of goodPolicyList holds a hidden reference to the
     * policy object that created it.
     */
    public class GoodPolicyInfo implements Serializable {
        public String goodPolicyText;//房型好政策标签名称
        public String goodPolicyIcon;//房型好政策标签图标
        public String goodPolicyColor;//房型好政策标签颜色
        public String goodPolicyType;//房型好政策标签类型
    }

    /**
     * Static, so it needs no enclosing instance. It is the element type of both
     * policyInfoListForContent and policyInfoListForTitle, each element pairing a title with a
     * name.
     */
    public static class PolicyContentObject implements Serializable {
        public String title;
        public String name;
    }

    /**
     * Static holder behind the single giftDesc field: a tag name and its description, each with
     * its own font colour field.
     */
    public static class GiftDesc implements Serializable {
        public String tagName;
        public String tagDescription;
        public String fontColor;
        public String tagDescFontColor;
    }

    /**
     * An inner class backing bottomCancelInfoList. Like the other inner classes, it cannot be
     * instantiated without an existing outer object.
     */
    public class WriteOrderCancelPolicy implements Serializable {
        public String infoTitle;
        public String infoType;
        public String cancelInfo;
        public String cancelInsuranceDesc;
        public String isMultiPrepayFirstDay;
        public String decreaseAmount;
    }

    /**
     * Declares its own serialVersionUID, so its serialized form stays stable across field changes.
     * Being an inner class, it still serializes its enclosing object along with it.
     */
    public class Promo implements Serializable {
        public static final long serialVersionUID = 611699707677776281L;
        public String promoId;
        public String rebate;
        public String type;
        public String promoName;
        public String rebateFloatAmount;
        public String rebateAmount;
        public String canYuDing;
    }

    /**
     * An inner class with a private serialVersionUID that pins its serialized form independently
     * of the outer class. Each instance is tied to the policy object that created it.
     */
    public class Guarantees implements Serializable {
        private static final long serialVersionUID = -5379173022913295183L;
        public String DanBaoType;
        public String isNewDanBao;
        public String PayRate;
        public String LastCancelTime;
        public String BeginDate;
        public String EndDate;
        public String Description;
        public String OverRooms;
        public String OverTime;
        public String IsTomorrow;
        public String LastChangeTime;
    }

    /**
     * Has no serialVersionUID of its own, so its serialized id is computed from its shape, and
     * changing its fields stops older serialized copies from being read.
     */
    public class PricePolicyInfo implements Serializable {
        public String facilityIcon;
        public String facilityName;
        public String facilityDesc;
    }
}
