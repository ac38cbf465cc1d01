package com.qualerel.go.module.account.entity.resbody;

/**
 * 我的积分返回
 */
public class GetScoreResBody {
    /**
     * 当前积分
     */
    public String score;
}
