/*
 * Shows one car-hire result as a card with delete and manual actions. handleResult takes a
 * UseCarBean, builds the title from the product and supplier name, fills the remaining views and
 * rebuilds the button row. A global layout listener registered in onViewCreated first sizes an
 * anchor view to the departure time's height. It then stretches the vertical line from the
 * departure time to that anchor and removes itself after the first pass that finds a measured
 * height. onDeleteClick removes the whole card from the journey list and the fragment from the
 * manager.
 */
package com.qualerel.go.module.trade.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.TradeBridge;
import com.qualerel.go.module.trade.entity.ButtonInfoBean;
import com.qualerel.go.module.trade.entity.UseCarBean;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.LogUtils;

public final class TradeQueryResultUseCarFragment extends FragmentResultCallback {
    @BindView(R.id.text_title) AppCompatTextView mTextTitle;
    @BindView(R.id.text_price) AppCompatTextView mTextPrice;
    @BindView(R.id.text_date) AppCompatTextView mTextDepartDate;
    @BindView(R.id.text_time) AppCompatTextView mTextDepartTime;
    @BindView(R.id.text_address_start) AppCompatTextView mTextDepartStation;
    @BindView(R.id.text_address_end) AppCompatTextView mTextArriveStation;
    @BindView(R.id.text_desc) AppCompatTextView mTextDesc;
    @BindView(R.id.text_baggage_num) AppCompatTextView mTextNumBaggage;
    @BindView(R.id.text_passenger_num) AppCompatTextView mTextNumPassenger;
    @BindView(R.id.text_type) AppCompatTextView mTextCarType;
    @BindView(R.id.button_bar) LinearLayoutCompat mLayoutButtonBar;
    @BindView(R.id.vertical_line) RelativeLayout mLayoutVerticalLine;
    @BindView(R.id.vertical_line_anchor) AppCompatTextView mViewVerticalLineAnchor;

    private View rootView;

    private UseCarBean useCar;

    /**
     * A shared instance rather than one built with this fragment, so it holds no reference back to
     * the card.
     */
    private View.OnClickListener buttonClickListener = UseCarFragmentClickListener.INSTANCE;

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Waits for a measured departure time; until then each layout pass returns without
            // change.
            final int departTextHeight = mTextDepartTime.getHeight();
            if (departTextHeight > 0) {
                // The anchor gets the departure time's height so the line's lower end lines up
                // with it.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewVerticalLineAnchor.getLayoutParams();
                layoutParams.height = departTextHeight;
                mViewVerticalLineAnchor.setLayoutParams(layoutParams);

                int topPosition = mTextDepartTime.getTop();
                int bottomPosition = mViewVerticalLineAnchor.getBottom();
                RelativeLayout.LayoutParams verticalLineParams = (RelativeLayout.LayoutParams) mLayoutVerticalLine.getLayoutParams();
                // The height comes from current positions: a departure top of 40 and an anchor
                // bottom of 200 give a line of 160.
                verticalLineParams.height = Math.abs(bottomPosition - topPosition);
                mLayoutVerticalLine.setLayoutParams(verticalLineParams);
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    /**
     * Does nothing once the fragment has no view. The fragment's view sits in a container that
     * itself sits inside an outer view, and that outer view is what gets taken out of the
     * list_journey group.
     */
    @OnClick void onDeleteClick() {
        if (getView() != null) {
            ViewGroup viewParent = (ViewGroup) getView().getParent();
            ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(R.id.list_journey);
            viewGroup.removeView((View) viewParent.getParent());
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, where a plain commit would throw.
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();

            // Drops the result so the removed fragment keeps no data.
            useCar = null;
        }
    }

    @OnClick void onManualClick() {
        // Opens the pay notice route with no extra data.
        Router.bundleRoute(TradeBridge.TRADE_PAY_NOTICE).start(getActivity());
    }

    /**
     * A null bean is ignored, and an object that is not a UseCarBean fails at the cast. The
     * supplier suffix is added only when a supplier with a non-empty name exists: product
     * "Express" with supplier name "North" gives "Express-North".
     */
    @Override public void handleResult(Object bean) {
        if (bean == null) return;
        this.useCar = (UseCarBean) bean;
        String productText = useCar.actualProduct;
        if (useCar.yongCheSupplier != null && !TextUtils.isEmpty(useCar.yongCheSupplier.supplierName)) {
            productText += ("-" + useCar.yongCheSupplier.supplierName);
        }
        mTextTitle.setText(productText);
        mTextPrice.setText(getString(R.string.format_price, useCar.minPrice));
        mTextDepartTime.setText(useCar.fromTime);
        mTextDepartDate.setText(useCar.fromDate);
        mTextDepartStation.setText(useCar.fromAddressDetail);
        mTextArriveStation.setText(useCar.toAddressDetail);
        mTextDesc.setText(useCar.usedTime);
        mTextCarType.setText(useCar.carTypeName);
        mTextNumPassenger.setText(useCar.seats);
        mTextNumBaggage.setText(useCar.bags);

        // Buttons are rebuilt as on the other cards, and all of them share the one click listener.
        mLayoutButtonBar.removeAllViews();
        for (ButtonInfoBean button : useCar.buttonList) {
            AppCompatTextView buttonView = (AppCompatTextView) View.inflate(getActivity(), R.layout.trade_query_result_card_button, null);
            buttonView.setText(button.buttonName);
            buttonView.setTag(button);
            LinearLayoutCompat.LayoutParams buttonLayoutParams = new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.weight = 1.0f;
            buttonView.setOnClickListener(buttonClickListener);
            mLayoutButtonBar.addView(buttonView, buttonLayoutParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.trade_query_result_use_car_fragment_layout, container, false);
    }

    /**
     * Static and only writes a debug log line.
     */
    static final void onChangeCarClick(View view) {
        LogUtils.debug("TradeQueryResultUseCarFragment", "OnClickListener: UseCarFragment->Change car button click listener");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before the layout listener is registered, because that listener reads the bound
        // views.
        ButterKnife.bind(this, view);

        this.rootView = view;
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }
}
