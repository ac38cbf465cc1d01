/*
 * Serializable hotel detail record. It has flat string fields for ratings, prices, address,
 * contacts, coordinates, chain, check-in and check-out times and descriptive text. It also has
 * lists of policy entries, business areas and coordinates held in nested types. Every value,
 * including prices, counts and coordinates, is carried as a String, so readers parse numbers
 * themselves.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.entity.resbody.GetHotelCommentInfoResBody;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelInfoObject implements Serializable {
    /**
     * Public and fixed, so serialized copies remain compatible while this value stays unchanged.
     */
    public static final long serialVersionUID = -4288602093098831672L;
    public String avgCmtScore;
    public String hotelStarTypeName;
    public String lowestPrice;
    public String hotelPolicy;
    public String isCheck;
    public String sectionsId;
    public String sectionsName;
    public String hotelCtripInfoUpdatedTime;
    public String hotelNumberOfFloors;
    /**
     * Its elements are instances of the nested HotelPolicyInfo, not of the nested HotelPolicy.
     */
    public ArrayList<HotelPolicyInfo> hotelPolicyList;
    public String linkPhone;
    public String hotelCityId;
    public String commentNum;
    public String hotelAddress;
    public String hotelTel;
    public String hotelMaxRoomReservation;
    public String hotelId;
    public String hotelIntroduceIconUrl;
    public String locationDetail;
    public String hotelName;
    public String smallImage;
    public String semanticTag;
    public String imagePath;
    public String yearOpen;
    public String hotelCountryID;
    public String hotelCheckInTime;
    public String hotelCheckOutTime;
    public String facilitiesAndIntroductionInfo;
    public String hotelPeripheralTag;
    public String cityId;
    public String cityName;
    public String districtId;
    public String districtName;
    public String classId;
    public String className;
    public String street;
    public String address;
    public String streetAddress;
    public String hotelExtraPersonCharge;
    public String drillLevelIcon;
    public String drillLevelDesc;
    public String hotelDescription;
    public String longitude;
    public String latitude;
    public String disclaimer;
    public String photoDisclaimer;
    public String hotelLevel;
    public String remark;
    public String intro;
    public String hotelChainName;
    public String hotelCountryName;
    public String yearFix;
    public String hotelIntroduce;
    public String oneWord;
    public String hotelChainID;
    public String hotelMaxPersonReservation;
    public String hotelAddressEnglish;
    public String hotelNumberOfRooms;
    public String hotelNameEnglish;
    public String hotel360URL;
    public String hotelMinRate;
    public String hotelMaxRate;
    /**
     * Its type is the ScoreDesc nested in GetHotelCommentInfoResBody, a different class from the
     * ScoreDesc declared inside this class.
     */
    public GetHotelCommentInfoResBody.ScoreDesc scoreDesc;
    public ArrayList<Business> businessList;
    public ArrayList<Coordinate> coorList;

    /**
     * Like every nested type here, this is a non-static inner class. Each instance therefore keeps
     * a reference to an enclosing HotelInfoObject, which is serialized along with it.
     */
    public class ScoreDesc implements Serializable {
        public String tagName;
        public String tagColor;
    }

    public class HotelPolicy implements Serializable {
        public String arrivalAndDeparture;
        public String petPolicy;
        public String depositAndPrepaid;
        public String cancel;
        public String requirements;
    }

    public class Business implements Serializable {
        public String businessId;
        public String bussinessName;
    }

    /**
     * The only nested type here that declares its own serialVersionUID.
     */
    public class Coordinate implements Serializable {
        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = 5205701010024058162L;
        public String cs;
        public String latitude;
        public String longitude;
    }

    /**
     * Carries two title and description pairs under different names, plus a policyId.
     */
    public class HotelPolicyInfo implements Serializable {
        public String policyTitle;
        public String policyDescription;
        public String title;
        public String desc;
        public String policyId;
    }
}
