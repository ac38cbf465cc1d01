package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.BookingTipList;
import com.qualerel.go.project.hotel.entity.obj.CouponObj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Flag encodings differ by field. isCanBooking and the letter popups use "0"/"1", the tax flags
 * use "T"/"F", and isShowSpecialReq and isMultiSelect treat "T" as yes and anything else as no.
 */
public class GetInternationalCanBookingResBody implements Serializable {
    public String hotelExtend; // 扩展字段
    public String hotelId; // 国际酒店ID
    public String hotelName; // 国际酒店名称
    public String hotelEnglishName; // 国际酒店英文名称
    public String isCanBooking; // 是否可预订：0-不可以；1-可以
    public String errorMess; // 错误信息提示
    public String comeDate; // 入住时间
    public String leaveDate; // 离店时间
    public String roomTypeCode; // 房型编码
    public String roomTypeName; // 房型名称
    public String roomTypeDescription; // 房型描述
    public String rateCode; // 政策编码
    public String rateDescription; // 政策描述
    public String subSupplierId; // 子供应商ID
    public String supplierType; // 供应商类型，如：AG、MD
    public String rateOccupancyPerRoom; // 最大入住人数
    public String currentAllotment; // 当前库存
    public String currentAllotmentTip; // 当前库存提示语
    public String isDisplayNewLetters; // 是否显示新增邮寄弹窗：0-不显示；1-显示
    public String isCheckNewLetters; // 是否勾选邮寄发票弹窗：0-默认不勾选；1-默认勾选
    public String titleNewLettersDesc; // 新增邮寄发票弹窗标题描述
    public String invoiceTip; // 发票提示语：酒店支持自行开据海外合作方发票，请您填写准确的发票信息。您可以选择填写您支持邮寄的地址
    /**
     * This is a foreign-currency total, unlike the CNY amounts in
     * GetInternationalSubmitOrderResBody. Don't mix the two without conversion.
     */
    public String totalAmount; // 外币总价
    /**
     * The percentage arrives as a string. Parse it before applying it to any amount.
     */
    public String taxRate; // 税费百分比
    public String hasTaxAndServiceIncluded; // 是否含税：T-含税；F-未含税
    public String orderIsTaxAndServiceIncluded; // 订单总价是否含税：T-含税；F-未含税(前端用作判断价格总价是含税还是未含税使用)
    public String invoiceTargetType; // 发票抬头类型：0-个人；1-公司
    public String invoiceType; // 发票类型：0-纸质；1-电子
    public String invoiceTypeDesc; // 发票类型文案：电子（只支持pdf）/纸质（可邮寄）
    public String postAmountDesc; // 邮寄费用说明：0元
    public String invoiceProvideByHotelDesc; // 酒店提供的增值税纸质专票说明
    public String hotelAddress; // 酒店英文地址
    public String hotelCountry; // 酒店所在国家
    public String hotelCity; // 酒店所在城市（主要为中文）
    public String hotelFeeDesc; // 额外费用描述
    public String preferenceTip; // 偏好文案提示
    /**
     * preferenceList and smokingPerferenceList share the SmokingPerferenceInfo type.
     * BedPreferenceInfo has the same key/value shape but is a distinct class.
     */
    public ArrayList<SmokingPerferenceInfo> preferenceList; // 偏好列表
    public String isShowSpecialReq; // 是否显示特殊要求：T-显示；否则不显示
    public String isMultiSelect; // 是否多选：T-多选；否则单选
    public String isUserDefineSpecialRequest;
    public String specialRequestHint; // 提示文案
    public String specialRequestHintCode; // 提示文案代码，传给下单接口作为渠道号记录
    public String specialRequestHintTip; // 提示文字
    public ArrayList<BookingTipList> bookingTipList; // 预定提示列表
    public ArrayList<String> comeAndLeaveDateList; // 日期跳转提示文字集合
    public String guestsPrompt; // 入住人数限制提示语
    public String nonRefundable; // 不可退提示语
    public AutoPinyin autoPinyin; // 拼音改造新字段
    public String regExForFirstName; // 入住人名字（名）格式验证的正则表达式
    public String regExForLastName; // 入住人名字（姓）格式验证的正则表达式
    public String unavailableTipForImage;
    public String unavailableTipForName;
    public ArrayList<BedPreferenceInfo> bedPreferenceList; // 床型偏好信息
    public ArrayList<SmokingPerferenceInfo> smokingPerferenceList; // 吸烟偏好
    public String extraPersonFee; // 额外人数费用（房间超出最大入住人数要收取的费用），当前就用来替代毛利控制条目的费用（国际目前没有使用这一条目）
    /**
     * This is the only field with a default. It starts as an empty string rather than null.
     */
    public String extraChargeDesc = ""; // 额外费用描述
    public String priceTip; // 国际酒店毛利控制提示
    public String bedDesc; // 国际酒店毛利控制 床型手动提示
    public String roomTotalAmount; // 房间总价
    public String minGuestAge; // 最小的入住人年龄配置：历史原因暂时前端写成8岁
    public String childrenPriceTip; // 小孩价格提示语
    public String breakfast; // 是否包含早餐集合
    public String hotelFeeDescription; // 房费含有的内容列表
    /**
     * The capitalised name is kept on purpose. Field-name mapping needs this exact key.
     */
    public String EmailTip; // 选择邮寄发票时，邮箱提示语
    public String feeInstruction; // 待确认费用说明
    public String cancellationPolicy; // 取消政策集合
    public String checkInInstructions; // 入住规定
    public String prompt; // 提示语
    public ArrayList<String> promptList; // 支付完成弹窗提示语
    public InsuranceInfo insuranceInfo;// 取消险信息
    public GuaranteeInfo guaranteeInfo; // 担保信息
    public ArrayList<ValueAdds> valueAdds; // 政策增值服务集合
    public ArrayList<String> nightlyRate; // 每晚的价格
    public ArrayList<String> roomRateInfoDescList; // 日历价格描述信息
    public String supplierKey; // 供应商内部区分key：2949082$$ETRV
    public String supplierAmount; // 供应商金额
    public PolicyCoupon policyCouponEntity; // 政策优惠券
    public ArrayList<GoodPolicyObj> policyPromptList; // 政策提示
    public ArrayList<GoodPolicyObj> goodPolicyList; // 提示政策集合

    public String taxAndServiceFee; // 税费
    public String taxServiceFeeString; // 税费带币种符号


    /**
     * This class is a non-static inner class, and so are GoodPolicyObj, GuaranteeInfo,
     * InsuranceInfo and the preference classes. Each needs an enclosing body to be created, unlike
     * the static PolicyCoupon.
     */
    public class AutoPinyin implements Serializable{
        public String isAutoPinyin; // 是否需要自动转拼音 -    0 普通逻辑（只支持两个中文名字）  1：需要自动拼音跟改姓逻辑  默认需要使用自动的新版的，防止这个接口没返回
        public String polyphoneTip; // 多音字填空提示   ({1}) 轻轻双击这里为您选拼音  -   0 新版逻辑，即0不弹窗，直接自动设置（下单时再获取正确值）  1：之前旧则弹框选择拼音（0和1以前支持旧版转换接口时候有辅助使用）
        public String autoPinyinTip; // 默认拼音提示   -  {1} 会自动变成默认拼音，鼠标轻触这里，自助设置准确的拼音
        public String autoErrorTip; //转换失败提示  - 当转换失败时候会提示用户输入正确名字 ， 旧方法是通过推荐的拼音选出正确的拼音，  新方法可能无法转换，只能手动切断输入拼音
        public String englishOnlyFirstNameTip; //  您为外国旅客订房？严格填写旅客的英文名和英文姓。 只支持两个中文名字  - 改姓的文案移到姓氏一栏
        public String englishOnlyLastNameTip; //  您为外国旅客订房？严格填写旅客的英文名和英文姓。 只支持两个中文名字 - 改姓的文案移到名字一栏
        public String bothSupportFirstNameTip; //  您为外国旅客订房？严格填写旅客的英文名和英文姓。 只支持两个中文名字 - 外国旅客的时候取用这个文案，例如 您为外国旅客订房？严格填写旅客的英文名和英文姓。
        public String bothSupportLastNameTip; //  您为外国旅客订房？严格填写旅客的英文名和英文姓。 只支持两个中文名字 - 外国旅客的时候取用这个文案，例如 您为外国旅客订房？严格填写旅客的英文名和英文姓。
    }

    /**
     * This has the same fields as GetHotelSingleRoomResBody.PolicyCoupon, but it is a separate
     * static type. Copy field by field to move data across.
     */
    public static class PolicyCoupon implements Serializable {
        public ArrayList<CouponObj> unsedCouponList; //优惠券列表
        public ArrayList<CouponObj> couponList; //不可用优惠券列表
        public String couponText;     //可用优惠券条数提示文字
        public String disableCouponDesc; //不可用优惠券提示文案
        public ArrayList<ArrayList<String>> useTypeList;	//优惠券使用类型
    }


    public class GoodPolicyObj implements Serializable{
        public String goodPolicyIcon; // 填写项前的小图标，如1
        public String goodPolicyText; // 需要显示的文案信息
        public String goodPolicyColor; // 字体颜色
    }

    public class GuaranteeInfo implements Serializable{
        public String text; // 担保文字说明(*强制担保)－白底红字
        public String link; // 查看担保详情(*强制担保)－密码类型
    }

    public class InsuranceInfo implements Serializable{
        public String cancelInsuranceState; // * 1 -> 给自己  2-> 给别人
        public String cancelInsuranceSwitch; // 0 ->关   1 ->开
        public String cancelInsuranceDetail; // * 详情页面展示价格
        public String cancelInsuranceRate; // * 费率 单份
        public String cancelInsuranceOffInfo; // * 取消险关闭时的提示信息
        public String cancelInsuranceOnInfo; // * 取消险开启时的提示信息
        public String cancelInsuranceApplicantRegular; // 投保人姓名正则
        public String cancelInsuranceApplicantFormatDesc; // 投保取姓名格式的文字描述
        public String cancelInsuranceApplicantIllegal; // 客令后端额外校验不通过时的弹窗说明
    }

    public class SmokingPerferenceInfo implements Serializable{
        public String key;
        public String value;
    }

    public class BedPreferenceInfo implements Serializable{
        public String key;
        public String value;
    }

}
