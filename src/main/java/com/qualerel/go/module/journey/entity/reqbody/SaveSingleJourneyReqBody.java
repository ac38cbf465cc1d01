/*
 * Request body for saving one journey: time type, category, theme, description, start and end
 * times and reminder text. It is tied to an order and resource and carries a create source and a
 * share member id. All fields start null.
 */
package com.qualerel.go.module.journey.entity.reqbody;

import java.io.Serializable;

public class SaveSingleJourneyReqBody implements Serializable {
    public String memberId;
    public String journeyTimeType;
    public String journeyCategory;
    public String orderSerial;
    public String resourceId;
    public String orderId;
    public String journeyTheme;
    public String journryScheduleDesc; // 旅程描述
    public String startTime;
    public String endTime;
    public String remindDesc; // 提醒文案
    public String createSource; // 来源
    public String shareMemberId;
    public String actureProjectTag;


}
