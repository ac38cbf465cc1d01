package com.qualerel.go.project.train.entity.obj;

/**
 * 类描述: 12306找回密码状态的查询结果
 */
public class CheckoutPasswordRetrieveStatusBean extends ResultMessage {
}
