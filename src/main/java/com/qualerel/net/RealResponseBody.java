/*
 * Response text kept as a String. The charset only affects buffer(), which encodes with the set
 * charset or UTF-8 when none is set, while string() returns the text unchanged.
 */
package com.qualerel.net;

import java.nio.charset.Charset;

public class RealResponseBody{

    private transient Charset mCharset;
    private String mRspString;

    public RealResponseBody(String string){
        this.mRspString = string;
    }

    private Charset charset(){
        return mCharset != null ? mCharset : Charset.forName("UTF-8");
    }

    public byte[] buffer() {
        return mRspString.getBytes(charset());
    }

    public byte[] buffer(Charset charset){
        return mRspString.getBytes(charset);
    }

    public void setCharset(Charset charset){
        this.mCharset = charset;
    }

    public String string() {
       return mRspString;
    }
}
