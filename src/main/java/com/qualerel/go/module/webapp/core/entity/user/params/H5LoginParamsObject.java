/*
 * H5 login input: A/B ids, the login mode in openType, and the order's mobile number.
 * LOGINTYPE_NONMEMBER is the openType value "2" for logging in without registering.
 */
package com.qualerel.go.module.webapp.core.entity.user.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;

public class H5LoginParamsObject extends BaseParamsObject {

    /**
     * 直接登录且不需要注册
     */
    public static final String LOGINTYPE_NONMEMBER = "2";

    // action_id
    public String abId;

    // ab
    public ArrayList<String> abIds;

    // 登录方式 logintype
    public String openType;

    // 下单手机号
    public String mobile;
}
