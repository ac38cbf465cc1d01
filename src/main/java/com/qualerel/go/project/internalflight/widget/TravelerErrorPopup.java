/*
 * Shows a bottom-anchored, focusable popup listing travelers whose certificate data was reported
 * in error, with one row of passenger name and certificate number for each CertInfoObj. The caller
 * supplies the edit and continue-pay click listeners, which are attached to the two buttons at
 * construction, so the popup's own code does not dismiss itself on these clicks. Showing and
 * dismissing are paired with ToastUtils.show and ToastUtils.hide on the parent layout.
 */
package com.qualerel.go.project.internalflight.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.entity.resbody.CreateOrderResBody;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.ui.ToastUtils;

import java.util.List;

/**
 * 出行人证件信息错误弹窗
 *
 */
public class TravelerErrorPopup extends PopupWindow {
    private List<CreateOrderResBody.CertInfoObj> certInfos;
    private LayoutInflater inflater;
    private LinearLayout parentLayout;
    private Context context;
    private View contentView;
    private TextView titleView;
    private TextView descView;
    private TextView editView;
    private TextView continuePayView;
    private LinearLayout travelerLayout;
    /**
     * Attached as given in initViews, so the caller decides what these clicks do, including
     * whether the popup closes.
     */
    private View.OnClickListener editListener;
    private View.OnClickListener payListener;

    public TravelerErrorPopup(Context ctx, LinearLayout layout, List<CreateOrderResBody.CertInfoObj> list, View.OnClickListener editer, View.OnClickListener payer) {
        super(ctx);
        context = ctx;
        parentLayout = layout;
        certInfos = list;
        editListener = editer;
        payListener = payer;
        inflater = LayoutInflater.from(context);

        // The list is rendered once, here; later changes to the list are not reflected in the
        // rows.
        initViews();
    }

    private void initViews() {
        contentView = inflater.inflate(R.layout.flight_traveler_error_pop, null);
        setContentView(contentView);
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        titleView = (TextView) contentView.findViewById(R.id.tv_title);

        descView = (TextView) contentView.findViewById(R.id.tv_desc);

        editView = (TextView) contentView.findViewById(R.id.tv_edit);
        editView.setOnClickListener(editListener);

        continuePayView = (TextView) contentView.findViewById(R.id.tv_continue_pay);
        continuePayView.setOnClickListener(payListener);

        travelerLayout = (LinearLayout) contentView.findViewById(R.id.ll_traveler);
        populateTravelers();
    }

    private void populateTravelers() {
        // With no entries the traveler layout keeps whatever children it was inflated with.
        if (CollectionUtils.size(certInfos) == 0)
            return;

        // Clears children the layout was inflated with before adding one row per entry, so three
        // entries give exactly three rows.
        travelerLayout.removeAllViews();

        for (CreateOrderResBody.CertInfoObj info : certInfos) {
            View subView = View.inflate(context, R.layout.flight_traveler_error, null);
            TextView nameView = (TextView) subView.findViewById(R.id.tv_name);
            TextView certNoView = (TextView) subView.findViewById(R.id.tv_cert_no);

            nameView.setText(info.PassName);
            certNoView.setText(info.CertNo);

            travelerLayout.addView(subView);
        }
    }

    @Override
    public void dismiss() {
        // Skipped when no parent layout was given; otherwise undoes the ToastUtils.show done in
        // showAtLocation.
        if (parentLayout != null) {
            ToastUtils.hide(parentLayout);
        }
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (parentLayout != null) {
            parentLayout.bringToFront();
            ToastUtils.show(parentLayout);
        }
        super.showAtLocation(parent, gravity, x, y);
    }
}
