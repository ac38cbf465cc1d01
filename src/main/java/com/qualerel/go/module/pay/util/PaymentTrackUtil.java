/*
 * Sends payment tracking events through TrackManager. Order ids and serial ids are each taken from
 * the single field when it is non-empty, otherwise joined from the list with commas, otherwise
 * left empty. Result events use code 4 with the pay type and the ids joined by '|'. Error events
 * use code 12 with payerror, and append the pay type, error code and message.
 */
package com.qualerel.go.module.pay.util;

import android.app.Activity;
import android.text.TextUtils;

import com.qualerel.go.module.pay.entity.PaymentReq;
import com.qualerel.track.TrackManager;

public class PaymentTrackUtil {
    /**
     * paymentReq must not be null: it is read here without a check, while the track methods check
     * before calling.
     */
    public static String getOrderIds(PaymentReq paymentReq) {
        String orderIds = "";
        if (!TextUtils.isEmpty(paymentReq.orderId)) {
            orderIds = paymentReq.orderId;
        } else if (paymentReq.orderIdList != null) {
            // Commas go only between elements: a list of a, b, c yields "a,b,c", and an empty list
            // yields an empty string.
            for (int i = 0; i < paymentReq.orderIdList.size(); i++) {
                orderIds += paymentReq.orderIdList.get(i);
                if (i != paymentReq.orderIdList.size() - 1) {
                    orderIds += ",";
                }
            }
        }
        return orderIds;
    }

    public static void trackPaymentResult(Activity activity, String payType, PaymentReq paymentReq) {
        if (paymentReq != null) {

            String orderIds = getOrderIds(paymentReq);

            String orderSerialIds = getOrderSerialIds(paymentReq);

            // Both id strings are joined with '|': orderIds "a,b" with no serial ids give "a,b|".
            TrackManager.getInstance(activity).trackActivityDetail(activity, TrackKeyMapper.mapProjectTag(paymentReq.projectTag), "4", payType, orderIds + "|" + orderSerialIds);
        }
    }

    public static void trackPaymentError(Activity activity, String payType, PaymentReq paymentReq, String errorCode, String errorMessage) {
        if (paymentReq != null) {
            String orderIds = getOrderIds(paymentReq);

            String orderSerialIds = getOrderSerialIds(paymentReq);

            // Error details hold five fields separated by '|': order ids, serial ids, pay type,
            // error code and message.
            TrackManager.getInstance(activity).trackActivityDetail(activity, TrackKeyMapper.mapProjectTag(paymentReq.projectTag), "12", "payerror", orderIds + "|" + orderSerialIds + "|" + payType + "|" + errorCode + "|" + errorMessage);
        }
    }

    /**
     * Same selection as getOrderIds, applied to the serial id field and list.
     */
    private static String getOrderSerialIds(PaymentReq paymentReq) {
        String orderSerialIds = "";
        if (!TextUtils.isEmpty(paymentReq.orderSerialId)) {
            orderSerialIds = paymentReq.orderSerialId;
        } else if (paymentReq.serialIdList != null) {
            for (int i = 0; i < paymentReq.serialIdList.size(); i++) {
                orderSerialIds += paymentReq.serialIdList.get(i);
                if (i != paymentReq.serialIdList.size() - 1) {
                    orderSerialIds += ",";
                }
            }
        }
        return orderSerialIds;
    }

    public static void trackPaymentClick(Activity activity, String eventTag, PaymentReq paymentReq) {
        if (paymentReq != null) {
            // The detail is eventTag and projectTag joined by an underscore; x and y give x_y.
            TrackManager.getInstance(activity).trackActivity(activity, "a_1270", eventTag + "_" + paymentReq.projectTag);
        }
    }

}
