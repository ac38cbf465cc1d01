/*
 * Serializable entry of a created order's value-added service list: an id, a display description
 * and an extension string.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

/**
 * @brief 创建订单-增值服务数组
 */
public class ValueAdds implements Serializable {

    public String vId; // 增值服务id

    public String description; // 增值服务描述，如“每成人RMB...元”

    public String hotelExtend; // 扩展字段，用于扩展高端信息
}
