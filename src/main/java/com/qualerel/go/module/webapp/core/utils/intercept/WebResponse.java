/*
 * Carries the MIME type, encoding and open input stream for one locally served resource, as built
 * by ResourceInterceptor.
 */
package com.qualerel.go.module.webapp.core.utils.intercept;

import java.io.InputStream;

public class WebResponse {
    public String mimeType;
    public String encoding;
    public InputStream stream;

    public WebResponse(String mimeType,String encoding,InputStream stream){
        this.mimeType=mimeType;
        this.encoding=encoding;
        this.stream=stream;
    }
}
