/*
 * Holds one order-question detail page: the question text, related questions, an order summary,
 * action buttons, and contact and service links. Its nested types are static, so they can be built
 * without a response instance.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelOrderQuestionDetailResBody implements Serializable {

    public String questionDetailTitle;
    public String questionDetailContent;
    public String code;
    public String relatedQuestionTitle;
    public ArrayList<QuestionInfo> relatedQuestionList;
    public HotelOrderInfo orderInfo;
    public ArrayList<ActionInfo> actionList;
    public String overseaContact;
    public String internaleContact;
    public String serviceUrl;
    public String messageUrl;
    public String hotelExtend;

    //相关问题列表对象
    public static class QuestionInfo implements Serializable {
        public String questionContent;
        public String questionId;
        /**
         * Each related question carries a start version and an end version as strings. This class
         * stores them without comparing them.
         */
        public String questionStartVersion;
        public String questionEndVersion;
    }

    //订单信息
    public static class HotelOrderInfo implements Serializable {
        public String hotelName;
        public String orderDetailUrl;
        public String orderStatusDesc;
        public String totalPriceCny;
        public String comeDate;
        public String lastArriveTime;
    }

    //行为字段对象
    public static class ActionInfo implements Serializable {
        public String buttonText;
        public String tag;
        public String jumpUrl;
        /**
         * sort is text, like the colors, so ordering buttons by it needs a numeric parse; compared
         * as strings, "10" sorts before "2".
         */
        public String sort;
        public String buttonBorderColor;
        public String buttonBackColor;
        public String textColor;
    }
}
