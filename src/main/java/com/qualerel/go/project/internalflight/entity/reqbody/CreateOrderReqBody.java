/*
 * Request payload for creating a flight order. It is a flat set of public fields filled by the
 * caller, plus two nested shapes: one holds a flag and a list of name and certificate entries, the
 * other describes one passenger. No field has a default, so ints start at 0, booleans at false,
 * and strings and lists at null until set.
 */
package com.qualerel.go.project.internalflight.entity.reqbody;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateOrderReqBody implements Serializable {
    public int ActivityType;
    public boolean bLogin;
    public String creatorId;
    public String CustomerIdentifier;
    public String GoFZCode;
    public int payType;
    public int isNeedSend;
    public String ISUnionSend;
    public String orderSerialid;
    public String orderId;
    public String appKey;
    public String cabinCode;
    public String flyOffTime;
    public String flightNo;
    public String arriveAirportCode;
    public String orgAirportCode;
    public String sendCity;
    public String sendCounty;
    public String sendProvince;
    public String LinkMan;
    public String LinkCertNo;
    public int passengerNum;
    public int sendMethod;
    public String sendLinker;
    public String sendTele;
    public String sendAddress;
    public String isCanMailOrder;
    public String linkMobile;
    public String IsNewInsuranceType;
    public int delayInsurance;
    public String insuranceCode;
    public String taInsuranceCode;
    public String DelayInsuranceCode;
    public String unitInsuranceFee;
    public String unitTaInsuranceFee;
    public String UnitDelayInsuranceFee;
    public String shapeType;
    public int isUsedCoupon;
    public int invoiceType;
    public String isNeedReceipt;
    public String receiptTitle;
    public int mailPrice;
    public String ticketSendType;
    public String tcAllianceId;
    public int isBackOrderInt;
    public int isSendInsuranceSingle;
    public int RedPacketPrice;
    public String RedPacketBatch;
    public String sessionCount;
    public String sessionId;
    /**
     * Holds isEnsure and an optional list of ErrorPassage entries; stays null unless the caller
     * builds one.
     */
    public PassageObj ensurePassageInfo;
    public int IsFree;
    public String VipHallProductCode;
    public String VipHallSkuId;
    public int IsCheckCertNo;

    public static class PassageObj {

        public int isEnsure;
        public ArrayList<ErrorPassage> ensurePassage;

        /**
         * Each entry pairs two names, baseName and ensureName, with a certificate number.
         */
        public static class ErrorPassage {
            public String baseName;
            public String ensureName;
            public String certNo;
        }
    }
    /**
     * Per-passenger data, collected in flightPassengerList below. passengerType, isBuyInsurance
     * and insuranceNum are ints, so an unset value reads as 0 rather than as absent.
     */
    public static class FlightPassenger {

        public int passengerType;
        public String passengerName;
        public String birthDay;
        public String certType;
        public String certNo;
        public String passMobile;
        public int isBuyInsurance;
        public int insuranceNum;
    }

    /**
     * Declared after the nested types but still an instance field of the outer request; it stays
     * null until a list is assigned.
     */
    public ArrayList<FlightPassenger> flightPassengerList;

}
