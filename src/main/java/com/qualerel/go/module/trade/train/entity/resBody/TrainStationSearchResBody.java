/*
 * Station search response: the stations found for the departure side and for the arrival side.
 */
package com.qualerel.go.module.trade.train.entity.resBody;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainStationSearchResBody implements Serializable {

    public ArrayList<String> fromTrainStations;
    public ArrayList<String> toTrainStations;
}
