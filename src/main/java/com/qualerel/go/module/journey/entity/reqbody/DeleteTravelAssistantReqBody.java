/*
 * Request body for deleting one travel assistant entry, identified by order, serial, resource,
 * route and related card fields. Every field starts as an empty string or empty collection, so
 * none is null unless reassigned.
 */
package com.qualerel.go.module.journey.entity.reqbody;

import com.qualerel.go.module.journey.entity.obj.RelatedCardItem;

import java.util.ArrayList;
import java.util.HashMap;

public class DeleteTravelAssistantReqBody {
    public String memberId = "";
    public String actureProjectTag = "";
    public String orderId = "";
    public String orderSerialId = "";
    public String resourceId = "";
    public String resourceProductId = "";
    public String routeNumb = "";
    public String relatedCardId = "";
    /**
     * Extra keyed data whose values are untyped Objects; starts as an empty map.
     */
    public HashMap<String, Object> specialData = new HashMap<String, Object>();
    public ArrayList<RelatedCardItem> relatedCardList = new ArrayList<RelatedCardItem>();
}
