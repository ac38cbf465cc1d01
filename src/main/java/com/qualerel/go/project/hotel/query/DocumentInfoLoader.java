/*
 * Fetches document information for a position and arrival date through the hosting activity's
 * request pipeline, and reports the outcome to one optional callback. load builds the request body
 * from the constructor values and sends it with requestListener. Business errors, cancellation,
 * transport errors and a null parsed body all become onFailure; a parsed body becomes onSuccess.
 * The callback field is read only when the response arrives, so setCallback may be called before
 * or after load; with no callback the result is dropped.
 */
package com.qualerel.go.project.hotel.query;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetDocumentInfoReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetDocumentInfoResBody;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class DocumentInfoLoader {
    private BaseActivity activity;
    private String position;
    private String comeDate;

    public DocumentInfoLoader(BaseActivity activity, String position, String comeDate) {
        this.activity = activity;
        this.position = position;
        this.comeDate = comeDate;
    }

    public void load() {
        ServiceRequest request = new ServiceRequest(HotelParameter.GET_DOCUMENT_INFO);

        GetDocumentInfoReqBody body = new GetDocumentInfoReqBody();
        body.position = position;
        body.comeDate = comeDate;

        // Passing the response class here is what lets onSucces cast the pre-parsed body to
        // GetDocumentInfoResBody.
        activity.sendRequest(RequestFactory.create(request, body, GetDocumentInfoResBody.class), requestListener);
    }

    HotelResponseHandler requestListener = new HotelResponseHandler() {
        @Override
        public void onBizError(JsonResponse response, RequestInfo requestInfo) {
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
        public void onSucces(JsonResponse response, RequestInfo requestInfo) {
            if (callback == null) {
                return;
            }
            // A successful reply can still carry no parsed body; that case is reported as a
            // failure rather than handing null to onSuccess.
            GetDocumentInfoResBody body = (GetDocumentInfoResBody) response.getPreParseResponseBody();
            if (null == body) {
                callback.onFailure(activity);
            } else {
                callback.onSuccess(activity, body);
            }
        }
    };

    private DocumentInfoCallback callback;

    public void setCallback(DocumentInfoCallback callback) {
        this.callback = callback;
    }

    public interface DocumentInfoCallback {
        void onSuccess(BaseActivity activity, GetDocumentInfoResBody resBody);

        void onFailure(BaseActivity activity);
    }
}
