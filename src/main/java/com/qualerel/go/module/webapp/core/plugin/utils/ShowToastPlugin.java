/*
 * Shows a toast with text supplied by a page; the call's type chooses long or short duration, and
 * no callback is sent.
 */
package com.qualerel.go.module.webapp.core.plugin.utils;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.utils.params.ShowToastParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.utils.ui.ToastUtils;

public class ShowToastPlugin extends BaseWebappPlugin {
    public ShowToastPlugin(WebappContext iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent contentObject) {
        super.subHandler(contentObject);
        show_toast(contentObject);
    }

    /**
     * 显示toast接口
     *
     * @param contentObject
     */
    private void show_toast(H5CallContent contentObject) {
        H5CallTObject<ShowToastParamsObject> tObject = contentObject.getH5CallContentObject(ShowToastParamsObject.class);
        // A missing call or param shows nothing.
        if (tObject != null && tObject.param != null) {
            // Only the exact lowercase string "long" picks the long toast; any other value,
            // including null, gets the short one.
            if ("long".equals(tObject.param.type)) {
                ToastUtils.showLongToast(tObject.param.showInfo, iWebapp.getActivity());
            } else {
                ToastUtils.showToast(tObject.param.showInfo, iWebapp.getActivity());
            }
        }
    }
}
