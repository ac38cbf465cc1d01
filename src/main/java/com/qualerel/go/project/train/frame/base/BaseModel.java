/*
 * Base for models: both create overloads hand the request spec and callback straight to
 * RequestFactory.create and return the resulting NetRequest. The second overload also passes the
 * parser class.
 */
package com.qualerel.go.project.train.frame.base;

import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.RequestSpec;

/**
 * model简单封装
 */
public abstract class BaseModel {

    protected NetRequest create(RequestSpec spec, Object callback) {
        return RequestFactory.create(spec, callback);
    }

    protected NetRequest create(RequestSpec spec, Object callback, Class<?> parser) {
        return RequestFactory.create(spec, callback, parser);
    }

}
