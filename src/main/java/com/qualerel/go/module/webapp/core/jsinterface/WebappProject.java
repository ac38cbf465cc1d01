/*
 * Opens the invoice-entry flow for a project by passing the page's JSON to WriteInvoicePlugin
 * through the shared handler.
 */
package com.qualerel.go.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.qualerel.go.module.webapp.core.plugin.project.WriteInvoicePlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.js.EJsInterfaceApi;

/**
 * 项目相关接口
 */
public class WebappProject extends BaseJsInterface {

    public WebappProject(WebappContext iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 调用填写发票Activity
     *
     * @param callContent H5传递参数: {
     *                    "webapp_id": String,// 项目ID
     *                    "entrance_url": String, //填写页面入口url
     *                    "invoice_title": String, //成人自费报名发票抬头，登陆用户输入
     *                    "invoice_content": String,//成人自费报名发票内容,登陆用户输入
     *                    "save_url": String,//填写成功后跳转的url
     *                    "save_title": String,//填写成功后页面标题
     *                    "save_is_newpage": String//保存后是否打开新窗口: 1-打开新窗口 0-不打开新窗口
     *                    }
     */
    @JavascriptInterface
    public void write_invoice(String callContent) {
        // The payload carries both the entry URL and the destination after saving, including
        // whether save_is_newpage opens a new window. This method passes it through untouched
        // under the label "write_invoice".
        handler(callContent, WriteInvoicePlugin.class);
    }
}
