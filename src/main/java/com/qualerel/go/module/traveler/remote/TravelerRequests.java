package com.qualerel.go.module.traveler.remote;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.entity.reqbody.GetTravelersReqBody;
import com.qualerel.go.module.traveler.entity.reqbody.RemoveTravelerReqBody;
import com.qualerel.go.module.traveler.entity.webservice.TravelerParameter;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;

/**
 * Static request helpers. Each one sends nothing when activity or a required body is null, so the
 * caller's callback never fires.
 */
public class TravelerRequests {
    /**
     * send add traveler request
     *
     * @param activity Activity that this method is called in
     * @param traveler request body
     * @param callback callback
     */
    public static void sendAddRequest(BaseActivity activity, Traveler traveler, HotelRequestContext callback) {
        if (traveler != null && activity != null) {
            ServiceRequest request = new ServiceRequest(TravelerParameter.ADD_LINKER);
            // This mutates the caller's traveler: memberId is always set to the current account
            // before sending.
            traveler.memberId = AccountPrefs.getInstance(activity).getMemberId();
            activity.sendRequest(RequestFactory.create(request, traveler), callback);
        }
    }

    /**
     * send query travelers request
     *
     * @param activity Activity that this method is called in
     * @param body     request body
     * @param callback callback
     */
    public static void sendQueryRequest(BaseActivity activity, GetTravelersReqBody body, HotelRequestContext callback) {
        if (activity != null) {
            ServiceRequest request = new ServiceRequest(TravelerParameter.QUERY_LINKER);
            // A null body becomes one that carries only the account's memberId, with no
            // projectTag.
            if (body == null) {
                body = new GetTravelersReqBody();
                body.memberId = AccountPrefs.getInstance(activity).getMemberId();
            }
            activity.sendRequest(RequestFactory.create(request, body), callback);
        }
    }

    /**
     * send remove traveler request
     *
     * @param activity Activity that this method is called in
     * @param body     request body
     * @param callback callback
     */
    public static void sendRemoveRequest(BaseActivity activity, RemoveTravelerReqBody body, HotelRequestContext callback) {
        // The body is sent as given. memberId and linkerId must already be filled in by the
        // caller.
        if (body != null && activity != null) {
            ServiceRequest request = new ServiceRequest(TravelerParameter.REMOVE_LINKER);
            activity.sendRequest(RequestFactory.create(request, body), callback);
        }
    }

    /**
     * send update traveler request
     *
     * @param activity Activity that this method is called in
     * @param body     request body
     * @param callback callback
     */
    public static void sendUpdateRequest(BaseActivity activity, Traveler body, HotelRequestContext callback) {
        if (body != null && activity != null) {
            ServiceRequest request = new ServiceRequest(TravelerParameter.UPDATE_LINKER);
            // The traveler's existing memberId is sent unchanged.
            activity.sendRequest(RequestFactory.create(request, body), callback);
        }
    }
}
