/*
 * Delete response body holding a list of related schedule items, empty rather than null by
 * default.
 */
package com.qualerel.go.module.journey.entity.resbody;

import com.qualerel.go.module.journey.entity.obj.RelatedScheduleItem;

import java.util.ArrayList;

public class DeleteTravelAssistantResBody {
    public ArrayList<RelatedScheduleItem> releatedScheduleIdList = new ArrayList<RelatedScheduleItem>();
}
