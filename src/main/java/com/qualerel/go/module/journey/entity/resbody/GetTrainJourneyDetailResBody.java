/*
 * Response body for a train journey's detail: related services, train info, city play method, map
 * info and passengers. Every field starts null, including both lists, so iterating either without
 * a null check throws.
 */
package com.qualerel.go.module.journey.entity.resbody;

import com.qualerel.go.module.journey.entity.obj.CityPlayMethodObject;
import com.qualerel.go.module.journey.entity.obj.RelatedServiceObject;
import com.qualerel.go.module.journey.entity.obj.TrainInfoObject;
import com.qualerel.go.module.journey.entity.obj.TrainMaoInfoObj;
import com.qualerel.go.module.journey.entity.obj.TrainPassengerListObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTrainJourneyDetailResBody implements Serializable {

    public ArrayList<RelatedServiceObject> relatedService;
    public TrainInfoObject trainInfo;
    public CityPlayMethodObject cityPlayMethod;        // 目的地出行方式
    public TrainMaoInfoObj mapInfo;
    public ArrayList<TrainPassengerListObject> passengerList;


}
