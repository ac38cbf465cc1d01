/*
 * Gives the gateway request chain its three inputs: the common parameters sent with each request,
 * the app info used for signing, and the client credentials. Each is a private inner class created
 * once in the constructor and returned by the matching getter. The inner classes read the outer
 * context, so the parameter values are computed from device, network and push state each time they
 * are requested.
 */
package com.qualerel.go.initializer.app.net;

import android.content.Context;
import android.os.Build;

import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.device.ChannelUtils;
import com.qualerel.push.core.PushManager;
import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.chain.ChainProvider;
import com.qualerel.netframe.serv.gateway.Certification;
import com.qualerel.go.module.device.DeviceIdHelper;
import com.qualerel.utils.DeviceUtils;
import com.qualerel.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class GatewayRequestConfig implements ChainProvider {
    private final Context context;

    private final CommonParams commonParams;
    private final SignConfig signConfig;
    private final ClientCredentials authConfig;

    public GatewayRequestConfig(Context context) {
        // Stored as given; CommonParams uses it through the outer instance to look up device ID,
        // channel, network and MAC.
        this.context = context;

        commonParams = new CommonParams();
        signConfig = new SignConfig();
        // The field is typed as the interface, and the AuthConfig instance fills it.
        authConfig = new AuthConfig();
    }

    /**
     * 请求参数配置器
     *
     * @return {@link ChainProvider.ParamsProvider}
     */
    @Override
    public ParamsProvider getParams() {
        // The same provider instance is returned every time, but its list is rebuilt on each call.
        return commonParams;
    }

    /**
     * 请求签名密钥配置器
     *
     * @return {@link ChainProvider.AppInfo}
     */
    @Override
    public AppInfo getAppInfo() {
        return signConfig;
    }

    /**
     * 请求头配置器
     *
     * @return {@link ChainProvider.ClientCredentials}
     */
    @Override
    public ClientCredentials getCredentials() {
        return authConfig;
    }

    private class CommonParams implements ParamsProvider {

        @Override
        public List<NameValue> getParams() {
            // A new list on each call means values such as clientIp and networkType reflect the
            // moment of the request. The order of the adds is the order of the parameters.
            List<NameValue> list = new ArrayList<NameValue>();

            list.add(new NameValue("versionType", "android"));
            list.add(new NameValue("versionNumber", ClientConfig.version));
            list.add(new NameValue("deviceId", DeviceIdHelper.getDeviceId(context)));
            list.add(new NameValue("clientIp", NetworkUtils.getLocalIpAddress()));
            list.add(new NameValue("refId", ChannelUtils.getChannel(context)));
            // Read from the PushManager singleton, so it reflects whatever push state that manager
            // holds at call time.
            list.add(new NameValue("pushInfo", PushManager.getInstance().getPushInfo()));
            // Joins OS release, device model and mobile subtype as caret-separated pairs keyed 4,
            // 5 and 6, with commas between them, for example "4^<release>,5^<model>,6^<subtype>".
            list.add(new NameValue("extend", String.format("4^%s,5^%s,6^%s",
                    Build.VERSION.RELEASE, Build.MODEL, NetworkUtils.getMobileSubtype(context))));
            list.add(new NameValue("networkType", NetworkUtils.getNetworkTypeName(context)));
            list.add(new NameValue("manufacturer", Build.MANUFACTURER));
            list.add(new NameValue("mac", DeviceUtils.getMacAddress(context)));
            list.add(new NameValue("systemCode", "tcgo"));

            return list;
        }
    }

    private class SignConfig implements AppInfo {

        @Override
        public String getVersion() {
            // A fixed string, so every request reports the same signing version.
            return "20170531170101";
        }

        @Override
        public String getAccountId() {
            return "YOUR_ACCOUNT_ID";
        }

        @Override
        public String getSignKey() {
            return "YOUR_SIGN_KEY";
        }
    }

    private class AuthConfig implements ClientCredentials {

        @Override
        public Certification getCertification() {
            // Every request reports session certification.
            return Certification.SESSION;
        }

        @Override
        public RealHeaders getHeaders() {
            // A new RealHeaders is built on each call rather than shared between requests.
            return new RealHeaders();
        }

        @Override
        public String getToken() {
            // Returns the configured base URL as the token value.
            return ClientConfig.baseUrl;
        }
    }
}
