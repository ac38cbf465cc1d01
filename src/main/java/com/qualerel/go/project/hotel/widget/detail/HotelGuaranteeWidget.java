/*
 * Shows a service-guarantee strip on the hotel detail screen: a title plus a row of bullet labels,
 * with the whole strip clickable. bindGuarantee fills the strip and stores the guarantee that the
 * click handler later reads, so a tap opens details only after a bind with detail content. Every
 * tap logs a tracking event; when detail content exists it opens a dialog with a title, subtitle
 * and HTML body. The dialog is built on first use and reused, and its texts are refreshed each
 * time it is shown.
 */
package com.qualerel.go.project.hotel.widget.detail;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.widget.helper2.BaseDialog;

import java.util.ArrayList;

/**
 * 酒店服务保障
 */
public class HotelGuaranteeWidget extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;

    private View rootView;
    private TextView titleView;
    private LinearLayout containerLayout;
    /**
     * Built on the first dialog request and reused for later ones.
     */
    private BaseDialog guaranteeDialog;

    /**
     * These stay null until the dialog is first built, and are only written inside
     * showGuaranteeDialog.
     */
    private TextView dialogTitleView, dialogSubTitleView, dialogDescView;

    /**
     * The click listener reads this field at tap time, so it always reflects the latest bind.
     */
    private GetHotelInfoResBody.HotelGuarantee guarantee;

    public HotelGuaranteeWidget(Context context) {
        this(context, null);
    }

    public HotelGuaranteeWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelGuaranteeWidget(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        rootView = inflater.inflate(
                R.layout.international_service_guarantee, this,
                true);
        // The listener sits on the whole inflated strip, so a tap anywhere on it counts.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // This is logged on every tap, even when no dialog follows; the context must be an
                // Activity or the cast throws.
                TrackManager.getInstance(context).trackActivity(
                        (Activity) context, "f_5003", "fuwubaozhang");
                if (guarantee != null
                        && !TextUtils.isEmpty(guarantee.detailsContent)) {
                    showGuaranteeDialog(guarantee.detailsTitle,
                            guarantee.detailsSubTitle, guarantee.detailsContent);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        titleView = (TextView) rootView
                .findViewById(R.id.tv_service_guarantee_title);
        containerLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_service_container);
    }

    /**
     * 服务保证弹窗
     */
    private void showGuaranteeDialog(String title, String subTitle,
            String content) {
        if (guaranteeDialog == null) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.international_service_guarantee_dialog,
                    null);
            dialogTitleView = (TextView) view
                    .findViewById(R.id.tv_dialog_service_title);
            dialogSubTitleView = (TextView) view
                    .findViewById(R.id.tv_dialog_service_sub_title);
            dialogDescView = (TextView) view
                    .findViewById(R.id.tv_service_guarantee_desc);

            guaranteeDialog = new BaseDialog(context);
            guaranteeDialog.setCanceledOnTouchOutside(true);

            // A fixed width of 295 dp with height wrapping the content, e.g. 885 px on a density-3
            // screen.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    DensityUtils.dp2px(context, 295),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            guaranteeDialog.setContentView(view, params);
        }

        // Empty content closes a dialog that is already open instead of showing blank text; the
        // click handler never reaches this branch because it checks content first.
        if (TextUtils.isEmpty(content)) {
            if (guaranteeDialog.isShowing()) {
                guaranteeDialog.dismiss();
            }
        } else {
            // Texts are set before show, so a reused dialog never briefly shows the previous
            // guarantee.
            dialogDescView.setText(Html.fromHtml(content));
            dialogTitleView.setText(title);
            dialogSubTitleView.setText(subTitle);
            if (!guaranteeDialog.isShowing()) {
                guaranteeDialog.show();
            }
        }
    }

    public void bindGuarantee(GetHotelInfoResBody.HotelGuarantee guarantee) {
        this.guarantee = guarantee;
        // Setting the field to null before hiding also makes later taps open nothing.
        if (guarantee == null) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);

        // Without a serviceGuarantee the title keeps whatever text it already had.
        if (guarantee.serviceGuarantee != null) {
            titleView.setText(guarantee.serviceGuarantee.name);
        }
        // Old rows are removed only when the new list has items, so an empty or null list leaves
        // the previous rows in place.
        if (!HotelUtils.isEmptyList(guarantee.guaranteeButtonList)) {
            containerLayout.removeAllViews();
            ArrayList<GetHotelInfoResBody.GuaranteeItem> guaranteeItems = guarantee.guaranteeButtonList;
            for (int i = 0; i < guaranteeItems.size(); i++) {
                GetHotelInfoResBody.GuaranteeItem guaranteeItem = guaranteeItems.get(i);
                TextView textView = new TextView(context);
                textView.setText(guaranteeItem.name);
                textView.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.icon_point),
                        null, null, null);
                textView.setCompoundDrawablePadding(DensityUtils.dp2px(context, 3));
                textView.setTextColor(getResources().getColor(
                        R.color.main_hint));
                // The size is in sp, the default unit for this call.
                textView.setTextSize(10);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only items after the first get a 20 dp left gap, e.g. three items get 0, 20 and
                // 20 dp, so spacing appears only between labels.
                if (i > 0) {
                    params.leftMargin = DensityUtils.dp2px(context, 20);
                }
                containerLayout.addView(textView, params);
            }

        }
    }

}
