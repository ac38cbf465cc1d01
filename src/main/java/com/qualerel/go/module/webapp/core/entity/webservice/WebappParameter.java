/*
 * Enumerates the gateway service endpoints used by the webapp module. Each constant pairs a
 * service name with a handler path and a cache option, and the gateway reads all three through the
 * GatewayParams accessors below.
 */
package com.qualerel.go.module.webapp.core.entity.webservice;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum WebappParameter implements GatewayParams {

    /**
     * 版本增量更新接口
     */
    WEBAPP_VERSIONCHECK_V750("getwebappversionincrementpackagev750", "foundation/foundationHandler.ashx", 16),

    // 图片上传接口
    IMAGE_UPLOAD("ImageUpload", "common/General/ImageUploadHandler.ashx", 16),

    /**
     * 通过projectid获取最新projectVersion和projectUrl
     */
    WEBAPP_GET_PROJECT_UPGRADE_SUMMARY("GetProjectUpgradeSummary", "foundation/foundationHandler.ashx", 16);

    private final String mServiceName;
    private final String mServiceAction;
    /**
     * Cache option handed back unchanged by cacheOptions(); every constant here uses 16.
     */
    private final int mCache;

    WebappParameter(String serviceName, String serviceAction, int cache) {
        this.mServiceName = serviceName;
        this.mServiceAction = serviceAction;
        this.mCache = cache;
    }

    @Override
    public String action() {
        return mServiceAction;
    }

    @Override
    public int cacheOptions() {
        return mCache;
    }

    @Override
    public String serviceName() {
        return mServiceName;
    }
}
