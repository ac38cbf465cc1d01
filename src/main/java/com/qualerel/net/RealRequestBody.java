/*
 * Request payload held as either text or bytes, together with its media type, where each factory
 * fills one form and leaves the other null. buffer() and string() return the held form or convert
 * the other one through UTF-8, whatever charset the media type names.
 */
package com.qualerel.net;

import java.nio.charset.Charset;

public class RealRequestBody {

    private final static Charset UTF_8 = Charset.forName("UTF-8");
    private String mType;
    private byte[] mByteContent;
    private String mStringContent;

    private RealRequestBody(String type, String content, byte [] b){
        mStringContent = content;
        mByteContent = b;
        mType = type;
    }

    public static RealRequestBody create(String mediaType, String content) {
        return new RealRequestBody(mediaType, content, null);
    }

    public static RealRequestBody create(String mediaType, byte[] content) {
        return new RealRequestBody(mediaType, null, content);
    }

    public byte[] buffer() {
        return mByteContent != null ? mByteContent : mStringContent.getBytes(UTF_8);
    }

    public String string() {
        return mStringContent != null ? mStringContent : new String(mByteContent, UTF_8);
    }

    public String type(){
        return mType;
    }
}
