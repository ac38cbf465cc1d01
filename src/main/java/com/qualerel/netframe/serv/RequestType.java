/*
 * HTTP method that a RequestSpec declares; NetClient treats anything but POST as GET.
 */
package com.qualerel.netframe.serv;

/**
 * http请求方式
 */
public enum RequestType {
    GET,
    POST
}
