/*
 * Plain holder with two string fields; isClosed is kept as text, not a boolean.
 */
package com.qualerel.go.project.hotel.entity.obj;

/**
 * 红包状态（Object）
 */
public class HotelRedStatusObj {
    public String status;
    /**
     * 红包是否关闭
     */
    public String isClosed;
}
