/*
 * Serializable train passenger entry with name, seat and seat class; ExtendTrainObject holds a
 * list of these.
 */
package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

public class TrainPassengerListObject implements Serializable {

    /**
     * 乘车人姓名
     */
    public String passengerName;
    /**
     * 座位和席别
     */
    public String seatNo;
    /**
     * 席别
     */
    public String seatClassName;

}
