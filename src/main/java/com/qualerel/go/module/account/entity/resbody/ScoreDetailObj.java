package com.qualerel.go.module.account.entity.resbody;

import java.util.ArrayList;

/**
 *	获取积分返回
 * */
public class ScoreDetailObj {
    /**
     * 初始展示的积分数值
     * */
    public String originScore;
    /**
     * 结果积分（动画结束后展示）
     * */
    public String resultScore;

    /**
     * 计算后的最终积分文案
     * */
    public String resultScoreDesc;

    /**
     * 倍数序列
     * */
    public ArrayList<String> scoreMulti;
}
