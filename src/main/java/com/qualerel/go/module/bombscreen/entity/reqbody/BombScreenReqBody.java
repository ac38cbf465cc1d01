package com.qualerel.go.module.bombscreen.entity.reqbody;

/**
 * 爆屏HTTP请求参数
 */
public class BombScreenReqBody {
    /**
     * 用户memberId
     */
    public String memberId;
    /**
     * 口令key
     */
    public String key;
}
