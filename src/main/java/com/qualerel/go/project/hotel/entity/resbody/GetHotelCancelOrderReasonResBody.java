/*
 * Returns cancellation reasons as id and name pairs, plus extension text.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelCancelOrderReasonResBody implements Serializable{
    /**
     * 取消原因
     */
    public ArrayList<ReasonList> reasonList;
    /**
     * 酒店扩展信息
     */
    public String hotelExtend;

    /**
     * Non-static inner class, so each reason keeps a reference to its enclosing response.
     */
    public class ReasonList implements Serializable {
        /**
         * 取消原因id
         */
        public String reasonId;
        /**
         * 取消原因
         */
        public String reasonName;
    }
}
