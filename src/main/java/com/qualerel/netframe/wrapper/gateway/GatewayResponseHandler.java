/*
 * Turns a raw gateway response into a WrapperJsonResponse and updates the app's server time
 * offset. It then reports the business result to the callback and returns attributes describing
 * the outcome. GatewayBodyBuilder.isCacheable later reads the "ret" attribute from the returned
 * store.
 */
package com.qualerel.netframe.wrapper.gateway;

import android.os.Handler;
import android.text.TextUtils;

import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.client.NetCallback;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.wrapper.AttributeStore;
import com.qualerel.netframe.wrapper.CallbackWrapper;
import com.qualerel.netframe.wrapper.gateway.entity.WrapperJsonResponse;
import com.qualerel.utils.app.AppInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class GatewayResponseHandler extends CallbackWrapper {

    public GatewayResponseHandler(NetRequest request, HotelRequestContext context, Handler handler) {
        super(request, context, handler);
    }

    @Override
    public NetCallback.AttributeSource handleResponse(RealResponse realResponse) throws HttpException {
        // parseTime measures only the construction of WrapperJsonResponse, in milliseconds.
        long parseTime = System.currentTimeMillis();
        JsonResponse response = new WrapperJsonResponse(getRequest(), realResponse);
        parseTime = System.currentTimeMillis() - parseTime;

        // A fresh answer's rspTime ("yyyy-MM-dd HH:mm:ss") sets AppInfo's server time offset; a
        // cached, empty or unparsable one leaves the offset as it is.
        if (!response.isFromCache() && !TextUtils.isEmpty(response.getRspTime())) {
            try {
                // The offset is server time minus local time: a rspTime of 10:00:05 read at local
                // 10:00:00 gives +5000 ms. The string is parsed in the device's default time zone.
                AppInfo.getInstance().setTimeDelta(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        .parse(response.getRspTime()).getTime() - System.currentTimeMillis());
            } catch (ParseException e) {
                // keeps the old offset
            }
        }

        boolean flag = response.isBizSuccess();
        notifyResult(response, flag);

        // "time-server" holds the raw rspTime string, and "flag-cache" repeats the business
        // success flag.
        AttributeStore store = new AttributeStore();
        store.put("time-parse", parseTime);
        // 4 marks business success. GatewayBodyBuilder.isCacheable reads exactly this value, so the
        // two must change together.
        store.put("ret", flag ? 4 : 0);
        store.put("time-server", response.getRspTime());
        store.put("flag-cache", flag);
        return store;
    }
}
