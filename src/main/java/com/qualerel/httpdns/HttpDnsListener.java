/*
 * Callback that receives the outcome of resolving a host, carried as a DnsResult.
 */
package com.qualerel.httpdns;

public interface HttpDnsListener {

    void onResult(DnsResult result);

    class DnsResult {
        private String requestHost;
        private String bindDomain;
        /**
         * When true, HttpDnsManager has put an IP in requestHost and the resolved host name in
         * bindDomain; when false, requestHost is the host itself.
         */
        private boolean useIp;

        public DnsResult(String requestHost, String bindDomain, boolean useIp) {
            this.requestHost = requestHost;
            this.bindDomain = bindDomain;
            this.useIp = useIp;
        }

        public String getRequestHost() {
            return requestHost;
        }

        @Override
        public String toString() {
            return String.format("{ requestHost [%s] , bindDomain [%s] , useIp [%s] }", requestHost, bindDomain, useIp);
        }
    }
}
