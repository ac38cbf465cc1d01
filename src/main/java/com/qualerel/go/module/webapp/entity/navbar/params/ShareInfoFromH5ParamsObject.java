/*
 * Share request parameters: URL, image, text, description and share type, along with one boolean
 * flag and a hideToast string.
 */
package com.qualerel.go.module.webapp.entity.navbar.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

public class ShareInfoFromH5ParamsObject extends BaseParamsObject {
    public String tcshareurl;
    public String tcshareimg;
    public boolean tcsharetype;
    public String tcsharetxt;
    public String tcsharedesc;
    public String shareType;
    public String hideToast;
}
