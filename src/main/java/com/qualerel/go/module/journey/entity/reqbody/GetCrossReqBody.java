/*
 * Request body for the cross lookup, grouping basic info with one flight object and one train
 * object. All three start null and nothing here fills them.
 */
package com.qualerel.go.module.journey.entity.reqbody;

import com.qualerel.go.module.journey.entity.obj.BasicInfoObject;
import com.qualerel.go.module.journey.entity.obj.CrossFlightObject;
import com.qualerel.go.module.journey.entity.obj.CrossTrainObject;

import java.io.Serializable;

public class GetCrossReqBody implements Serializable {
    public BasicInfoObject basicInfo;
    public CrossFlightObject flight;
    public CrossTrainObject train;
}
