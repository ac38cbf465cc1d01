/*
 * Fetches the international hotel settings from the server with an empty request body and reports
 * the outcome to one callback. requestSettings sends the request through the activity with
 * responseListener as the handler. A failure, a cancellation, a business error or a reply without
 * a parsed body each end in onFailure, and a parsed body goes to onSuccess; both receive the
 * activity.
 */
package com.qualerel.go.project.hotel.query;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.calendar.entity.obj.EmptyObject;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.resbody.HotelGetSettingsResBody;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 国酒服务器配置信息加载类
 */
public class SettingsLoader {
    private BaseActivity activity;
    /**
     * Read when the reply arrives, so it may be set after requestSettings as long as that happens
     * before the response; while it is null, every outcome is ignored.
     */
    private SettingsCallback callback;

    public SettingsLoader(BaseActivity activity) {
        this.activity = activity;
    }

    public interface SettingsCallback {
        void onSuccess(BaseActivity activity, HotelGetSettingsResBody settingsResBody);
        void onFailure(BaseActivity activity);
    }

    /**
     * 网络请求
     */
    public void requestSettings() {
        ServiceRequest theServiceRequest = new ServiceRequest(HotelParameter.INTERNATIONAL_GET_SETTINGS);
        activity.sendRequest(RequestFactory.create(theServiceRequest, new EmptyObject(), HotelGetSettingsResBody.class), responseListener);
    }

    /**
     * Created by a field initializer, so it exists before requestSettings can be called even
     * though it is declared after that method.
     */
    HotelResponseHandler responseListener = new HotelResponseHandler() {
        @Override
        public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
            if (callback != null) {
                callback.onFailure(activity);
            }
        }

        @Override
        public void onCanceled(CancelInfo cancelInfo) {
            if (callback != null) {
                callback.onFailure(activity);
            }
        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            if (callback != null) {
                callback.onFailure(activity);
            }
        }

        @Override
        public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
            // The body is read only when a callback exists, and a null body is reported as failure
            // rather than passed on.
            if (callback != null) {
                HotelGetSettingsResBody settingsResBody = (HotelGetSettingsResBody) jsonResponse.getPreParseResponseBody();
                if (settingsResBody == null) {
                    callback.onFailure(activity);
                } else {
                    callback.onSuccess(activity, settingsResBody);
                }
            }
        }
    };

    public void setCallback(SettingsCallback callback) {
        this.callback = callback;
    }
}
