/*
 * Builds three requests for the ticket-grabbing flow. Each method wraps a URL constant in a
 * ServiceRequest and returns the NetRequest that the inherited create builds from it, the caller's
 * body and the matching response class. The URLs come from three holders: OrderUrl for the grab
 * itself, TrainUrl for the schedule and GrabTicketUrl for the packages.
 */
package com.qualerel.go.project.train.entity.req.model;

import com.qualerel.go.project.train.entity.req.GrabPackageReqBody;
import com.qualerel.go.project.train.entity.req.GrabTicketReqBody;
import com.qualerel.go.project.train.entity.req.TrainScheduleReqBody;
import com.qualerel.go.project.train.entity.res.GrabPackageResBody;
import com.qualerel.go.project.train.entity.res.GrabTicketResBody;
import com.qualerel.go.project.train.entity.res.TrainScheduleResBody;
import com.qualerel.go.project.train.frame.base.BaseModel;
import com.qualerel.go.project.train.frame.net.url.GrabTicketUrl;
import com.qualerel.go.project.train.frame.net.url.OrderUrl;
import com.qualerel.go.project.train.frame.net.url.TrainUrl;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.ServiceRequest;

public class GrabTicketModel extends BaseModel {
    public GrabTicketModel() {
    }

    public NetRequest grabTicket(GrabTicketReqBody reqBody) {
        ServiceRequest serviceRequest = new ServiceRequest(OrderUrl.TRAIN_GRAB_TICKET_URL);
        return create(serviceRequest, reqBody, GrabTicketResBody.class);
    }

    /**
     * Uses the same URL and response class as getTrainSchedule in OrderDetailModel and TrainModel,
     * so a change to the schedule call has three places to keep in step.
     */
    public NetRequest getTrainSchedule(TrainScheduleReqBody req) {
        ServiceRequest serviceRequest = new ServiceRequest(TrainUrl.TRAIN_SCHEDULE_URL);
        return create(serviceRequest, req, TrainScheduleResBody.class);
    }

    public NetRequest getGrabPackage(GrabPackageReqBody req) {
        ServiceRequest serviceRequest = new ServiceRequest(GrabTicketUrl.TRAIN_GRAB_PACKAGE_URL);
        return create(serviceRequest, req, GrabPackageResBody.class);
    }
}
