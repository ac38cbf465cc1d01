/*
 * Defines what the gateway layer asks of the host app: client credentials, app info used to sign
 * request heads, and a list of common parameters, plus the head-building strategy type and a
 * key/value holder. ChainContext treats a provider as usable only while all three top-level
 * getters return non-null.
 */
package com.qualerel.netframe.chain;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.serv.gateway.Certification;
import com.qualerel.netframe.wrapper.gateway.entity.RequestHead;

import java.util.List;

/**
 * 微内核网关内部参数提供封装接口，外部可通过设置不同实现类来定制公共参数适配。
 *
 */
public interface ChainProvider {

    /**
     * 网关中需要用户凭证/证书
     */
    interface ClientCredentials {
        /**
         * 证书
         */
        Certification getCertification();

        /**
         * http协议header，{@link RealHeaders}
         */
        RealHeaders getHeaders();

        /**
         * 业务中用于标识用户的token
         */
        String getToken();
    }

    /**
     * APP相关信息：版本号、签名、账户id等
     */
    interface AppInfo {
        String getVersion();

        String getAccountId();

        /**
         * Key that ChainContext's default header factory passes to RequestHead.sign.
         */
        String getSignKey();
    }

    /**
     * 网关中公共参数定制
     */
    interface ParamsProvider {

        /**
         * 公共参数列表
         */
        List<ChainProvider.NameValue> getParams();
    }

    /**
     * 微内核网关中的头部生成策略。
     */
    public abstract class HeaderFactory {
        public abstract RequestHead createHead(String serviceName);
    }

    /**
     * Immutable pair; neither constructor argument is checked, so both values may be null.
     */
    public static class NameValue {
        private final String key;
        private final String value;

        public NameValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 微内核的客户端身份
     */
    ClientCredentials getCredentials();

    /**
     * 微内核接入APP的相关信息：AppInfo
     */
    AppInfo getAppInfo();

    /**
     * 微内核网关公共参数
     */
    ParamsProvider getParams();
}
