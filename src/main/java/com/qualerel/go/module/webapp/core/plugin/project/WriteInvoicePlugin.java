/*
 * Lets a web page open the invoice editing screen and receive what the user entered. write_invoice
 * passes every field of the parsed parameters to WebappInvoiceActivity.start, together with a
 * request code tied to a result listener. When that screen returns data, the listener copies its
 * extras into a WriteInvoiceCBData and sends it back as the call's callback.
 */
package com.qualerel.go.module.webapp.core.plugin.project;

import android.content.Intent;

import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.module.invoice.InvoiceContentInfo;
import com.qualerel.go.module.invoice.entity.obj.InvoiceTitleInfo;
import com.qualerel.go.module.webapp.activity.invoice.WebappInvoiceActivity;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.project.cbdata.WriteInvoiceCBData;
import com.qualerel.go.module.webapp.core.entity.project.params.WriteInvoiceParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappResultListener;

public class WriteInvoicePlugin extends BaseWebappPlugin {
    public WriteInvoicePlugin(WebappContext context) {
        super(context);
    }

    private void write_invoice(final H5CallContent h5CallContent){
        H5CallTObject<WriteInvoiceParamsObject> invoiceObj = h5CallContent.getH5CallContentObject(WriteInvoiceParamsObject.class);
        // The screen opens only when invoiceContentInfoList has at least one entry. With missing
        // parameters or an empty list, the call does nothing and the page receives no callback.
        if(invoiceObj.param != null && invoiceObj.param.invoiceContentInfoList != null && invoiceObj.param.invoiceContentInfoList.size() > 0){
            WebappInvoiceActivity.start(iWebapp.getActivity(), invoiceObj.param.addressInfo, invoiceObj.param.invoiceContentInfo,
                    invoiceObj.param.invoiceTitle, invoiceObj.param.invoiceContentInfoList, invoiceObj.param.invoiceType, invoiceObj.param.getDataParams, invoiceObj.param.invoiceTitleInfo, invoiceObj.param.bottomTips,
                    iWebapp.getCallbackHandler().allocateRequestCode(new WebappResultListener() {
                @Override
                public void onWebappResult(int requestCode, int resultCode, Intent data) {
                    // Results without an Intent are dropped, so the page hears back only when the
                    // screen returned data.
                    if (data != null) {
                        String param_invoiceTitle = data.getStringExtra("invoiceTitle");
                        InvoiceContentInfo param_invoiceContentInfo = (InvoiceContentInfo) data.getSerializableExtra("invoiceContentObj");
                        // The address comes from the "recieverObj" extra and the email from
                        // "email_address". These keys have to match the ones the invoice screen
                        // puts into its result.
                        AddressObject param_addressInfo = (AddressObject) data.getSerializableExtra("recieverObj");
                        String param_emailAddress = data.getStringExtra("email_address");
                        int param_invoiceType = data.getIntExtra("invoiceType", 0);
                        InvoiceTitleInfo param_invoiceTitleInfo = (InvoiceTitleInfo) data.getSerializableExtra("invoiceTitleInfo");
                        WriteInvoiceCBData callback = new WriteInvoiceCBData();
                        callback.invoiceTitle = param_invoiceTitle;
                        callback.addressInfo = param_addressInfo;
                        callback.invoiceContentInfo = param_invoiceContentInfo;
                        callback.emailAddress = param_emailAddress;
                        // The type is sent as text: a result with no "invoiceType" extra falls
                        // back to 0 and reaches the page as "0", and type 2 arrives as "2".
                        callback.invoiceType = String.valueOf(param_invoiceType);
                        callback.invoiceTitleInfo = param_invoiceTitleInfo;
                        iWebapp.getCallbackHandler().sendCallbackFromContent(h5CallContent, callback);
                    }
                }
            }));
        }
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        write_invoice(h5CallContent);
    }
}
