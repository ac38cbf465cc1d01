/*
 * Holds the home page's transport search form: departure and destination places, date, time, and a
 * choice of train or flight. All query state lives in queryController, which is created in
 * onCreate before any view exists; onLazyLoad binds the views and shows tomorrow as the default
 * date. The date and place pickers open through Router with jump codes, and their results come
 * back through handleResult under those codes: 2 for the date, 0x1003 for departure and 0x1004 for
 * destination. onQueryButtonClick checks both places, fills in a missing date or time, and hands
 * the query to queryController.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.qualerel.go.R;
import com.qualerel.go.component.fragment.LazyLoadFragment;
import com.qualerel.go.config.urlbridge.TradeBridge;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.helper.DateUtils;
import com.qualerel.go.helper.TouchAreaExpander;
import com.qualerel.go.launcher.train.TrainQueryHelper;
import com.qualerel.go.module.trade.entity.QueryPlaceBean;
import com.qualerel.go.module.trade.ui.view.TimePickerPopup;
import com.qualerel.utils.ui.ToastUtils;

import java.util.Calendar;

/**
 * 首页交通页
 */
public final class HomePageTradeFragment extends LazyLoadFragment {

    @BindView(R.id.status_bar_view)
    View mViewStatusBarView;
    @BindView(R.id.text_departure)
    AppCompatTextView mTextDepartAddress;
    @BindView(R.id.text_destination)
    AppCompatTextView mTextArriveAddress;
    @BindView(R.id.text_depart_date)
    AppCompatTextView mTextDepartDate;
    @BindView(R.id.text_depart_time)
    AppCompatTextView mTextDepartTime;
    @BindView(R.id.ratio_train)
    AppCompatRadioButton mRadioTrafficTrain;
    @BindView(R.id.ratio_airplane)
    AppCompatRadioButton mRadioTrafficAirplane;

    /**
     * Created in onCreate and never replaced; it holds the stations, date, time and priority
     * across view recreation and runs the location lookup.
     */
    private TrainQueryHelper queryController;

    private void showDepartDate(Calendar calendar) {
        // queryController builds the label from the calendar; this sets only the shown text, not
        // the stored query date.
        SpannableStringBuilder label = queryController.buildDateLabel(getActivity(), calendar);
        mTextDepartDate.setText(label);
    }

    /**
     * 调整顶部状态栏的高度
     */
    private void adjustStatusBar() {
        // 沉浸式下的内容补齐StatusBar的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayoutCompat.LayoutParams statusParams = (LinearLayoutCompat.LayoutParams) mViewStatusBarView.getLayoutParams();
            statusParams.height = getStatusBarHeight(getContext());
            mViewStatusBarView.setLayoutParams(statusParams);
        }
    }

    @Override
    public void handleResult(int requestCode, Intent data) {
        // Each code matches the setJumpCode used when its picker was opened, and other codes are
        // ignored. Each branch reads the result Intent directly, so it expects data to be present.
        if (requestCode == 2) {
            Calendar calendar = (Calendar) data.getSerializableExtra("selectedDate");
            // The date is stored as an ISO string, the same form onDepartDateZoneClick sends as
            // selectedDate.
            queryController.setQueryDate(DateUtils.formatIsoDate(calendar));
            showDepartDate(calendar);
        } else if (requestCode == 0x1003) {
            // 出发地返回
            QueryPlaceBean station = data.getParcelableExtra("data");
            queryController.setFromStation(station);
            queryController.showPlaceText(mTextDepartAddress, station);
        } else if (requestCode == 0x1004) {
            // 目的地返回
            QueryPlaceBean station = data.getParcelableExtra("data");
            queryController.setToStation(station);
            queryController.showPlaceText(mTextArriveAddress, station);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_trade_layout;
    }

    @Override
    protected void onLazyLoad() {
        // Binding comes first, because adjustStatusBar and the touch-area calls use the bound
        // views.
        ButterKnife.bind(this, getRootView());
        adjustStatusBar();
        // 加大单选钮点击区域
        TouchAreaExpander.expandTouchArea(getActivity(), mRadioTrafficTrain);
        TouchAreaExpander.expandTouchArea(getActivity(), mRadioTrafficAirplane);
        // Only the label shows tomorrow. queryController's date stays empty until a date is
        // picked, and onQueryButtonClick then defaults it to tomorrow as well.
        showDepartDate(DateUtils.tomorrowCalendar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queryController = new TrainQueryHelper();
        // Handler() without a looper argument uses the calling thread's looper, so locateCity runs
        // after onCreate returns rather than inside it.
        new Handler().post(() -> queryController.locateCity(getContext()));
    }

    @OnClick
    void onDepartDateZoneClick() {
        // 打开日历
        TrainBridge calendarBridge = TrainBridge.CALENDAR;
        Bundle bundle = new Bundle();
        // The calendar opens from tomorrow with a 365-day window, passed as a string, and
        // preselects the stored query date, which may still be empty.
        bundle.putString("startDate", DateUtils.formatIsoDate(DateUtils.tomorrowCalendar()));
        bundle.putString("preSalePeriod", String.valueOf(365));
        bundle.putString("selectedDate", queryController.getQueryDate());
        com.qualerel.urlroute.Router.bundleRoute(calendarBridge)
                .setJumpCode(2)
                .putBundle(bundle)
                .start(getActivity());
    }

    @OnClick
    void onDepartTimeZoneClick() {
        TimePickerPopup popup = new TimePickerPopup(getActivity());
        popup.setSelectedTime(queryController.getHour(), queryController.getMinute());
        popup.setOnTimeSelectListener((hour, minute) -> {
            queryController.setHour(hour);
            queryController.setMinute(minute);
            // The hour and minute are appended as received, so the text is exactly hour:minute;
            // for example, 08 and 30 give 08:30. onQueryButtonClick splits this text on the colon.
            mTextDepartTime.setText("");
            mTextDepartTime.append(hour);
            mTextDepartTime.append(":");
            mTextDepartTime.append(minute);
        });
        // The popup appears at the bottom centre of the activity's content view.
        popup.showAtLocation((View) getActivity().getWindow().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnCheckedChanged
    void onTrafficPick(CompoundButton radio, boolean selected) {
        // The checked-change event fires for both the newly checked and the unchecked button; only
        // the checked one sets the priority, and an unknown id sets an empty string.
        if (selected) {
            String priority = "";
            if (radio.getId() == R.id.ratio_train) {
                priority = "huoche";
            }
            if (radio.getId() == R.id.ratio_airplane) {
                priority = "guoneijipiao";
            }
            queryController.setPriority(priority);
        }
    }

    @OnClick
    void onPlaceZoneClick(View v) {
        // Both places open the same picker route, and only departure sends flag from_station; the
        // jump code tells handleResult which field to fill.
        if (v.getId() == R.id.layout_departure) {
            Bundle bundle = new Bundle();
            bundle.putString("flag", "from_station");
            com.qualerel.urlroute.Router.bundleRoute(TradeBridge.TRADE_DEPARTURE_PLACE)
                    .putBundle(bundle)
                    .setJumpCode(0x1003)
                    .start(getActivity());
        } else if (v.getId() == R.id.layout_destination) {
            com.qualerel.urlroute.Router.bundleRoute(TradeBridge.TRADE_DEPARTURE_PLACE)
                    .setJumpCode(0x1004)
                    .start(getActivity());
        }
    }

    @OnClick
    void onQueryButtonClick() {
        // Validation checks the shown place text, not the stored stations.
        if (TextUtils.isEmpty(mTextDepartAddress.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.hint_input_departure), getActivity());
            return;
        }
        if (TextUtils.isEmpty(mTextArriveAddress.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.hint_input_destination), getActivity());
            return;
        }
        // 如果没有设置日期则默认查询明日
        if (TextUtils.isEmpty(queryController.getQueryDate())) {
            String formattedDate = DateUtils.formatIsoDate(DateUtils.tomorrowCalendar());
            queryController.setQueryDate(formattedDate);
        }
        // 如果未设置时间则使用界面上显示的时间作为出发时间
        if (TextUtils.isEmpty(queryController.getHour()) || TextUtils.isEmpty(queryController.getMinute())) {
            // Relies on the shown time having the form hour:minute; for example, 08:30 yields hour
            // 08 and minute 30.
            String shownTime = mTextDepartTime.getText().toString();
            String[] times = shownTime.split(":");
            queryController.setHour(times[0]);
            queryController.setMinute(times[1]);
        }
        queryController.openQueryResult(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location lookup and clears the stored user location held by the helper.
        if (queryController != null) {
            queryController.stopLocating();
            queryController.clearUserLocation(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears both place texts and the stored departure station, so a recreated view starts
        // without a departure place.
        if (mTextDepartAddress != null) {
            mTextDepartAddress.setText("");
        }
        if (mTextArriveAddress != null) {
            mTextArriveAddress.setText("");
        }
        if (queryController != null) {
            queryController.setFromStation(null);
        }
    }
}
