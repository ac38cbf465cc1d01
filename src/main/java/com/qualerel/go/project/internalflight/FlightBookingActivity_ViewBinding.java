/*
 * Butter Knife binding for FlightBookingActivity. The constructor looks up every required view in
 * source by resource id, stores it in the activity's fields, and attaches debounced click
 * listeners that call the activity's handler methods. unbind reverses this by nulling the
 * activity's fields and detaching the listeners, and it may run only once per binding. The five
 * View fields keep the clickable views so unbind can still reach them after the activity's fields
 * are nulled.
 */
package com.qualerel.go.project.internalflight;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.widget.FlightBillView;
import com.qualerel.go.project.internalflight.widget.orderwrite.FlightBookingInfoLayout;
import com.qualerel.go.project.internalflight.widget.orderwrite.FlightSmoothTabLayout;
import com.qualerel.go.project.internalflight.widget.orderwrite.SingleSelectedLayout;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.widget.edittext.AutoClearEditText;
import com.qualerel.widget.listview.SimulateListView;
import com.qualerel.widget.scrollview.observable.ObservableScrollView;

public class FlightBookingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; null marks a binding that has already
     * been released.
     */
    private FlightBookingActivity target;

    /**
     * These clickable views are held only so unbind can remove their listeners; each is the same
     * object stored in the matching activity field, such as ivContacts.
     */
    private View contactsView;
    private View deleteView;
    private View insuranceView;
    private View priceCalendarView;
    private View payView;

    /**
     * source must contain every listed id. A missing view, or one of the wrong class, makes the
     * lookup throw with the quoted description naming the field or method, and fields assigned
     * before that point keep their values.
     */
    public FlightBookingActivity_ViewBinding(FlightBookingActivity target, View source) {
        this.target = target;

        target.loadingTips = Utils.findRequiredViewAsType(source, R.id.loading_tips, "field 'loadingTips'", TextView.class);
        target.rlErr = Utils.findRequiredViewAsType(source, R.id.rl_err, "field 'rlErr'", LoadErrLayout.class);
        target.fbFlightInfo = Utils.findRequiredViewAsType(source, R.id.fb_flight_info, "field 'fbFlightInfo'", FlightBookingInfoLayout.class);
        target.fstFlightDialog = Utils.findRequiredViewAsType(source, R.id.fst_flight_dialog, "field 'fstFlightDialog'", FlightSmoothTabLayout.class);
        target.ivTipsIcon = Utils.findRequiredViewAsType(source, R.id.iv_tips_icon, "field 'ivTipsIcon'", ImageView.class);
        target.tvFlightTips = Utils.findRequiredViewAsType(source, R.id.tv_flight_tips, "field 'tvFlightTips'", TextView.class);
        target.tvAddTraveler = Utils.findRequiredViewAsType(source, R.id.tv_add_traveler, "field 'tvAddTraveler'", TextView.class);
        // findRequiredView without a class returns a plain View, so insuranceLine, travelerLine
        // and bottomShadow need no cast.
        target.insuranceLine = Utils.findRequiredView(source, R.id.insurance_line, "field 'insuranceLine'");
        target.tvMobileHint = Utils.findRequiredViewAsType(source, R.id.tv_mobile_hint, "field 'tvMobileHint'", TextView.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", AutoClearEditText.class);

        // Looking the view up once and then casting it lets one object serve as both the
        // ivContacts field and the click source; the description also names showContactDialog, so
        // a lookup error points at the handler.
        contactsView = Utils.findRequiredView(source, R.id.iv_contacts, "field 'ivContacts' and method 'showContactDialog'");
        target.ivContacts = Utils.castView(contactsView, R.id.iv_contacts, "field 'ivContacts'", ImageView.class);
        // DebouncingOnClickListener ignores clicks until the re-enable it posts after the first
        // click has run, and that flag is shared by all its instances, so a quick tap on another
        // bound button is dropped too.
        contactsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The anonymous listener captures target, so the view keeps the activity reachable
                // until unbind removes the listener.
                target.showContactDialog();
            }
        });

        deleteView = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'deltePhoneNum'");
        target.ivDelete = Utils.castView(deleteView, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.deltePhoneNum();
            }
        });

        target.llInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);

        // Tapping the insurance row calls jumpSelectedInsurancePage; sslFlightInsurance is bound
        // as a SingleSelectedLayout, so castView throws if the layout uses another class.
        insuranceView = Utils.findRequiredView(source, R.id.ssl_flight_insurance, "field 'sslFlightInsurance' and method 'jumpSelectedInsurancePage'");
        target.sslFlightInsurance = Utils.castView(insuranceView, R.id.ssl_flight_insurance, "field 'sslFlightInsurance'", SingleSelectedLayout.class);
        insuranceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.jumpSelectedInsurancePage();
            }
        });

        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        target.tvAgreements = Utils.findRequiredViewAsType(source, R.id.tv_agreements, "field 'tvAgreements'", TextView.class);
        target.llAgreementLeft = Utils.findRequiredViewAsType(source, R.id.ll_agreement_left, "field 'llAgreementLeft'", LinearLayout.class);
        target.llAgreementContainer = Utils.findRequiredViewAsType(source, R.id.ll_agreement_container, "field 'llAgreementContainer'", LinearLayout.class);
        target.rlAgreementPart = Utils.findRequiredViewAsType(source, R.id.rl_agreement_part, "field 'rlAgreementPart'", RelativeLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ObservableScrollView.class);

        // The price-calendar row calls popUpPriceDetail, while ivTogglePriceCalendar below is a
        // separate view bound without any listener.
        priceCalendarView = Utils.findRequiredView(source, R.id.ll_price_calendar, "field 'llPriceCalendar' and method 'popUpPriceDetail'");
        target.llPriceCalendar = Utils.castView(priceCalendarView, R.id.ll_price_calendar, "field 'llPriceCalendar'", LinearLayout.class);
        priceCalendarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.popUpPriceDetail();
            }
        });
        target.slvTraveller = Utils.findRequiredViewAsType(source, R.id.slv_traveller, "field 'slvTraveller'", SimulateListView.class);
        target.travelerLine = Utils.findRequiredView(source, R.id.traveler_line, "field 'travelerLine'");
        target.bottomShadow = Utils.findRequiredView(source, R.id.bottom_shadow, "field 'bottomShadow'");
        target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
        target.tvPayamouttitle = Utils.findRequiredViewAsType(source, R.id.tv_payamouttitle, "field 'tvPayamouttitle'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.ivTogglePriceCalendar = Utils.findRequiredViewAsType(source, R.id.iv_toggle_price_calendar, "field 'ivTogglePriceCalendar'", ImageView.class);
        target.tvPayText = Utils.findRequiredViewAsType(source, R.id.tv_pay_text, "field 'tvPayText'", TextView.class);
        target.tvLastTickets = Utils.findRequiredViewAsType(source, R.id.tv_last_tickets, "field 'tvLastTickets'", TextView.class);

        // btnPay is bound as a RelativeLayout, not a Button, so the click comes from the whole
        // layout.
        payView = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onPayClick'");
        target.btnPay = Utils.castView(payView, R.id.btn_pay, "field 'btnPay'", RelativeLayout.class);
        payView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPayClick();
            }
        });

        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", RelativeLayout.class);
        target.ifbvBill = Utils.findRequiredViewAsType(source, R.id.ifbv_bill, "field 'ifbvBill'", FlightBillView.class);
        target.rlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rlMobile'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FlightBookingActivity target = this.target;
        // A second unbind call lands here, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's references into the view tree; any activity code
        // that reads these fields after unbind gets null.
        target.loadingTips = null;
        target.rlErr = null;
        target.fbFlightInfo = null;
        target.fstFlightDialog = null;
        target.ivTipsIcon = null;
        target.tvFlightTips = null;
        target.tvAddTraveler = null;
        target.insuranceLine = null;
        target.tvMobileHint = null;
        target.etMobile = null;
        target.ivContacts = null;
        target.ivDelete = null;
        target.llInfoContainer = null;
        target.sslFlightInsurance = null;
        target.cbAgreement = null;
        target.tvAgreement = null;
        target.tvAgreements = null;
        target.llAgreementLeft = null;
        target.llAgreementContainer = null;
        target.rlAgreementPart = null;
        target.llContent = null;
        target.svContent = null;
        target.llPriceCalendar = null;
        target.slvTraveller = null;
        target.travelerLine = null;
        target.bottomShadow = null;
        target.llBottomBar = null;
        target.tvPayamouttitle = null;
        target.tvOrderPrice = null;
        target.ivTogglePriceCalendar = null;
        target.tvPayText = null;
        target.tvLastTickets = null;
        target.btnPay = null;
        target.rlTips = null;
        target.loadingProgressBar = null;
        target.ifbvBill = null;
        target.rlMobile = null;

        // Listeners are removed through the saved View fields because fields such as ivContacts
        // were already nulled above; removing them also drops each listener's reference to the
        // activity.
        contactsView.setOnClickListener(null);
        contactsView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        insuranceView.setOnClickListener(null);
        insuranceView = null;
        priceCalendarView.setOnClickListener(null);
        priceCalendarView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
