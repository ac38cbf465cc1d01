/*
 * Login request carrying account credentials, member ID and a sign value; Binding starts as "0".
 */
package com.qualerel.go.project.train.entity.req;

import com.qualerel.go.project.train.frame.entity.BaseObj;

public class Login12306ReqBody extends BaseObj {

    public String UserName;
    public String PassWord;
    public String memberId;
    public String Binding = "0";
    public String sign;//安全
}
