/*
 * Static helpers that wrap each address operation in a ServiceRequest built from an
 * AddressParameter constant and send it through the activity's sendRequest, with the given
 * callback receiving the result. Each returns without sending when the activity is null, and all
 * but queryReceivers also return early on a null body. addReceiver and queryReceivers fill
 * memberId from AccountPrefs, while removal and update send their bodies as given, so callers must
 * set the ids themselves.
 */
package com.qualerel.go.module.address.data;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.module.address.entity.reqbody.GetReciverListReqBody;
import com.qualerel.go.module.address.entity.reqbody.RemoveReciverReqBody;
import com.qualerel.go.module.address.entity.webservice.AddressParameter;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;

/**
 * @Description: 收货地址相关联的网络请求封装
 */
public class AddressRequests {

    /** 增加收货地址 */
    public static void addReceiver(BaseActivity activity, AddressObject addressObject, HotelRequestContext callback) {
        if (addressObject == null || activity == null) {
            return;
        }
        ServiceRequest request = new ServiceRequest(AddressParameter.ADD_RECIVER);
        // Overwrites memberId on the caller's object with the logged-in member id before it is
        // sent.
        addressObject.memberId = AccountPrefs.getInstance(activity).getMemberId();
        activity.sendRequest(RequestFactory.create(request, addressObject), callback);
    }

    /** 查询收货地址列表 */
    public static void queryReceivers(BaseActivity activity, GetReciverListReqBody queryAddressReqBody, HotelRequestContext callback) {
        if (activity == null) {
            return;
        }
        ServiceRequest request = new ServiceRequest(AddressParameter.QUERY_RECIVER);
        // Replaces whatever memberId the caller set with the one from AccountPrefs.
        queryAddressReqBody.memberId = AccountPrefs.getInstance(activity).getMemberId();
        activity.sendRequest(RequestFactory.create(request, queryAddressReqBody), callback);
    }

    /** 删除收货地址 */
    public static void removeReceiver(BaseActivity activity, RemoveReciverReqBody removeReciverReqBody, HotelRequestContext callback) {
        if (removeReciverReqBody == null || activity == null) {
            return;
        }
        ServiceRequest request = new ServiceRequest(AddressParameter.REMOVE_RECIVER);
        // Sent as given, so the body must already hold memberId and reciverId;
        // RemoteAddressDataSource fills both before calling.
        activity.sendRequest(RequestFactory.create(request, removeReciverReqBody), callback);
    }

    /** 修改收货地址 */
    public static void updateReceiver(BaseActivity activity, AddressObject updateAddressObject, HotelRequestContext callback) {
        if (updateAddressObject == null || activity == null) {
            return;
        }

        ServiceRequest request = new ServiceRequest(AddressParameter.UPDATE_RECIVER);
        // Sent as given; RemoteAddressDataSource copies id into reciverId before calling this.
        activity.sendRequest(RequestFactory.create(request, updateAddressObject), callback);
    }
}
