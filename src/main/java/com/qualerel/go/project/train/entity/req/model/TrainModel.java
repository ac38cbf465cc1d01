/*
 * Builds train search requests: getTrainInfo pairs a TrainInfoReqBody with TRAIN_INFO_URL, and
 * getTrainSchedule pairs a TrainScheduleReqBody with TRAIN_SCHEDULE_URL. Each returns the
 * inherited create's NetRequest. The two response classes declare the same fields, but only
 * TrainInfoResBody extends BaseObj.
 */
package com.qualerel.go.project.train.entity.req.model;

import com.qualerel.go.project.train.entity.req.TrainInfoReqBody;
import com.qualerel.go.project.train.entity.req.TrainScheduleReqBody;
import com.qualerel.go.project.train.entity.res.TrainInfoResBody;
import com.qualerel.go.project.train.entity.res.TrainScheduleResBody;
import com.qualerel.go.project.train.frame.base.BaseModel;
import com.qualerel.go.project.train.frame.net.url.TrainUrl;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.ServiceRequest;

public class TrainModel extends BaseModel {
    public TrainModel() {
    }

    public NetRequest getTrainInfo(TrainInfoReqBody req) {
        ServiceRequest serviceRequest = new ServiceRequest(TrainUrl.TRAIN_INFO_URL);
        return create(serviceRequest, req, TrainInfoResBody.class);
    }

    public NetRequest getTrainSchedule(TrainScheduleReqBody req) {
        ServiceRequest serviceRequest = new ServiceRequest(TrainUrl.TRAIN_SCHEDULE_URL);
        return create(serviceRequest, req, TrainScheduleResBody.class);
    }
}
