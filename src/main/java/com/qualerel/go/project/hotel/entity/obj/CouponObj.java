/*
 * Describes one coupon offered on a booking, with every value, flag and amount kept as a String.
 * clone gives callers a separate copy they can change.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.support.core.util.log.error.trace.ExceptionLogger;

import java.io.Serializable;

/**
 * 可用的优惠券信息
 */
public class CouponObj implements Serializable, Cloneable {
    public String couponDetail;
    public String couponIsMulti; // 是否可叠加其他活动使用
    public String couponMaxUseAmount; // 可用额度(固定值)
    public String couponNo;
    public String couponRuleid; // 优惠券规则id
    public String couponSubtitle;
    public String couponTitle;
    public String couponType; // 优惠券类型
    public String couponUseType; // 使用类型
    public String couponValue; // 优惠券面值(固定值)
    public String couponValueDesc; // 优惠券面值文案
    public String isCheck; // 是否被勾选
    public String isCouponCanUse; // 是否可用
    public String leastCost; // 最低消费
    public String iconMsg; // 高亮标签信息
    public String isHighlight; // 是否高亮
    public String isGray;    // 是否置灰
    public String redEnvelopeId;
    /**
     * 过期时间
     */
    public String expiredTime;
    /**
     * 领取时间
     */
    public String receiveTime;

    /**
     * Object.clone makes a shallow field-by-field copy. Every field is an immutable String, so
     * reassigning a field on the copy leaves the original untouched. The class implements
     * Cloneable, so the catch branch is not expected to run; if it did, it would log the error and
     * return this same object, which the caller would then share.
     */
    @Override
    public CouponObj clone() {
        CouponObj couponObj = null;
        try {
            couponObj = (CouponObj) super.clone();
        } catch (CloneNotSupportedException e) {
            ExceptionLogger.printStackTrace(e);
            couponObj = this;
        }
        return couponObj;
    }
}
