/*
 * Gateway service parameters for the React Native update query and the image upload; each enum
 * constant pairs a service name with its handler action path and a cache option.
 */
package com.qualerel.go.rn.entity.webservice;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum RNParameter implements GatewayParams {

    RN_UPDATE_QUERY("rnupdatequery", "public/ReactNativeHandler.ashx", 16),
    IMAGE_UPLOAD("ImageUpload", "common/General/ImageUploadHandler.ashx", 16)

    ;

    private final String mServiceName;
    private final String mServiceAction;
    /**
     * Cache option value returned by cacheOptions; both constants set it to 16.
     */
    private final int mCache;

    RNParameter(String mServiceName, String mServiceAction, int mCache) {
        this.mServiceName = mServiceName;
        this.mServiceAction = mServiceAction;
        this.mCache = mCache;
    }

    @Override
    public String serviceName() {
        return mServiceName;
    }

    @Override
    public String action() {
        return mServiceAction;
    }


    @Override
    public int cacheOptions() {
        return mCache;
    }

}
