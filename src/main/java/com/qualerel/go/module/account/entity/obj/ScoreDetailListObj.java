package com.qualerel.go.module.account.entity.obj;

/**
 *   积分条目
 * */

public class ScoreDetailListObj {
    /**
     * 积分描述
     * */
    public String scoreDescribe;
    /**
     * 积分数值
     * */
    public String scoreValue;
    /**
     * 积分倍数描述
     * */
    public String scoreMultiStr;
    /**
     * 创建时间
     * */
    public String createDate;
}
