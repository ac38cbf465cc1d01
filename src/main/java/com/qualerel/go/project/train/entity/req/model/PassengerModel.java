/*
 * Builds the two passenger requests: getPassengerList asks for the passenger list and
 * addNewPassenger adds one. Each wraps an Account12306Url constant in a ServiceRequest and returns
 * what the inherited create builds from it, the caller's body and the response class. Neither
 * response type, PassengerListResBody or PassengerAddResBody, extends BaseObj.
 */
package com.qualerel.go.project.train.entity.req.model;

import com.qualerel.go.project.train.entity.req.PassengerAddReqBody;
import com.qualerel.go.project.train.entity.req.PassengerListReqBody;
import com.qualerel.go.project.train.entity.res.PassengerAddResBody;
import com.qualerel.go.project.train.entity.res.PassengerListResBody;
import com.qualerel.go.project.train.frame.base.BaseModel;
import com.qualerel.go.project.train.frame.net.url.Account12306Url;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.ServiceRequest;

public class PassengerModel extends BaseModel {

    public PassengerModel() {
    }

    public NetRequest getPassengerList(PassengerListReqBody req) {
        ServiceRequest serviceRequest = new ServiceRequest(Account12306Url.GET_PASSENGER_LIST);
        return create(serviceRequest, req, PassengerListResBody.class);
    }

    public NetRequest addNewPassenger(PassengerAddReqBody req) {
        ServiceRequest serviceRequest = new ServiceRequest(Account12306Url.ADD_NEW_PASSENGER);
        return create(serviceRequest, req, PassengerAddResBody.class);
    }

}
