/*
 * Serializable list entry with string fields for id, image, score, names, distance, counts, links
 * and descriptions, plus two label lists. The constructor makes both lists empty, so a new
 * instance always has non-null lists, while every string field starts null.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 攻略酒店详细介绍模块
 */
public class TravelLineObject implements Serializable {
    public String lId;
    public String img;
    public String score;
    public String cName;
    public String cmt;
    public String distance;
    public String ordCount;
    public String rPZ;
    public String desc;
    public String discount;
    public String linkUrl;
    //H5品牌酒店地址
    public String mt;
    //主题酒店h5
    public String st;
    public ArrayList<ListLabelObject> mksList;
    public ArrayList<ListLabelObject> labels;
    public String ad;
    public String aadv;
    public String gqImg;
    public String satDeg;
    public String dos;
    public String d;

    /**
     * Creates both label lists empty so that readers of a fresh instance can iterate or add to
     * labels and mksList without a null check; the other fields are left null.
     */
    public TravelLineObject() {
        super();
        labels = new ArrayList<ListLabelObject>();
        mksList = new ArrayList<ListLabelObject>();
    }

}
