/*
 * Implements the share operations for a web page by turning an H5 call's share parameters into a
 * ShareContent and handing it to ShareLauncher with the current activity. The outcome is reported
 * back to that same call through the webapp's callback handler. The four setters keep the latest
 * share URL, text, image and description, and log each value.
 */
package com.qualerel.go.module.webapp.core.plugin.share;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.entity.navbar.params.ShareInfoFromH5ParamsObject;
import com.qualerel.go.module.webapp.entity.utils.cbdata.ShareInfoObject;
import com.qualerel.utils.LogUtils;
import com.qualerel.wxshare.ShareLauncher;
import com.qualerel.wxshare.ShareListener;
import com.qualerel.wxshare.b.ShareContent;

public class WebappShareImpl implements IWebViewShare {

    private String tcshareurl;
    private String tcsharetext;
    private String tcshareimg;
    private String tcsharedesc;
    /**
     * Supplies the activity used to launch the share and the callback handler used to reply; it is
     * set once in the constructor.
     */
    private WebappContext iWebapp;

    public WebappShareImpl(WebappContext iWebapp) {
        this.iWebapp = iWebapp;
    }

    @Override
    public void shareWxFromUrl() {

    }

    @Override
    public void shareAllDefault() {

    }

    @Override
    public void shareInfoFromH5(final H5CallContent h5CallContent) {
        // The param is read straight off the parsed call; createShareData turns a null param into
        // no share at all.
        final ShareInfoFromH5ParamsObject paramsObject = h5CallContent.getH5CallContentObject(ShareInfoFromH5ParamsObject.class).param;
        ShareContent mShareContent = createShareData(paramsObject);
        // With no ShareContent nothing is launched and the page gets no callback.
        if(mShareContent != null) {
            // One result object is shared by both reporting listener methods, which fill in status
            // and type before sending it.
            final ShareInfoObject object = new ShareInfoObject();
            ShareLauncher.getInstance().share(iWebapp.getActivity(), mShareContent, new ShareListener() {

                // A cancelled share sends no callback to the page.
                @Override
                public void onShareCancel(int shareType) {

                }

                @Override
                public void onShareError(int shareType) {
                    // Failure reports status "0" and the share type as a decimal string, e.g.
                    // shareType 2 becomes "2".
                    object.status = "0";
                    object.type = shareType+"";
                    iWebapp.getCallbackHandler().sendCallbackFromContent(h5CallContent, object);
                }

                @Override
                public void onShareSuccess(int shareType) {
                    // Success reports status "1" with the same type encoding.
                    object.status = "1";
                    object.type = shareType+"";
                    iWebapp.getCallbackHandler().sendCallbackFromContent(h5CallContent, object);
                }
            });
        }
    }

    /**
     * Copies the H5 fields into a new ShareContent: tcsharetxt becomes the title, tcsharedesc the
     * description, tcshareurl the url and tcshareimg the image URL; null input returns null.
     */
    private ShareContent createShareData(ShareInfoFromH5ParamsObject data){
        ShareContent shareContent = null;
        if(data != null){
            shareContent = new ShareContent();
            shareContent.title = data.tcsharetxt;
            shareContent.description = data.tcsharedesc;
            shareContent.url = data.tcshareurl;
            shareContent.imageUrl = data.tcshareimg;
        }
        return shareContent;
    }

    @Override
    public void clearShareEntity() {

    }

    @Override
    public void share_weixin_msg(H5CallContent contentObject) {

    }

    /**
     * Each setter overwrites its field and logs the new value under the "webapp" tag.
     */
    @Override
    public void setTcshareurl(String tcshareurl) {
        this.tcshareurl = tcshareurl;
        LogUtils.info("webapp","url:"+tcshareurl);
    }

    @Override
    public void setTcsharetext(String tcsharetext) {
        this.tcsharetext = tcsharetext;
        LogUtils.info("webapp","text:"+tcsharetext);
    }

    @Override
    public void setTcshareimg(String tcshareimg) {
        this.tcshareimg = tcshareimg;
        LogUtils.info("webapp","img:"+tcshareimg);
    }

    @Override
    public void setTcsharedesc(String tcsharedesc) {
        this.tcsharedesc = tcsharedesc;
        LogUtils.info("webapp","desc:"+tcsharedesc);
    }
}
