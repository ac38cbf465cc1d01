/*
 * Renders the order summary at the top of the payment screen from the nativeOrderDetail object and
 * lets the user expand or collapse it. bindData fills each section from its JSON array and hides
 * any section whose array is missing or empty. It also starts the countdown when a positive expiry
 * is given. The flags set during binding drive onClick, which toggles the extra lines and the
 * expandable content and then calls back the activity stored by bindData, so bindData has to run
 * before the expand button is tapped.
 */
package com.qualerel.go.module.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayHeadView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout detailModule;
    private LinearLayout travelModule;
    private LinearLayout amountDetailModule;
    private LinearLayout extendModule;
    private PayCountDownView countDownView;

    private TextView detailText;
    private TextView detailText2;

    private LinearLayout amountDetailContainer;
    private LinearLayout extendContainer;
    private ImageView expandButton;

    private BasePaymentActivity activity;

    /**
     * True when goodsDesc has more than one entry, meaning detailText2 holds extra lines to
     * reveal.
     */
    private boolean hasMultipleDetails = false;
    /**
     * Cleared when there is nothing to expand; if still set at the end of bindData, the expandable
     * content starts collapsed.
     */
    private boolean showExpand = true;
    private boolean expanded;

    private LinearLayout expandContent;

    public PayHeadView(Context context) {
        this(context, null);
    }

    public PayHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pay_head_view, this);
        initViews();
    }

    /**
     * Missing and zero-length arrays are treated alike, so either one hides its section.
     */
    private boolean isEmptyArray(JSONArray array) {
        return array == null || array.length() < 1;
    }

    private void initViews() {
        detailModule = (LinearLayout) findViewById(R.id.module_detail);
        travelModule = (LinearLayout) findViewById(R.id.module_travel);
        amountDetailModule = (LinearLayout) findViewById(R.id.module_amount_detail);
        extendModule = (LinearLayout) findViewById(R.id.module_extend);

        countDownView = (PayCountDownView) findViewById(R.id.pay_count_down_view);
        detailText = (TextView) findViewById(R.id.detail);
        detailText2 = (TextView) findViewById(R.id.detail_2);
        amountDetailContainer = (LinearLayout) findViewById(R.id.amount_detail);
        extendContainer = (LinearLayout) findViewById(R.id.extend);
        expandButton = (ImageView) findViewById(R.id.expand_btn);
        expandButton.setOnClickListener(this);

        expandContent = (LinearLayout) findViewById(R.id.expand_content);
    }

    public void cancelCountDown() {
        if (countDownView != null) {
            countDownView.cancelTimer();
        }
    }

    public void bindData(BasePaymentActivity activity, JSONObject mainObject) {
        this.activity = activity;
        JSONObject nativeOrderDetail = mainObject.optJSONObject("nativeOrderDetail");
        // Checks again on its own, so a caller may pass data without nativeOrderDetail and the
        // head simply hides.
        if (nativeOrderDetail == null || nativeOrderDetail.length() < 1) {
            setVisibility(View.GONE);
            return;
        }

        // optString gives an empty string when the key is absent, which the countdown check below
        // treats as no deadline.
        String timeExpiration = nativeOrderDetail.optString("timeExpirationSeconds");
        JSONArray goodsDesc = nativeOrderDetail.optJSONArray("goodsDesc");
        JSONArray travelName = nativeOrderDetail.optJSONArray("travelName");
        JSONArray goodsExtend = nativeOrderDetail.optJSONArray("goodsExtend");
        JSONArray feeDetal = nativeOrderDetail.optJSONArray("feeDetal");

        if (isEmptyArray(goodsDesc)) {
            detailModule.setVisibility(View.GONE);
        } else if (goodsDesc.length() > 1) {
            hasMultipleDetails = true;
            detailText.setText(goodsDesc.optString(0));
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i < goodsDesc.length(); i++) {
                builder.append(goodsDesc.optString(i));
                // Leaves out the separator after the last entry, so no trailing newline is added.
                if (i != goodsDesc.length() - 1) {
                    builder.append("\n");
                }
            }

            detailText2.setText(builder.toString());
        } else {
            hasMultipleDetails = false;
            detailText.setText(goodsDesc.optString(0));
        }

        if (isEmptyArray(goodsDesc)) {
            expandButton.setVisibility(View.GONE);
            showExpand = false;
        }

        // With the other three sections all empty there is no hidden content, so the whole
        // description is shown at once: unlimited lines plus the extra lines when present.
        if (isEmptyArray(travelName) && isEmptyArray(goodsExtend) && isEmptyArray(feeDetal)) {
            expandButton.setVisibility(View.GONE);
            showExpand = false;
            detailText.setMaxLines(Integer.MAX_VALUE);
            if (hasMultipleDetails) {
                detailText2.setVisibility(View.VISIBLE);
            }
        }


        if (TextUtils.isEmpty(timeExpiration)) {
            countDownView.setVisibility(View.GONE);
        } else {
            try {
                // Parsed as a float and then truncated, so "90.7" runs a 90-second countdown.
                // Values under 1 second and unparseable text hide the countdown instead.
                long seconds = (long) Float.parseFloat(timeExpiration);
                if (seconds < 1) {
                    countDownView.setVisibility(View.GONE);
                } else {
                    countDownView.setTime(seconds);
                }
            } catch (Exception e) {
                countDownView.setVisibility(View.GONE);
                e.printStackTrace();
            }

        }

        if (isEmptyArray(travelName)) {
            travelModule.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < travelName.length(); i++) {
                JSONObject object = travelName.optJSONObject(i);
                // Entries that are not objects are skipped rather than failing the whole section.
                if (object == null) {
                    continue;
                }
                // Inflated with no parent, so layout parameters on the row's root are not applied.
                // The fee and extend rows below pass their container with attach false to keep
                // theirs.
                View root = inflate(getContext(), R.layout.pay_head_sub_item_full, null);
                TextView titleView = (TextView) root.findViewById(R.id.title);
                TextView detailView = (TextView) root.findViewById(R.id.detail);
                titleView.setText(object.optString("title", ""));
                detailView.setText(object.optString("detail", ""));
                travelModule.addView(root);
            }
        }

        if (isEmptyArray(feeDetal)) {
            amountDetailModule.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < feeDetal.length(); i++) {
                JSONObject object = feeDetal.optJSONObject(i);
                if (object == null) {
                    continue;
                }

                View root = LayoutInflater.from(getContext()).inflate(R.layout.pay_head_sub_item_fee, amountDetailContainer, false);
                TextView titleView = (TextView) root.findViewById(R.id.title);
                TextView detailView = (TextView) root.findViewById(R.id.detail);
                titleView.setText(object.optString("title", ""));
                detailView.setText(object.optString("detail", ""));
                amountDetailContainer.addView(root);
            }
        }

        if (isEmptyArray(goodsExtend)) {
            extendModule.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < goodsExtend.length(); i++) {
                JSONObject object = goodsExtend.optJSONObject(i);
                if (object == null) {
                    continue;
                }

                View root = LayoutInflater.from(getContext()).inflate(R.layout.pay_head_sub_item, extendContainer, false);
                TextView titleView = (TextView) root.findViewById(R.id.title);
                TextView detailView = (TextView) root.findViewById(R.id.detail);
                // optString without a default also gives an empty string for a missing key.
                titleView.setText(object.optString("title"));
                detailView.setText(object.optString("detail"));
                extendContainer.addView(root);
            }
        }

        // Collapses the expandable area only when the button remains available to reopen it;
        // otherwise its visibility is left as the layout sets it.
        if (showExpand) {
            expandContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == expandButton) {
            if (expanded) {
                // Collapsed state: one line of description, extra lines and expandable content
                // hidden, and the arrow pointing down.
                detailText.setMaxLines(1);
                detailText2.setVisibility(View.GONE);
                expandContent.setVisibility(View.GONE);
                expanded = false;
                expandButton.setImageResource(R.drawable.icon_details_arrows_down);
                activity.onHeadCollapsed();
            } else {
                detailText.setMaxLines(Integer.MAX_VALUE);
                // detailText2 is revealed only when bindData found more than one description
                // entry.
                if (hasMultipleDetails) {
                    detailText2.setVisibility(View.VISIBLE);
                }
                expandContent.setVisibility(View.VISIBLE);
                expanded = true;
                expandButton.setImageResource(R.drawable.icon_details_arrows_up);
                activity.onHeadExpanded();
            }
        }
    }

    /**
     * Forwards to the countdown so the listener hears about expiry; BasePaymentActivity passes
     * itself here.
     */
    public void setListener(PayCountDownView.CountDownListener listener) {
        countDownView.setListener(listener);
    }
}
