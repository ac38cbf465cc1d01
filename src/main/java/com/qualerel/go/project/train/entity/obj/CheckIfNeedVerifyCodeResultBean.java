package com.qualerel.go.project.train.entity.obj;

/**
 * 类描述: 12306注册是否需要验证码的查询结果
 */
public class CheckIfNeedVerifyCodeResultBean extends ResultMessage {
}
