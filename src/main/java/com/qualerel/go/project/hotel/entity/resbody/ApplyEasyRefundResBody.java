/*
 * Reports the outcome of an easy-refund request as one coded string, so callers compare it against
 * the codes listed on isSucess.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class ApplyEasyRefundResBody implements Serializable{
    
     /** 1-申请成功2-余额不足3、订单不符合:时间3超过12点、4上次申请时间不足1个月5无可退款的房间6无可退款的产品7不是符合三个星级或以上的干净吗房间8即将入住2小时以内的订单9称号不支持的渠道(携程、机票、酒店、门票、中邮)):页面弹提示框 4-无可退款的产品5房间均为退款申请成功:页面弹提示框 6-其他原因申请失败：页面弹提示框*/
    public String isSucess;

}
