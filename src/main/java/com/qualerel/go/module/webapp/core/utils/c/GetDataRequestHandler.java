/*
 * Turns a page's getData call into a network request, sends it through the web view host and
 * reports every outcome back to the page as a JSON string. handleGetData parses the call, stamps
 * the current page URL and builds the request with buildGetDataRequest, which can sign data
 * through signData. It then routes success, business-error and transport-error results into
 * sendCallbackResult, which logs them and pushes them through the host's callback handler.
 * buildVersionCheckRequest is a separate static builder for the version-check service.
 */
package com.qualerel.go.module.webapp.core.utils.c;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.http.reqbody.GetWebappVersionIncrementPackageReqBody;
import com.qualerel.go.module.webapp.core.entity.utils.params.GetDataParamsObject;
import com.qualerel.go.module.webapp.core.entity.webservice.WebappParameter;
import com.qualerel.go.module.webapp.core.log.LogCatManger;
import com.qualerel.go.module.webapp.core.log.LogMessage;
import com.qualerel.go.module.webapp.core.utils.WebappJson;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.lib.biz.openssl.Crypto;
import com.qualerel.lib.core.encode.base64.Base64Encoder;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.entity.ResponseContent;
import com.qualerel.netframe.exception.ErrorReporter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Builds the getData requests of the H5 page and passes the results back to it.
 */

public class GetDataRequestHandler {

    /**
     * Supplies the configuration, activity, web view host and callback handler for every request
     * and callback this instance handles.
     */
    private WebappContext host;

    public GetDataRequestHandler(WebappContext contentInterface) {
        this.host = contentInterface;
    }

    public static NetRequest buildGetDataRequest(GetDataParamsObject params, Activity activity) {
        // The body arrives as a fragment of JSON object members without braces; a null or empty
        // value becomes "" so the later concatenation still works.
        String reqBody = TextUtils.isEmpty(params.reqbody) ? "" : params.reqbody;
        // Only fragments that do not start with a double quote are URL-decoded; if UTF-8 decoding
        // throws, the one-argument decode is tried instead.
        if (!TextUtils.isEmpty(reqBody) && !reqBody.startsWith("\"")) {
            try {
                reqBody = URLDecoder.decode(reqBody, "UTF-8");
            } catch (Exception e) {
                reqBody = URLDecoder.decode(reqBody);
            }
        }

        //对数据进行签名
        if (!TextUtils.isEmpty(params.signData)) {
            String signedParams = signData(params.signData, params.signType);
            // Appends the signature as one more member, with a comma only when the body already
            // has content; for example, body "a":1 with the default key becomes
            // "a":1,"hySignedData":"<sig>".
            reqBody = reqBody + (TextUtils.isEmpty(reqBody) ? "" : ",") + "\"" + (TextUtils.isEmpty(params.signParam) ? "hySignedData" : params.signParam) + "\":\"" + signedParams + "\"";
        }

        HashMap<String, Object> reqBodyParams = null;
        // A map supplied by the page takes precedence over the string body, and the signature is
        // put into that same map under the same key.
        if (params.reqBodyObj != null && params.reqBodyObj instanceof HashMap) {
            reqBodyParams = params.reqBodyObj;

            //对数据进行签名
            if (!TextUtils.isEmpty(params.signData)) {
                String signedParams = signData(params.signData, params.signType);
                reqBodyParams.put(TextUtils.isEmpty(params.signParam) ? "hySignedData" : params.signParam, signedParams);
            }
        }

        // On this path the fragment is wrapped in braces and parsed, so the example above becomes
        // {"a":1,"hySignedData":"<sig>"} and an empty body parses as an empty map.
        if (reqBodyParams == null) {
            String reqBodyStr = "{" + reqBody + "}";
            reqBodyParams = WebappJson.getInstance().fromJson(reqBodyStr, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        }

        return RequestFactory.create(params.getWebIService(), reqBodyParams);
    }

    public static NetRequest buildVersionCheckRequest(String projectId, String currDataVersion) {
        //检查远端版本信息
        GetWebappVersionIncrementPackageReqBody reqBody = new GetWebappVersionIncrementPackageReqBody();
        reqBody.projectId = projectId;
        reqBody.dataVersion = currDataVersion;
        // Outside debug mode isInterReq is "1"; in debug mode it is "0".
        if (!WebappEnvironmentHolder.getInstance().isDebug()) {
            reqBody.isInterReq = "1";
        } else {
            reqBody.isInterReq = "0";
        }

        WebappParameter tParameter = WebappParameter.WEBAPP_VERSIONCHECK_V750;
        ServiceRequest iService = new ServiceRequest(tParameter);

        return RequestFactory.create(iService, reqBody);
    }


    /**
     * Logs the result under the service name, then hands it to pushCallback with the call's
     * plugin, tag and bridge info; the push happens only while host.getConfig().isReady() returns
     * false.
     */
    private void sendCallbackResult(final H5CallTObject<GetDataParamsObject> callObject, String cbData) {

        if (callObject != null) {
            Object bridgeInfo = callObject.bridgeInfo;
            String tagname = callObject.param != null ? callObject.param.tagname : null;
            LogCatManger.getInstance().dispatchLog(host, new LogMessage(LogCatManger.ELogType._h5_get_data, callObject.param.servicename + "(res)", cbData, null));
            if (!host.getConfig().isReady()) {
                host.getCallbackHandler().pushCallback(callObject.CBPluginName, callObject.CBTagName, tagname, cbData, null, bridgeInfo);
            }
        }
    }

    private static String signData(String signData, String signType) {
        byte[] sign = null;
        // A signType of "train" selects encryptTrainHy, any other value including null uses
        // Crypto.encrypt, and the result is Base64-encoded.
        if ("train".equals(signType)) {
            sign = Base64Encoder.encode(Crypto.encryptTrainHy(signData));
        } else {
            sign = Base64Encoder.encode(Crypto.encrypt(signData));
        }
        // If the UTF-8 conversion fails, the error is reported and the unsigned input is returned
        // as the signature.
        String signDataResult = signData;

        try {
            signDataResult = new String(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report(e);
        }
        return signDataResult;
    }

    /**
     * 请求请求数据
     *
     * @param content
     */
    public void handleGetData(H5CallContent content) {
        final H5CallTObject<GetDataParamsObject> callObject = content.getH5CallContentObject(GetDataParamsObject.class);
        // Without params, no request is sent and the page gets no callback.
        if (callObject.param != null) {
            // The URL is set before the request is built, so the params carry the page URL at the
            // time of the call.
            callObject.param._pageUrl = this.host.getConfig().getCurrentUrl();
            NetRequest netRequest = buildGetDataRequest(callObject.param, this.host.getActivity());
            this.host.getWebViewHost().sendRequest(netRequest, new RequestCallback() {
                @Override
                public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                    String cbData = response.getResponseContent();
                    sendCallbackResult(callObject, cbData);
                }

                @Override
                public void onCanceled(CancelInfo cancelInfo) {
                }

                @Override
                public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                    ResponseContent.Header header = ErrorHeaderFactory.createErrorHeader(errorInfo);
                    // rspCode "77" comes only from error code -50, so that case also gets rspType
                    // "77" instead of "55".
                    if ("77".equals(header.getRspCode())) {
                        header.setRspType("77");
                    }
                    // Wraps the header as {"response":{"header":{...}}} so the page reads it under
                    // response.header.
                    String cbData = "{\"response\":{\"header\":" + JsonUtils.getInstance().toJson(header) + "}}";
                    sendCallbackResult(callObject, cbData);
                }

                @Override
                public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                    // A null response is forwarded as null callback data.
                    String cbData = response != null ? response.getResponseContent() : null;
                    sendCallbackResult(callObject, cbData);
                }
            });
        }
    }
}
