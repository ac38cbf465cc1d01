/*
 * Serializable list of short-rent cancel reasons, each an id and a display name, plus an extension
 * string; the nested type must be Serializable for the list to serialize.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

public class ShortRentCancelReasonResBody implements Serializable {
    public String hotelExtend; // 扩展字段，用于扩展高端和其他的信息
    public ArrayList<CancelReason> reasonList; // 理由清单

    public static class CancelReason implements Serializable {
        public String reasonId;
        public String reasonName;
    }
}
