/*
 * Shows a dialog describing one insurance product and lets the user confirm it. bindInsurance
 * fills the name, per-person price, an optional description picked by display state through
 * findInsuranceContent, and the clause text rendered from HTML. Pressing the button notifies the
 * confirm listener, if one is set, and then hides the dialog. bindInsurance writes to the view
 * fields that initViews looks up, so initViews must have run before any binding.
 */
package com.qualerel.go.project.internalflight.widget.orderwrite;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.entity.resbody.CreateTempOrderResBody;
import com.qualerel.utils.display.DensityUtils;

@NBSInstrumented
public class InsuranceDialogLayout extends FlightBasicDialogLayout {

    /**
     * Called when the confirm button is pressed; when null, the click only hides the dialog.
     */
    private OnConfirmListener confirmListener;

    private TextView insuranceTitle;
    private TextView insuranceSubtitle;
    private TextView insurancePrice;
    private TextView insuranceContent;
    private TextView detailInfo;
    private TextView detailInfoText;
    private TextView insuranceButton;

    /**
     * Callback run just before the dialog hides on a button press.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public InsuranceDialogLayout(Context context) {
        super(context);
    }

    /**
     * Returns the Content of the first display copy whose DisplayState equals displayState, or
     * null when none matches. TextUtils.equals treats two nulls as equal, so a null displayState
     * matches a copy with a null DisplayState.
     */
    private String findInsuranceContent(CreateTempOrderResBody.InsuranceObj insuranceObj, String displayState) {
        for (CreateTempOrderResBody.InsuranceObj.InsDisplayCopy copy : insuranceObj.insDisplayCopy) {
            if (TextUtils.equals(copy.DisplayState, displayState)) {
                return copy.Content;
            }
        }

        return null;
    }

    @Override
    protected void initViews() {
        insuranceTitle = (TextView) contentView.findViewById(R.id.tv_insurance);
        insuranceSubtitle = (TextView) contentView.findViewById(R.id.tv_insurance_sub);
        insurancePrice = (TextView) contentView.findViewById(R.id.tv_insurance_price);
        insuranceContent = (TextView) contentView.findViewById(R.id.tv_insurance_text);
        detailInfo = (TextView) contentView.findViewById(R.id.tv_detail_info);
        detailInfoText = (TextView) contentView.findViewById(R.id.tv_detail_info_text);
        insuranceButton = (TextView) contentView.findViewById(R.id.tv_insurance_btn);

        // The button may be absent from the inflated layout, in which case the dialog gets no
        // confirm handling.
        if (insuranceButton != null) {
            insuranceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace engine's enter and exit calls bracket the whole handler, so the
                    // exit call must stay last.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }

                    // Hides whether or not a listener was called.
                    hide();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    protected View createContentView() {
        View view = inflater.inflate(R.layout.flight_insurance_dialog_layout, null);
        // Full width and a fixed height of 482dp, converted to pixels for the current screen
        // density.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 482.0F)));
        return view;
    }

    public void bindInsurance(CreateTempOrderResBody.InsuranceObj insuranceObj, String displayState) {
        insuranceTitle.setText(insuranceObj.insureName);
        // Shows the currency label, then the price, then "/人" (per person); for example, a price
        // of 30 shows the label followed by "30/人".
        insurancePrice.setText(context.getResources().getString(R.string.label_rmb) + insuranceObj.price + "/人");

        String content = findInsuranceContent(insuranceObj, displayState);
        // A null or empty description hides both the subtitle and the text. Otherwise the subtitle
        // repeats the insurance name above the matched content.
        if (TextUtils.isEmpty(content)) {
            insuranceSubtitle.setVisibility(View.GONE);
            insuranceContent.setVisibility(View.GONE);
        } else {
            insuranceSubtitle.setVisibility(View.VISIBLE);
            insuranceContent.setVisibility(View.VISIBLE);
            insuranceSubtitle.setText(insuranceObj.insureName);
            insuranceContent.setText(content);
        }

        // The clause is parsed as HTML, so its markup becomes styled text.
        detailInfoText.setText(Html.fromHtml(insuranceObj.insClause));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
