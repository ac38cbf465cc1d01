/*
 * Checks that every comma-separated key listed in value() exists in the route request's bundle,
 * returning 0 so routing goes on, or -1 at the first missing key.
 */
package com.qualerel.go.interceptor;

import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.utils.LogUtils;

public class KeyCheckInterceptor extends Interceptor {
    
    @Override
    public int intercept(EventArgs eventArgs, RouteRequest routeRequest) {
        int result = 0;
        String param = value();
        // Keys are trimmed before lookup, so a value of "a, b" checks "a" and "b".
        for (String key : param.split(",")) {
            // 缺少任一必需参数时返回 -1，终止跳转
            if (!routeRequest.getBundle().containsKey(key.trim())) {
                LogUtils.error("URLBridge", "url数据中缺少  " + key + " 跳转终止！");
                result = -1;
                break;
            }
        }
        return result;
    }
}
