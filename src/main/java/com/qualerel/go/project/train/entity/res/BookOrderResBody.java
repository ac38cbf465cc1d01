/*
 * Response type for OrderModel.bookOrder. IsUseMQ is a String, unlike the boolean SuggestGrab.
 */
package com.qualerel.go.project.train.entity.res;

import com.qualerel.go.project.train.frame.entity.BaseObj;

public class BookOrderResBody extends BaseObj {
    public boolean SuggestGrab;
    public String MsgCode;
    public String MsgInfo;
    public String ResponseMessageKey;
    public String IsUseMQ;
}
