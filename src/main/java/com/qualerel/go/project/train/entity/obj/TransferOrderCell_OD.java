/*
 * Holds one leg of a transfer order: order ids, destination and transfer times, transfer station,
 * relation key, forward and backward counts, radar type, and its from and to places with departure
 * time.
 */
package com.qualerel.go.project.train.entity.obj;

import com.qualerel.go.project.train.frame.entity.BaseObj;

public class TransferOrderCell_OD extends BaseObj {

    public String OrderId;
    public String OrderSerialId;
    public String DestinationTime;
    public String CurrentLeg;
    public String TransferTime;
    public String TransferStation;
    public String RelationKey;
    /**
     * Plain ints that default to 0 when unset.
     */
    public int forwardCount;
    public int backwardCount;
    public int radarType;
    public String from;
    public String to;
    public String departureTime;

}
