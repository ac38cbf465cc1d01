/*
 * Request payload for reissuing an invoice on an order. It carries the stay details, the invoice
 * type and title, the buyer's tax and bank details, the contact and postal address, an email, the
 * shipping type and the express fee. All of these are strings, so this class does no format or
 * value checking.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetHotelReBillReqBody implements Serializable {


    public String orderSerialId;
    public String hotelName;
    public String comeDate;
    public String leaveDate;

    public String billType;
    public String invoiceTitle;
    public String customerIdentifier;
    public String customerBankName;
    public String customerBankAccount;
    public String companyAddress;
    public String companyTelephone;
    public String contactName;
    public String contactMobile;
    public String contactProvince;
    public String contactCity;
    public String contactDistrict;
    public String contactStreet;
    public String contactZipcode;
    public String titleType;
    public String orderType;
    public String emailAddress;
    public String hasInvoiceRemark;
    public String shipTypeId;
    public String expressFee;
    public String taxPayerId;

    public String hotelExtend = HotelUtils.extraParamsJson;
}
