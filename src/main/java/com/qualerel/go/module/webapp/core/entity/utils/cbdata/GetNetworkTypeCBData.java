package com.qualerel.go.module.webapp.core.entity.utils.cbdata;

public class GetNetworkTypeCBData {

    /**
     * 2g	WEB_NETWORK_TYPE_2G
     * 3g	WEB_NETWORK_TYPE_3G
     * 4g	WEB_NETWORK_TYPE_4G
     * none	WEB_NETWORK_TYPE_NONE
     * wifi	WEB_NETWORK_TYPE_WIFI
     * lan	WEB_NETWORK_TYPE_LAN
     * unknown	WEB_NETWORK_TYPE_UNKNOWN
     */
    public String networkType;
}
