/*
 * Builds the request for submitting a ticket alteration: alterSubmit wraps AlterUrl.SUBMIT_ALTER
 * in a ServiceRequest and passes it, the caller's body and AlterSubmitResBody to the inherited
 * create, returning that NetRequest.
 */
package com.qualerel.go.project.train.entity.req.model;

import com.qualerel.go.project.train.entity.req.AlterSubmitReqBody;
import com.qualerel.go.project.train.entity.res.AlterSubmitResBody;
import com.qualerel.go.project.train.frame.base.BaseModel;
import com.qualerel.go.project.train.frame.net.url.AlterUrl;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.ServiceRequest;

public class AlterModel extends BaseModel {
    public AlterModel() {
    }

    public NetRequest alterSubmit(AlterSubmitReqBody req) {
        ServiceRequest serviceRequest = new ServiceRequest(AlterUrl.SUBMIT_ALTER);
        return create(serviceRequest, req, AlterSubmitResBody.class);
    }
}
