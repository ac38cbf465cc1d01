/*
 * Plain cancel-result holder with a success flag, a message and an extension string; it does not
 * implement Serializable.
 */
package com.qualerel.go.project.hotel.entity.resbody;

public class ShortRentCancelResBody {
    public String isSuccess; // 是否成功
    public String hotelExtend; // 预留扩展字段，用于扩展高端信息
    public String message; // 返回信息
}
