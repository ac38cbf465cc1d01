/*
 * Keeps the state behind the international hotel search home screen: the city, check-in and
 * check-out dates, room and guest counts, keyword tag and price/star filter. Each value is
 * persisted in the shared preference store, and changes are reported to mListener and
 * mHotelHomeCallback. The constructor registers with RefreshNotifier for price/star updates and
 * with HotelDateManager for date and guest updates, so forDestroy must be called to unregister
 * both. initCityInfo picks the city through a priority chain; a city change clears the keyword and
 * filters, and initCalendar then recomputes dates from that city's time offset. Price/star options
 * are fetched from the network before the popup opens, and jumpToListActivity packs the current
 * state into an intent for the list screen.
 */
package com.qualerel.go.project.hotel.entity.obj;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.project.hotel.HotelChooseRoomsActivity;
import com.qualerel.go.project.hotel.HotelCityListActivity;
import com.qualerel.go.project.hotel.HotelKeyWordActivity;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.InternationalHotelListActivity;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelSearchFilterReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelSearchFilterResBody;
import com.qualerel.go.project.hotel.entity.resbody.HotelGetSettingsResBody;
import com.qualerel.go.project.hotel.query.FilterUtils;
import com.qualerel.go.project.hotel.query.HotelDateManager;
import com.qualerel.go.project.hotel.query.HotelSearchCache;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.query.PriceRangeConfig;
import com.qualerel.go.project.hotel.query.RefreshNotifier;
import com.qualerel.go.project.hotel.query.SearchCondition;
import com.qualerel.go.project.hotel.query.SettingsLoader;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.go.project.hotel.scrollcalendar.HotelCalendarActivity;
import com.qualerel.go.project.hotel.widget.HotelPriceStarPopup;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.SystemUtils;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.storage.PrefsStore;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 国际酒店主页的数据管理
 */
public class HotelHomeInternationalManager extends BaseHotelHomeManager<InternationalHotelCity, InternationalHotelListSearchTag> {

    /**
     * Preference key checked in the date listener: the child age list is reloaded only when the
     * list stored under this key is non-empty.
     */
    private static final String EXTRA_HOME_OVER_SEA_AGE_LIST_ID = "extra_home_over_sea_age_list_id";
    /**
     * Request code for starting the room chooser, so its activity result can be matched back to
     * this screen.
     */
    private static final int CHOOSE_HOME_RESULT_CODE = 112;
    /**
     * Counts are kept as strings, as read from preferences; initRoomCountEtc defaults them to 1
     * room, 2 adults and 0 children.
     */
    public String mRoomNum;
    public String mAdultNum;
    public String mChildNum;
    /**
     * These two arrays start from the SearchCondition defaults and are replaced as a pair when the
     * filter request returns star options. Index i in one always matches index i in the other.
     */
    public String[] starIdArr = SearchCondition.chainCodes;
    public String[] starArr = SearchCondition.hotelDiamondLevels;
    /**
     * Second receiver of city results, separate from mListener; most city-resolving paths notify
     * both.
     */
    public IHotelHomePartToWhole<InternationalHotelCity> mHotelHomeCallback;
    protected HotelPriceStarPopup mHotelPriceAndStarPopWindow;
    private LoadingDialog mLoadingDialog;
    private HotelDateManager.DateChangeListener mDataChangeCallBack;
    /**
     * Room/adult/child text built from the hotel_choose_room_default_text resource; getRoomNumBody
     * parses the counts back out of this string.
     */
    private String mTotalPeopleDesc;
    /**
     * Link taken from the filter response and handed to the popup as its detail url.
     */
    private String mInstructionsUrl;
    private IDateTipCallback mDateTipCallback;
    /**
     * Shared RefreshNotifier listener. Only PriceAndStarInfo objects flagged international are
     * applied; any other data posted to the notifier is ignored.
     */
    private final RefreshNotifier.RefreshListener mPriceListener = new RefreshNotifier.RefreshListener<Object>() {
        @Override
        public void notifyRefresh(Object data) {
            if (data instanceof PriceAndStarInfo) {
                PriceAndStarInfo priceAndStarInfo = (PriceAndStarInfo) data;
                if (priceAndStarInfo.isInternational) {
                    handlePriceLinkage(priceAndStarInfo);
                    if (mListener != null) {
                        mListener.onPriceLinkage(priceAndStarInfo);
                    }
                }
            }
        }
    };
    /**
     * Minutes offset of the current city, read from the city database. It stays "0" until
     * initCalendar finds the city, and is parsed with a fallback of 0 wherever it is used.
     */
    private String mTimeOffSet = "0";
    /**
     * Stays null until it is loaded from preferences.
     */
    private ArrayList<String> mChooseAgeList = null;
    /**
     * Room and guest limits from the settings response. It stays null until requestSettingData
     * succeeds and is passed unchanged to the room chooser.
     */
    private HotelChooseRoomBody mRoomBody = null;

    /**
     * 构造函数
     */
    public HotelHomeInternationalManager(BaseActivity context) {
        super(context);
        // The right index starts at the last price label, so the range covers the whole scale
        // before any history is loaded.
        mPriceRightIndex = PriceRangeConfig.priceLabels.length - 1;
        setDataChangeListener(); // 监听入住人数变化
        // This registration pairs with the removal in forDestroy; without that call the singleton
        // keeps a reference to this manager.
        RefreshNotifier.getInstance().addListener(mPriceListener);// 监听价格星级筛选
        initDialog();
    }

    /**
     * 城市切换
     *
     * @param fromLocationToHandChoosen 是否是从自动定位切换的
     * @param fromPreElseFromCurrent    从之前
     * @param toCurrent                 到当前
     */
    private void cityChange(boolean fromLocationToHandChoosen, InternationalHotelCity fromPreElseFromCurrent, InternationalHotelCity toCurrent) {
        // The listener hears about the change before any keyword or filter is cleared below.
        if (mListener != null) {
            mListener.cityChange(fromLocationToHandChoosen, fromPreElseFromCurrent, toCurrent);
        }
        // 清除城市前和当前城市一致，则不清除关键字和price和star
        if (fromPreElseFromCurrent == null || toCurrent == null || !TextUtils.equals(fromPreElseFromCurrent.getCityId(), toCurrent.getCityId())) {
            clearKeyOptionStr();
            clearPriceStar();
        } else {
            // 情况1只要当前关键字存在，保留城市价格星级
            if (mOutputKeyOption == null || !TextUtils.equals(mOutputKeyOption.tagTypeId, "22")) {

            } else {
                // 情况2 关键字是"我的附近，就清除关键字和价格星级
                clearKeyOptionStr();
                clearPriceStar();
            }
        }
        // Dates are recomputed because today's date depends on the new city's time offset.
        if (null != toCurrent) {
            initCalendar();
        }
    }

    /**
     * @param isLocation     城市是否来自定位城市
     * @param cacheedOrFalse 获取到的本地城市
     * @param notClearKey    为true时不清除关键字和价格星级
     */
    private void cityInitializedSuccess(boolean isLocation, InternationalHotelCity cacheedOrFalse, boolean notClearKey) {
        // Only a city that did not come from location is saved as the last choice and added to
        // history here.
        if (!isLocation) {
            if (cacheedOrFalse != null) {
                saveHotelCitySPAndHistory(false, cacheedOrFalse);
            }
            // notClearKey set to true keeps a restored keyword and filters, as trySetLastSelect
            // needs.
            if (!notClearKey) {
                clearPriceStar();
                clearKeyOptionStr();
            }
        }

        // mNeedInitCallback comes from the base class and gates the initialization callback.
        if (mNeedInitCallback && mListener != null) {
            mListener.cityInitialized(isLocation, cacheedOrFalse, notClearKey);
        }
    }


    /**
     * 清空关键字数据
     */
    private void clearKeyOptionSp() {
        // These are the same seven keys as in the clear branch of saveKeyOptionSp; add any new key
        // to both lists.
        mShPrefUtils.remove("international_hotel_select_key_label_name");
        mShPrefUtils.remove("international_hotel_select_key_label_id");
        mShPrefUtils.remove("international_hotel_select_key_label_type");
        mShPrefUtils.remove("international_hotel_select_key_lat");
        mShPrefUtils.remove("international_hotel_select_key_lon");
        mShPrefUtils.remove("international_hotel_select_key_landmarkers");
        mShPrefUtils.remove("international_hotel_key_select_tag");
        mShPrefUtils.apply();
    }

    /**
     * 清空价格星级数据
     */
    private void clearPriceStarSp() {
        mShPrefUtils.remove("international_hotel_price_and_star_desc");
        // This writes the current indexes instead of removing them, so it must run after the
        // fields are reset, as clearPriceStar does. The description key is the only one removed.
        mShPrefUtils.putInt("international_hotel_price_left_index", mPriceLeftIndex);
        mShPrefUtils.putInt("international_hotel_price_right_index", mPriceRightIndex);
        mShPrefUtils.putString("international_hotel_star_index", mStarIndex);
        mShPrefUtils.apply();
    }

    /**
     * 本地存储的或者初始化的入住日期
     */
    private Calendar getComeCalendar() {
        // Today, shifted by the city offset in minutes.
        Calendar todayToComputer = HotelUtils.calendarAfterMinutes(mTimeOffSet);
        // Both names refer to the same Calendar object, so setTimeInMillis below changes the
        // object that is returned.
        Calendar todayToServer = todayToComputer;

        // The stored check-in is used only if it is not before the city-adjusted now. A stored
        // date from yesterday falls back to today.
        long millis = mShPrefUtils.getLong("international_hotel_come_date", todayToComputer.getTimeInMillis());
        if (millis >= todayToComputer.getTimeInMillis()) {
            todayToServer.setTimeInMillis(millis);
        }
        return todayToServer;
    }

    private Calendar getLeaveCalendar(Calendar comeCalendar) {
        // The clone keeps the one-day shift from changing the check-in Calendar passed in.
        Calendar leaveCalendar = (Calendar) comeCalendar.clone();// 默认离店日期为入住日期的后延一天
        leaveCalendar.add(Calendar.DAY_OF_MONTH, 1);
        long millis = mShPrefUtils.getLong("international_hotel_leave_date",
                leaveCalendar.getTimeInMillis());
        // This AppInfo Calendar only holds the stored millis for the comparison.
        Calendar current = AppInfo.getInstance().getCalendar();
        current.setTimeInMillis(millis);
        // The leave date is the later of check-in plus one day and the stored leave date. With
        // check-in today and a stored leave three days out, the result is three days out; a stored
        // leave before check-in plus one day gives check-in plus one day.
        if (leaveCalendar.before(current)) {
            leaveCalendar.setTimeInMillis(millis);
        }
        return leaveCalendar;
    }

    /**
     * 获得最大入住和选择限制数据,从设置数据获得
     */
    private HotelChooseRoomBody getRoomBody(HotelGetSettingsResBody outputCityTag) {
        // Copies the five room and guest limits from the settings response into the body passed to
        // the room chooser.
        HotelChooseRoomBody body = new HotelChooseRoomBody();
        body.maxAdultCount = outputCityTag.maxAdultCount;
        body.maxRoomCount = outputCityTag.maxRoomCount;
        body.maxChildAge = outputCityTag.maxChildAge;
        body.minChildAge = outputCityTag.minChildAge;
        body.maxChildCount = outputCityTag.maxChildCount;
        return body;
    }

    /**
     * 选择的入住人数
     */
    private RoomNumBody getRoomNumBody() {
        RoomNumBody body = new RoomNumBody();
        String defaultTotalPeople = mTotalPeopleDesc;
        if (!TextUtils.isEmpty(defaultTotalPeople)) {
            // The text must have at least three comma-separated parts, in the order room, adult,
            // child. Every non-digit character is stripped, so a part such as "2成人" becomes "2";
            // fewer than three parts throws ArrayIndexOutOfBoundsException.
            String[] split = defaultTotalPeople.split(",");
            Pattern p = Pattern.compile("[^0-9]");
            for (int i = 0; i < split.length; i++) {
                Matcher matcher = p.matcher(split[i]);
                split[i] = matcher.replaceAll("");
            }
            body.roomNum = split[0];
            body.adultNum = split[1];
            body.childNum = split[2];
        } else {
            // With no description, the counts fall back to 1 room, 1 adult and 0 children.
            body.roomNum = "1";
            body.adultNum = "1";
            body.childNum = "0";
        }
        // The age list is handed over as the same list object and can be null.
        body.ageList = mChooseAgeList;
        return body;
    }

    private void handleDialog(String title, boolean show) {
        // A destroyed activity is skipped on API 17 and above, where Activity.isDestroyed exists,
        // because showing a dialog on it fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && null != mActivity && mActivity.isDestroyed()) {
            return;
        }
        if (mLoadingDialog != null) {
            if (show) {
                // An empty title keeps the message the dialog already has.
                if (!TextUtils.isEmpty(title)) {
                    mLoadingDialog.setMessage(title);
                }
                mLoadingDialog.show();
            } else {
                mLoadingDialog.dismiss();
            }
        }

    }

    private void initDialog() {
        mLoadingDialog = new LoadingDialog(mActivity);
        // The dialog can be dismissed with Back but not by touching outside it.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(true);
    }

    private void initRoomCountEtc() {
        PrefsStore hotelPrefs = mShPrefUtils;
        // Restores the counts from preferences with defaults 1/2/0 and rebuilds the description
        // text that getRoomNumBody parses later.
        mRoomNum = hotelPrefs.getString("hotel_choose_room_num", "1");
        mAdultNum = hotelPrefs.getString("hotel_choose_room_adult_num", "2");
        mChildNum = hotelPrefs.getString("hotel_choose_room_child_num", "0");
        mChooseAgeList = (ArrayList<String>) hotelPrefs.getStringList("hotel_choose_room_child_age_list");
        mTotalPeopleDesc = mActivity.getString(R.string.hotel_choose_room_default_text, mRoomNum, mAdultNum, mChildNum);
    }

    private void locateComplete(String address, boolean isClick) {
        // The listener gets a null place and only the address text.
        if (mListener != null) {
            mListener.locationInfoObtainSuccess(null, address);
        }
        // Only a user-initiated location with a non-empty address sets the location keyword tag;
        // restoring at startup never does.
        if (isClick) {
            if (!TextUtils.isEmpty(address)) {
                setLocateKeyOption();
            }
        }
    }

    /**
     * 请求价格星级成功的回调
     */
    private void priceRequestSuccess(JsonResponse response) {
        // 处理星级数请求
        GetHotelSearchFilterResBody filterRes = (GetHotelSearchFilterResBody) response.getPreParseResponseBody();
        // A null body changes nothing, and the star arrays keep their previous contents.
        if (null != filterRes) {
            mInstructionsUrl = filterRes.instructionsUrl;
            ArrayList<FilterItem> filterList = filterRes.filterList;
            // With no filter list, the popup background is hidden and a toast is shown. The caller
            // still opens the popup afterwards, using whatever star arrays were already there.
            if (null == filterList) {
                if (mListener != null) {
                    mListener.onPopupBgShow(false);
                }
                ToastUtils.showToast("接口请求错误", mActivity);
            } else {
                ArrayList<FilterOption> starOptions = null;
                // The scan keeps the last item whose fId is "7"; that item's options become the
                // star choices.
                for (FilterItem filterItem : filterList) {
                    if (TextUtils.equals("7", filterItem.fId)) {
                        starOptions = filterItem.filterOptions;
                    }
                }
                // With no star options, the previous arrays stay in place.
                if (starOptions == null || starOptions.isEmpty()) {

                } else {
                    // Both arrays are one longer than the options: slot 0 holds an empty id and
                    // the name "不限", and option k goes to slot k+1. Three options give arrays of
                    // length 4.
                    starIdArr = new String[starOptions.size() + 1];
                    starArr = new String[starOptions.size() + 1];
                    starIdArr[0] = "";
                    starArr[0] = "不限";
                    for (int i = 1; i < starArr.length; i++) {
                        starIdArr[i] = starOptions.get(i - 1).lableId;
                        starArr[i] = starOptions.get(i - 1).lableName;
                    }
                }


            }
        }
    }

    /**
     * 保存关键字数据
     *
     * @param outputKeyOption 关键字数据
     * @param clear           是否只清除关键字
     */
    private void saveKeyOptionSp(InternationalHotelListSearchTag outputKeyOption, boolean clear) {
        LogUtils.error("nainainai", (outputKeyOption != null && !clear) + "");
        // A non-null tag with clear false writes seven keys. clear true, or a null tag, removes
        // the same seven keys even when a tag is given.
        if (outputKeyOption != null && !clear) {
            mShPrefUtils.putString("international_hotel_select_key_label_name", outputKeyOption.tagName);
            mShPrefUtils.putString("international_hotel_select_key_label_id", outputKeyOption.tagId);
            mShPrefUtils.putString("international_hotel_select_key_label_type", outputKeyOption.tagTypeId);
            mShPrefUtils.putString("international_hotel_select_key_lat", outputKeyOption.tagLat);
            mShPrefUtils.putString("international_hotel_select_key_lon", outputKeyOption.tagLon);
            mShPrefUtils.putString("international_hotel_select_key_landmarkers", outputKeyOption.landMarkRadius);
            mShPrefUtils.putString("international_hotel_key_select_tag", outputKeyOption.filterType);
        } else {  // 清除关键字数据
            mShPrefUtils.remove("international_hotel_select_key_label_name");
            mShPrefUtils.remove("international_hotel_select_key_label_id");
            mShPrefUtils.remove("international_hotel_select_key_label_type");
            mShPrefUtils.remove("international_hotel_select_key_lat");
            mShPrefUtils.remove("international_hotel_select_key_lon");
            mShPrefUtils.remove("international_hotel_select_key_landmarkers");
            mShPrefUtils.remove("international_hotel_key_select_tag");
        }
        mShPrefUtils.apply();
    }

    /**
     * set到各种需要的变量中
     */
    private void setComeDate(Calendar comeCalendar) {
        try {
            // mComeCalendar is assigned first, so if a later step throws, only the fields set
            // before it are updated.
            this.mComeCalendar = comeCalendar;
            mComeDateForShowStr = ymd.format(comeCalendar.getTime());
            String mComeDateKeyStr = mComeDateForShowStr;
            // Today is taken at the city offset, followed by the next two days. The comparison
            // uses formatted date strings, so only the calendar day matters, not the time.
            Calendar mCurrentCalendar = AppInfo.getInstance().getCalendar();
            mCurrentCalendar.add(Calendar.MINUTE, StringParser.parseIntOr(mTimeOffSet, 0));
            String mCurrentDateStr = ymd.format(mCurrentCalendar.getTime());
            Calendar mCurrentCalendarNext = (Calendar) mCurrentCalendar.clone();
            mCurrentCalendarNext.add(Calendar.DATE, 1);
            String mCurrentDateStrNext = ymd.format(mCurrentCalendarNext.getTime());
            Calendar mCurrentCalendarTwo = (Calendar) mCurrentCalendarNext.clone();
            mCurrentCalendarTwo.add(Calendar.DATE, 1);
            String mCurrentDateStrTwo = ymd.format(mCurrentCalendarTwo.getTime());
            String mComeDateDesc;
            // The label is 今天, 明天 or 后天 for the next three days, and the weekday name for any
            // other date.
            if (mComeDateKeyStr.equals(mCurrentDateStr)) {
                mComeDateDesc = "今天";
            } else if (mComeDateKeyStr.equals(mCurrentDateStrNext)) {
                mComeDateDesc = "明天";
            } else if (mComeDateKeyStr.equals(mCurrentDateStrTwo)) {
                mComeDateDesc = "后天";
            } else {
                mComeDateDesc = HotelUtils.weekdayName(comeCalendar.getTime());
            }
            // Characters 5-6 and 8-9 of the formatted date are taken as month and day, so ymd must
            // produce a four-digit-year, year-month-day layout. Month "03" and day "07" give
            // "03月07日" for home and "3月7日" for the short text.
            String mComeDateForShowStrOne = ymd.format(comeCalendar.getTime()).substring(5, 7);
            String mComeDateForShowStrTwo = ymd.format(comeCalendar.getTime()).substring(8, 10);
            this.mComeDateForShowStrHome = mComeDateForShowStrOne + "月" + mComeDateForShowStrTwo + "日";
            // Only a leading zero is dropped; "10" and "12" stay unchanged.
            this.mComeDateForShowStr = (mComeDateForShowStrOne.startsWith("0") ? mComeDateForShowStrOne.substring(1, 2) : mComeDateForShowStrOne) + "月" +
                    (mComeDateForShowStrTwo.startsWith("0") ? mComeDateForShowStrTwo.substring(1, 2) : mComeDateForShowStrTwo) + "日";
            this.mComeDateDesc = mComeDateDesc;
            this.mComeDateStr = ymd.format(comeCalendar.getTime());
        } catch (Exception e) {
            // Any failure is only logged, and the fields already assigned keep their new values.
            ExceptionLogger.printStackTrace(e);
        }
    }

    /**
     * 注册入住人数日期变化的监听
     */
    private void setDataChangeListener() {
        // HotelDateManager calls this when dates or guest counts change elsewhere. A null range,
        // or a missing start or end, leaves everything untouched.
        mDataChangeCallBack = new HotelDateManager.DateChangeListener() {
            @Override
            public void dataChange(HotelDateManager.DateRange dates) {
                if (SystemUtils.isActivityValid(mActivity) || dates == null || dates.start == null || dates.end == null) {
                    return;
                }
                // Clones keep later changes to the shared range object from reaching these fields.
                HotelHomeInternationalManager.this.mComeCalendar = (Calendar) dates.start.clone();
                HotelHomeInternationalManager.this.mLeaveCalendar = (Calendar) dates.end.clone();
                // handleDateChange also refreshes the display strings, saves the range to
                // HotelSearchCache and notifies the listener.
                handleDateChange(mComeCalendar, mLeaveCalendar);
                // Guest counts are read again from the HotelPrefs store, and the description text
                // is rebuilt from them below.
                mRoomNum = HotelPrefs.getPrefs().getString("hotel_choose_room_num", "1");
                mAdultNum = HotelPrefs.getPrefs().getString("hotel_choose_room_adult_num", "2");
                mChildNum = HotelPrefs.getPrefs().getString("hotel_choose_room_child_num", "0");
                // The age list is replaced only when the list under
                // EXTRA_HOME_OVER_SEA_AGE_LIST_ID is non-empty; otherwise the current list is
                // kept.
                if (mShPrefUtils.getStringList(EXTRA_HOME_OVER_SEA_AGE_LIST_ID) != null && !mShPrefUtils.getStringList(EXTRA_HOME_OVER_SEA_AGE_LIST_ID).isEmpty()) {
                    mChooseAgeList = (ArrayList<String>) mShPrefUtils.getStringList("hotel_choose_room_child_age_list");
                }
                mTotalPeopleDesc = mActivity.getString(R.string.hotel_choose_room_default_text, mRoomNum, mAdultNum, mChildNum);
                if (mListener != null) {
                    mListener.onRoomAdultChildNumReceived();
                }
            }
        };
        // Registered once per manager; forDestroy removes it.
        HotelDateManager.getInstance().addListener(mDataChangeCallBack);
    }

    /**
     * 设置默认城市
     */
    private void setDefaultCity() {
        // This is the last step of initCityInfo, reached only when every other source failed.
        InternationalHotelCity defaultCity = getDefaultCity();
        this.outputCity = defaultCity;
        // Passing false/false saves the fallback city as history and clears keyword and filters.
        cityInitializedSuccess(false, outputCity, false);
        if (null != mHotelHomeCallback) {
            mHotelHomeCallback.cityInitialized(false, outputCity);
        }
    }

    /**
     * 设置离开日期
     */
    private void setLeaveDate(Calendar leaveCalendar) {
        try {
            this.mLeaveCalendar = leaveCalendar;
            mLeaveDateForShowStr = ymd.format(leaveCalendar.getTime());
            String mLeaveDateKeyStr = mLeaveDateForShowStr;
            Calendar mCurrentCalendar = AppInfo.getInstance().getCalendar();
            mCurrentCalendar.add(Calendar.MINUTE, StringParser.parseIntOr(mTimeOffSet, 0));
            String mCurrentDateStr = ymd.format(mCurrentCalendar.getTime());
            Calendar mCurrentCalendarNext = (Calendar) mCurrentCalendar.clone();
            mCurrentCalendarNext.add(Calendar.DATE, 1);
            String mCurrentDateStrNext = ymd.format(mCurrentCalendarNext.getTime());
            Calendar mCurrentCalendarTwo = (Calendar) mCurrentCalendarNext.clone();
            mCurrentCalendarTwo.add(Calendar.DATE, 1);
            String mCurrentDateStrTwo = ymd.format(mCurrentCalendarTwo.getTime());
            String mLeaveDateDesc;
            if (mLeaveDateKeyStr.equals(mCurrentDateStr)) {
                mLeaveDateDesc = "今天";
            } else if (mLeaveDateKeyStr.equals(mCurrentDateStrNext)) {
                mLeaveDateDesc = "明天";
            } else if (mLeaveDateKeyStr.equals(mCurrentDateStrTwo)) {
                mLeaveDateDesc = "后天";
            } else {
                mLeaveDateDesc = HotelUtils.weekdayName(leaveCalendar.getTime());
            }
            String mLeaveDateForShowStrOne = ymd.format(leaveCalendar.getTime()).substring(5, 7);
            String mLeaveDateForShowStrTwo = ymd.format(leaveCalendar.getTime()).substring(8, 10);
            this.mLeaveDateForShowStrHome = mLeaveDateForShowStrOne + "月" + mLeaveDateForShowStrTwo + "日";
            this.mLeaveDateForShowStr = (mLeaveDateForShowStrOne.startsWith("0") ? mLeaveDateForShowStrOne.substring(1, 2) : mLeaveDateForShowStrOne) + "月" +
                    (mLeaveDateForShowStrTwo.startsWith("0") ? mLeaveDateForShowStrTwo.substring(1, 2) : mLeaveDateForShowStrTwo) + "日";
            this.mLeaveDateDesc = mLeaveDateDesc;
            this.mLeaveDateStr = ymd.format(leaveCalendar.getTime());
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
    }

    /**
     * 获取定位城市
     *
     * @return 是否获取到
     */
    private boolean trySetLastLocate() {
        // This runs only when the last session ended in location mode.
        if (mShPrefUtils.getBoolean("international_hotel_is_my_location", false)) {
            // When not overseas, location mode is dropped: keyword, history keyword and filters
            // are cleared, and false is returned so the chain goes on.
            if (HotelUtils.isOversea()) {// 定位城市必须是国际城市才能显示 定位城市
                mIsMyLocation = true;
                PlaceInfo place = LocationManager.getLastPlace();
                // Overseas, all three outcomes return true: no city id gives a null city, an id
                // found in the database gives that city, and an id not found gives a null city.
                // Lower-priority sources are then never tried.
                if (TextUtils.isEmpty(place.getCityId())) {
                    if (mListener != null) {
                        cityInitializedSuccess(true, null, false);
                        locateComplete(place.getLocationInfo().getAddress(), false);
                    }
                    if (null != mHotelHomeCallback) {
                        mHotelHomeCallback.cityInitialized(true, null);
                    }
                    return true;
                } else {
                    InternationalHotelCity cacheedOrFalse = mInternationalHotelCityDataBaseHelper.findByCityId(place.getCityId());
                    if (cacheedOrFalse != null) {
                        // Only the id of the previous city is kept here.
                        if (outputCity != null) {// 保存一份前城市
                            oldChosenCity = new InternationalHotelCity();
                            oldChosenCity.setCityId(outputCity.getCityId());

                        }
                        outputCity = cacheedOrFalse;
                        if (mListener != null) {
                            cityInitializedSuccess(true, outputCity, false);
                            // The city name is added in brackets after the address, for example
                            // "X" and 曼谷(泰国) give "X(曼谷(泰国))".
                            locateComplete(place.getLocationInfo().getAddress() + "(" + outputCity.getCityName() + ")", false);
                        }
                        if (null != mHotelHomeCallback) {
                            mHotelHomeCallback.cityInitialized(true, outputCity);
                        }
                        return true;
                    } else {
                        if (mListener != null) {
                            cityInitializedSuccess(true, null, false);
                            locateComplete(place.getLocationInfo().getAddress(), false);
                        }
                        if (null != mHotelHomeCallback) {
                            mHotelHomeCallback.cityInitialized(true, null);
                        }
                        return true;
                    }
                }

            } else {
                clearKeyOptionStr();
                mHistoryKeyOption = new InternationalHotelListSearchTag();
                clearPriceStar();
            }

        }
        return false;

    }

    /**
     * 尝试获取上次查询选择的 城市
     *
     * @return 是否获取到上次选择的城市
     */
    private boolean trySetLastSelect() {
        // historyCity is filled from preferences by setHistoryCity; an empty id means nothing was
        // stored.
        if (!TextUtils.isEmpty(historyCity.getCityId())) {
            InternationalHotelCity cacheedOrFalse = mInternationalHotelCityDataBaseHelper.findByCityId(historyCity.getCityId());
            if (cacheedOrFalse != null) {// 城市id不为空
                outputCity = cacheedOrFalse;
                // Restores the keyword saved last time, and notClearKey true keeps it and the
                // filters.
                mOutputKeyOption = mHistoryKeyOption;
                cityInitializedSuccess(false, outputCity, true);
                if (null != mHotelHomeCallback) {
                    mHotelHomeCallback.cityInitialized(false, outputCity);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * @return 设置定位城市是否成功
     */
    private boolean trySetLocateCity() {
        // The last located city is used only when overseas, matched by id first and then by its
        // name.
        if (HotelUtils.isOversea()) {
            String cityId = LocationManager.getLastPlace().getCityId();
            if (!TextUtils.isEmpty(cityId)) {
                InternationalHotelCity DbCity = findCityNameByCommonIdFromSQL(cityId, LocationManager.getLastPlace().getCityName());
                if (DbCity != null) {
                    this.outputCity = DbCity;
                    cityInitializedSuccess(false, outputCity, false);
                    if (null != mHotelHomeCallback) {
                        mHotelHomeCallback.cityInitialized(false, outputCity);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return 是否有网络下发的默认城市
     */
    private boolean trySetNetCity() {
        // A city id delivered by the network is stored under this key; the name fallbacks run with
        // an empty name.
        String cityId = mShPrefUtils.getString("international_default_city_id", "");
        if (!TextUtils.isEmpty(cityId)) {
            InternationalHotelCity cacheedOrFalse = findCityNameByCommonIdFromSQL(cityId, "");
            if (cacheedOrFalse != null) {
                this.outputCity = cacheedOrFalse;
                cityInitializedSuccess(false, outputCity, false);
                if (null != mHotelHomeCallback) {
                    mHotelHomeCallback.cityInitialized(false, outputCity);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是url城市来源
     */
    private boolean trySetUrlCity() {
        // mUrlCityId has the highest priority. This branch reports only through
        // cityInitializedSuccess and does not call mHotelHomeCallback.
        if (TextUtils.isEmpty(mUrlCityId)) {
            return false;
        }
        InternationalHotelCity cacheedOrFalse = findCityNameByCommonIdFromSQL(mUrlCityId, "");
        if (cacheedOrFalse != null) {
            this.outputCity = cacheedOrFalse;
            cityInitializedSuccess(false, outputCity, false);
            return true;
        }
        return false;
    }

    /**
     * 清除关键字
     */
    public void clearKeyOptionStr() {
        LogUtils.error("nainainai", "xxxx");
        // The tag is replaced with an empty tag object rather than set to null.
        mKeyword = "";
        mOutputKeyOption = new InternationalHotelListSearchTag();
        clearKeyOptionSp();
        if (mListener != null) {
            // true with a null tag tells the listener the keyword was cleared.
            mListener.onKeyOptionReceived(true, null);
        }
    }

    /**
     * clear star and price info
     */
    public void clearPriceStar() {
        // Resets to the full price range, star index "0" and empty strings; clearPriceStarSp then
        // persists these reset values.
        mPriceLeftIndex = 0;
        mPriceRightIndex = PriceRangeConfig.priceLabels.length - 1;
        mStarIndex = "0";
        mStars = "";
        mStarNames = "";
        mPriceStarDesc = "";
        clearPriceStarSp();
        if (mListener != null) {
            mListener.onClearPriceAndStarReceived();
        }
    }

    /**
     * 城市id从数据库查询 ID
     *
     * @param id   id
     * @param name name
     */
    public InternationalHotelCity findCityNameByCommonIdFromSQL(String id, String name) {
        // Lookups run in order by id, exact name, then name-like, and the first non-null result
        // wins. An exception is logged, and whatever was found before it, usually null, is
        // returned.
        InternationalHotelCity cacheedOrFalse = null;
        try {
            cacheedOrFalse = mInternationalHotelCityDataBaseHelper.findByCityId(id);
            if (cacheedOrFalse == null) {
                cacheedOrFalse = mInternationalHotelCityDataBaseHelper.findByName(name);
            }
            if (cacheedOrFalse == null) {
                cacheedOrFalse = mInternationalHotelCityDataBaseHelper.findByNameLike(name);
            }
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
        return cacheedOrFalse;
    }

    /**
     * 主页内存释放
     */
    public void forDestroy() {
        // Call this when the screen is destroyed: it removes both singleton listeners. The loading
        // dialog is not dismissed here.
        RefreshNotifier.getInstance().removeListener(mPriceListener);
        if (mDataChangeCallBack != null) {
            HotelDateManager.getInstance().removeListener(mDataChangeCallBack);

        }
    }

    @Override
    InternationalHotelCity getDefaultCity() {
        // A fixed fallback city with the id, name and offset written here, used only when every
        // other source in initCityInfo fails.
        InternationalHotelCity city = new InternationalHotelCity();
        city.setCityId("3187");
        city.setCityName("曼谷(泰国)");
        city.setCommonCityId("3187");
        city.setCurrentTimeOffset("-60");
        return city;
    }

    /**
     * 获取价格区间
     */
    public void getHotelCityPriceRangeByCityId() {
        // The dialog is shown before the request goes out, and each of the four handler outcomes
        // dismisses it.
        handleDialog(mActivity.getString(R.string.loading_hotel_price_star), true);

        GetHotelSearchFilterReqBody filterBody = new GetHotelSearchFilterReqBody();
        // With no city selected, an empty city id is sent.
        filterBody.cityId = this.outputCity == null ? "" : this.outputCity.getCityId();
        ServiceRequest serviceRequest = new ServiceRequest(HotelParameter.GET_INTERNATIONAL_HOTEL_SEARCH_FILTER);

        mActivity.sendRequest(RequestFactory.create(serviceRequest, filterBody, GetHotelSearchFilterResBody.class), new HotelResponseHandler() {
            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                handleDialog("", false);
                if (mListener != null) {
                    mListener.onPopupBgShow(false);
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                handleDialog("", false);
                if (mListener != null) {
                    mListener.onPopupBgShow(false);
                }
                ToastUtils.showToast("请求错误,请稍后再试试...", mActivity);
            }

            @Override
            public void onSucces(JsonResponse response, RequestInfo request) {
                handleDialog("", false);
                priceRequestSuccess(response);
                popupPriceStarPopupWindow();
                if (mListener != null) {
                    mListener.onPopupBgShow(true);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                handleDialog("", false);
                if (mListener != null) {
                    mListener.onPopupBgShow(false);
                }
                ToastUtils.showToast(errorInfo.getMessage(), mActivity);
            }
        });
    }

    public void goToChooseRoomActivity() {
        // The chooser is seeded with the counts parsed from mTotalPeopleDesc and the limits from
        // settings; its result comes back under CHOOSE_HOME_RESULT_CODE.
        RoomNumBody roomBody = getRoomNumBody();
        Bundle bundle = HotelChooseRoomsActivity.buildBundle(roomBody.roomNum, roomBody.adultNum, roomBody.childNum, roomBody.ageList, mRoomBody);
        HotelUtils.startActivityForResultWithBundle(mActivity, HotelChooseRoomsActivity.class, bundle, CHOOSE_HOME_RESULT_CODE);
    }

    public void handleCitySelect(InternationalHotelCity hotelCity) {
        if (hotelCity != null) {
            // The pseudo-city "我的附近" does not change the city; it is only passed to the listener.
            if (TextUtils.equals("我的附近", hotelCity.getCityName())) {
                if (mListener != null) {
                    mListener.onChosenMyNear();
                }
            } else {
                // A city chosen by hand ends location mode, and that is persisted.
                setLocationFlag(false);
                // Id, name and offset of the current city are copied before it is replaced, so
                // cityChange can compare the two.
                if (this.outputCity != null) {
                    oldChosenCity = new InternationalHotelCity();
                    oldChosenCity.setCityId(outputCity.getCityId());
                    oldChosenCity.setCityName(outputCity.getCityName());
                    oldChosenCity.setCurrentTimeOffset(outputCity.getCurrentTimeOffset());
                }
                this.outputCity = hotelCity;
                // The new city is saved to preferences and history before cityChange clears
                // keyword and filters.
                saveHotelCitySPAndHistory(false, hotelCity);
                cityChange(false, oldChosenCity, outputCity);
                if (mHotelHomeCallback != null) {
                    mHotelHomeCallback.cityChanged(false);
                }
            }


        }
    }

    public void handleDateChange(Calendar start, Calendar end) {
        // Both ends are required; a null in either one makes the whole call do nothing.
        if (null != start && null != end) {
            setComeDate(start);
            setLeaveDate(end);
            HotelSearchCache.saveDates(start, end);
            if (mListener != null) {
                mListener.onComeAndLeaveDateReceived();
            }
        }
    }

    /**
     * 处理价格星级列表的影响
     */
    public void handlePriceLinkage(PriceAndStarInfo info) {
        // Applies indexes from the shared notifier, rebuilds the description, syncs the popup if
        // it exists, and persists the result.
        if (info != null) {
            mPriceLeftIndex = info.priceLeftIndex;
            mPriceRightIndex = info.priceRightIndex;
            mStarIndex = info.starStr;
            setCityPrice();
            if (mHotelPriceAndStarPopWindow != null) {
                mHotelPriceAndStarPopWindow.setRange(mPriceLeftIndex, mPriceRightIndex);
                mHotelPriceAndStarPopWindow.setSelectedStars(mStarIndex);
                if (mHotelPriceAndStarPopWindow.starAdapter != null) {
                    mHotelPriceAndStarPopWindow.starAdapter.setSelection(mStarIndex);
                    mHotelPriceAndStarPopWindow.starAdapter.notifyDataSetChanged();
                }
            }

            savePriceAndStar(mPriceStarDesc);
        }
    }

    /**
     * 如果本地没有存储的或者初始化的入住日期 为当前日期 如果有则读区
     */
    @Override
    public void initCalendar() {
        // 根据城市时差决定当前日期
        if (this.outputCity != null) {
            // The offset comes from the database copy of the city. If the city is not found,
            // mTimeOffSet keeps its previous value.
            InternationalHotelCity DbCity = findCityNameByCommonIdFromSQL(this.outputCity.getCityId(), "");
            if (DbCity != null) {
                mTimeOffSet = DbCity.getCurrentTimeOffset();
            }
        }
        // Order matters here: the leave date is derived from the check-in date.
        Calendar comeCalendar = getComeCalendar();
        Calendar leaveCalendar = getLeaveCalendar(comeCalendar);
        setComeDate(comeCalendar);
        setLeaveDate(leaveCalendar);
        // Publishes the pair to the shared HotelDateManager.
        HotelDateManager.getInstance().setDates(comeCalendar, leaveCalendar);
        // Guest counts are reloaded every time the calendar is initialized.
        initRoomCountEtc();
        if (mListener != null) {
            mListener.onComeAndLeaveDateReceived();
        }
    }

    /**
     * 初始化城市相关信息
     * 1.看是否从urlScheme的跳转更改主页，即是否有优先级过高的城市信息
     * 2.看是否有界面驻留
     * 3.看是否有选择城市驻留
     * 4.看是否有定位城市驻留
     * 5.看是否有网络下发的默认城市
     * 6.否则加载默认城市
     */
    @Override
    void initCityInfo() {
        // The first source that returns true wins and later ones are not tried. Each try method
        // sets outputCity and notifies before returning true.
        if (trySetUrlCity()) {
        } else if (trySetLastLocate()) {
        } else if (trySetLastSelect()) {
        } else if (trySetLocateCity()) {
        } else if (trySetNetCity()) {
        } else {
            setDefaultCity();
        }

    }

    /**
     * 初始化价格星级筛选界面
     */
    public void initPricePopupWindow() {
        // The popup is built once and reused; its constructor gets the star names and star index
        // current at that moment.
        if (mHotelPriceAndStarPopWindow == null) {
            mHotelPriceAndStarPopWindow = new HotelPriceStarPopup(mActivity, mActivity.getResources().
                    getString(R.string.hotel_search_price_title), mActivity.getResources().
                    getString(R.string.international_hotel_search_star_title),
                    PriceRangeConfig.priceLabels, starArr, null, mActivity.getWindow().getDecorView(), mStarIndex,
                    true, true);
        }
        mHotelPriceAndStarPopWindow.setDetailUrl(mInstructionsUrl);
        // The selection listener is replaced on every call.
        mHotelPriceAndStarPopWindow.setSelectionListener(new HotelPriceStarPopup.SelectionListener() {
            @Override
            public void OnItemSelected(String range, String stars) {
                mStarIndex = stars;
                // The range string must contain a comma. "1,4" gives left 1 and right 4; an
                // unparsable left becomes 0, and an unparsable right becomes the last label index.
                mPriceLeftIndex = StringParser.parseIntOr(range.split(",")[0], 0);
                mPriceRightIndex = StringParser.parseIntOr(range.split(",")[1], PriceRangeConfig.priceLabels.length - 1);
                // The selected star index string is mapped through both arrays to get ids and
                // display names.
                mStars = FilterUtils.joinLabels(starIdArr, stars);
                mStarNames = FilterUtils.joinLabels(starArr, stars);
                setCityPrice();
                savePriceAndStar(mPriceStarDesc);
                if (mListener != null) {
                    mListener.onPriceLinkage(null);
                }
            }
        });
        // Recomputed before showing, so the description matches the star arrays just loaded.
        mStars = FilterUtils.joinLabels(starIdArr, mStarIndex);
        mStarNames = FilterUtils.joinLabels(starArr, mStarIndex);
        setCityPrice();
        mHotelPriceAndStarPopWindow.setRange(mPriceLeftIndex, mPriceRightIndex);
        if (null != mHotelPriceAndStarPopWindow.starAdapter) {
            mHotelPriceAndStarPopWindow.starAdapter.setSelection(mStarIndex);
            mHotelPriceAndStarPopWindow.starAdapter.notifyDataSetChanged();
            // The listener is notified only when the star adapter exists.
            if (mListener != null) {
                mListener.onPriceLinkage(null);
            }
        }
    }

    /**
     * 城市插入SQL
     */
    public void insertInternationalCity(InternationalHotelCity outputCityTagNew) {
        // Only a city with a non-empty id that is not stored yet is inserted; existing rows are
        // left as they are.
        if (outputCityTagNew != null && !TextUtils.isEmpty(outputCityTagNew.getCityId()) &&
                mInternationalHotelCityDataBaseHelper.findByCityId(outputCityTagNew.getCityId()) == null) {
            mInternationalHotelCityDataBaseHelper.save(outputCityTagNew);
        }
    }

    /**
     * 进入选址界面
     */
    public void jumpToCitySelectActivity() {
        Intent intent = new Intent(mActivity, HotelCityListActivity.class);
        Bundle bundle = new Bundle();
        String cityName = this.outputCity == null ? "" : outputCity.getCityName();
        bundle.putString("selectedCityName", cityName);
        // The city list starts with the current name preselected and returns under request code
        // 110.
        bundle.putInt("cityTag", 1);
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, 110);
    }

    /**
     * 关键字
     */
    public void jumpToHotelKeyWordActivity() {
        Intent intent = new Intent(mActivity, HotelKeyWordActivity.class);
        intent.putExtra("isFromMainPage", true);
        intent.putExtra("isInternational", true);
        // Normal mode needs a city with a non-null id, or a toast is shown and nothing starts. In
        // location mode the last located city id is sent instead, and cType is left out.
        if (!mIsMyLocation) {
            if (this.outputCity == null || this.outputCity.getCityId() == null) {
                ToastUtils.showToast("抱歉,未获取到您选择的城市信息", mActivity);
                return;
            } else {
                intent.putExtra("cityId", this.outputCity.getCityId());
                intent.putExtra("cType", this.outputCity.getCityTypeId());
                intent.putExtra("keyOptions", FilterUtils.toKeyOptions(mOutputKeyOption));
                intent.putExtra("keyword", mKeyword);
            }
        } else {
            intent.putExtra("cityId", LocationManager.getLastPlace().getCityId());
            intent.putExtra("keyOptions", FilterUtils.toKeyOptions(mOutputKeyOption));
            intent.putExtra("keyword", mKeyword);
        }
        mActivity.startActivityForResult(intent, 111);
    }

    /**
     * 进入酒店列表界面
     *
     * @param refer 标记
     */
    @Override
    public void jumpToListActivity(String refer) {
        Intent intent = new Intent(mActivity, InternationalHotelListActivity.class);
        if (!TextUtils.isEmpty(refer)) {
            intent.putExtra("refer", refer);
        }
        InternationalHotelSearchCondition data = new InternationalHotelSearchCondition();
        data.cityId = this.outputCity == null ? "" : this.outputCity.getCityId();
        // Coordinates are sent only in location mode; latitude comes from the place and longitude
        // from its location info.
        if (mIsMyLocation) {
            data.latitude = "" + LocationManager.getLastPlace().getLatitude();
            data.longitude = "" + LocationManager.getLastPlace().getLocationInfo().getLongitude();
        }
        // Both indexes must lie within priceValues. A right value equal to the hotel_unlimited
        // text is sent as "*", meaning no upper limit.
        data.priceLow = PriceRangeConfig.priceValues[mPriceLeftIndex];
        if (mActivity.getResources().getString(R.string.hotel_unlimited).equals(PriceRangeConfig.priceValues[mPriceRightIndex])) {
            data.priceMax = "*";
        } else {
            data.priceMax = PriceRangeConfig.priceValues[mPriceRightIndex];
        }
        data.searchTag = mOutputKeyOption;
        // A tag of type "2" is moved into the chain id and name fields, and searchTag is replaced
        // with an empty tag so the value is not sent twice.
        if (mOutputKeyOption != null
                && TextUtils.equals(mOutputKeyOption.tagTypeId, "2")) {
            data.chainIds = mOutputKeyOption.tagId;
            data.chainName = mOutputKeyOption.tagName;
            data.searchTag = new InternationalHotelListSearchTag();
        }
        data.comeDate = mComeDateStr;
        data.leaveDate = mLeaveDateStr;
        data.comeCalendar = mComeCalendar;
        data.leaveCalendar = mLeaveCalendar;
        // An empty keyword leaves the condition's keyWord as it is.
        if (!TextUtils.isEmpty(mKeyword)) {
            data.keyWord = mKeyword;
        }
        // Star filters are sent only when both ids and names are non-empty.
        if (!TextUtils.isEmpty(mStars) && !TextUtils.isEmpty(mStarNames)) {
            data.classIds = mStars;
            data.classNames = mStarNames;
        }
        intent.putExtra("extra_time_offset_id", mTimeOffSet);
        intent.putExtra("data", data);
        intent.putExtra("priceLeftIndex", mPriceLeftIndex);
        intent.putExtra("priceRightIndex", mPriceRightIndex);
        intent.putExtra("location", mIsMyLocation);
        intent.putExtra("priceId", this.outputCity == null ? "" : outputCity.getCityId());
        intent.putExtra("starPosition", mStarIndex);
        intent.putExtra("isInternational", true);
        RoomNumBody roomBody = getRoomNumBody();
        // Ages for the list screen are read from the HotelPrefs store, while the counts come from
        // the parsed description.
        ArrayList<String> ages = (ArrayList<String>) HotelPrefs.getPrefs().getStringList("hotel_choose_room_child_age_list");
        intent.putExtra("extra_live_info", InternationalHotelListActivity.buildLiveInfo(roomBody.roomNum, roomBody.adultNum, roomBody.childNum
                , ages));
        mActivity.startActivity(intent);
    }


    /**
     * 定位成功,需要显示定位城市,友好提醒城市
     *
     */
    public void locationSuccessBut() {
        // A location was found but is not used as the current city: location mode is turned off,
        // keyword and filters are cleared, and launch re-runs initialization.
        mIsMyLocation = false;
        clearKeyOptionStr();
        clearPriceStar();
        launch();
        if (mListener != null){
            mListener.onLocationSuccessButNotMe();
        }
    }
    /**
     * 定位成功
     */
    public void locationSuccessFromClick() {
        clearKeyOptionStr();
        // The history keyword is reset too, so it is not restored on the next start.
        mHistoryKeyOption = new InternationalHotelListSearchTag();
        clearPriceStar();
        // The address is built only when a listener exists, with the city name added when the
        // database knows it; isClick true lets locateComplete set the location tag.
        if (mListener != null) {
            String locateAdress = LocationManager.getLastPlace().getLocationInfo().getAddress();
            if (!TextUtils.isEmpty(LocationManager.getLastPlace().getCityId())) {
                InternationalHotelCity DbCity = findCityNameByCommonIdFromSQL(LocationManager.getLastPlace().getCityId(), "");
                if (DbCity != null) {
                    locateAdress += "(" + DbCity.getCityName() + ")";
                }
            }
            locateComplete(locateAdress, true);
        }
        if (mHotelHomeCallback != null) {
            mHotelHomeCallback.cityChanged(true);
        }
    }

    /**
     * 关键字选择成功的回调
     *
     * @param option                    关键字
     * @param fromLocationToNearOrCity  是否来自定位或者“我的附近”
     * @param keyPageValueNullIsNearFt4 关键字是否为空
     */
    public void onReceiveKeyOption(KeyOptions option, boolean fromLocationToNearOrCity, boolean
            keyPageValueNullIsNearFt4) {
        // Nothing happens without both an option and a listener.
        if (option != null && mListener != null) {
            if (fromLocationToNearOrCity) {
                setLocationFlag(false);// 删除标记
                // The option's city id is looked up, and the result, which may be null, becomes
                // outputCity. cityChange then compares against historyCity, the stored last
                // choice, rather than oldChosenCity.
                InternationalHotelCity cacheedOrFalse = mInternationalHotelCityDataBaseHelper.findByCityId(option.cityId);

                if (this.outputCity != null) {
                    oldChosenCity = new InternationalHotelCity();
                    oldChosenCity.setCityId(outputCity.getCityId());
                    oldChosenCity.setCityName(outputCity.getCityName());
                    oldChosenCity.setCurrentTimeOffset(outputCity.getCurrentTimeOffset());
                }
                this.outputCity = cacheedOrFalse;
                saveHotelCitySPAndHistory(false, cacheedOrFalse);
                // The keyword is cleared before cityChange, which may clear the tags as well.
                mKeyword = "";
                cityChange(false, historyCity, outputCity);
                if (mHotelHomeCallback != null) {
                    mHotelHomeCallback.cityChanged(false);
                }

            }
            // The tag is built from the option in every case and reported to the listener before
            // deciding how it is stored.
            InternationalHotelListSearchTag searchTag = new InternationalHotelListSearchTag();
            searchTag.tagId = option.tagId;
            searchTag.tagName = option.tagName;
            searchTag.tagTypeId = option.tagType;
            searchTag.tagLat = option.lat;
            searchTag.tagLon = option.lng;
            searchTag.filterType = option.keywordTypeId;
            searchTag.landMarkRadius = option.landMarkRadius;
            if (mListener != null) {
                mListener.onKeyOptionReceived(false, searchTag);
            }
            // Types "-1" and "11" are free text: the name becomes mKeyword and the active tag is
            // emptied. Any other type becomes the active tag with an empty keyword.
            // setHistoryKeyOption reads the saved values back with the same split.
            if (TextUtils.equals("-1", option.tagType) || TextUtils.equals("11", option.tagType)) {
                mKeyword = option.tagName;
                mOutputKeyOption = new InternationalHotelListSearchTag();
            } else {
                mKeyword = "";
                mOutputKeyOption = searchTag;
            }
            // The full tag is persisted, unless keyPageValueNullIsNearFt4 is true, in which case
            // the stored keyword keys are removed.
            saveKeyOptionSp(searchTag, keyPageValueNullIsNearFt4);
        }
    }

    public void popupPriceStarPopupWindow() {
        // The popup opens only when the activity is not finishing and its decor view is attached
        // to a window; otherwise the method returns without doing anything.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        View rootView = mActivity.getWindow().getDecorView();
        if (rootView == null || rootView.getWindowToken() == null) {
            return;
        }
        initPricePopupWindow();
        mHotelPriceAndStarPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 请求设置相关信息，设置每个房间可填的最大成人数，容纳人数，可选择的总房间数，儿童年龄
     */
    public void requestSettingData() {
        // On success, hints are written to preferences and the limits are stored in mRoomBody. On
        // failure, the previous limits, possibly null, stay in place.
        HotelUtils.loadSettings(mActivity, new SettingsLoader.SettingsCallback() {
            @Override
            public void onSuccess(BaseActivity activity, HotelGetSettingsResBody outputCityTag) {
                if (null != outputCityTag) {
                    HotelUtils.applyInternationalHints(mShPrefUtils, outputCityTag);
                    mRoomBody = getRoomBody(outputCityTag);
                }
            }

            @Override
            public void onFailure(BaseActivity activity) {
                // no-op
            }
        });
    }

    public void saveHotelCitySPAndHistory(boolean isLocationCity, InternationalHotelCity outputCity) {
        // The location flag is always written. Name and id are stored, and the city is saved to
        // the database with a fresh create time, only for a city not from location.
        mShPrefUtils.putBoolean("international_hotel_is_my_location", isLocationCity);
        mShPrefUtils.apply();
        if (!isLocationCity) {
            if (outputCity != null) {
                mShPrefUtils.putString("international_hotel_keyword_name", outputCity.getCityName());
                mShPrefUtils.putString("international_hotel_city_id", outputCity.getCityId());
                mShPrefUtils.apply();
                // 城市添加到历史记录
                outputCity.setCreateTime(AppInfo.getInstance().getCurrentTime());
                mInternationalHotelCityDataBaseHelper.save(outputCity);
            }
        }
    }

    /**
     * The parameter only fills the description key; indexes and the star string come from the
     * fields.
     */
    public void savePriceAndStar(String priceAndStarDesc) {
        // 保存数据到sp
        mShPrefUtils.putInt("international_hotel_price_left_index", mPriceLeftIndex);
        mShPrefUtils.putInt("international_hotel_price_right_index", mPriceRightIndex);
        mShPrefUtils.putString("international_hotel_star_index", mStarIndex);

        // 保存文字描述到sp
        mShPrefUtils.putString("international_hotel_price_and_star_desc", priceAndStarDesc);

        mShPrefUtils.apply();
    }

    /**
     * 设置价格组
     */
    public void setCityPrice() {
        // Ids and names are rebuilt on every call from the current arrays.
        mStars = FilterUtils.joinLabels(starIdArr, mStarIndex);
        mStarNames = FilterUtils.joinLabels(starArr, mStarIndex);
        // The default state gives an empty description: the full price range and a
        // single-selection star index, as judged by FilterUtils.
        if (mPriceLeftIndex == 0 && mPriceRightIndex == PriceRangeConfig.priceLabels.length - 1 && FilterUtils.isSingleSelection(mStarIndex)) {
            mPriceStarDesc = "";
        } else {
            String starName = FilterUtils.indexesToLabels(mStarIndex, starArr);
            String priceName = FilterUtils.formatRangeLabel(mPriceLeftIndex + "," + mPriceRightIndex, PriceRangeConfig.priceLabels);
            // Otherwise price and star labels are joined with "/". If the price is "不限", only the
            // star names are used; if the stars are "不限", only the price. For example, full range
            // plus chosen stars gives just the star names.
            if (!TextUtils.equals(starName, "不限")) {
                if (TextUtils.equals(priceName, "不限")) {
                    priceName = starName;
                } else {
                    priceName = priceName + "/" + starName;
                }
            }
            mPriceStarDesc = priceName;
        }
    }

    public void setDateTipCallback(IDateTipCallback mDateTipCallback) {
        this.mDateTipCallback = mDateTipCallback;
    }

    @Override
    void setHistoryCity() {
        // Empty strings are stored when nothing was saved; trySetLastSelect treats an empty id as
        // no history.
        historyCity = new InternationalHotelCity();
        historyCity.setCityId(mShPrefUtils.getString("international_hotel_city_id", ""));
        historyCity.setCityName(mShPrefUtils.getString("international_hotel_keyword_name", ""));
    }

    @Override
    void setHistoryKeyOption() {
        mHistoryKeyOption = new InternationalHotelListSearchTag();

        String historyKeyWordType = mShPrefUtils.getString("international_hotel_select_key_label_type", null);

        String historyKeyWordName = mShPrefUtils.getString("international_hotel_select_key_label_name", null);
        //如果是自定义关键字，勾选时只保留keyword，key_id需要清空,自定义的type为-1
        if (TextUtils.equals("-1", historyKeyWordType) || TextUtils.equals("11", historyKeyWordType)) {
            // For free-text types only the keyword is restored, and the history tag stays empty.
            mKeyword = historyKeyWordName;
        } else {
            ((InternationalHotelListSearchTag) mHistoryKeyOption).tagId = mShPrefUtils.getString("international_hotel_select_key_label_id", null);
            ((InternationalHotelListSearchTag) mHistoryKeyOption).tagName = historyKeyWordName;
            ((InternationalHotelListSearchTag) mHistoryKeyOption).tagTypeId = historyKeyWordType;
            ((InternationalHotelListSearchTag) mHistoryKeyOption).tagLat = mShPrefUtils.getString("international_hotel_select_key_lat", null);
            ((InternationalHotelListSearchTag) mHistoryKeyOption).tagLon = mShPrefUtils.getString("international_hotel_select_key_lon", null);
            ((InternationalHotelListSearchTag) mHistoryKeyOption).landMarkRadius = mShPrefUtils.getString("international_hotel_select_key_landmarkers", null);
            ((InternationalHotelListSearchTag) mHistoryKeyOption).filterType = mShPrefUtils.getString
                    ("international_hotel_key_select_tag", null);

        }
    }


    public void setHotelHomeCallback(IHotelHomePartToWhole<InternationalHotelCity> mHotelHomeCallback) {
        this.mHotelHomeCallback = mHotelHomeCallback;
    }

    public void setLocateKeyOption() {
        mOutputKeyOption = new InternationalHotelListSearchTag();
        // The location tag pairs type "22" with the current coordinates; cityChange checks this
        // value to decide whether to clear.
        mOutputKeyOption.tagTypeId = "22";//类型为当前位置
        mOutputKeyOption.tagLat = String.valueOf(LocationManager.getLastPlace().getLocationInfo().getLatitude());
        mOutputKeyOption.tagLon = String.valueOf(LocationManager.getLastPlace().getLocationInfo().getLongitude());
    }

    @Override
    public void setLocationFlag(boolean locationFlag) {
        // The field and the preference are kept in step; trySetLastLocate reads the preference on
        // the next start.
        mIsMyLocation = locationFlag;
        mShPrefUtils.putBoolean("international_hotel_is_my_location", locationFlag);
        mShPrefUtils.apply();
    }

    @Override
    void setPriceHistory() {
        // These defaults match the state clearPriceStar produces.
        mPriceLeftIndex = mShPrefUtils.getInt("international_hotel_price_left_index", 0);
        mPriceRightIndex = mShPrefUtils.getInt("international_hotel_price_right_index",
                PriceRangeConfig.priceLabels.length - 1);
        mStarIndex = mShPrefUtils.getString("international_hotel_star_index", "0");
        mPriceStarDesc = mShPrefUtils.getString("international_hotel_price_and_star_desc", "");
    }

    public void showCalendarDialog() {
        // The city offset is passed so the calendar's today matches the city's today; 22 is also
        // the request code for the result.
        Bundle bundle = HotelCalendarActivity.createBundle("酒店日期选择", false, 22, mComeCalendar, mLeaveCalendar, true, mTimeOffSet, false);
        HotelCalendarActivity.start(mActivity, bundle, 22);// 酒店选择日历
    }

    public void showComeAndLeaveDateTips() {
        PrefsStore prefsStore = HotelPrefs.getPrefs();
        // One-time flag: the first call stores "1" and reports true, later calls report false.
        // Clearing the preference shows the tip again.
        String tips = prefsStore.getString("international_come_leave_date_tips", "");
        if (TextUtils.isEmpty(tips)) {
            prefsStore.putString("international_come_leave_date_tips", "1");
            prefsStore.apply();
            if (mDateTipCallback != null) {
                mDateTipCallback.onShowLocalDateTips(true);
            }
        } else {
            if (mDateTipCallback != null) {
                mDateTipCallback.onShowLocalDateTips(false);
            }
        }
    }

    /**
     * Holds the parsed counts and age list for the room chooser and list screen intents.
     */
    private class RoomNumBody {
        String roomNum;
        String adultNum;
        String childNum;
        ArrayList<String> ageList;
    }
}
