/*
 * Declares the share operations a web page can drive: sharing from a URL, default sharing, sharing
 * from an H5 call's parameters, clearing share state, and setters for share URL, text, image and
 * description.
 */
package com.qualerel.go.module.webapp.core.plugin.share;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;

public interface IWebViewShare {
    public void shareWxFromUrl();

    public void shareAllDefault();

    public void shareInfoFromH5(H5CallContent contentObject);

    public void clearShareEntity();

    public void share_weixin_msg(H5CallContent contentObject);

    public void setTcshareurl(String tcshareurl);

    public void setTcsharetext(String tcsharetext);

    public void setTcshareimg(String tcshareimg);

    public void setTcsharedesc(String tcsharedesc);
}
