/*
 * Names the personal-centre gateway requests. The order count comes from the order-centre handler,
 * while reading and updating member info share the membership handler. All three use cache option
 * 16.
 */
package com.qualerel.go.dao.interfaces;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum PersonalInterface implements GatewayParams {
    /**
     * 获取订单数
     */
    GET_ORDER_COUNT("getordercountinfo", "order/OrderCenterHandler.ashx", 16),

    /**
     * 获取个人信息
     */
    GET_PERSONAL_INFORMATION("querymemberinfo", "public/MembershipHandler.ashx", 16),

    /**
     * 更新个人信息
     */
    UPDATE_PERSONAL_INFORMATION("updateuserinfo", "public/MembershipHandler.ashx", 16);

    /**
     * serviceName() returns the first constructor argument and action() the second, so the two
     * member-info constants differ only in service name.
     */
    final String mServiceName;
    final String mAction;
    final int mCache;

    PersonalInterface(String mServiceName, String mAction, int mCache) {
        this.mServiceName = mServiceName;
        this.mAction = mAction;
        this.mCache = mCache;
    }

    @Override
    public String action() {
        return mAction;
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
