/*
 * Response type for OrderDetailModel.trainCheckChange, with message fields, an end time, the
 * Less49Hours flag and a calendar notice.
 */
package com.qualerel.go.project.train.entity.res;

import com.qualerel.go.project.train.frame.entity.BaseObj;

public class TrainCheckChangeResBody extends BaseObj {
    public String MsgType;
    public String MsgCode;
    public String MsgDesc;
    public String EndTime;
    public boolean Less49Hours;
    public String ServerTime;
    public String CalendarNotice;
}
