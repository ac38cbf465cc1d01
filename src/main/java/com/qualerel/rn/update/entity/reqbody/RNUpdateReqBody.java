/*
 * Public-field request body for the update check; commonList starts empty rather than null.
 */
package com.qualerel.rn.update.entity.reqbody;

import java.util.ArrayList;

/**
 * rn更新查询请求体
 */
public class RNUpdateReqBody {
    public String appId;
    public String projectId;
    public String projectVersion;
    public String mode;
    /* 本地已有的common版本号 */
    public ArrayList<String> commonList = new ArrayList<>();
}
