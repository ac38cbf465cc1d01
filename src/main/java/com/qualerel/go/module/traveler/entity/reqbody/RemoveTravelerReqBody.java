/*
 * Request body naming the member and the traveler to remove.
 */
package com.qualerel.go.module.traveler.entity.reqbody;

public class RemoveTravelerReqBody {
    public String memberId;
    public String linkerId;
}
