/*
 * Serializable insurance line holding type, amount, price id and insured user name, all as
 * strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class InsuranceItem implements Serializable {
    public String insuranceType;
    public String insuranceAmount;
    public String insurancePriceId;
    public String insuranceUserName;
}
