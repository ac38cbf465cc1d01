/*
 * Wrapper holding one NativeOrderDetail.
 */
package com.qualerel.go.module.webapp.entity.pay.params;

public class PayInfo {
    /**
     * 参数配置
     */
    public NativeOrderDetail nativeOrderDetail;
}
