package com.qualerel.go.module.webapp.core.entity.user.cbdata;

public class MemberInfoObject {

    // 会员ID
    public String memberId;

    // 会员登录名
    public String loginName;

    // 会员用户名
    public String userName;

    // 会员真实姓名
    public String trueName;

    // 手机号
    public String mobile;

    // 会员头像
    public String headImg;

    // 邮箱
    public String email;

    // 会员性别
    public String sex;

    // 旅游卡余额
    public String travelCardBalance;

    // 是否是当地人
    public String localPerson;

    // -1 接口异常，0 走马，1 银联
    public String isBLH;

    // 当地人积分
    public String integralCountBLH;

    // 是否为当地人顾问 1 是 0 否
    public  String isConsultant;
}
