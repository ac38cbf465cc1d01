/*
 * On each successful response, scans the pre-parsed body for a public field named hotelExtend and
 * passes its string form to HotelUtils.mergeSettingsJson, then calls the subclass. onSuccess is
 * final, so success logic goes in the abstract onSucces; the error, business-error and cancel
 * callbacks do nothing unless overridden.
 */
package com.qualerel.go.project.hotel.callback;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.lang.reflect.Field;

public abstract class HotelResponseHandler implements HotelRequestContext {

    @Override
    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {

    }

    @Override
    public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {

    }

    @Override
    public void onCanceled(CancelInfo cancelInfo) {

    }

    @Override
    public final void onSuccess(JsonResponse jsonResponse,RequestInfo requestInfo) {
        // A null pre-parsed body skips the field scan but still reaches onSucces.
        Object obj = jsonResponse.getPreParseResponseBody();
        if (obj != null) {
            try {
                // 取出响应体中的 hotelExtend 字段交给 HotelUtils 处理
                Field[] fields = obj.getClass().getFields();
                // getFields returns only public fields, including inherited ones, so a non-public
                // hotelExtend is never found.
                if (fields != null && fields.length > 0) {
                    for (Field field : fields) {
                        if("hotelExtend".equals(field.getName())) {
                            field.setAccessible(true);
                            Object value = field.get(obj);
                            if (value != null) {
                                HotelUtils.mergeSettingsJson(value.toString());
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any reflection or merge failure is only logged; onSucces below still runs.
                ExceptionLogger.printStackTrace(e);
            }
        }
        onSucces(jsonResponse, requestInfo);
    }

    /**
     * 成功的回调方法。
     */
    public abstract void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo);

}
