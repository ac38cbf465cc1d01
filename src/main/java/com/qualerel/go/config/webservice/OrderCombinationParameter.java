/*
 * Lists the gateway endpoints used for order operations. Each constant pairs a service name, which
 * picks the operation, with an action path, which picks the handler, and a cache option, and hands
 * them out through the GatewayParams accessors. Many constants share one action path and differ
 * only in service name. The same service name can also appear under different paths, as
 * "cancelorder" does. Every constant here uses cache option 16.
 */
package com.qualerel.go.config.webservice;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum OrderCombinationParameter implements GatewayParams {
    GET_ORDER_LIST_INFO("GetOrderListInfo", "ordercenter/Order/OrderListHandler.ashx", 16),
    GET_ORDER_FILTER_INFO("getorderfilterinfo", "ordercenter/Order/OrderListHandler.ashx", 16),
    ORDER_DELETE_ALL("orderdeleteall", "ordercenter/Order/OrderListHandler.ashx", 16),
    ORDER_CANCEL_ALL("ordercancelall", "ordercenter/Order/OrderListHandler.ashx", 16),
    GET_ORDER_PAY_DETAIL("getorderpaydetail", "ordercenter/Order/OrderListHandler.ashx", 16),
    GET_FEEDBACK_CONSULTANT_INFO("getfeedbackconsultantinfo", "ordercenter/Order/OrderListHandler.ashx", 16),
    /**
     * Order operations are split between the OrderListHandler and OrderExtendHandler paths, so a
     * new constant must name the right handler as well as the service name.
     */
    GET_PROJECT_INFO_LIST("GetProjectInfoList", "ordercenter/Order/OrderExtendHandler.ashx", 16),
    // 用车部分
    CANCEL_YONGCHE_ORDER("cancelorder", "carmobileapijava/carorder", 16),
    GET_CANCEL_REASON("getcancelreason", "carmobileapijava/carorder", 16),
    // 电影订单删除及支付
    DELETE_MOVIE_ORDER("getdelmovieorderinfo", "Movie/TcMovieOrderHandler.ashx", 16),
    GET_MOVIE_ORDER_PAY_INFO("getmovieorderpayinfo", "Movie/TcMovieOrderHandler.ashx", 16),
    // 支付路由
    FINANCE_ROUTE("financerRoute", "pay/TongTongPay/FinancerRouteHandler.ashx", 16),
    // 国际用车订单删除
    DELETE_INTER_CAR_ORDER("delOrder", "intelcar-app-api/v1.0/order", 16),
    // 判断是否有订单
    IS_HAVE_ORDER("ishaveorder", "ordercenter/Order/OrderListHandler.ashx", 16),

    GET_UNSOLVED_REASON("getunsolvedreason", "ordercenter/Order/OrderExtendHandler.ashx", 16),
    SAVE_USELESS_REASON("saveuselessreason", "ordercenter/Order/OrderExtendHandler.ashx", 16),
    GET_QUESTION_DETAIL("getquestiondetail", "ordercenter/Order/OrderListHandler.ashx", 16),
    PLATINUM_CARD_ORDER_OP("orderop", "rightofmemberrainbow/api", 16),


    //国际火车票取消订单
    TRAIN_INTERNATIONAL_CANCEL_ORDER("cancelorder", "intlrails/OrderHandler.ashx", 16),
    GET_QUESTION_LIST("getquestionlist", "ordercenter/Order/OrderExtendHandler.ashx", 16),
    RECEIVE_CONFIRM("receiveconfirm", "travelcard/TravelCardHandler.ashx", 16),
    ;
    /**
     * These fields are set once in the constructor and returned unchanged by the accessors below.
     */
    final String mServiceName;
    final String mAction;
    final int mCache;

    OrderCombinationParameter(String serviceName, String action, int cache) {
        mServiceName = serviceName;
        mAction = action;
        mCache = cache;
    }

    /**
     * Returns the handler path, not the operation name; serviceName() returns that.
     */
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
