/*
 * Turns a failed request's ErrorInfo code into a ResponseContent.Header that holds a response
 * code, a response type and a message for the user. GetDataRequestHandler serializes this header
 * into the error payload it sends back to the page.
 */
package com.qualerel.go.module.webapp.core.utils.c;

import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.ResponseContent;

/**
 * Maps a network error code to the response header handed to the H5 page.
 */

public class ErrorHeaderFactory {

    public static ResponseContent.Header createErrorHeader(ErrorInfo errorInfo) {
        int errCode = errorInfo.getCode();
        String errDesc;
        String rspCode;
        String rspType;

        ResponseContent.Header header = new ResponseContent.Header();
        // Codes -41/-40 and -3/-2 each share one branch, -30 and -1 produce the same values, and
        // any code not listed falls to default with rspCode "44" and rspType "55".
        switch (errCode) {
            case -41:
            case -40:
                rspCode = "10";
                rspType = "55";
                errDesc = "页面加载失败";
                break;
            case -50:
                rspCode = "77";
                rspType = "55";
                errDesc = "网络连接失败，请检查一下网络设置";
                break;
            case -3:
            case -2:
                rspCode = "33";
                rspType = "55";
                errDesc = "网络不给力，再试试";
                break;
            case -30:
                rspCode = "44";
                rspType = "2";
                errDesc = "页面加载失败";
                break;
            case -1:
                rspCode = "44";
                rspType = "2";
                errDesc = "页面加载失败";
                break;
            case -51:
                errDesc = "服务器偷懒了，先去其他页面逛逛吧";
                // This is the only branch that echoes the numeric code, so -51 yields rspCode
                // "-51".
                rspCode = String.valueOf(errCode);
                rspType = "88";
                break;
            default:
                rspCode = "44";
                rspType = "55";
                errDesc = "服务器暂无响应，请稍后再试";
                break;
        }

        header.setRspCode(rspCode);
        header.setRspType(rspType);
        header.setRspDesc(errDesc);


        return header;
    }


}
