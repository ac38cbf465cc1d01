/*
 * Serializable insurance section of a booking form. It holds a cell title, name-check texts and a
 * list of InsuranceType options, and each option keeps its own title, price, ids, tips and flags
 * as strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelInsuranceInfoNew implements Serializable {

    public String cellTitle;
    public ArrayList<InsuranceType> insuranceList;
    public String insuranceUserNameCheck;
    public String insuranceUserNameCheckNoDesc;
    public String insuranceUserNameDesc;

    /**
     * Declared static, so an option serializes without any enclosing HotelInsuranceInfoNew.
     */
    public static class InsuranceType implements Serializable {
        public String insuranceClauseDesc;
        public String insuranceTitle;
        public String isCheckedInsurance;
        public String insuranceSelectedTip;
        public String needInsuranceUserName;
        public String insuranceType;
        public String insurancePriceId;
        public String insuranceNoSelectedTip;
        public String insurancePrice;
        public String insuranceCheckDesc;
        public String insurancePriceType;
        public String insuranceUserTypeName;
    }

}
