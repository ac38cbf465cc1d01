/*
 * Answers a page's network-type query with the name NetworkUtils reports for the current activity,
 * sent back on the same call; the call's parameters are not read.
 */
package com.qualerel.go.module.webapp.core.plugin.utils;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.utils.cbdata.GetNetworkTypeCBData;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.utils.NetworkUtils;

public class GetNetworkTypePlugin extends BaseWebappPlugin {
    public GetNetworkTypePlugin(WebappContext iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent contentObject) {
        super.subHandler(contentObject);
        get_network_type(contentObject);
    }

    /**
     * 获取网络类型
     *
     * @param contentObject
     */
    private void get_network_type(H5CallContent contentObject) {
        GetNetworkTypeCBData cbTObject = new GetNetworkTypeCBData();
        // The name is taken at the moment of the call, so a page must ask again after connectivity
        // changes.
        cbTObject.networkType = NetworkUtils.getNetworkTypeName(iWebapp.getActivity());
        iWebapp.getCallbackHandler().sendCallbackFromContent(contentObject, cbTObject);
    }
}
