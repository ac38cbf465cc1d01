/*
 * Shows a native message dialog for a page, with up to two buttons taken from the call's button
 * list. Pressing a button pushes that button's tagname back through the callback handler using the
 * call's CBPluginName and CBTagName; a dialog with no buttons instead reports the param's own
 * tagname when dismissed. Nothing is shown, and nothing is sent, when the description is empty.
 */
package com.qualerel.go.module.webapp.core.plugin.utils;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.utils.params.BtnInfoObject;
import com.qualerel.go.module.webapp.core.entity.utils.params.ShowTipsDialogParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.widget.helper2.DialogFactory;

public class ShowTipsDialogPlugin extends BaseWebappPlugin {
    public ShowTipsDialogPlugin(WebappContext iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent contentObject) {
        super.subHandler(contentObject);
        show_tips_dialog(contentObject);
    }

    /**
     * 显示带按钮的提示框
     *
     * @param contentObject
     */
    private void show_tips_dialog(final H5CallContent contentObject) {
        final H5CallTObject<ShowTipsDialogParamsObject> tipsDialogObject = contentObject.getH5CallContentObject(ShowTipsDialogParamsObject.class);
        if (tipsDialogObject != null && tipsDialogObject.param != null && !TextUtils.isEmpty(tipsDialogObject.param.desc)) {
            String leftText = "";
            String rightText = "";
            final BtnInfoObject leftBtn;
            final BtnInfoObject rightBtn;
            // Button mapping: two or more entries fill left and right from the first two, extra
            // entries ignored; one entry goes to the right; an empty or null list leaves both
            // unset. E.g. a list of three gives left = item 0, right = item 1.
            if(tipsDialogObject.param.btnList != null){
                if(tipsDialogObject.param.btnList.size() >= 2) {
                    leftBtn = tipsDialogObject.param.btnList.get(0);
                    rightBtn = tipsDialogObject.param.btnList.get(1);
                    leftText = leftBtn.showText;
                    rightText = rightBtn.showText;
                }else if(tipsDialogObject.param.btnList.size() == 1){
                    leftBtn = null;
                    rightBtn = tipsDialogObject.param.btnList.get(0);
                    rightText = rightBtn.showText;
                }else {
                    leftBtn = null;
                    rightBtn = null;
                }
            }else {
                leftBtn = null;
                rightBtn = null;
            }
            DialogFactory.DialogBuilder dialogBuilder = DialogFactory.create(iWebapp.getActivity(), tipsDialogObject.param.desc);
            // A button is added only if its text is non-empty, so an entry with empty showText
            // produces no button and no callback.
            if(!TextUtils.isEmpty(leftText)){
                dialogBuilder.setLeftButton(leftText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trace engine enter and exit calls bracket the click handling.
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if(leftBtn != null) {
                            iWebapp.getCallbackHandler().pushCallbackSimple(tipsDialogObject.CBPluginName, tipsDialogObject.CBTagName, leftBtn.tagname, null);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

            if(!TextUtils.isEmpty(rightText)){
                dialogBuilder.setRightButton(rightText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if(rightBtn != null) {
                            iWebapp.getCallbackHandler().pushCallbackSimple(tipsDialogObject.CBPluginName, tipsDialogObject.CBTagName, rightBtn.tagname, null);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

            // With no buttons the dialog can be closed by touching outside and the dismiss
            // listener reports the param's tagname; with any button, outside touches are ignored
            // so the page hears only from a button press.
            if(TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText)){
                dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        iWebapp.getCallbackHandler().pushCallbackSimple(tipsDialogObject.CBPluginName, tipsDialogObject.CBTagName, tipsDialogObject.param.tagname, null);
                    }
                });
                dialogBuilder.setCancelOnOutside(true);
            }else {
                dialogBuilder.setCancelOnOutside(false);
            }
            dialogBuilder.show();
        }
    }
}
