/*
 * Runs the international hotel search form on the home page with the same request-and-redraw loop
 * as the domestic form. The differences are that requests carry tab 1 and only global replies
 * redraw the form. Clicks log gjjd_ tracking events and send fixed codes through
 * dispatchOperation. dispatchOperation routes the shared extras Bundle, with both locate flags, to
 * the hotel module. A String reply is parsed from JSON. A global reply updates the international
 * flag and is drawn by bindHomeData, while a domestic reply only updates the domestic flag. Locate
 * requests pulse and disable the locate button until a located reply or a routing error restores
 * it.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.HotelBridge;
import com.qualerel.go.entity.bean.HotelHomeDataChangeObject;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.urlroute.Router;
import com.qualerel.urlroute.result.ResultCallback;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.string.style.StyleString;
import com.qualerel.utils.string.style.StyledTextBuilder;

/**
 * 国际酒店
 */
public final class HomePageMainInternationalHotelFragment extends AnimatedFragment {
    /**
     * Filled when onViewCreated calls ButterKnife.bind, so this field and the other bound views
     * are null before then.
     */
    @BindView(R.id.tv_city_name)
    TextView mPlaceView;
    @BindView(R.id.hotel_my_location)
    TextView mLocationView;
    @BindView(R.id.tv_check_in_date)
    TextView mCheckInDateView;
    @BindView(R.id.tv_check_in_date_day)
    TextView mCheckInWeekView;
    @BindView(R.id.tv_check_out_date_day)
    TextView mCheckOutWeekView;
    @BindView(R.id.tv_check_out_date)
    TextView mLeaveDateView;
    @BindView(R.id.tv_label_sum_day)
    TextView mNightView;
    @BindView(R.id.ll_room_layout)
    RelativeLayout mRoomLayout;
    @BindView(R.id.ll_room_text)
    TextView mRoomView;
    @BindView(R.id.ll_city_price)
    RelativeLayout mCityPriceLayout;
    @BindView(R.id.city_price_img)
    ImageView mPriceDelete;
    @BindView(R.id.tv_city_price)
    TextView mCityPriceText;
    @BindView(R.id.tv_city_key)
    TextView mKeywordView;
    @BindView(R.id.city_key_img)
    View mKeywordDelete;
    @BindView(R.id.btn_query)
    Button mSearchView;
    /**
     * Reused for every dispatch. Each call rewrites the same four keys, so the previous call's
     * values are replaced.
     */
    private final Bundle extras = new Bundle();
    /**
     * Built on the first locate request and reused after that. While it is null,
     * resetLocationLater does nothing.
     */
    private ObjectAnimator locateAnimator;
    /**
     * Last isLocate value from each kind of reply. Both flags are sent back on every dispatch.
     */
    private boolean domesticLocate;
    private boolean internationalLocate;

    public static HomePageMainInternationalHotelFragment newInstance(Bundle extras) {
        HomePageMainInternationalHotelFragment fragment = new HomePageMainInternationalHotelFragment();
        fragment.setArguments(new Bundle(extras));
        return fragment;
    }

    // Hands the operation code and locate state to the hotel module; its JSON reply refreshes the form.
    private void dispatchOperation(final int operationCode) {
        extras.putInt("EXTRA_OPERATION_CODE", operationCode);
        extras.putBoolean("EXTRA_IS_DOMESTIC_LOCATE", domesticLocate);
        extras.putBoolean("EXTRA_IS_INTERNATIONAL_LOCATE", internationalLocate);
        // Tab 1 marks requests from this international form. The domestic form sends 0.
        extras.putInt("EXTRA_CURRENT_TAB", 1);
        Router.bundleRoute(HotelBridge.HOTEL_INFO_EXCHANGER)
                .putBundle(extras)
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // A result that is not a String is ignored.
                        if (o instanceof String) {
                            HotelHomeDataChangeObject homeDataChangeObject = JsonUtils.getInstance().fromJson((String) o, HotelHomeDataChangeObject.class);
                            // The branches are the reverse of the domestic form: here only a
                            // global reply redraws the fields.
                            if (homeDataChangeObject.isGlobal) {
                                internationalLocate = homeDataChangeObject.international.isLocate;
                                bindHomeData(homeDataChangeObject);
                            } else {
                                domesticLocate = homeDataChangeObject.domestic.isLocate;
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        // A failed route also ends a locate in progress, so the button becomes
                        // usable again.
                        resetLocationLater();
                    }
                }).start(getActivity());
    }

    /**
     * Writes the form from one reply block. A null reply changes nothing.
     */
    private void bindHomeData(HotelHomeDataChangeObject home) {
        if (home != null) {
            // When called from onSuccess this is always the international block, because only
            // global replies reach this method.
            HotelHomeDataChangeObject.ShowInfoBundleObject bundleObject = home.isGlobal ? home.international : home.domestic;

            // A name alone shows the name. A name and an address show the name at title size, a
            // line break, then the address smaller in the hint colour. An address alone shows the
            // address at title size. If both are empty, the old text stays. This form leaves max
            // lines unchanged.
            if (!TextUtils.isEmpty(bundleObject.cityName)
                    && TextUtils.isEmpty(bundleObject.cityDetailAddress)) {
                mPlaceView.setText(bundleObject.cityName);
            } else if (!TextUtils.isEmpty(bundleObject.cityName)
                    && !TextUtils.isEmpty(bundleObject.cityDetailAddress)) {
                StyledTextBuilder builder = new StyledTextBuilder();
                builder.appendStyled(
                        new StyleString(getActivity(), bundleObject.cityName).applySizeRes(R.dimen.text_size_title));
                builder.appendString("\n");
                builder.appendStyled(
                        new StyleString(getActivity(), bundleObject.cityDetailAddress).applySizeRes(R.dimen.text_size_xsmall).applyColor(R.color.main_hint));
                mPlaceView.setText(builder.build());
            } else if (TextUtils.isEmpty(bundleObject.cityName)
                    && !TextUtils.isEmpty(bundleObject.cityDetailAddress)) {
                StyledTextBuilder builder = new StyledTextBuilder();
                builder.appendStyled(new StyleString(getActivity(), bundleObject.cityDetailAddress).applySizeRes(R.dimen.text_size_title));
                mPlaceView.setText(builder.build());
            }

            // A reply caused by a locate request ends the locate animation half a second later.
            if (bundleObject.isCauseByLocate) {
                resetLocationLater();
            }

            mCheckInDateView.setText(bundleObject.checkInDate);
            mCheckInWeekView.setText(bundleObject.checkInWeek);
            mLeaveDateView.setText(bundleObject.checkOutDate);
            mCheckOutWeekView.setText(bundleObject.checkOutWeek);
            // stayDays follows a fixed prefix, so 2 displays as 共2.
            mNightView.setText("共" + bundleObject.stayDays);

            // Global replies get the price/diamond-level hint and a visible room row filled with
            // roomInfo. Domestic replies get the star-level hint and no room row.
            if (home.isGlobal) {
                mCityPriceText.setHint("价格/钻级");
                // 国际酒店房间信息
                mRoomLayout.setVisibility(View.VISIBLE);
                mRoomView.setText(bundleObject.roomInfo);
            } else {
                mCityPriceText.setHint("价格/星级");
                mRoomLayout.setVisibility(View.GONE);
            }

            // An empty price/star choice clears the text so the hint shows, and hides the delete
            // icon.
            if (!TextUtils.isEmpty(bundleObject.priceStarInfo)) {
                mCityPriceText.setText(bundleObject.priceStarInfo);
                mPriceDelete.setVisibility(View.VISIBLE);
            } else {
                mCityPriceText.setText("");
                mPriceDelete.setVisibility(View.GONE);
            }

            // Only the keyword text is toggled here. The delete icon shows only when a keyword is
            // present.
            if (bundleObject.isShowKeyLayout) {
                mKeywordView.setVisibility(View.VISIBLE);
                mKeywordDelete.setVisibility(!TextUtils.isEmpty(bundleObject.keyword) ? View.VISIBLE : View.GONE);
                mKeywordView.setText(bundleObject.keyword);
            } else {
                mKeywordView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_main_hotel_fragment_layout;
    }

    /**
     * 用于懒加载
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.info("HomePage", "onCreate:: 国际酒店 无数据准备");
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        LogUtils.info("HomePage", "lazyLoad:: 国际酒店 懒加载数据");

        // Must bind before the first dispatch, because the reply handler writes into these views.
        ButterKnife
                .bind(this, getRootView());

        // Code 0 is sent once per view creation, so the module's reply supplies the form's first
        // contents.
        dispatchOperation(0);
    }

    /**
     * The button stops taking taps before code 5 is sent. It becomes clickable again only through
     * resetLocationLater.
     */
    private void requestLocation() {
        startLocateAnimation();
        mLocationView.setText("定位中");
        mLocationView.setClickable(false);
        dispatchOperation(5);
    }

    /**
     * After 500 ms this cancels the animation, then resets the text to 我的位置, full alpha and
     * clickability.
     */
    private void resetLocationLater() {
        mLocationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (locateAnimator != null) {
                    locateAnimator.cancel();
                    mLocationView.setText("我的位置");
                    mLocationView.setAlpha(1);
                    mLocationView.setClickable(true);
                }
            }
        }, 500);
    }

    /**
     * The keyword and its delete icon are cleared locally at once, before any reply to code 7.
     */
    private void clearKeyword() {
        dispatchOperation(7);
        mKeywordView.setText(null);
        mKeywordDelete.setVisibility(View.GONE);
    }

    private void clearPrice() {
        dispatchOperation(6);
    }

    private void queryHotel() {
        dispatchOperation(9);
    }

    /**
     * Fades alpha 1 to 0.2 and back over 3000 ms, repeating until cancelled.
     */
    private void startLocateAnimation() {
        if (locateAnimator == null) {
            locateAnimator = ObjectAnimator.ofFloat(mLocationView, "alpha", 1f, 0.2f, 1f).setDuration(3000);
            locateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        locateAnimator.start();
    }

    @OnClick
    void chooseRoom() {
        dispatchOperation(8);
    }

    @OnClick
    void deleteKey() {
        clearKeyword();
    }

    @OnClick
    void deletePrice() {
        clearPrice();
    }

    @OnClick
    void jumpToCalendar() {
        EventTracker.trackEventValue(getActivity(), "v_1001", "gjjd_rq");
        dispatchOperation(2);
    }

    @OnClick
    void jumpToCitySelect() {
        EventTracker.trackEventValue(getActivity(), "v_1001", "gjjd_mdd");
        dispatchOperation(1);
    }

    @OnClick
    void jumpToKeyword() {
        EventTracker.trackEventValue(getActivity(), "v_1001", "gjjd_gjz");
        dispatchOperation(3);
    }

    @OnClick
    void popupPriceAndStarWindow() {
        EventTracker.trackEventValue(getActivity(), "v_1001", "gjjd_jgxj");
        dispatchOperation(10);
    }

    @OnClick
    void searchHotel() {
        // Field texts are captured for tracking before code 9 goes out, so the event shows the
        // searched values.
        EventTracker.trackEventWithParams(getActivity(), "v_1001", "gjjd_cx",
                mPlaceView.getText().toString(),
                mCheckInDateView.getText().toString(),
                mLeaveDateView.getText().toString(),
                mKeywordView.getText().toString(),
                mCityPriceText.getText().toString());
        queryHotel();
    }

    @OnClick
    void startLocate() {
        EventTracker.trackEventValue(getActivity(), "v_1001", "gjjd_wdwz");
        requestLocation();
    }
}
