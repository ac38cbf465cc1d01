/*
 * Handles a page's dialog request by showing a fixed toast instead of a dialog; the call is parsed
 * but no dialog is built and no callback is sent.
 */
package com.qualerel.go.module.webapp.core.plugin.utils;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.utils.params.ShowDialogParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.utils.ui.ToastUtils;

public class ShowDialogPlugin extends BaseWebappPlugin {
    public ShowDialogPlugin(WebappContext iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent contentObject) {
        super.subHandler(contentObject);
        show_dialog(contentObject);
    }

    /**
     * 弹出窗口暂不支持，仅提示
     *
     * @param contentObject
     */
    private void show_dialog(H5CallContent contentObject) {
        H5CallTObject<ShowDialogParamsObject> tObject = contentObject.getH5CallContentObject(ShowDialogParamsObject.class);
        // The toast appears on every call, before and regardless of the parsed parameters.
        ToastUtils.showToast("暂不支持", iWebapp.getActivity());
        if (tObject != null && tObject.param != null && tObject.param.showList != null && tObject.param.showList.size() > 0) {
        }
    }

}
