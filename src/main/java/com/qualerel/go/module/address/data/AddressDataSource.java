/*
 * Contract for loading and changing delivery addresses, where every result arrives through a
 * callback instead of a return value. A list load ends in a non-empty list, an empty signal or an
 * error, and each write ends in success with a response or failure with a text description.
 */
package com.qualerel.go.module.address.data;

import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;

import java.util.ArrayList;

/**
 * @Description: 收货地址的数据源
 */
public interface AddressDataSource {

    void loadAddresses(AddressListCallback callback);

    void addAddress(AddressObject address, OperationCallback callback);

    void updateAddress(AddressObject address, OperationCallback callback);

    void deleteAddress(AddressObject address, OperationCallback callback);

    interface AddressListCallback {
        void onLoaded(ArrayList<AddressObject> addressList);
        void onEmpty();
        void onError(ErrorInfo errorInfo);
    }

    interface OperationCallback {
        void onSuccess(JsonResponse response);
        void onFailure(String errorDesc);
    }
}
