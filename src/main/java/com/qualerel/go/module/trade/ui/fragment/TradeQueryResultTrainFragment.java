/*
 * Shows one train result as a card and routes its buttons to follow-up screens. handleResult
 * accepts a Bundle carrying the train under "data" plus the query date and time. It fills the
 * bound views, rebuilds the button row and stores the train and query values for later clicks.
 * onButtonClick reads the ButtonInfoBean tag of a pressed button and opens either the schedule
 * query or the station picker with the stored data. A one-shot global layout listener, registered
 * in onViewCreated, stretches the vertical line between the departure and arrival times once both
 * have been measured.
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

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.TradeBridge;
import com.qualerel.go.module.trade.entity.ButtonInfoBean;
import com.qualerel.go.module.trade.entity.TrainBean;
import com.qualerel.urlroute.Router;

public final class TradeQueryResultTrainFragment extends FragmentResultCallback {
    @BindView(R.id.text_title) AppCompatTextView mTextTitle;
    @BindView(R.id.text_price) AppCompatTextView mTextPrice;
    @BindView(R.id.text_time) AppCompatTextView mTextDepartTime;
    @BindView(R.id.text_end_time) AppCompatTextView mTextArriveTime;
    @BindView(R.id.text_date) AppCompatTextView mTextDepartDate;
    @BindView(R.id.text_end_date) AppCompatTextView mTextArriveDate;
    @BindView(R.id.text_address_start) AppCompatTextView mTextDepartStation;
    @BindView(R.id.text_address_end) AppCompatTextView mTextArriveStation;
    @BindView(R.id.text_desc) AppCompatTextView mTextDesc;
    @BindView(R.id.text_seat) AppCompatTextView mTextSeat;
    @BindView(R.id.button_bar) LinearLayoutCompat mLayoutButtonBar;
    @BindView(R.id.vertical_line) RelativeLayout mLayoutVerticalLine;

    private TrainBean train;
    /**
     * Both start empty, so the schedule query always has a string to pass even if no result
     * carried a date or time.
     */
    private String queryDate = "";
    private String queryTime = "";

    /**
     * Kept so the layout listener can unregister itself from the same tree observer it was added
     * to.
     */
    private View rootView;

    /**
     * Built with a reference to this fragment.
     */
    private View.OnClickListener buttonClickListener = new TrainFragmentClickListener(this);

    /**
     * Each field falls back to an empty string when no train has been received yet.
     */
    private void openStationSelect() {
        Bundle bundle = new Bundle();
        bundle.putString("from_station", train != null ? train.fromStation : "");
        bundle.putString("to_station", train != null ? train.toStation : "");
        bundle.putString("depart_city", train != null ? train.fromCity : "");
        bundle.putString("arrive_city", train != null ? train.toCity : "");
        Router.bundleRoute(TradeBridge.TRADE_TRAIN_SELECT_STATION).putBundle(bundle).start(getActivity());
    }

    /**
     * Unlike the station picker, this falls back to sample station and city strings when no train
     * is stored. The stored query date and time are forwarded unchanged.
     */
    private void openScheduleQuery() {
        Bundle bundle = new Bundle();
        bundle.putString("from_station", train != null ? train.fromStation : getString(R.string.sample_train_start));
        bundle.putString("to_station", train != null ? train.toStation : getString(R.string.sample_train_end));
        bundle.putString("depart_city", train != null ? train.fromCity : getString(R.string.sample_city_1));
        bundle.putString("arrive_city", train != null ? train.toCity : getString(R.string.sample_city));
        bundle.putString("train_Class", "");
        bundle.putBoolean("is_can_back", false);
        bundle.putString("query_date", queryDate);
        bundle.putString("query_time", queryTime);
        bundle.putString("train_number", train.trainNum);
        Router.bundleRoute(TradeBridge.TRADE_TRAIN_SCHEDULE)
            .setJumpCode(4102)
            .putBundle(bundle)
            .start(getActivity());
    }

    /**
     * Runs on every layout pass until both time views report a positive height, which means they
     * have been measured. The line height is the span from the top of the departure time to the
     * bottom of the arrival time: a top of 20 and a bottom of 180 give 160. Math.abs keeps the
     * height positive if the two positions come out reversed.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            final int departTextHeight = mTextDepartTime.getHeight();
            final int arriveTextHeight = mTextArriveTime.getHeight();
            if (departTextHeight > 0 && arriveTextHeight > 0) {
                int topPosition = mTextDepartTime.getTop();
                int bottomPosition = mTextArriveTime.getBottom();
                RelativeLayout.LayoutParams verticalLineParams = (RelativeLayout.LayoutParams) mLayoutVerticalLine.getLayoutParams();
                verticalLineParams.height = Math.abs(bottomPosition - topPosition);
                mLayoutVerticalLine.setLayoutParams(verticalLineParams);
                // Removed only after a successful sizing, so earlier passes with zero heights
                // simply retry on the next layout.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    /**
     * The tag is the ButtonInfoBean that handleResult attached. TextUtils.equals tolerates a null
     * type, and a type matching neither value does nothing.
     */
    final void onButtonClick(View button) {
        ButtonInfoBean buttonInfoBean = (ButtonInfoBean) button.getTag();
        if (TextUtils.equals(buttonInfoBean.buttonType, "changeSeat")) {
            openScheduleQuery();
        } else if (TextUtils.equals(buttonInfoBean.buttonType, "changeStation")) {
            openStationSelect();
        }
    }

    @Override public void handleResult(Object bean) {
        // Anything other than a Bundle with a non-null "data" parcelable is ignored, leaving the
        // stored train and query values untouched.
        if (bean == null || !(bean instanceof Bundle)) return;
        Bundle bundle = (Bundle) bean;
        if (bundle.getParcelable("data") == null) return;
        queryDate = bundle.getString("query_date", "");
        queryTime = bundle.getString("query_time", "");
        train = bundle.getParcelable("data");
        assert train != null;

        mTextTitle.setText(train.trainNum);
        String scheduleText = "";
        // With no seat price, the price view is set to empty text rather than a formatted empty
        // value. This also clears any price shown by an earlier call.
        if (!TextUtils.isEmpty(train.seatPrice)) {
            scheduleText = getString(R.string.format_price, train.seatPrice);
        }
        mTextPrice.setText(scheduleText);

        mTextDepartTime.setText(train.fromTime);
        mTextDepartDate.setText(train.fromDate);
        mTextArriveTime.setText(train.toTime);
        mTextArriveDate.setText(train.toDate);
        mTextDepartStation.setText(train.fromStation);
        mTextArriveStation.setText(train.toStation);
        mTextDesc.setText(train.usedTimeFormat);
        mTextSeat.setText(train.seatCn);

        // Rebuilt the same way as the hotel card: old buttons are removed, then each entry gets
        // one equal-width weighted button tagged with its ButtonInfoBean.
        mLayoutButtonBar.removeAllViews();
        for (ButtonInfoBean button : train.buttonList) {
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
        return inflater.inflate(R.layout.trade_query_result_train_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because the layout listener added next reads the bound time and line
        // views.
        ButterKnife.bind(this, view);

        this.rootView = view;
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
