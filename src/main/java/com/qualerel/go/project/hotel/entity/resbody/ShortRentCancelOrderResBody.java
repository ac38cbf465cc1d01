/*
 * Serializable result of a short-rent order cancel: a success flag and a message, both strings.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class ShortRentCancelOrderResBody implements Serializable {
    public String hotelExtend; // 扩展字段
    public String isSuccess; // 是否成功
    public String message; // 返回信息
}
