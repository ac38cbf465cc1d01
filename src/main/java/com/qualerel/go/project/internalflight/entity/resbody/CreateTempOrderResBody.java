/*
 * Response payload for a temporary order. It groups order ids, member and VIP-hall data, insurance
 * offers and prices, refund and change rule texts, mail and invoice options, luggage agreements
 * and a TgwyConfigObj. Instance fields are interleaved with nested type declarations.
 * VipHallInfoObj, ProductConfigObj and every class declared inside them are inner classes, so each
 * instance needs an enclosing instance of its outer class, while the other nested types are
 * static.
 */
package com.qualerel.go.project.internalflight.entity.resbody;

import com.qualerel.go.project.internalflight.entity.obj.FlightRefundEndorseListObj;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateTempOrderResBody implements Serializable{

    /**
     * These are separate from the same-named fields inside AppCustomerVoucherObj; setting one pair
     * leaves the other untouched.
     */
    public String VipLevel;
    public String VipLevelText;

    public String SerialId;
    public String MobileNo;
    public String orderSerialId;
    public String orderId;

    /**
     * An int flag, so an unset value reads as 0; the detailed insurance data sits in
     * newInsuranceInfo.
     */
    public int isNewInsurance;
    public String backOrderId;

    public HoMemberInfoObj HoMemberInfo;

    /**
     * Its type is package-private, so code outside this package can reach the field but cannot
     * declare a variable of that type.
     */
    public VipHallInfoObj VipHallInfo;

    /**新保险加强版*/
    public NewInsuranceInfo newInsuranceInfo;

    /**退改签规则*/
    public RefundRuleObj RefundRule;

    /**
     * Both can-use-cash flags are strings, so compare them as text rather than as booleans.
     */
    public String GoIsCanUseCash;
    public String BackIsCanUseCash;
    /**
     * Code, clause and price strings for two insurance kinds, then only a price and a clause for
     * delay; every price is text and must be parsed before arithmetic.
     */
    public String insuranceCode;
    public String insClause;
    public String insurancePrice;
    public String taInsuranceCode;
    public String taInsClause;
    public String taInsurancePrice;
    public String delayPrice;
    public String delayInsClause;

    public String isShowTibetNotice;
    public String isDefaultSelectDelayInsurance;
    public String isShowUncheckDelayInusreTip;
    public String isNeedMobile;
    public String liveChat;
    public String telForInternal;
    public String telForInternational;

    public ProductConfigObj productConfig;

    public ArrayList<GoLuggageAgreement> GoLuggageAgreementList;

    /**
     * One insurance offer: codes, name and price as strings, int flags for binding, add-price and
     * default selection, and display copy entries.
     */
    public static class InsuranceObj implements Serializable {

        public int bindType;
        public String insureType;
        public String insureCode;
        public String insureName;
        public String price;
        public String insClause;
        public int isAddPrice;
        public int isDefaultSelect;
        public ArrayList<InsDisplayCopy> insDisplayCopy;
        public String isShowUncheckInusreTip;
        /** 是否是航班取消延误险,非航班取消延误险false,航班取消延误险true，航班取消延误险则弹出层不能取消，只能关闭，不选择 */
        public boolean cancelPrompt;

        public static class InsDisplayCopy implements Serializable {

            public String Content;
            public String DisplayState;
            public String DisplayStateDes;
        }

    }

    public static class NewInsuranceInfo implements Serializable {

        public ArrayList<InsuranceObj> insuranceList;
        public ArrayList<PriceInfo> priceList;

        /**
         * Prices here are doubles, unlike the string prices elsewhere in this response.
         */
        public static class PriceInfo implements Serializable {

            public double clientManPrice;
            public double addClientManPrice;
            /** 航班行程段 */
            public int segmentIndex;
        }

    }

    /**
     * Declared between nested classes yet still an instance field of the outer response, as is
     * ErrorCode further down.
     */
    public TgwyConfigObj tgwyConfig;
    /**
     * Only DisplaySalePrice and IsFree get a non-null default, 0; the strings, the Image list and
     * both nested objects start null.
     */
    class VipHallInfoObj implements Serializable
    {
        public String VipHallTitle;
        public ArrayList<String> Image;
        public int DisplaySalePrice;
        public String PositionInfo;
        public String Instructions;
        public int IsFree;
        public String ProductCode;
        public String SkuId;
        public String FeatureServices;
        public String DisplayFeatureServices;
        public String SaleType;
        public String SpecId;
        public ActivityPublicityViewObj ActivityPublicityView;
        public AppCustomerVoucherObj AppCustomerVoucher;

        class ActivityPublicityViewObj implements Serializable
        {
            public String ActivityPictureUrl;
            public String RightButtonCopy;
            public String LeftButtonCopy;
            public String ActivityCopy;
        }

        class AppCustomerVoucherObj implements Serializable
        {
            public String VipLevel;
            public String VipLevelText;
            public ArrayList<String> VoucherList;
        }
    }

    /**
     * An int, so an unset code reads 0 and cannot be told apart from an explicit 0.
     */
    public int ErrorCode;
    public static class GoLuggageAgreement implements Serializable {

        public String LuggageAgreementTitle;
        public String LuggageAgreementContext;
    }

    /**
     * Sub-rules carry their own RuleId, Percent, Terms and SalePrice, so the parent's values and
     * each sub-rule's may differ.
     */
    public static class TgwyConfigObj implements Serializable {
        public int RuleId;
        public int ValidPoint;
        public boolean IsPagePopup;
        public int PopupRefundFee;
        public String Terms;
        public double SalePrice;
        public int Percent;
        public ArrayList<TgwySubRule> TgwySubRuleList;

        /**
         * Holds both a RuleId and a SubRuleID; the two savings amounts are strings while SalePrice
         * is a double.
         */
        public static class TgwySubRule implements Serializable {
            public int RuleId;
            public int SubRuleID;
            public int Percent;
            public String Terms;
            public String SubRuleDisplay;
            public String SaveEndrosePrice;
            public String SaveRefundPrice;
            public int SubRuleType;
            public String SubRuleTypeDes;
            public double SalePrice;
        }
    }

    /**
     * Code outside this class creates one through an enclosing response, as in response.new
     * ProductConfigObj().
     */
    public class ProductConfigObj implements Serializable {

        /**
         * Two inner levels deep: an instance needs a ProductConfigObj, which itself needs the
         * outer response.
         */
        public class MainOrderObj implements Serializable {
            public int ErrorCode;
            public int ISadvanceMail;
        }

        public MainOrderObj mailMainOrder;
        public String canMail;
        public String mailSendType;
        public String mailArrivalTime;
        /**
         * mailContentList and insuranceInvoicesList share the InvoicesObj element type;
         * mailOptionList uses the separate MailOption type.
         */
        public ArrayList<InvoicesObj> mailContentList;
        public ArrayList<MailOption> mailOptionList;
        public ArrayList<InvoicesObj> insuranceInvoicesList;

        /**
         * Has the same six string fields as MailOption but is package-private, so callers outside
         * this package cannot name the element type of the two lists that use it.
         */
        class InvoicesObj implements Serializable {
            public String mailType;
            public String chargeType;
            public String charge;
            public String mailDesc;
            public String isNeedPrint;
            public String isNeedAddress;
        }

        /**
         * Unrelated to InvoicesObj despite identical fields, so converting between them means
         * copying field by field.
         */
        public class MailOption implements Serializable {
            public String mailType;
            public String chargeType;
            public String charge;
            public String mailDesc;
            public String isNeedPrint;
            public String isNeedAddress;
        }

    }

    public static class HoMemberInfoObj implements Serializable {
        public int ResultCode;
        public String CertNo;
        public String ContactMobile;
        public String ContactName;
        public String ErrorMsg;
    }

    /**
     * Each rule text has a back-prefixed counterpart described as the return trip's. Each side
     * also has its own supplier, display and IATA fields.
     */
    public static class RefundRuleObj implements Serializable {

        public String productinfo;
        /**
         * Go改签规则
         */
        public String change;
        /**
         * Go改签后差价计算规则
         */
        public String changeDate;
        /**
         * Go退票规则
         */
        public String ticketRefund;
        /**
         * Go降价通知        */
        public String jjtz;
        /**
         * Go免责声明        */
        public String mzsm;
        /**
         * Go补偿说明        */
        public String rule;
        /**
         * A double, while its back counterpart backAllowance is a String.
         */
        public double goAllowance;
        /**
         * Go行李规定（去程）        */
        public String goBagGageRemark;
        public String goRemark;
        /**
         * Go改签规则（返程）        */
        public String backChange;
        /**
         * Go改签后差价计算规则（返程）        */
        public String backChangeDate;
        /**
         * Go退票规则（返程）        */
        public String backTicketRefund;
        /**
         * Go降价通知（返程）        */
        public String backJjtz;
        /**
         * Go免责声明（返程）
         */
        public String backMzsm;
        /**
         * Go补偿说明（返程）        */
        public String backRule;
        public String backAllowance;
        /**
         * Go行李规定（返程）        */
        public String backBagGageRemark;
        /**
         * Go改签规则（返程）(Html)        */
        public String backRemark;
        /**
         * Go供应商名称        */
        public String GoSupplierName;
        /**
         * Go供应商资质介绍        */
        public String GoSupplierInfo;
        /**
         * Go回程供应商名称        */
        public String BackSupplierName;
        /**
         * Go回程供应商资质介绍        */
        public String BackSupplierInfo;
        /**
         * Go返回不同厂商票价的退票规则文案
         */
        public String outRefundPrice;
        /**
         * Go返回不同厂商舱位的改签规则文案        */
        public String outEndrosePrice;
        /**
         * Go回程返回不同厂商票价的退票规则文案
         */
        public String backOutRefundPrice;
        /**
         * Go回程返回不同厂商舱位的改签规则文案        */
        public String backOutEndrosePrice;

        public boolean BackIsDisplayCabinsInfo;
        public boolean GoIsDisplayCabinsInfo;
        public boolean BackIsDisplaySupplierInfo;
        public boolean GoIsDisplaySupplierInfo;
        public String GoIATA;
        public String BackIATA;

        /**
         * Go退改签
         */
        public TgqGoRuleEntityObj TgqGoRuleEntity;
        /**
         * Go退改签(返程)
         */
        public TgqGoRuleEntityObj TgqBackRuleEntity;

        /**
         * Used for both sides. Rule and NewRule are rows of string cells, so Rule.get(0).get(1) is
         * the second cell of the first row.
         */
        public static class TgqGoRuleEntityObj implements Serializable {
            public ArrayList<ArrayList<String>> Rule;
            public String Remark;
            /**
             * The lowest refund and change amounts are ints, unlike the string amounts around
             * them.
             */
            public int RefundLowestPrice;
            public int ChangeLowestPrice;
            public ArrayList<ArrayList<String>> NewRule;
            public String RefundRemark;
            public ArrayList<FlightRefundEndorseListObj> pass;
            /**
             * 1：可以自动改签退票，0：不能自动改签退票
             */
            public String RefundFeeCanAuto;
            /**
             * 1：可以自动改签退票，0：不能自动改签退票
             */
            public String EndorseFeeCanAuto;
            /**
             * 舱位退改签信息
             */
            public String cabinServiceRemark;
        }
    }
}
