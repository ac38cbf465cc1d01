/*
 * Holds the response code, description and server time that result beans share; Gson maps the
 * server keys MsgCode, MsgDesc and ServerTime onto them. Each field defaults to an empty string,
 * so a missing key reads as "" rather than null.
 */
package com.qualerel.go.project.train.entity.obj;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述: 返回码和返回信息类
 */
public class ResultMessage {

    @SerializedName("MsgCode")
    public String code = "";
    @SerializedName("MsgDesc")
    public String description = "";
    @SerializedName("ServerTime")
    public String serverTime = "";
}
