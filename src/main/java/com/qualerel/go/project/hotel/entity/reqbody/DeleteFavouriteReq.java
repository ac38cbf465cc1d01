/*
 * Request payload that removes one favourite by favouriteId for a member; project tag, city and
 * resource type are sent alongside as strings.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class DeleteFavouriteReq implements Serializable {

    public String projectTag;
    public String cityId;
    public String favouriteId;
    public String resourceType;

    public String memberId;

    public String hotelExtend = HotelUtils.extraParamsJson;

}
