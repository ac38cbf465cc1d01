/*
 * Shows purchase notes for a flight: the service description plus, when a nonzero cash-back amount
 * is given, a welfare section holding a styled notice. onCreateView inflates and binds the layout,
 * then loadArguments reads goRemark and cashBack from the arguments, fills the text and sets
 * section visibility; onDestroyView unbinds.
 */
package com.qualerel.go.project.internalflight.widget.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualerel.go.R;
import com.qualerel.go.component.fragment.BaseFragment;
import com.qualerel.utils.string.style.StyleString;

public class FlightNoticePurchaseFragment extends BaseFragment {

    @BindView(R.id.tv_service_desc)
    TextView tvServiceDesc;
    @BindView(R.id.tv_convoy_title)
    TextView tvConvoyTitle;
    @BindView(R.id.ll_convoy_container)
    LinearLayout llConvoyContainer;
    @BindView(R.id.tv_welfare_title)
    TextView tvWelfareTitle;
    @BindView(R.id.ll_welfare_container)
    LinearLayout llWelfareContainer;


    Unbinder unbinder;
    private String goRemark;
    private String cashBack;

    /**
     * Joins five spans: three fixed segments in main_secondary with the amount inserted twice
     * between them in bold main_primary, so for amount "￥15" both highlighted spots read ￥15.
     */
    private SpannableStringBuilder buildNoticeText(String amount) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(new StyleString(getContext(), "1、乘机后点评可返点评奖金")
                .applyColor(R.color.main_secondary).getBuilder());

        ssb.append(new StyleString(getContext(), amount)
                .applyColor(R.color.main_primary)
                .applyStyle(Typeface.BOLD).getBuilder());

        ssb.append(new StyleString(getContext(), "，满￥200即可提现，或获得机票抵用券")
                .applyColor(R.color.main_secondary).getBuilder());

        ssb.append(new StyleString(getContext(), amount)
                .applyColor(R.color.main_primary)
                .applyStyle(Typeface.BOLD).getBuilder());

        ssb.append(new StyleString(getContext(), "，下次预定机票可抵扣票价，" +
                "实际乘机后，一个工作日内会充值机票抵用券至您的易行账户中。")
                .applyColor(R.color.main_secondary).getBuilder());
        return ssb;
    }

    private void loadArguments(Bundle args) {
        goRemark = args.getString("goRemark");
        cashBack = args.getString("cashBack");
        tvServiceDesc.setText(goRemark);
        // The welfare section appears only for a non-empty cashBack other than the literal "0";
        // for null, "" or "0" the title and container are hidden, while a value such as "0.0"
        // still shows them.
        if (!TextUtils.isEmpty(cashBack) && !"0".equals(cashBack)) {
            tvWelfareTitle.setVisibility(View.VISIBLE);
            llWelfareContainer.setVisibility(View.VISIBLE);
            // Old children are removed so repeated loads never stack notices.
            llWelfareContainer.removeAllViews();

            TextView welfareView = new TextView(getContext());
            welfareView.setTextAppearance(getContext(), R.style.tv_info_secondary_style);
            // The currency sign is prefixed here, so cashBack "15" becomes "￥15" before styling.
            String welfareTxt = "￥" + cashBack;
            welfareView.setText(buildNoticeText(welfareTxt));
            llWelfareContainer.addView(welfareView);
        } else {
            tvWelfareTitle.setVisibility(View.GONE);
            llWelfareContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flight_notice_window_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        loadArguments(getArguments());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Bindings are released when the view is torn down, after the superclass call.
        super.onDestroyView();
        unbinder.unbind();
    }
}
