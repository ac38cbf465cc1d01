/*
 * Template for an HttpTask over any HTTP library. Subclasses supply four converters and a blocking
 * send. execute converts the headers, then the request, sends it through get, and converts the
 * library response and its headers back. IOExceptions become HttpException codes by kind:
 * connection refused, unknown host or no route give -50, a socket timeout gives -2, and any other
 * I/O failure gives -3.
 */
package com.qualerel.net.impl;

import com.qualerel.net.HttpTask;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.convert.RequestConvert;
import com.qualerel.net.convert.RequestHeaderConvert;
import com.qualerel.net.convert.ResponseConvert;
import com.qualerel.net.convert.ResponseHeaderConvert;
import com.qualerel.net.exception.HttpException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 通用http任务：请求经转换器交给具体http库发送，响应再转换回来
 */
public abstract class BaseHttpTask<Req, Rsp, ReqH, RspH> implements HttpTask {

    protected abstract Rsp get(Req request) throws IOException;

    protected abstract RequestConvert<Req, ReqH> reqConvert();

    protected abstract RequestHeaderConvert<ReqH> reqHeaderConvert();

    protected abstract ResponseConvert<Rsp, RspH> rspConvert();

    protected abstract ResponseHeaderConvert<RspH> rspHeaderConvert();

    @Override
    public RealResponse execute(RealRequest request) throws HttpException {
        // Headers are converted first because the request converter takes them as an argument.
        // This runs outside the try, so a runtime failure here propagates unwrapped.
        Req req = reqConvert().convert(request, reqHeaderConvert().convert(request.headers()));
        try {
            return rspConvert().convert(get(req), rspHeaderConvert());
        } catch (ConnectException | UnknownHostException | NoRouteToHostException e) {
            // 网络连接失败
            throw new HttpException(-50, e.getMessage(), e);
        } catch (SocketTimeoutException e) {
            // This catch must stay ahead of the IOException catch, because SocketTimeoutException
            // is a subclass of it. Reversed, every timeout would be reported as -3.
            throw new HttpException(-2, e.getMessage(), e);
        } catch (IOException e) {
            throw new HttpException(-3, e.getMessage(), e);
        }
    }
}
