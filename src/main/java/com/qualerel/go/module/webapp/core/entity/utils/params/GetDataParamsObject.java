/*
 * Describes a data request sent from the web page and turns it into a RequestSpec. getWebIService
 * resolves the address through getRealUrl, picks a cache policy from iscache, and wraps both in a
 * gateway service.
 */
package com.qualerel.go.module.webapp.core.entity.utils.params;

import android.text.TextUtils;

import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;
import com.qualerel.go.module.webapp.core.utils.prefs.AppPrefs;
import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.RequestSpec;
import com.qualerel.netframe.cache.CachePolicy;
import com.qualerel.netframe.serv.gateway.CustomGatewayService;

import java.net.URLDecoder;
import java.util.HashMap;

public class GetDataParamsObject extends BaseParamsObject {

    public HashMap<String, Object> reqBodyObj;
    public String requrl;
    public String servicename;
    /**
     * Only an empty string selects cache policy 32; null or any non-empty value selects 16.
     */
    public String iscache;
    public String signParam;
    public String signType;
    public String signData;
    public String reqbody;
    public String _pageUrl;
    private transient RealHeaders _headers = null;

    private String getRealUrl() {
        String url = requrl;
        if (!TextUtils.isEmpty(url)) {
            try {
                // A failed decode is swallowed and the raw requrl is kept; URLDecoder also turns
                // plus signs into spaces.
                url = URLDecoder.decode(requrl, "UTF-8");
            } catch (Exception e) {
            }
            // Debug mode keeps the page's own host; otherwise the webapp_use_na_url preference,
            // true when unset, decides.
            boolean bDebug = WebappEnvironmentHolder.getInstance().isDebug();
            // 非调试环境下把请求地址的域名替换为本地配置的地址
            if (!bDebug && AppPrefs.getPrefs().getBoolean("webapp_use_na_url", true)) {
                String baseUrl = ClientConfig.baseUrl;
                if (!baseUrl.endsWith("/")) baseUrl += "/";
                url = url.replaceFirst("http(|s)://.*?/", baseUrl);
            }
            if (!bDebug) {

            }
        }
        return url;
    }

    public RequestSpec getWebIService() {
        CachePolicy cp = CachePolicy.of("".equals(iscache) ? 32 : 16);
        return new CustomGatewayService(getRealUrl(), servicename, cp, _headers);
    }
}
