/*
 * Collects an e-mail address for an electronic invoice in the international hotel flow and returns
 * it to the caller. The base activity drives the screen. onExtrasRead stores the incoming address,
 * and createInvoiceView builds the input and prefills it. canSubmit and isFormValid gate
 * submission, fillCustomerInvoice copies the text into the save request, and onInvoiceSaved packs
 * the result and finishes. A valid address is also written to a cache under one fixed key, so a
 * later visit with no address passed in can start from the last one used.
 */
package com.qualerel.go.project.hotel.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.reqbody.InternationalSaveInvoiceReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetInternationalBillInfoResBody;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.utils.validate.MobileValidator;

/**
 * 国际酒店写电子发票
 */
@NBSInstrumented
public class InternationalWriteElectronInvoiceActivity extends BaseInternationalWriteInvoiceActivity implements TraceFieldInterface {

    /**
     * Address passed in by the caller. onExtrasRead sets it to null when the extra is absent, and
     * initViews handles that through TextUtils.isEmpty.
     */
    private String email = "";
    private EditText emailInput;

    private String getEmailText() {
        return emailInput.getText().toString();
    }

    private void initViews() {
        // Prefill order: the address from the extras comes first, then the cached value passed
        // through extractSavedValue; when both are empty the field stays blank.
        final String savedEmailCache = cache.getString("international_invoice_email", "");

        if (!TextUtils.isEmpty(email)) {
            emailInput.setText(email);
        } else if (!TextUtils.isEmpty(savedEmailCache)) {
            emailInput.setText(extractSavedValue(savedEmailCache));
        }
    }

    // Remembers a valid e-mail address for the next time
    private void saveEmail() {
        // Only non-empty text that passes isEmail is written, so an invalid entry leaves the
        // earlier cached value untouched.
        final String email = getEmailText();
        if (!TextUtils.isEmpty(email) && MobileValidator.isEmail(email)) {
            cache.putString("international_invoice_email", wrapWithMemberId(email));
            cache.commit();
        }
    }

    @Override
    protected void onExtrasRead(Bundle extras) {
        email = extras.getString("email");
    }

    @Override
    protected void fillCustomerInvoice(InternationalSaveInvoiceReqBody.CustomerInvoice customerInvoice) {
        customerInvoice.invoiceEmail = getEmailText();
    }

    @Override
    protected void onBillInfoLoaded(GetInternationalBillInfoResBody resBody) {
    }

    @Override
    protected boolean isFormValid() {
        // Empty text fails first; non-empty text must also pass isEmail before this returns true.
        if (TextUtils.isEmpty(getEmailText())) {
            ToastUtils.showToast("\u90ae\u7bb1\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a", this);
            return false;
        } else if (!MobileValidator.isEmail(getEmailText())) {
            ToastUtils.showToast("\u8bf7\u6b63\u786e\u586b\u5199\u90ae\u7bb1", this);
            return false;
        }
        return true;
    }

    @Override
    protected View createInvoiceView() {
        final View contentView = LayoutInflater.from(mActivity).inflate(R.layout.international_write_elec_invoice_activity, null);
        emailInput = (EditText) contentView.findViewById(R.id.et_email);
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the action bar is recomputed each time the field
                // changes, including between empty and filled.
                refreshActionBarColor();
            }
        });

        // Must follow the emailInput assignment above, since initViews writes into that field.
        initViews();
        return contentView;
    }

    @Override
    protected boolean canSubmit() {
        // Only checks that the text is non-empty; the format is checked by isFormValid.
        return !TextUtils.isEmpty(getEmailText());
    }

    @Override
    protected void onInvoiceSaved() {
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        // These three entries are always returned; the invoice* entries below are added only when
        // a bill is wanted and an order id is present.
        bundle.putBoolean("isNeedBill", isNeedBill());
        bundle.putString("bill_play", getInvoiceTitle());
        bundle.putString("email", getEmailText());
        if (needBill && !TextUtils.isEmpty(orderId)) {
            bundle.putString("invoiceType", "0");
            bundle.putString("invoiceTitle", getInvoiceTitle());
            bundle.putString("invoiceEmail", getEmailText());
            bundle.putString("invoiceStatusName", orderInvoiceStatus);
        }

        if (needBill) {
            saveState(bundle);
        }
        // Runs on every save, including when no bill is wanted, so the last valid address is
        // remembered either way.
        saveEmail();
        intent.putExtras(bundle);
        // The caller receives result code 100 with the bundle keys above as extras.
        setResult(100, intent);
        finish();
    }

    @Override
    protected String getInvoiceType() {
        return "0";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The address is also cached on back press, so a typed valid address is kept even when the
        // user leaves without saving.
        saveEmail();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook reports to the tracing agent before delegating to the superclass.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
