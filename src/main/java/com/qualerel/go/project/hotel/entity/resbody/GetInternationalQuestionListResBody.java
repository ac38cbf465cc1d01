/*
 * Holds one page of international hotel Q&A results. The total question count and page count come
 * as text, so paging arithmetic has to parse them first.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.InternationalQuestionObj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Content 国际参考问答针对返回的响应结果
 */

public class GetInternationalQuestionListResBody implements Serializable {
    public String hotelExtend;      //扩展字段
    public ArrayList<InternationalQuestionObj> questionList;    //问题集合
    public String totalCount;                                   //问题总数
    public String totalPage;                                    //总页数
}
