/*
 * Request body for a ticket-grabbing order, shaped like the sample payload in the comment below.
 * Top-level fields keep their mixed-case key names, while nested beans model contact info,
 * value-added choices, station preferences and passengers. It is a plain holder with no logic and
 * no default values: unset references stay null and unset ints stay 0 until the caller fills them.
 */
package com.qualerel.go.project.train.entity.req;

import java.util.List;

public class GrabTicketReqBody {

    /**
     * EntryRefId : 58725fda648d596086b41cefc6bcb21c
     * QueryKey :
     * TrainNo :
     * MainTrainNo :
     * MainSeatClass :
     * OpenDate : 2017-11-11 10:13:00
     * CloseTime : 2017-11-24 12:00:00
     * FromStation :
     * ToStation :
     * FromStationCode :
     * ToStationCode :
     * ArrialTime :
     * DepartDate :
     * SeatClass :
     * SeatClassCode :
     * Passengers : [{"PassengerName":"","IdCardType":"1","IdCardNo":
     * "","Birthday":"","InsuranceNo":"1","PassengerType":"1","comboId":1140,"InsurancePrice":"30"}]
     * UserAccount :
     * UserPassword :
     * ContactInfo : {"Phone":""}
     * Source :
     * TicketPrice :
     * ValueAddedData : {"insuranceId":{"defaultId":"","chooseId":"","isAccurate":1},
     * "comboId":{"defaultId":1140,"chooseId":37,"isAccurate":1}}
     * bookStation : [{"queryKey":"6ed00a63a6d42388366b03e641f08076","mainCity":0,
     * "mainStation":{"fromStation":"南昌西","toStation":"福州"},"candidateStation":[{"fromStation":"","toStation":""}],"trainNo":[
     * ],"seatClass":[]}]
     * isUseCoupon :
     * couponNo :
     * OrderType : 0
     * memberId :
     * requestFrom : 400600
     */

    public String EntryRefId;
    /**
     * The field names that appear in the sample match its keys exactly, including the spelling
     * ArrialTime, so renaming a field breaks that match.
     */
    public String QueryKey;
    public String TrainNo;
    public String MainTrainNo;
    public String MainSeatClass;
    public String OpenDate;
    public String CloseTime;
    public String FromStation;
    public String ToStation;
    public String FromStationCode;
    public String ToStationCode;
    public String ArrialTime;
    public String DepartDate;
    public String SeatClass;
    public String SeatClassCode;
    public String UserAccount;
    public String UserPassword;
    public ContactInfoBean ContactInfo;
    public String Source;
    public String TicketPrice;
    /**
     * Holds the insurance and combo selections separately, each with a default ID, a chosen ID and
     * an isAccurate flag.
     */
    public ValueAddedDataBean ValueAddedData;
    public String isUseCoupon;
    public String couponNo;
    public String OrderType;
    public String memberId;
    /**
     * memberLevel, acceptNoSeat and successRate do not appear in the sample payload; memberLevel
     * is an int, so it reads as 0 until set.
     */
    public int memberLevel;
    public String requestFrom;
    public String acceptNoSeat;
    /**
     * One PassengersBean per traveller, each carrying ID card, passenger type, combo and insurance
     * fields.
     */
    public List<PassengersBean> Passengers;
    public List<BookStationBean> bookStation;
    public String successRate;

    public static class ContactInfoBean {
        /**
         * Phone : 
         */

        public String Phone;
    }

    public static class ValueAddedDataBean {
        /**
         * insuranceId : {"defaultId":"","chooseId":"","isAccurate":1}
         * comboId : {"defaultId":1140,"chooseId":37,"isAccurate":1}
         */

        public InsuranceIdBean insuranceId;
        public ComboIdBean comboId;

        /**
         * Insurance IDs are strings and may be empty, unlike the int combo IDs in ComboIdBean.
         */
        public static class InsuranceIdBean {
            /**
             * defaultId : 
             * chooseId : 
             * isAccurate : 1
             */

            public String defaultId;
            public String chooseId;
            public int isAccurate;
        }

        /**
         * The default and chosen IDs can differ; in the sample, defaultId is 1140 and chooseId is
         * 37. Because they are ints, an unset ID reads as 0 rather than empty.
         */
        public static class ComboIdBean {
            /**
             * defaultId : 1140
             * chooseId : 37
             * isAccurate : 1
             */

            public int defaultId;
            public int chooseId;
            public int isAccurate;
        }
    }

    /**
     * Groups one query key with a main from/to station pair, a list of candidate pairs and lists
     * of train numbers and seat classes. In the sample, mainCity is 0 and both of those lists are
     * empty.
     */
    public static class BookStationBean {
        /**
         * queryKey : 6ed00a63a6d42388366b03e641f08076
         * mainCity : 0
         * mainStation : {"fromStation":"南昌西","toStation":"福州"}
         * candidateStation : [{"fromStation":"","toStation":""}]
         * trainNo : []
         * seatClass : []
         */

        public String queryKey;
        public int mainCity;
        public MainStationBean mainStation;
        public List<CandidateStationBean> candidateStation;
        public List<String> trainNo;
        public List<String> seatClass;

        public static class MainStationBean {
            /**
             * fromStation : 南昌西
             * toStation : 福州
             */

            public String fromStation;
            public String toStation;
        }

        public static class CandidateStationBean {
            /**
             * fromStation :
             * toStation :
             */

            public String fromStation;
            public String toStation;
        }
    }

    /**
     * comboId is an int here, matching ComboIdBean (1140 in the sample), while InsurancePrice
     * stays a string such as 30.
     */
    public static class PassengersBean {
        /**
         * PassengerName :
         * IdCardType : 1
         * IdCardNo :
         * Birthday :
         * InsuranceNo : 1
         * PassengerType : 1
         * comboId : 1140
         * InsurancePrice : 30
         */

        public String PassengerName;
        public String IdCardType;
        public String IdCardNo;
        public String Birthday;
        public String InsuranceNo;
        public String PassengerType;
        public int comboId;
        public String InsurancePrice;
    }
}
