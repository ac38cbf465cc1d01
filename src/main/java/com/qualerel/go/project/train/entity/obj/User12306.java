/*
 * Holds a login check reply: message code and text, an optional request id, and mobile status and
 * number, all as strings.
 */
package com.qualerel.go.project.train.entity.obj;

import com.qualerel.go.project.train.frame.entity.BaseObj;

/**
 * 类描述: 12306用户实体类
 *
 */
public class User12306 extends BaseObj{

    /*{"MsgCode":"1","MsgInfo":"密码输入有误，还剩5次机会","RequestId":""}*/
    public String MsgCode;
    /**
     * The sample reply above shows the text this field carries for a failed check.
     */
    public String MsgInfo;
    public String RequestId;    //是否验证成功后的请求返回，若成功则返回RequestId，若失败则不返回
    public String MobileStatus;
    public String MobileNo;
}
