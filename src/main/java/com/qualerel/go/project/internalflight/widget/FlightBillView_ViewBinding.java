/*
 * Binds the views of a FlightBillView's layout to that view's fields, then releases them through
 * Butter Knife's Unbinder contract. The constructor looks up each of 23 ids inside source and
 * stores the result in the matching field of target, so those fields are usable only after the
 * binding is built. unbind() sets the same 23 fields to null and drops target. Each binding keeps
 * its target until unbind(), and unbind() may succeed only once per binding.
 */
package com.qualerel.go.project.internalflight.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.qualerel.go.R;

public class FlightBillView_ViewBinding implements Unbinder {
    private FlightBillView target;

    /**
     * The lookups run in order, and each searches source's view tree by id. The String argument
     * only labels the field in the exception thrown when an id is missing or, for the typed calls,
     * when the view is not the given class. A failed lookup ends the constructor, so the fields
     * bound before it stay assigned.
     */
    public FlightBillView_ViewBinding(FlightBillView target, View source) {
        this.target = target;

        target.cbUseBill = Utils.findRequiredViewAsType(source, R.id.cb_use_bill, "field 'cbUseBill'", Switch.class);
        // vDeliveryLine, vAddressLine, lineInvoiceTitle and lineInvoice are bound as plain View
        // with no class check, so a view of any kind with those ids is accepted.
        target.vDeliveryLine = Utils.findRequiredView(source, R.id.v_delivery_line, "field 'vDeliveryLine'");
        target.tvDeliveryHint = Utils.findRequiredViewAsType(source, R.id.tv_delivery_hint, "field 'tvDeliveryHint'", TextView.class);
        target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
        target.rlDelivery = Utils.findRequiredViewAsType(source, R.id.rl_delivery, "field 'rlDelivery'", RelativeLayout.class);
        target.vAddressLine = Utils.findRequiredView(source, R.id.v_address_line, "field 'vAddressLine'");
        target.tvAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_address_hint, "field 'tvAddressHint'", TextView.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.lineInvoiceTitle = Utils.findRequiredView(source, R.id.line_invoice_title, "field 'lineInvoiceTitle'");
        target.tvInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.tv_invoice_company, "field 'tvInvoiceCompany'", TextView.class);
        target.tvInvoicePerson = Utils.findRequiredViewAsType(source, R.id.tv_invoice_person, "field 'tvInvoicePerson'", TextView.class);
        target.llInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.ll_invoice_title, "field 'llInvoiceTitle'", LinearLayout.class);
        target.llInvoiceDetail = Utils.findRequiredViewAsType(source, R.id.ll_invoice_detail, "field 'llInvoiceDetail'", LinearLayout.class);
        target.lineInvoice = Utils.findRequiredView(source, R.id.line_invoice, "field 'lineInvoice'");
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.etInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'etInvoiceTitle'", EditText.class);
        target.etTaxpayerNo = Utils.findRequiredViewAsType(source, R.id.et_taxpayer_no, "field 'etTaxpayerNo'", EditText.class);
        target.rlAddressContainer = Utils.findRequiredViewAsType(source, R.id.rl_address_container, "field 'rlAddressContainer'", RelativeLayout.class);
        target.tvHintDesc = Utils.findRequiredViewAsType(source, R.id.tv_hint_desc, "field 'tvHintDesc'", TextView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.ivAddressEdit = Utils.findRequiredViewAsType(source, R.id.iv_address_edit, "field 'ivAddressEdit'", ImageView.class);
    }

    /**
     * Captures target and clears the reference before nulling the fields, so the FlightBillView
     * stops holding its views. A second call finds target null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        FlightBillView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbUseBill = null;
        target.vDeliveryLine = null;
        target.tvDeliveryHint = null;
        target.tvDelivery = null;
        target.rlDelivery = null;
        target.vAddressLine = null;
        target.tvAddressHint = null;
        target.tvAddressName = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.lineInvoiceTitle = null;
        target.tvInvoiceCompany = null;
        target.tvInvoicePerson = null;
        target.llInvoiceTitle = null;
        target.llInvoiceDetail = null;
        target.lineInvoice = null;
        target.tvTips = null;
        target.etInvoiceTitle = null;
        target.etTaxpayerNo = null;
        target.rlAddressContainer = null;
        target.tvHintDesc = null;
        target.tvDeliveryTime = null;
        target.ivAddressEdit = null;
    }
}
