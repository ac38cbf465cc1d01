package com.qualerel.go.module.account.entity.obj;

import java.util.ArrayList;

/**
 *   消耗积分信息
 * */
public class LossScoreDetailObj {
    /**
     * 支出总积分
     * */
    public String totalScore;
    /**
     *支出的积分列表
     * */
    public ArrayList<ScoreDetailListObj> scoreDetail;
}
