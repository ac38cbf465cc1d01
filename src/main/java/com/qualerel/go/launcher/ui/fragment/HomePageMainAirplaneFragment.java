/*
 * Home page tab for flight search. It holds a departure, a destination and a departure date, lets
 * the user change each one through routed screens, swaps the two places with an animation, and
 * opens the flight list. onCreate copies the cached place pairs and a default pair from
 * DataRepoReady. onViewCreated binds the views and sends a message whose handler fills the form
 * from the first cached pair (or the default), picks tomorrow or the pair's own later date, and
 * binds the service entries. handleResult writes picked cities or a date back by request code 0, 1
 * or 2. The name, code and date fields are the state that every method shares.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.FlightBridge;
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
import com.qualerel.go.launcher.main.control.AirplaneHeaderHelper;
import com.qualerel.go.launcher.main.control.adapter.HomePageMainServiceEntryAdapter;
import com.qualerel.go.module.storage.CacheHelper;
import com.qualerel.go.widget.linearlistview.LinearListView;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomePageMainAirplaneFragment extends AnimatedFragment {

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
    LinearListView mListServiceEntry;

    /**
     * Current search state. The handler, handleResult and the swap listener update each name
     * together with its text view and code.
     */
    private String mDepartureName = "";
    private String mDestinationName = "";
    private String mDepartureCode = "";
    private String mDestinationCode = "";
    private String mDepartDate = "";
    /**
     * Copy of the cached pairs. When it has an entry, the first one seeds the form instead of
     * mDefaultPlacePair.
     */
    private List<PlacePairBean> mPlacePairs = new ArrayList<>();
    private PlacePairBean mDefaultPlacePair = null;
    private AirplaneHeaderHelper mController;

    /**
     * Tracks the tapped service entry's title, then opens its redirectUrl through the router.
     */
    private LinearListView.OnItemClickListener mServiceEntryClickListener = (parent, view, pos, id) -> {
        ConfigBean.CelListBean.ServicelistBean data = ((HomePageMainServiceEntryAdapter) parent.getAdapter()).getServiceAt(pos);
        assert data != null;

        EventTracker.trackEventWithParams(getActivity(), "v_1001", new String[]{"fwrk", "guoneijipiao", data.title});

        Router.urlRoute(data.redirectUrl).start(getActivity());
    };

    /**
     * Drives the place swap. The text gravities flip 150 ms after the animation starts, while the
     * texts, names and codes are exchanged only when it ends, which is also when isSwitching is
     * cleared.
     */
    private AnimationUtils2.SimpleAnimatorListener mSwitchAnimatorListener = new AnimationUtils2.SimpleAnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            mLayoutPlaceSwitch.postDelayed(() -> {
                mTextDeparture.setGravity(Gravity.END);
                mTextDestination.setGravity(Gravity.START);
            }, 150);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isSwitching = false;
            CharSequence departureText = mTextDeparture.getText();
            CharSequence destinationText = mTextDestination.getText();
            mTextDeparture.setText(destinationText);
            mTextDestination.setText(departureText);
            // The names come from the texts read before the swap. With departure A and destination
            // B, mDepartureName becomes B and mDestinationName becomes A.
            mDepartureName = destinationText.toString();
            mDestinationName = departureText.toString();
            // The codes have no text view to read from, so they are swapped through a temporary
            // variable.
            String departureCode = mDepartureCode;
            mDepartureCode = mDestinationCode;
            mDestinationCode = departureCode;
        }
    };
    /**
     * True from a reverse tap until the swap animation ends. While it is set, onReverseClick
     * ignores taps.
     */
    private boolean isSwitching;

    /**
     * Runs on the main looper when the empty message from onViewCreated arrives, so the bound
     * views already exist when it sets them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Falls back to the default pair only when onCreate copied no cached pairs.
            PlacePairBean data = mDefaultPlacePair;
            if (!mPlacePairs.isEmpty()) {
                data = mPlacePairs.get(0);
            }

            mTextDeparture.setText(data.placeStart.placeName);
            setDeparturePlace(data.placeStart);

            mTextDestination.setText(data.placeDestination.placeName);
            setDestinationPlace(data.placeDestination);

            // Tomorrow is the default both for the label and for the ISO string passed to
            // setDepartDate.
            SpannableStringBuilder dateText = mController.buildDateText(getActivity(), DateUtils.tomorrowCalendar());

            String departDate = DateUtils.formatIsoDate(DateUtils.tomorrowCalendar());
            // The pair's own date wins only if it parses and lies after now. A stored date that
            // has already passed keeps tomorrow.
            if (!TextUtils.isEmpty(data.date)) {
                Date date = DateUtils.parseDate(data.date);
                if (date != null && date.after(DateUtils.now())) {
                    dateText = mController.buildDateText(getActivity(), DateUtils.toCalendar(date));
                    departDate = data.date;
                }
            }
            setDepartDate(departDate);

            mTextDepartDate.setText(dateText);

            mButtonQuery.setText(R.string.query);

            mController.bindServiceEntries(getActivity(), mListServiceEntry);
            mListServiceEntry.setOnItemClickListener(mServiceEntryClickListener);

            return true;
        }
    });

    /**
     * Copies the given bundle, so later puts or removes on the caller's bundle do not change the
     * fragment's arguments.
     */
    public static HomePageMainAirplaneFragment newInstance(Bundle bundle) {
        HomePageMainAirplaneFragment fragment = new HomePageMainAirplaneFragment();
        fragment.setArguments(new Bundle(bundle));
        return fragment;
    }

    private void setDestinationPlace(PlaceBean data) {
        mDestinationName = data.placeName;
        mDestinationCode = data.placeCode;
    }

    private void setDepartDate(String date) {
        mDepartDate = date;
    }

    private void setDeparturePlace(PlaceBean data) {
        mDepartureName = data.placeName;
        mDepartureCode = data.placeCode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_main_airplane_fragment__layout;
    }

    @Override
    protected void onLazyLoad() {
        // Adds nothing to the superclass lazy load; the form is filled through the handler message
        // sent from onViewCreated.
        super.onLazyLoad();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated has bound the views, so mImageReverse is set here.
        TouchAreaExpander.expandTouchArea(getActivity(), mImageReverse);
    }

    /**
     * Returns today's date in ISO form. It is used as the calendar's start date, so today can be
     * picked.
     */
    private String getTodayDate() {
        return DateUtils.formatIsoDate(DateUtils.toCalendar(DateUtils.now()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the view exists, so the place pairs are ready when the handler message is
        // processed.
        super.onCreate(savedInstanceState);
        LogUtils.info("HomePage", "onCreate::飞机票 准备数据");

        mController = new AirplaneHeaderHelper();

        // When the cache is null, mPlacePairs stays empty and the handler uses the default pair.
        if (DataRepoReady.sCachedAirplanePlaces != null) {
            mPlacePairs.addAll(DataRepoReady.sCachedAirplanePlaces);
        }

        mDefaultPlacePair = DataRepoReady.sAirplanePlacePairBean;
    }

    @OnClick
    void onQueryButtonClick() {
        // 初檢查
        if (TextUtils.equals(mDepartureName, mDestinationName)) {
            // Equal names stop the search with a toast, and this includes two empty names. The
            // codes are not compared.
            ToastUtils.showToast(getString(R.string.same_places), getActivity());
            return;
        }

        // 保存历史
        savePlaceHistory();

        // The event value joins the two names and the date with underscores: names X and Y give
        // jp_cx_X_Y_ followed by mDepartDate.
        EventTracker.trackEventValue(getActivity(), "v_1001", "jp_cx_" + mDepartureName + "_" + mDestinationName + "_" + mDepartDate);

        // A null code becomes an empty string, and a non-empty code passes unchanged.
        String departureCode = TextUtils.isEmpty(mDepartureCode) ? "" : mDepartureCode;
        String destinationCode = TextUtils.isEmpty(mDestinationCode) ? "" : mDestinationCode;
        ActivityJumper.openFlightList(getActivity(), mDepartureName, departureCode, mDestinationName, destinationCode, mDepartDate);
    }

    private void savePlaceHistory() {
        // The save is posted to this thread's looper, so it runs after openFlightList is called
        // and reads whatever field values are current at that time.
        new Handler().post(() -> {
            PlaceBean departure = HomeDataFactory.createPlace(mDepartureName, mDepartureCode);
            PlaceBean destination = HomeDataFactory.createPlace(mDestinationName, mDestinationCode);

            // save the history
            CacheHelper.saveAirplaneHistory(getContext().getApplicationContext(), departure, destination, mDepartDate);
            // The combined history gets the same two places and date as the airplane history.
            CacheHelper.saveCombHistory(getContext().getApplicationContext(), departure, destination, mDepartDate, 1);
        });
    }


    @OnTouch
    boolean onReverseClick(MotionEvent event) {
        // Only ACTION_UP starts a swap, and only when no swap is running. Every event returns
        // true, so this view consumes the whole gesture.
        if (event.getAction() != MotionEvent.ACTION_UP || isSwitching) {
            return true;
        }
        EventTracker.trackEventValue(getActivity(), "v_1001", "jp_jh");

        // Set before the animation starts, so a second tap during the animation is ignored. The
        // listener clears it when the animation ends.
        isSwitching = true;
        mController.animateSwapFields(mLayoutPlaceSwitch, mSwitchAnimatorListener);

        return true;
    }

    @OnClick
    void onViewClick(View view) {
        // The city picker is the default target; only the date view switches it to the calendar.
        FlightBridge urlBridge = FlightBridge.CITY_SELECT;
        Bundle bundle = new Bundle();
        String cityName = "";
        // The request code tells handleResult which field to update: 0 for departure, 1 for
        // destination, 2 for the date.
        int requestCode = -1;
        if (view.getId() == R.id.text_departure) {
            EventTracker.trackEventValue(getActivity(), "v_1001", "jp_cfd");
            requestCode = 0;
            cityName = mDepartureName;
        }

        if (view.getId() == R.id.text_destination) {
            EventTracker.trackEventValue(getActivity(), "v_1001", "jp_mdd");
            requestCode = 1;
            cityName = mDestinationName;
        }

        // Put for every view. For the date view, cityName stays empty.
        bundle.putString("selectedCityName", cityName);

        if (view.getId() == R.id.depart_date) {
            EventTracker.trackEventValue(getActivity(), "v_1001", "jp_cfrq");
            requestCode = 2;
            bundle.putString("originAirportCode", mDepartureCode);
            bundle.putString("arriveAirportCode", mDestinationCode);
            // The calendar starts from today, so today can be chosen, and the current departure
            // date is preselected.
            bundle.putString("startDate", getTodayDate());
            bundle.putString("selectedDate", mDepartDate);
            urlBridge = FlightBridge.CALENDAR;
        }

        Router.bundleRoute(urlBridge).setJumpCode(requestCode).putBundle(bundle).start(getActivity());
    }

    @Override
    public void handleResult(int requestCode, Intent intent) {
        // Each branch updates the text, name and code together, so a later query or swap sees
        // consistent state.
        if (requestCode == 0) {
            String departureCity = intent.getStringExtra("selectedCityName");
            mTextDeparture.setText(departureCity);
            mDepartureName = departureCity;
            mDepartureCode = intent.getStringExtra("airportCode");
        } else if (requestCode == 1) {
            String destinationCity = intent.getStringExtra("selectedCityName");
            mTextDestination.setText(destinationCity);
            mDestinationName = destinationCity;
            mDestinationCode = intent.getStringExtra("airportCode");
        } else if (requestCode == 2) {
            // The date comes back as a Calendar. It is formatted to ISO for mDepartDate and to the
            // controller's label for display.
            Calendar pickedDate = (Calendar) intent.getSerializableExtra("selectedDate");
            SpannableStringBuilder dateText = mController.buildDateText(getActivity(), pickedDate);
            mDepartDate = DateUtils.formatIsoDate(pickedDate);
            mTextDepartDate.setText(dateText);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.info("HomePage", "lazyLoad:: 飞机票 懒加载数据");
        // Binds against getRootView() from the base class rather than the view argument.
        ButterKnife.bind(this, getRootView());

        // Filling is deferred to the handler, so it runs on the main thread after this callback
        // returns.
        mHandler.sendEmptyMessage(0);
    }

}
