package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

/**
 * Request context sent with calls. Every field is a string, including lat, lon and the numeric
 * page codes, and each defaults to null.
 */
public class BasicInfoObject implements Serializable{

    public String abTest;
    /**
     * 调用方 1 旅游 2 第三方
     */
    public String caller;

    public String cityId;

    public String deviceId;
    /**
     * 纬度
     */
    public String lat;
    /**
     * 经度
     */
    public String lon;
    /**
     * 当前位置
     */
    public String location;

    public String os;
    /**
     * 版本号
     */
    public String version;
    /**
     * 旅游：对应首页购买成功会员弹窗活动参数 1.首页 2.详情页 3.订单列表 4.我的页 5其他
     * 第三方参数：
     * 61  订单详情-白条拒绝-详情
     * 62  订单详情-白条拒绝-预约
     * 63  订单详情-白条周期性营销
     */
    public String page;
    /**
     * 用户登录态时的用户IDCode，加密
     */
    public String memberIdCode;
    /**
     * 微信公众号ID
     */
    public String openId;

}
