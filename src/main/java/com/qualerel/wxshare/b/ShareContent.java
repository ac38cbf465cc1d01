/*
 * Plain holder of the fields to share; getMessageType picks a kind from which of them are empty.
 */
package com.qualerel.wxshare.b;

import android.text.TextUtils;

/**
 * 分享内容
 */
public class ShareContent {
    public String title;
    public String description;
    public String imageUrl;
    public String url;

    /**
     * url takes priority over imageUrl: an empty url with an image gives "img", both empty or null
     * give "text", and any non-empty url gives "webpage".
     */
    public String getMessageType() {
        String result = null;
        if(TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(url)) {
            result = "text";
        } else if(TextUtils.isEmpty(url)){
            result = "img";
        } else {
            result = "webpage";
        }
        return result;
    }
}
