/*
 * Builds the account login request: login12306 wraps Account12306Url.LOGIN_12306 in a
 * ServiceRequest and passes it with the caller's body to the inherited create, naming User12306
 * rather than a ResBody class as the response type.
 */
package com.qualerel.go.project.train.entity.req.model;

import com.qualerel.go.project.train.entity.obj.User12306;
import com.qualerel.go.project.train.entity.req.Login12306ReqBody;
import com.qualerel.go.project.train.frame.base.BaseModel;
import com.qualerel.go.project.train.frame.net.url.Account12306Url;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.ServiceRequest;

public class Login12306Model extends BaseModel {
    public Login12306Model() {
    }

    public NetRequest login12306(Login12306ReqBody reqParam) {
        ServiceRequest req = new ServiceRequest(Account12306Url.LOGIN_12306);
        return create(req, reqParam, User12306.class);
    }
}
