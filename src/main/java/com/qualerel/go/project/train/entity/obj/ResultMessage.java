package com.qualerel.go.project.train.entity.obj;

import com.b.b.a.c;

/**
 * 类描述: 返回码和返回信息类
 */
public class ResultMessage {

    /**
     * All three fields start as empty strings rather than null.
     */
    @c(a = "MsgCode")
    public String code = "";
    @c(a = "MsgDesc")
    public String description = "";
    @c(a = "ServerTime")
    public String serverTime = "";
}
