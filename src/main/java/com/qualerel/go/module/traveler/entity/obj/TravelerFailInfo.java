/*
 * Holds a traveler check failure: a numeric code and type, a message and a tip.
 */
package com.qualerel.go.module.traveler.entity.obj;

/**
 * 乘客校验失败信息
 *
 */

public class TravelerFailInfo {

    public int code;

    public String msg;

    public int type;

    public String tip;
}
