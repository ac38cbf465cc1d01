/*
 * Response body for a grab-ticket order: a top-level code plus a result object carrying a message
 * code, message text, and the order and serial ids.
 */
package com.qualerel.go.project.train.entity.res;

import com.qualerel.go.project.train.frame.entity.BaseObj;

/**
 * 抢票下单返回 (traingrabticketbookorder)
 */
public class GrabTicketResBody extends BaseObj {
    public String code;
    public GrabTicketResult result;

    public static class GrabTicketResult extends BaseObj {
        public String msgCode;
        public String msgInfo;
        public String orderId;
        public String serialId;
    }
}
