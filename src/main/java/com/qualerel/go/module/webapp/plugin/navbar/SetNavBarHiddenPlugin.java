/*
 * Handles an H5 request to hide or show the navigation bar by reading a NavBarParamsObject from
 * the call and reporting through the controller's call listener; a missing call object or
 * parameter does nothing.
 */
package com.qualerel.go.module.webapp.plugin.navbar;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.navbar.params.NavBarParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

/**
 * 隐藏或现实导航栏
 */
public class SetNavBarHiddenPlugin extends BaseWebappPlugin {

    public SetNavBarHiddenPlugin(WebappContext webappContext) {
        super(webappContext);
    }

    @Override
    public void subHandler(final H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        // 解析前端H5传过来的导航栏参数
        H5CallTObject<NavBarParamsObject> h5CallContentObject = h5CallContent.getH5CallContentObject(NavBarParamsObject.class);
        if (h5CallContentObject == null || h5CallContentObject.param==null) {
            return;
        }
        // The listener receives the negation of isNavbarHidden: true when the bar should be shown,
        // false when it should be hidden.
        if (h5CallContentObject.param.isNavbarHidden){
            iWebapp.getController().getCallListener().onResult(false);
        }else {
            iWebapp.getController().getCallListener().onResult(true);
        }
    }
}
