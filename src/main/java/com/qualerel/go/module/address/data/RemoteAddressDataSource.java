/*
 * Implements AddressDataSource over AddressRequests, turning the three RequestCallback outcomes
 * into AddressDataSource callbacks. Loading sends the member id and maps a usable list to
 * onLoaded, a missing or empty list or a business error with code "0001" to onEmpty, any other
 * business error to onError(null), and a transport error to onError with its info. For add, update
 * and delete, success forwards the JsonResponse, transport errors pass the ErrorInfo description
 * and business errors pass the response's rspDesc. Every handler checks for a null callback before
 * calling it.
 */
package com.qualerel.go.module.address.data;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.module.address.entity.reqbody.GetReciverListReqBody;
import com.qualerel.go.module.address.entity.reqbody.RemoveReciverReqBody;
import com.qualerel.go.module.address.entity.resbody.GetReciverListResBody;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * @Description: 收货地址远程数据源
 */
public class RemoteAddressDataSource implements AddressDataSource {

    /**
     * Used both to send requests and to look up the member id in AccountPrefs.
     */
    private BaseActivity activity;

    public RemoteAddressDataSource(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadAddresses(final AddressListCallback callback) {
        GetReciverListReqBody body = new GetReciverListReqBody();
        // queryReceivers sets memberId again from the same AccountPrefs, so this value is
        // overwritten with the same id.
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        AddressRequests.queryReceivers(activity, body, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if (callback != null) {
                    GetReciverListResBody responseBody = jsonResponse.getResponseBody(GetReciverListResBody.class);
                    // A null body, a null list and an empty list are all treated alike and
                    // reported as empty, not as errors.
                    if (responseBody == null || responseBody.reciverList == null ||
                            responseBody.reciverList.isEmpty()) {
                        callback.onEmpty();
                    } else {
                        callback.onLoaded(responseBody.reciverList);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                if (callback != null) {
                    callback.onError(errorInfo);
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if (callback != null) {
                    // Only the response code "0001" counts as an empty result; any other business
                    // error reaches onError with null, so AddressListCallback implementations must
                    // accept a null ErrorInfo.
                    if ("0001".equals(jsonResponse.getRspCode())) {
                        callback.onEmpty();
                    } else {
                        callback.onError(null);
                    }
                }
            }
        });
    }

    @Override
    public void addAddress(AddressObject address, final OperationCallback callback) {
        AddressRequests.addReceiver(activity, address, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if (callback != null) {
                    callback.onSuccess(jsonResponse);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                if (callback != null) {
                    // Transport failures report the ErrorInfo description, while business failures
                    // below report the response's rspDesc.
                    callback.onFailure(errorInfo.getDesc());
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if (callback != null) {
                    callback.onFailure(jsonResponse.getRspDesc());
                }
            }
        });
    }

    @Override
    public void updateAddress(AddressObject address, final OperationCallback callback) {
        // The update request carries the address id in reciverId, so it is copied from id,
        // modifying the caller's object before it is sent.
        address.reciverId = address.id;
        AddressRequests.updateReceiver(activity, address, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if (callback != null) {
                    callback.onSuccess(jsonResponse);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                if (callback != null) {
                    callback.onFailure(errorInfo.getDesc());
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if (callback != null) {
                    callback.onFailure(jsonResponse.getRspDesc());
                }
            }
        });
    }

    @Override
    public void deleteAddress(AddressObject address, final OperationCallback callback) {
        // Only the address id is taken from the argument; the removal body is built from it and
        // the current member id.
        RemoveReciverReqBody body = new RemoveReciverReqBody();
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        body.reciverId = address.id;
        AddressRequests.removeReceiver(activity, body, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if (callback != null) {
                    callback.onSuccess(jsonResponse);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                if (callback != null) {
                    callback.onFailure(errorInfo.getDesc());
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if (callback != null) {
                    callback.onFailure(jsonResponse.getRspDesc());
                }
            }
        });
    }
}
