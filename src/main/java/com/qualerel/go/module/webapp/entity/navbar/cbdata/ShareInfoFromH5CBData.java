/*
 * Share callback payload with a share type, description and status, plus two constants that name
 * shareType values.
 */
package com.qualerel.go.module.webapp.entity.navbar.cbdata;

import com.qualerel.go.module.webapp.core.entity.base.cbdata.BaseCBObject;

public class ShareInfoFromH5CBData extends BaseCBObject {

    public static final String SHARE_TYPE_PENGYOUQUAN = "pengyouquan";

    public static final String SHARE_TYPE_HAOYOU = "haoyou";

    public String shareType;
    public String desc;
    public String status;

}
