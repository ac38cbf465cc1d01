package com.qualerel.go.project.train.entity.obj;

import com.qualerel.go.project.train.frame.entity.BaseObj;

/**
 * 类描述: 账号实体类
 *
 */
public class Account12306 extends BaseObj {

    //帐号（邮箱登录和手机登录）
    public String userName;
    /*原始密码*/
    public String password;
}
