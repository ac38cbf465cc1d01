/*
 * Serializable order information for the payment screen: order identifiers, city, titles, goods
 * and amount text, location, resource and start time, success URLs and tip, display rows,
 * countdown and extension data. The same type is used for WebappOrderPayDetailResBody.params and
 * for PayPlatformParamsObject.orderInfo.
 */
package com.qualerel.go.module.webapp.entity.pay.params;

import java.io.Serializable;
import java.util.List;

public class PayPlatformOrderInfoObject implements Serializable {

    /**
     * 支付订单号
     */
    public String orderSerialId;




    public String cityId;

    public String cityName;
    /**
     * 支付界面的标题，如：机票预订，
     */
    public String headerTitle;

    /**
     * 订单信息，如：北京 - 南京 周四 4月12日-5月12日
     */
    public String goodsName;


    /**
     * 商品信息Desc，如：￥570 x 2份，￥ 114 x 1份
     */
    public String goodsDesc;
    /**
     * 金额+明细信息, 如 1298.00+单价X个数
     */
    public String totalAmount;
    /**
     * 接口必填参数
     */
    public String latitude;
    public String longitude;
    public String resourceId;
    public String startTime;
    /**
     * 支付成功后跳转url，推介获取详情列表页url
     */
    public String paySucUrl;
    /**
     * 支付成功后跳转到新的h5页面，传新h5的url，统一支付那边会直接跳origin指定的新h5页面的链接
     */
    public String sucOrderJumpUrl;
    /**
     * 支付成功提示
     */
    public String paySuccessTip;

    public List<DisplayFields> displayFields;

    public String projectTag;
    /**
     * Holds a CountDown, whose constructor reads its values from a JSON object's nested countDown
     * entry.
     */
    public CountDown countDown;

    /**
     * 节目单页传标题
     */
    public String actionBarTitle;
    public Object extendInfo;


    public String orderId;

    /**
     * A plain string here, unlike the PayInfo type in the same package.
     */
    public String payInfo;
}
