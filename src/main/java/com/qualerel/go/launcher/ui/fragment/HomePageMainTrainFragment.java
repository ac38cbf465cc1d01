/*
 * Runs the train search form on the home page: departure, destination, date, a high-speed filter
 * checkbox and a row of service entries. onCreate copies the cached place pairs and the default
 * pair. onViewCreated binds the views and posts a message whose handler fills in the initial
 * places, date and entries. Tapping a field opens city or calendar selection through the router
 * with a request code, and handleResult applies the chosen value back to both the text view and
 * the matching name, code or date field. The query button saves the search to history and opens
 * the train list, and the swap icon animates the two places trading sides.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.entity.bean.ConfigBean;
import com.qualerel.go.entity.bean.DataRepoReady;
import com.qualerel.go.global.entity.PlaceBean;
import com.qualerel.go.global.entity.PlacePairBean;
import com.qualerel.go.helper.ActivityJumper;
import com.qualerel.go.helper.AnimationUtils2;
import com.qualerel.go.helper.DateUtils;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.helper.HomeDataFactory;
import com.qualerel.go.helper.TouchAreaExpander;
import com.qualerel.go.launcher.main.control.TrainHeaderHelper;
import com.qualerel.go.launcher.main.control.adapter.HomePageMainServiceEntryAdapter;
import com.qualerel.go.module.storage.CacheHelper;
import com.qualerel.go.widget.linearlistview.LinearListView;
import com.qualerel.urlroute.Router;
import com.qualerel.urlroute.result.ResultCallback;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomePageMainTrainFragment extends AnimatedFragment {
    /**
     * These fields hold the current search and are what the query sends. Names follow the text
     * views, and codes become empty once a place is picked from city selection.
     */
    private String departName = "";

    private String destName = "";

    private String departCode = "";

    private String destCode = "";

    private String departDate = "";

    /**
     * Passed to the calendar as the bookable range. It keeps this default of 30 unless the train
     * config request succeeds.
     */
    private int preSalePeriod = 30;

    @BindView(R.id.text_departure)
    AppCompatTextView mTextDeparture;

    @BindView(R.id.text_destination)
    AppCompatTextView mTextDestination;

    @BindView(R.id.depart_date)
    AppCompatTextView mTextDepartDate;

    @BindView(R.id.button_query)
    AppCompatButton mButtonQuery;

    @BindView(R.id.layout_switch_zone)
    RelativeLayout mLayoutPlaceSwitch;

    @BindView(R.id.img_reverse)
    AppCompatImageView mImageReverse;

    @BindView(R.id.service_grid)
    LinearListView mListService;

    @BindView(R.id.check_filter)
    CheckBox mFilterCheckBox;

    //数据
    private List<PlacePairBean> placePairs = new ArrayList<>();
    private PlacePairBean defaultPlacePair = null;

    //逻辑处理
    private TrainHeaderHelper serviceHelper;
    /**
     * Set when a swap animation starts and cleared in onAnimationEnd, so taps during the animation
     * cannot start a second swap.
     */
    private boolean isSwitching;

    /**
     * Looks up the service bean for the tapped position in the adapter, logs the tap, then routes
     * to that bean's redirectUrl.
     */
    private LinearListView.OnItemClickListener entryClickListener = new LinearListView.OnItemClickListener() {
        @Override
        public void onItemClick(LinearListView parent, View view, int position, long id) {
            ConfigBean.CelListBean.ServicelistBean serviceBean = ((HomePageMainServiceEntryAdapter) parent.getAdapter()).getServiceAt(position);
            assert serviceBean != null;
            EventTracker.trackEventWithParams(getActivity(), "", new String[]{"", "huoche", serviceBean.title});
            LogUtils.debug("LazyLoadFragment", "entryClick: redirectUrl=" + serviceBean.redirectUrl);
            Router.urlRoute(serviceBean.redirectUrl).start(getActivity());
        }
    };

    private AnimationUtils2.SimpleAnimatorListener switchAnimatorListener = new AnimationUtils2.SimpleAnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // Swap the text alignment shortly after the animation starts
            mLayoutPlaceSwitch.postDelayed(() -> {
                mTextDeparture.setGravity(Gravity.END);
                mTextDestination.setGravity(Gravity.START);
            }, 150);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Cleared before the swap so the next tap on the swap icon is accepted as soon as this
            // animation finishes.
            isSwitching = false;
            // Both texts are read before either is set. The name fields are then copied from the
            // swapped texts so the query uses the new order.
            CharSequence tmp = mTextDeparture.getText();
            CharSequence dest = mTextDestination.getText();
            mTextDeparture.setText(dest);
            mTextDestination.setText(tmp);
            departName = dest.toString();
            destName = tmp.toString();
        }
    };

    // Fills in the initial places, date and service entries
    private Handler uiHandler = new Handler(Looper.getMainLooper(), message -> {
        PlacePairBean placePair = defaultPlacePair;
        if (!placePairs.isEmpty()) {
            placePair = placePairs.get(0);
        }
        mTextDeparture.setText(placePair.placeStart.placeName);
        setDeparturePlace(placePair.placeStart);
        mTextDestination.setText(placePair.placeDestination.placeName);
        setDestinationPlace(placePair.placeDestination);

        // The date defaults to tomorrow. A stored pair date replaces it only if it parses and lies
        // after now, so a past date such as yesterday falls back to tomorrow.
        SpannableStringBuilder dateText = serviceHelper.buildDateText(getActivity(), DateUtils.tomorrowCalendar());
        String dateString = DateUtils.formatIsoDate(DateUtils.tomorrowCalendar());
        if (!TextUtils.isEmpty(placePair.date)) {
            Date date = DateUtils.parseDate(placePair.date);
            if (date != null && date.after(DateUtils.now())) {
                dateText = serviceHelper.buildDateText(getActivity(), DateUtils.toCalendar(date));
                dateString = placePair.date;
            }
        }
        setDepartDate(dateString);
        // Only the string "1" checks the filter. Any other value, including null, leaves it
        // unchecked.
        setHighSpeed(placePair.isHighSpeed);
        mTextDepartDate.setText(dateText);
        mButtonQuery.setText(R.string.query);

        serviceHelper.bindServiceEntries(getActivity(), mListService);
        mListService.setOnItemClickListener(entryClickListener);

        return true;
    });

    /**
     * The arguments are copied into a new Bundle before being attached, so later changes to args
     * by the caller do not reach the fragment.
     */
    public static HomePageMainTrainFragment newInstance(Bundle args) {
        HomePageMainTrainFragment fragment = new HomePageMainTrainFragment();
        fragment.setArguments(new Bundle(args));
        return fragment;
    }

    private void setDestinationPlace(PlaceBean destination) {
        this.destName = destination.placeName;
        this.destCode = destination.placeCode;
    }

    private void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    private void setDeparturePlace(PlaceBean departure) {
        this.departName = departure.placeName;
        this.departCode = departure.placeCode;
    }

    private void setHighSpeed(String isHighSpeed) {
        mFilterCheckBox.setChecked(TextUtils.equals("1", isHighSpeed));
    }

    private String getTodayDate() {
        // Formats tomorrow's calendar date as an ISO date. onViewClick sends this value as the
        // calendar's startDate.
        return DateUtils.formatIsoDate(DateUtils.tomorrowCalendar());
    }

    private void requestTrainConfig() {
        // The success result is cast to Integer and becomes the pre-sale period. onError does
        // nothing, so the previous value stays.
        Router.bundleRoute(TrainBridge.GET_TRAIN_CONFIG).callback(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                preSalePeriod = (Integer) result;
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        }).start(getActivity());
    }

    private void cacheSearchParams() {
        // Posted to the handler of the calling (main) thread, so the history writes run after the
        // click handler has started the train list screen.
        new Handler().post(() -> {
            // History entries are built from names only, with empty codes, and the filter is
            // stored as "1" or "0".
            PlaceBean departure = HomeDataFactory.createPlace(departName, "");
            PlaceBean destination = HomeDataFactory.createPlace(destName, "");
            CacheHelper.saveTrainHistory(getContext().getApplicationContext(), departure, destination, departDate, mFilterCheckBox.isChecked() ? "1" : "0");
            CacheHelper.saveCombHistory(getContext().getApplicationContext(), departure, destination, departDate, 0);
        });
    }

    @Override
    public void handleResult(int requestCode, Intent data) {
        // The request codes are the jump codes set in onViewClick: 0 is departure, 1 is
        // destination and 2 is date.
        if (requestCode == 0) {
            String departure = data.getStringExtra("selectedCityName");
            mTextDeparture.setText(departure);
            departName = departure;
            departCode = ""; // 车站选择只返回站名
        } else if (requestCode == 1) {
            String destination = data.getStringExtra("selectedCityName");
            mTextDestination.setText(destination);
            destName = destination;
            destCode = "";
        } else if (requestCode == 2) {
            // The calendar returns a Calendar. It is shown through buildDateText and stored as an
            // ISO date string for the query.
            Calendar date = (Calendar) data.getSerializableExtra("selectedDate");
            SpannableStringBuilder dateText = serviceHelper.buildDateText(getActivity(), date);
            departDate = DateUtils.formatIsoDate(date);
            mTextDepartDate.setText(dateText);
        }
    }

    @Override
    public void onDataRefresh() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_main_train_fragment_layout;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Enlarges the small swap icon's touch area. This is done here because the views are bound
        // by onViewCreated, which runs before this callback.
        TouchAreaExpander.expandTouchArea(getActivity(), mImageReverse);

        requestTrainConfig();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // serviceHelper must exist before the uiHandler message runs, which it does because
        // onCreate precedes onViewCreated.
        serviceHelper = new TrainHeaderHelper();

        if (DataRepoReady.sCachedTrainPlaces != null) {
            placePairs.addAll(DataRepoReady.sCachedTrainPlaces);
        }
        defaultPlacePair = DataRepoReady.sTrainPlacePairBean;
    }

    @OnClick
    void onQueryButtonClick() {
        // TextUtils.equals is null-safe. Two empty names count as the same place, so the query is
        // refused and a toast is shown.
        if (TextUtils.equals(departName, destName)) {
            ToastUtils.show(getString(R.string.same_places), getActivity());
        } else {
            cacheSearchParams();
            String isHighSpeed = mFilterCheckBox.isChecked() ? "1" : "0";
            EventTracker.trackEventValue(getActivity(), "", "" + departName + "_" + destName + "_" + departDate + "_" + isHighSpeed);
            ActivityJumper.openTrainList(getActivity(), departName, destName, departDate, isHighSpeed);
        }
    }

    @OnTouch
    boolean onReverseClick(MotionEvent motionEvent) {
        // Returning true for every event keeps the gesture's later events, including ACTION_UP,
        // coming to this view. The swap starts only on ACTION_UP when no swap is already running.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (!isSwitching) {
                EventTracker.trackEventValue(getActivity(), "", "");
                isSwitching = true;
                serviceHelper.animateSwapFields(mLayoutPlaceSwitch, switchAnimatorListener);
            }
        }
        return true;
    }

    @OnClick
    void onViewClick(View anchor) {
        TrainBridge urlBridge = TrainBridge.CITY_SELECT;
        Bundle extras = new Bundle();

        String cityName = "";
        // Request codes are the ones handled in handleResult
        int code = -1;

        if (anchor.getId() == R.id.text_departure) {
            EventTracker.trackEventValue(getActivity(), "", "");
            code = 0;
            cityName = departName;
        }

        if (anchor.getId() == R.id.text_destination) {
            EventTracker.trackEventValue(getActivity(), "", "");
            code = 1;
            cityName = destName;
        }

        // The current city name is added for every tap, so the calendar bundle carries it too.
        extras.putString("selectedCityName", cityName);

        // The calendar gets the place codes, tomorrow as its start date, the current selection and
        // the pre-sale period as a string.
        if (anchor.getId() == R.id.depart_date) {
            EventTracker.trackEventValue(getActivity(), "", "");
            code = 2;
            urlBridge = TrainBridge.CALENDAR;
            extras.putString("originAirportCode", departCode);
            extras.putString("arriveAirportCode", destCode);
            extras.putString("startDate", getTodayDate());
            extras.putString("selectedDate", departDate);
            extras.putString("preSalePeriod", String.valueOf(preSalePeriod));
        }

        // The jump code travels with the route and comes back as requestCode in handleResult.
        Router.bundleRoute(urlBridge).setJumpCode(code).putBundle(extras).start(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound before the message is sent, because the handler callback writes to
        // them.
        ButterKnife.bind(this, getRootView());
        uiHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onEnterAnimationEnd() {
        super.onEnterAnimationEnd();
    }
}
