/*
 * Carries out traveler operations against the server by building request bodies and handing them
 * to TravelerRequests, which sends them through the given activity. Each netframe callback is
 * translated into a repository callback: success passes the server response through unchanged, and
 * a transport or business error becomes a TravelerFailInfo holding the matching description text.
 * Repository callbacks are invoked directly inside the request callbacks rather than posted to
 * another thread, and each call first checks that the repository callback is non-null.
 */
package com.qualerel.go.module.traveler.remote;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.traveler.api.TravelerRepository;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.entity.obj.TravelerFailInfo;
import com.qualerel.go.module.traveler.entity.reqbody.GetTravelersReqBody;
import com.qualerel.go.module.traveler.entity.reqbody.RemoveTravelerReqBody;
import com.qualerel.go.module.traveler.entity.resbody.GetTravelersResBody;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class RemoteTravelerRepository implements TravelerRepository {
    /**
     * All requests go through this activity, and member ids come from its account preferences. If
     * it is null, TravelerRequests sends nothing and no callback ever fires.
     */
    private BaseActivity activity;

    public RemoteTravelerRepository(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * TravelerRequests overwrites traveler.memberId with the current account's id before sending,
     * so the caller's object is modified; a null traveler sends no request and gets no callback.
     */
    @Override
    public void addTraveler(final Traveler traveler, final TravelerResultCallback callback) {
        TravelerRequests.sendAddRequest(activity, traveler, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                if (callback != null) {
                    TravelerFailInfo failInfo = new TravelerFailInfo();
                    // Transport errors take their text from ErrorInfo, while business errors below
                    // take it from the response description.
                    failInfo.msg = errorInfo.getDesc();
                    callback.onFailure(failInfo);
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                if (callback != null) {
                    TravelerFailInfo failInfo = new TravelerFailInfo();
                    failInfo.msg = response.getRspDesc();
                    callback.onFailure(failInfo);
                }
            }
        });
    }

    @Override
    public void getTravelers(String projectTag, final TravelerListCallback callback) {
        GetTravelersReqBody body = new GetTravelersReqBody();
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        // A null projectTag is sent as an empty string, so the body never carries a null tag.
        body.projectTag = projectTag == null ? "" : projectTag;
        TravelerRequests.sendQueryRequest(activity, body, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                if (callback != null) {
                    GetTravelersResBody resBody = response
                            .getResponseBody(GetTravelersResBody.class);
                    // A missing body or a missing or empty linkerList counts as empty, the same
                    // rule the local store applies; otherwise the server's list is handed over as
                    // it is.
                    if (resBody == null || resBody.linkerList == null || resBody.linkerList
                            .isEmpty()) {
                        callback.onEmpty();
                    } else {
                        callback.onLoaded(resBody.linkerList);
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
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                if (callback != null) {
                    // Only business code "0001" maps to onEmpty. Any other business code becomes
                    // onError(null), so the response description is not passed on.
                    if ("0001".equals(response.getRspCode())) {
                        // 没有旅客信息
                        callback.onEmpty();
                    } else {
                        callback.onError(null);
                    }
                }
            }
        });
    }

    /**
     * The traveler must not be null, because its memberId and linkerId are read before any check;
     * only these two fields are sent.
     */
    @Override
    public void removeTraveler(Traveler traveler, final TravelerResultCallback callback) {
        RemoveTravelerReqBody body = new RemoveTravelerReqBody();
        body.memberId = traveler.memberId;
        body.linkerId = traveler.linkerId;
        TravelerRequests.sendRemoveRequest(activity, body, new RequestCallback() {

            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                if (callback != null) {
                    TravelerFailInfo failInfo = new TravelerFailInfo();
                    failInfo.msg = errorInfo.getDesc();
                    callback.onFailure(failInfo);
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                if (callback != null) {
                    TravelerFailInfo failInfo = new TravelerFailInfo();
                    failInfo.msg = response.getRspDesc();
                    callback.onFailure(failInfo);
                }
            }
        });
    }

    /**
     * The traveler itself is the request body, and unlike the add request its memberId is sent as
     * it stands. A null traveler sends no request and gets no callback.
     */
    @Override
    public void updateTraveler(Traveler traveler, final TravelerResultCallback callback) {
        TravelerRequests.sendUpdateRequest(activity, traveler, new RequestCallback() {

            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                if (callback != null) {
                    TravelerFailInfo failInfo = new TravelerFailInfo();
                    failInfo.msg = errorInfo.getDesc();
                    callback.onFailure(failInfo);
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                if (callback != null) {
                    TravelerFailInfo failInfo = new TravelerFailInfo();
                    failInfo.msg = response.getRspDesc();
                    callback.onFailure(failInfo);
                }
            }
        });
    }

}
