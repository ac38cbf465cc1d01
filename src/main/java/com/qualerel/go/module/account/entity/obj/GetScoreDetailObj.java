package com.qualerel.go.module.account.entity.obj;

import java.util.ArrayList;

/**
 *   获取积分信息
 * */
public class GetScoreDetailObj {
    /**
     * 获得总积分
     * */
    public String totalScore;
    /**
     *获得的积分列表
     * */
    public ArrayList<ScoreDetailListObj> scoreDetail;
}
