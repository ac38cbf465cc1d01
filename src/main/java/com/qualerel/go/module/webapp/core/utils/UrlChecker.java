/*
 * Classifies URLs for the webapp: whether a URL passes the warning check, whether it uses a
 * non-http scheme, and whether its host is on a fixed host list.
 */
package com.qualerel.go.module.webapp.core.utils;

import android.text.TextUtils;

import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlChecker {
    public static boolean shouldWarnUrl(String url) {
        boolean ret = true;
        if (WebappEnvironmentHolder.getInstance().isDebug()) {
            if (!isWhitelistedHost(url) && !url.contains("tcwvcwl") && (TextUtils.isEmpty(url) || !url.startsWith("file"))) {
                ret = false;
            }
        }
        LogUtils.error("wrn check url", url + " : " + ret);
        return ret;
    }

    public static boolean isAbsoluteUrl(String param) {
        boolean result = false;
        if (TextUtils.isEmpty(param) || param.startsWith("http")) {
            return result;
        }

        Pattern p = Pattern.compile("^.*://.*", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(param);
        result = m.matches();
        return result;
    }


    /**
     * 检测是否为白名单域名
     */
    private static boolean isWhitelistedHost(String url) {
        boolean result = false;
        if (TextUtils.isEmpty(url)) {
            return result;
        }
        if (!WebappEnvironmentHolder.getInstance().isDebug() && url.startsWith("http://10")) {
            return true;
        }

        String urlRegex = "^(http|https)://([a-zA-Z0-9_-]+\\.)*(sitea|siteb|sitec|sited|sitee|sitef)\\.example([/?].*|)";
        Pattern p = Pattern.compile(urlRegex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url);
        if (!m.matches()) {
        }
        result = m.matches();
        return result;
    }

}
