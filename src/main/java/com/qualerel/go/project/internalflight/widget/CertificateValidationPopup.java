/*
 * Shows a bottom-anchored, focusable popup that lists the certificates of a ValidationCertificate,
 * one inflated row per non-null entry, plus optional tips text. The constructor builds the views
 * and fills them in one pass, so the data must be ready at construction. The two buttons report
 * the user's choice through a FlightStateListener, onStart for continue and onStop for return, and
 * then dismiss the popup. Showing and dismissing are paired with ToastUtils.show and
 * ToastUtils.hide on the caller's parent layout, which is also raised above its siblings before
 * showing.
 */
package com.qualerel.go.project.internalflight.widget;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.FlightChoosePaymentActivity;
import com.qualerel.go.project.internalflight.listener.FlightStateListener;
import com.qualerel.go.project.internalflight.entity.obj.Certificate;
import com.qualerel.go.project.internalflight.entity.obj.ValidationCertificate;
import com.qualerel.utils.ui.ToastUtils;

public class CertificateValidationPopup extends PopupWindow {
    private FlightChoosePaymentActivity activity;
    private View contentView;
    private LayoutInflater inflater;
    private TextView continueView;
    private TextView returnView;
    private TextView tipsView;
    private ValidationCertificate certificate;
    private LinearLayout certificateLayout;
    private LinearLayout parentLayout;
    /**
     * Read only when a button is clicked, so setCallback can be called after construction as long
     * as it comes before the first click.
     */
    private FlightStateListener callback;

    public CertificateValidationPopup(FlightChoosePaymentActivity context, ValidationCertificate cert, LinearLayout layout) {
        super(context);
        certificate = cert;
        activity = context;
        parentLayout = layout;
        inflater = LayoutInflater.from(context);
        initViews();
        // initViews must run first because populateCertificates writes into the views it looks up.
        populateCertificates();
    }

    private void initViews() {
        contentView = inflater.inflate(R.layout.flight_certificate_validation_layout, null);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.main_black_70)));
        setContentView(contentView);
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        certificateLayout = (LinearLayout) contentView.findViewById(R.id.ll_certificate);
        tipsView = (TextView) contentView.findViewById(R.id.tv_tips);
        continueView = (TextView) contentView.findViewById(R.id.tv_continue);
        returnView = (TextView) contentView.findViewById(R.id.tv_return);
    }

    private void populateCertificates() {
        for (int i = 0; i < certificate.certificateList.size(); i++) {
            Certificate cert = certificate.certificateList.get(i);
            View certificateView = inflater.inflate(R.layout.flight_certificate_validation_item, null);
            // Null entries get no row, so the row count can be smaller than the list size; for
            // example, a list of three with one null yields two rows.
            if (cert != null && certificateView != null) {
                TextView nameView = (TextView) certificateView.findViewById(R.id.tv_name);
                TextView typeView = (TextView) certificateView.findViewById(R.id.tv_cert_type);
                TextView numView = (TextView) certificateView.findViewById(R.id.tv_cert_no);

                nameView.setText(cert.name);
                typeView.setText(cert.certificateText);
                numView.setText(cert.certificateNum);

                certificateLayout.addView(certificateView);
            }
        }

        // Empty or null tips leave whatever text the layout itself defines.
        if (!TextUtils.isEmpty(certificate.tips)) {
            tipsView.setText(certificate.tips);
        }

        continueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click tracing enter and exit calls bracket the handler, and the choice is
                // reported before dismiss runs, so listener work happens while the popup is still
                // on screen.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                callback.onStart();
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        returnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                callback.onStop();
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setCallback(FlightStateListener callback) {
        this.callback = callback;
    }

    @Override
    public void dismiss() {
        // Skipped when no parent layout was passed; otherwise undoes the ToastUtils.show done in
        // showAtLocation.
        if (parentLayout != null) {
            ToastUtils.hide(parentLayout);
        }
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (parentLayout != null) {
            // Moves the parent layout to the top of its siblings' drawing order before
            // ToastUtils.show and before the window itself is shown.
            parentLayout.bringToFront();
            ToastUtils.show(parentLayout);
        }
        super.showAtLocation(parent, gravity, x, y);
    }
}
