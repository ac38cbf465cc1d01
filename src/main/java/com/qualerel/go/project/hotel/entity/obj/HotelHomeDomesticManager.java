/*
 * Drives the domestic hotel home screen. It picks the starting city, holds the stay dates, the
 * keyword option and the price/star filter, stores each of them in shared preferences, and turns
 * them into intents and requests. initCityInfo tries sources in priority order, and each success
 * goes through cityInitializedSuccess and the page callbacks. User actions arrive through
 * handleCitySelect, onReceiveKeyOption, handleDateChange and the price popup, while price changes
 * pushed through RefreshNotifier land in mPriceListener. The state lives in fields shared with the
 * base manager, and jumpToListActivity reads all of it to build the search condition.
 */
package com.qualerel.go.project.hotel.entity.obj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HTDListActivity;
import com.qualerel.go.project.hotel.HotelCityListActivity;
import com.qualerel.go.project.hotel.HotelDetailActivity;
import com.qualerel.go.project.hotel.HotelKeyWordActivity;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelHomeReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelListByLonlatReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetDocumentInfoResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelHomeResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetPoiNameByGaodeLatLngRes;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;
import com.qualerel.go.project.hotel.request.PoiNameRequester;
import com.qualerel.go.project.hotel.query.DocumentInfoLoader;
import com.qualerel.go.project.hotel.query.FilterUtils;
import com.qualerel.go.project.hotel.query.HotelDateHelper;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.query.PriceRangeConfig;
import com.qualerel.go.project.hotel.query.RefreshNotifier;
import com.qualerel.go.project.hotel.query.SearchCondition;
import com.qualerel.go.project.hotel.scrollcalendar.HotelCalendarActivity;
import com.qualerel.go.project.hotel.widget.HotelPriceStarPopup;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.go.R;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.string.StringFlags;
import com.qualerel.utils.string.StringParser;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 酒店国内逻辑管理类
 */
public class HotelHomeDomesticManager extends BaseHotelHomeManager<HotelCity, KeyOptions> {
    public static final int HOTEL_POPUP_TOPIC_REQUEST_CODE = 10003;
    /**
     * 底部tag数据
     */
    private GetHotelHomeResBody mHotelHomeTagsResBody;

    /**
     * Set only by the getPoiName callbacks; it is null after a failed lookup and is forwarded to
     * the list page only while in my-location mode.
     */
    public String mPoiName;
    /**
     * Falls back to the last located place's address when the POI name is empty or the lookup
     * fails.
     */
    public String mAddressDetail; // POI获取到的详细地址

    /**
     * Page-level callback for city initialization, city change and bottom tags; every use checks
     * it for null, so leaving it unset only silences those notifications.
     */
    public IHotelHomePartToWhole<HotelCity> mHotelHomeCallback;

    /**
     * 价格与星级弹窗
     */
    protected HotelPriceStarPopup mHotelPriceAndStarPopWindow;

    /**
     * Filled by a successful document info load and passed to the list page as the loading words;
     * it stays null until then, as does mSlideDownWordList, which is sent as the sliding words.
     */
    private ArrayList<GetDocumentInfoResBody.LoadingWord> mLoadingList;
    private ArrayList<GetDocumentInfoResBody.LoadingWord> mSlideDownWordList;

    public HotelHomeDomesticManager(BaseActivity activity) {
        super(activity);
        // With, say, 6 price labels the right index becomes 5, so the default range spans every
        // label; clearPriceStar and setPriceHistory use the same last-index default.
        mPriceRightIndex = PriceRangeConfig.priceLabels.length - 1; // 酒店需要设置价格区间的默认位置
        // mPriceListener is already set here because field initializers run before the constructor
        // body; the registration stays until forDestroy removes it.
        RefreshNotifier.getInstance().addListener(mPriceListener);
    }

    /**
     * Builds the route URL for a bottom tag. City and date query parts are appended when the tag's
     * needCity or needTime flag is one, and an empty string is returned when the tag or its url is
     * empty. The current city is used only if it has an id and the city table still finds it by id
     * and name. Otherwise the city found by code "53" is used, and if that lookup also fails the
     * URL is reset to empty before the date part is considered.
     */
    private String appendExtraInfo(HotelHomeTag homeTag) {
        String url = "";
        if (homeTag != null && !TextUtils.isEmpty(homeTag.url)) {
            url = homeTag.url;
            if (StringFlags.isOne(homeTag.needCity)) {
                if (outputCity == null
                        || TextUtils.isEmpty(outputCity.getCId())
                        || mHotelCityDataBaseHelper.findByNameHint(outputCity.getCId(), outputCity.getCName()) == null) {
                    HotelCity city = mHotelCityDataBaseHelper.findByCode("53");
                    url = city != null ? (/*@formatter:off*/
                            url + "&ctype=" + city.getCType() // 城市ctype
                                    + "&cId=" + city.getCId() // 父城市id
                                    + "&smallcid=" + city.getKId()/*@formatter:on*/)
                            : "";
                } else {
                    // In my-location mode the ctype is forced to "11", while cId and smallcid
                    // still come from outputCity; a tag url "x?a=1" becomes
                    // "x?a=1&ctype=11&cId=..&smallcid=..".
                    url += "&ctype=" + (mIsMyLocation ? "11" : outputCity.getCType()) // 城市ctype
                            + "&cId=" + outputCity.getCId() // 父城市id
                            + "&smallcid=" + outputCity.getKId();
                }
            }
            if (StringFlags.isOne(homeTag.needTime)) {
                // Uses the stored date strings, so the values reflect the last setComeDate and
                // setLeaveDate calls.
                url += "&comeTime=" + mComeDateStr + "&leaveTime=" + mLeaveDateStr;
            }
        }
        return url;
    }

    /**
     * Notifies the listener with the oldChosenCity and outputCity fields. It then clears keyword
     * and price/star only when the parameters show a real change: no old city, or a different cId
     * or kId. Picking the same city and area again keeps the filters. The isInternational argument
     * is not read.
     */
    private void cityChange(boolean isInternational, HotelCity oldCity, HotelCity newCity) {
        if (mListener != null) {
            mListener.cityChange(false, oldChosenCity, outputCity);
        }
        // 选择了新的城市，清除关键字、价格匹配条件
        if (oldCity == null || !TextUtils.equals(oldCity.getCId(), newCity.getCId())
                || !TextUtils.equals(oldCity.getKId(), newCity.getKId())) {
            clearKeyOptionStr();
            clearPriceStar();
        }
    }

    /**
     * Finishes one city initialization path. For a non-history start the city is persisted and,
     * unless a stored key option is being reused, keyword and price/star are reset. History starts
     * skip both. The listener hears of it only when mNeedInitCallback is set.
     */
    private void cityInitializedSuccess(boolean isFromHistory, HotelCity city, boolean hasKeyOption) {
        if (!isFromHistory) {
            if (city != null) {
                saveHotelCitySPAndHistory(false, city);
            }
            if (!hasKeyOption) {
                clearPriceStar();
                clearKeyOptionStr();
            }
        }
        if (mNeedInitCallback && mListener != null) {
            mListener.cityInitialized(isFromHistory, city, hasKeyOption);
        }
    }

    /**
     * Removes every keyword-option key that saveKeyOptionSp writes, so setHistoryKeyOption later
     * reads nulls and the keyIndex default of 0.
     */
    private void clearKeyOptionSp() {
        mShPrefUtils.remove("hotel_select_key_labelname");
        mShPrefUtils.remove("hotel_select_key_labelid");
        mShPrefUtils.remove("hotel_select_key_labeltype");
        mShPrefUtils.remove("hotel_select_key_keyindex");
        mShPrefUtils.remove("hotel_select_key_index");

        mShPrefUtils.remove("hotel_select_key_lat");
        mShPrefUtils.remove("hotel_select_key_lon");
        mShPrefUtils.commit();
    }

    /**
     * Writes the current index fields rather than fixed defaults, so it must run after those
     * fields are reset, as clearPriceStar does; the description key is removed outright.
     */
    private void clearPriceStarSp() {
        mShPrefUtils.remove("hotel_price_and_star_desc");
        mShPrefUtils.put("hotel_price_left_index", mPriceLeftIndex);
        mShPrefUtils.put("hotel_price_right_index", mPriceRightIndex);
        mShPrefUtils.put("hotel_star_index", mStarIndex);
        mShPrefUtils.commit();
    }

    /**
     * Applies the POI name and address cached in HotelUtils, then reports the city change with the
     * wind flag false.
     */
    private void handleLocationInfoFirst() {
        locateComplete(HotelUtils.poiName, HotelUtils.locationAddress);
        if (mHotelHomeCallback != null) {
            mHotelHomeCallback.cityChanged(false);
        }
    }

    private void locateComplete(String poiName, String addressDetail) {
        if (mListener != null) {
            mListener.locationInfoObtainSuccess(poiName, addressDetail);
        }
    }

    /**
     * Always stores whether location mode is active; a chosen city is persisted only when not in
     * location mode. The four city keys written here are the ones setHistoryCity reads back. The
     * city is stamped with the current time before it goes into the history table.
     */
    private void saveHotelCitySPAndHistory(boolean isLocation, HotelCity city) {
        mShPrefUtils.put("hotel_is_my_location", isLocation);
        mShPrefUtils.commit();

        if (!isLocation && city != null) {
            /**
             * 保存当前用户选中的城市
             */
            mShPrefUtils.put("hotel_keywordid", city.getKId());
            mShPrefUtils.put("hotel_keywordtype", city.getCType());
            mShPrefUtils.put("hotel_keywordname", city.getCName());
            mShPrefUtils.put("hotel_cityid", city.getCId());
            mShPrefUtils.commit();

            /**
             * 保存历史城市
             */
            city.setCreatTime(/*@formatter:off*/AppInfo.getInstance().getCurrentTime()/*@formatter:on*/);
            mHotelCityDataBaseHelper.save(city);
        }
    }

    /**
     * Mirrors setHistoryKeyOption: the seven keys written here are the ones read back there. A
     * null option or received=true removes them instead, so onReceiveKeyOption with
     * clearHistory=true keeps the option in memory but forgets it across restarts.
     */
    private void saveKeyOptionSp(KeyOptions keyOptions, boolean received) {
        // 关键字
        if (keyOptions == null || received) {
            mShPrefUtils.remove("hotel_select_key_labelname");
            mShPrefUtils.remove("hotel_select_key_labelid");
            mShPrefUtils.remove("hotel_select_key_labeltype");
            mShPrefUtils.remove("hotel_select_key_keyindex");
            mShPrefUtils.remove("hotel_select_key_index");

            mShPrefUtils.remove("hotel_select_key_lat");
            mShPrefUtils.remove("hotel_select_key_lon");
        } else {
            // 保存key
            mShPrefUtils.put("hotel_select_key_labelname", keyOptions.tagName);
            mShPrefUtils.put("hotel_select_key_labelid", keyOptions.tagId);
            mShPrefUtils.put("hotel_select_key_labeltype", keyOptions.tagType); // 关键字类型
            mShPrefUtils.put("hotel_select_key_keyindex", keyOptions.keywordTypeId); // 关键字子类型
            mShPrefUtils.put("hotel_select_key_index", keyOptions.keyIndex);

            mShPrefUtils.put("hotel_select_key_lat", keyOptions.lat);
            mShPrefUtils.put("hotel_select_key_lon", keyOptions.lng);
        }
        mShPrefUtils.commit();
    }

    /**
     * Stores the check-in calendar and derives its texts. These are a relative label (today,
     * tomorrow, the day after) or a weekday name, a zero-padded month/day form for the home view,
     * a form without leading zeros, and the machine date string. Any exception is logged and can
     * leave the fields partly updated.
     */
    private void setComeDate(Calendar calendar) {
        try {
            mComeCalendar = calendar;
            mComeDateForShowStr = ymd.format(mComeCalendar.getTime());
            // The reference day is advanced one day at a time to produce tomorrow and the day
            // after for the string comparisons below.
            Calendar today = AppInfo.getInstance().getCalendar();
            String todayStr = ymd.format(today.getTime());
            today.add(Calendar.DATE, 1);
            String tomorrowStr = ymd.format(today.getTime());
            today.add(Calendar.DATE, 1);
            String afterTomorrowStr = ymd.format(today.getTime());
            String description = null;
            if (mComeDateForShowStr.equals(todayStr)) {
                description = "今天";
            } else if (mComeDateForShowStr.equals(tomorrowStr)) {
                description = "明天";
            } else if (mComeDateForShowStr.equals(afterTomorrowStr)) {
                description = "后天";
            } else {
                description = HotelUtils.weekdayName(calendar.getTime());
            }
            // Despite its name, year holds the month part. The fixed substrings expect the month
            // at characters 5-6 and the day at 8-9 of the ymd output. With month "03" and day "07"
            // the home text is 03月07日 and the display text is 3月7日.
            String year = ymd.format(mComeCalendar.getTime()).substring(5, 7);
            String day = ymd.format(mComeCalendar.getTime()).substring(8, 10);
            mComeDateForShowStrHome = year + "月" + day + "日";
            mComeDateForShowStr = ((year.startsWith("0")) ? year.substring(1, 2) : year) + "月"
                    + ((day.startsWith("0")) ? day.substring(1, 2) : day) + "日";
            mComeDateDesc = description;
            mComeDateStr = ymd.format(mComeCalendar.getTime());
        } catch (Exception e) {
            com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
        }
    }

    /**
     * Last fallback of initCityInfo: the fixed city from getDefaultCity goes through the normal
     * initialization, so it is saved and keyword and price/star are cleared.
     */
    private void setDefaultCity() {
        outputCity = getDefaultCity();
        // 初始化完成
        cityInitializedSuccess(false, outputCity, false);
        if (mHotelHomeCallback != null) {
            mHotelHomeCallback.cityInitialized(false, outputCity);
        }
    }

    /**
     * Same derivation as setComeDate for the check-out calendar, except that the reference day
     * comes from HotelUtils.today().
     */
    private void setLeaveDate(Calendar calendar) {
        try {
            mLeaveCalendar = calendar;
            mLeaveDateForShowStr = ymd.format(mLeaveCalendar.getTime());
            Calendar today = HotelUtils.today();
            String todayStr = ymd.format(today.getTime());
            today.add(Calendar.DATE, 1);
            String tomorrowStr = ymd.format(today.getTime());
            today.add(Calendar.DATE, 1);
            String afterTomorrowStr = ymd.format(today.getTime());
            String description = null;
            if (mLeaveDateForShowStr.equals(todayStr)) {
                description = "今天";
            } else if (mLeaveDateForShowStr.equals(tomorrowStr)) {
                description = "明天";
            } else if (mLeaveDateForShowStr.equals(afterTomorrowStr)) {
                description = "后天";
            } else {
                description = HotelUtils.weekdayName(calendar.getTime());
            }
            String year = ymd.format(mLeaveCalendar.getTime()).substring(5, 7);
            String day = ymd.format(mLeaveCalendar.getTime()).substring(8, 10);
            mLeaveDateForShowStrHome = year + "月" + day + "日";
            mLeaveDateForShowStr = ((year.startsWith("0")) ? year.substring(1, 2) : year) + "月"
                    + ((day.startsWith("0")) ? day.substring(1, 2) : day) + "日";
            mLeaveDateDesc = description;
            mLeaveDateStr = ymd.format(mLeaveCalendar.getTime());
        } catch (Exception e) {
            com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
        }
    }

    /**
     * Restores location mode when it was active last time. It needs a non-empty last-known address
     * and a cached POI name or address, or it returns false. In the domestic case it always
     * returns true: with no located city id, or no matching row in the city table, initialization
     * reports a null city; otherwise the matched city is used.
     */
    private boolean trySetLastLocate() {
        if (mShPrefUtils.get("hotel_is_my_location", false)) {
            String addressDetail = LocationManager.getLastPlace()
                    .getLocationInfo().getAddress();
            if (TextUtils.isEmpty(addressDetail)) {
                return false;
            }
            // 需要有缓存的poi名字或详细地址
            if (TextUtils.isEmpty(HotelUtils.poiName) && TextUtils.isEmpty(HotelUtils.locationAddress)) {
                return false;
            }
            if (HotelUtils.isDomestic()) { // 国内
                mIsMyLocation = true;
                PlaceInfo location = LocationManager.getLastPlace();
                if (TextUtils.isEmpty(location.getCityId())) {
                    // isFromHistory true means cityInitializedSuccess neither saves a city nor
                    // clears filters on this path.
                    cityInitializedSuccess(true, null, false);
                    if (mHotelHomeCallback != null) {
                        mHotelHomeCallback.cityInitialized(true, null);
                    }

                    handleLocationInfoFirst();
                    return true;
                }
                HotelCity city = findCityNameByCityIdFromSQL(location.getCityId(), location.getCityName());
                if (city != null) {
                    outputCity = city;
                    // 初始化完成
                    cityInitializedSuccess(true, outputCity, false);
                    if (mHotelHomeCallback != null) {
                        mHotelHomeCallback.cityInitialized(true, outputCity);
                    }

                    handleLocationInfoFirst();
                    return true;
                }
                cityInitializedSuccess(true, null, false);
                handleLocationInfoFirst();
                return true;
            }
            // Outside the domestic case location mode is not restored, and its stored keyword and
            // price/star are dropped before initCityInfo moves to the next source.
            clearKeyOptionStr();
            mHistoryKeyOption = new KeyOptions();
            clearPriceStar();
        }
        // 未使用定位城市，poi名字要清空
        HotelUtils.poiName = "";
        return false;
    }

    /**
     * Uses the city restored by setHistoryCity when it has a cId. Its four fields are copied into
     * a new object, so later edits to outputCity do not touch historyCity. hasKeyOption=true keeps
     * the restored keyword option and price/star.
     */
    private boolean trySetLastSelect() {
        // 有记录的选择城市，且其cityid不为空
        if (historyCity != null && !TextUtils.isEmpty(historyCity.getCId())) {
            // 使用本地记录的城市及类型
            outputCity = new HotelCity();
            outputCity.setCId(historyCity.getCId());
            outputCity.setCType(historyCity.getCType());
            outputCity.setKId(historyCity.getKId());
            outputCity.setCName(historyCity.getCName());
            // Both fields now refer to the same KeyOptions instance.
            mOutputKeyOption = mHistoryKeyOption;
            // 初始化完成
            cityInitializedSuccess(false, outputCity, true);
            if (mHotelHomeCallback != null) {
                mHotelHomeCallback.cityInitialized(false, outputCity);
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the current located city when the place is domestic and the city table resolves its id
     * or name; in every other case it returns false so the default city follows.
     */
    private boolean trySetLocateCity() {
        if (HotelUtils.isDomestic()) { // 国内
            String locateCityId = LocationManager.getLastPlace().getCityId();
            if (!TextUtils.isEmpty(locateCityId)) {
                HotelCity city = findCityNameByCityIdFromSQL(locateCityId, LocationManager
                        .getLastPlace().getCityName());

                if (city != null) {
                    outputCity = city;
                    // 初始化完成
                    cityInitializedSuccess(false, outputCity, false);
                    if (mHotelHomeCallback != null) {
                        mHotelHomeCallback.cityInitialized(false, outputCity);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Highest-priority source: a city id given through the URL, resolved by the id-then-name
     * lookup with an empty name. An id the table does not know returns false and lets the other
     * sources run.
     */
    private boolean trySetUrlCity() {
        if (TextUtils.isEmpty(mUrlCityId)) {
            return false;
        } else {
            HotelCity city = findCityNameByCityIdFromSQL(mUrlCityId, "");
            if (city != null) {
                outputCity = city;
                // 初始化完成
                cityInitializedSuccess(false, outputCity, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Routes only when appendExtraInfo produced a non-empty URL; the route starts from mActivity,
     * and the context argument is not read.
     */
    private void urlJump(Context context, HotelHomeTag homeTag) {
        String url = appendExtraInfo(homeTag);

        if (!TextUtils.isEmpty(url)) {
            Router.urlRoute(url).start(mActivity);
        }
    }

    public void actionForBottomTab(int currentTabIndex, Context context, HotelHomeTag homeTag) {
    }

    /**
     * Resets the free-text keyword and the key option, drops their stored keys and tells the
     * listener the option was cleared (first argument true, option null).
     */
    public void clearKeyOptionStr() {
        mKeyword = "";
        mOutputKeyOption = new KeyOptions();
        clearKeyOptionSp();
        if (mListener != null) {
            mListener.onKeyOptionReceived(true, null);
        }
    }

    /**
     * Resets to the full price range, star index "0" and empty star codes and description, then
     * persists those defaults. The field reset must come first because clearPriceStarSp writes the
     * fields.
     */
    public void clearPriceStar() {
        mPriceLeftIndex = 0;
        mPriceRightIndex = PriceRangeConfig.priceLabels.length - 1;
        mStarIndex = "0";
        mStars = "";
        mPriceStarDesc = "";
        clearPriceStarSp();
        if (mListener != null) {
            mListener.onClearPriceAndStarReceived();
        }
    }

    /**
     * 通过城市ID与区域ID查找对应的城市
     */
    public HotelCity findCityByCIdAndKId(String cId, String kId) {
        return mHotelCityDataBaseHelper.findByNameAndType(cId, kId);
    }

    /**
     * Looks the city up by code, then by exact name, then by a like-match on the name, and returns
     * null if all three miss. Callers pass an empty name when only the id is known.
     */
    public HotelCity findCityNameByCityIdFromSQL(String ctId, String cityName) {
        HotelCity hotelCity = mHotelCityDataBaseHelper.findByCode(ctId);
        if (hotelCity == null) {
            hotelCity = mHotelCityDataBaseHelper.findByName(cityName);
        }
        if (hotelCity == null) {
            hotelCity = mHotelCityDataBaseHelper.findByNameLike(cityName);
        }

        return hotelCity;
    }

    /**
     * 回收在本类管理器里绑定的Listener
     */
    public void forDestroy() {
        // Must be paired with the registration in the constructor; until then the notifier keeps
        // this manager reachable and keeps delivering price changes to it.
        RefreshNotifier.getInstance().removeListener(mPriceListener);
    }

    @Override
    protected HotelCity getDefaultCity() {
        // Builds a fresh city on each call, named 上海, with cId and kId both "321" and ctype "1".
        HotelCity int_city = new HotelCity();
        int_city.setCId("321");
        int_city.setCName("上海");
        int_city.setCType("1");
        int_city.setKId("321");

        return int_city;
    }

    public void getDocumentInfo() {
        // The result arrives in domesticCallback; "1" and the check-in date string are passed as
        // load parameters.
        HotelUtils.loadDocumentInfo(mActivity, domesticCallback, "1", mComeDateStr);
    }

    /**
     * Clears keyword and price/star before requesting, so even a failed lookup leaves the filters
     * reset. Both callbacks report the location info and then the city change with the caller's
     * isNeedWind. A successful call with a null body reports nothing.
     */
    public void getPoiName(final boolean isNeedWind) {
        clearKeyOptionStr();
        mHistoryKeyOption = new KeyOptions();
        clearPriceStar();

        PoiNameRequester requester = new PoiNameRequester(mActivity, new PoiNameRequester.PoiNameCallback() {
            @Override
            public void onGetPoiNameFailure() {
                mPoiName = null;
                mAddressDetail = LocationManager.getLastPlace().getLocationInfo().getAddress();
                locateComplete(mPoiName, mAddressDetail);
                if (mHotelHomeCallback != null) {
                    mHotelHomeCallback.cityChanged(isNeedWind);
                }
            }

            @Override
            public void onGetPoiNameSuccess(GetPoiNameByGaodeLatLngRes body) {
                if (body != null) {
                    mPoiName = body.name;
                    // A non-empty POI name comes with its own address; otherwise the last located
                    // address is shown.
                    if (!TextUtils.isEmpty(mPoiName)) {
                        mAddressDetail = body.addressDetail;
                    } else {
                        mAddressDetail = LocationManager.getLastPlace().getLocationInfo().getAddress();
                    }
                    locateComplete(mPoiName, mAddressDetail);
                    if (mHotelHomeCallback != null) {
                        mHotelHomeCallback.cityChanged(isNeedWind);
                    }
                }
            }
        });
        requester.requestPoiName();
    }

    /**
     * The "我的附近" entry only notifies onChosenMyNear and keeps the current city. Any other city
     * leaves location mode, snapshots the previous city into oldChosenCity, persists the new one
     * and lets cityChange decide whether filters are cleared. A null selection is ignored.
     */
    public void handleCitySelect(HotelCity data) {
        if (data != null) {
            if (TextUtils.equals("我的附近", data.getCName())) {
                if (mListener != null) {
                    mListener.onChosenMyNear();
                }
            } else {
                setLocationFlag(false);
                if (outputCity != null) {
                    oldChosenCity = new HotelCity();
                    oldChosenCity.setCId(outputCity.getCId());
                    oldChosenCity.setCType(outputCity.getCType());
                    oldChosenCity.setCName(outputCity.getCName());
                    oldChosenCity.setKId(outputCity.getKId());
                }

                outputCity = data;
                saveHotelCitySPAndHistory(false, data);
                cityChange(false, oldChosenCity, outputCity);
                // city change
                if (mHotelHomeCallback != null) {
                    mHotelHomeCallback.cityChanged(false);
                }
            }
        }
    }

    /**
     * Both dates are required; a null in either leaves everything unchanged. The clones keep later
     * edits by the caller from altering the stored calendars, while HotelDateHelper receives the
     * caller's originals.
     */
    public void handleDateChange(Calendar come, Calendar leave) {
        if (come != null && leave != null) {
            mComeCalendar = (Calendar) come.clone();
            mLeaveCalendar = (Calendar) leave.clone();
            setComeDate(mComeCalendar);
            setLeaveDate(mLeaveCalendar);

            if (mListener != null) {
                mListener.onComeAndLeaveDateReceived();
            }

            HotelDateHelper.saveDates(come, leave);
        }
    }

    /**
     * Recomputes the default stay and applies it only when its date strings differ from the
     * current ones, so the listener is not notified without a change.
     */
    public void handleDateLinkage() {
        DateInfo newDefaultComeDate = HotelDateHelper.defaultComeDate();
        DateInfo newDefaultLeaveDate = HotelDateHelper.defaultLeaveDate(newDefaultComeDate.calendar);
        if (!TextUtils.equals(mComeDateStr, newDefaultComeDate.dateStr)
                || !TextUtils.equals(mLeaveDateStr, newDefaultLeaveDate.dateStr)) {
            handleDateChange(newDefaultComeDate.calendar, newDefaultLeaveDate.calendar);
        }
    }

    /**
     * Applies price and star indices pushed from elsewhere and rebuilds the star codes and
     * description. It then syncs an existing popup's range and star selection and persists the
     * result. A null info is ignored, and the popup is not created here.
     */
    public void handlePriceLinkage(PriceAndStarInfo priceAndStarInfo) {
        if (priceAndStarInfo != null) {
            mPriceLeftIndex = priceAndStarInfo.priceLeftIndex;
            mPriceRightIndex = priceAndStarInfo.priceRightIndex;
            mStarIndex = priceAndStarInfo.starStr;

            setCityPrice();

            if (mHotelPriceAndStarPopWindow != null) {
                mHotelPriceAndStarPopWindow.setRange(mPriceLeftIndex, mPriceRightIndex);
                mHotelPriceAndStarPopWindow.setSelectedStars(mStarIndex);
                if (mHotelPriceAndStarPopWindow.starAdapter != null) {
                    mHotelPriceAndStarPopWindow.starAdapter.setSelection(mStarIndex);
                    mHotelPriceAndStarPopWindow.starAdapter.notifyDataSetChanged();
                }
            }
            // common
            savePriceAndStar(mPriceStarDesc);
        }
    }

    /**
     * 初始化日期
     */
    @Override
    protected void initCalendar() {
        // The leave default is derived from the come default's calendar, so the come date has to
        // be computed first.
        DateInfo defaultComeDate = HotelDateHelper.defaultComeDate();
        DateInfo defaultLeaveDate = HotelDateHelper.defaultLeaveDate(defaultComeDate.calendar);
        // 初始化come date
        setComeDate(defaultComeDate.calendar);

        // 初始化leave date
        setLeaveDate(defaultLeaveDate.calendar);

        if (mNeedInitCallback && mListener != null) {
            mListener.onComeAndLeaveDateReceived();
        }
    }

    /**
     * 根据配置初始化城市id
     */
    @Override
    protected void initCityInfo() {
        // 如果来自url有指定的cityid
        if (trySetUrlCity()) {
            // Sources are tried in a fixed priority: URL city, last located city, last selected
            // city, current location, then the default. Only the first that succeeds runs its side
            // effects, and the empty branches exist only to stop the chain.
            return;
        } else if (trySetLastLocate()) { // 如果有记录上次是已定位到的城市
            // try, 定位
        } else if (trySetLastSelect()) { // 优先使用历史选择的城市
            // try, 历史地址
        } else if (trySetLocateCity()) { // 使用当前定位到的城市
            // try, 上次定位成功的城市
        } else { // 如果上面都不成功，则设置默认城市上海
            // 默认
            setDefaultCity();
        }
    }

    /**
     * Creates the popup once and reuses it. Its selection listener is still replaced, and range,
     * star codes and description resynced, on every call.
     */
    public void initPricePopupWindow() {
        if (mHotelPriceAndStarPopWindow == null) {
            mHotelPriceAndStarPopWindow = new HotelPriceStarPopup(mActivity,
                    mActivity.getResources().getString(R.string.hotel_search_price_title),
                    mActivity.getResources().getString(R.string.hotel_search_star_title),
                    // Price
                    PriceRangeConfig.priceLabels,
                    // Stars
                    SearchCondition.hotelStarLevels, null, mActivity.getWindow().getDecorView(), mStarIndex, true,
                    false);
        }

        mHotelPriceAndStarPopWindow.setSelectionListener(new HotelPriceStarPopup.SelectionListener() {
            @Override
            public void OnItemSelected(String priceId, String starId) {
                mStarIndex = starId;
                // priceId is "left,right": "2,5" gives left 2 and right 5, and an unparsable part
                // falls back to 0 or the last label index.
                mPriceLeftIndex = StringParser.parseIntOr(priceId.split(",")[0], 0);
                mPriceRightIndex = StringParser.parseIntOr(priceId.split(",")[1], PriceRangeConfig.priceLabels.length - 1);
                mStars = FilterUtils.joinLabels(SearchCondition.diamondCodes, starId);
                FilterUtils.formatRangeLabel(
                        mPriceLeftIndex + "," + mPriceRightIndex, PriceRangeConfig.priceLabels);
                FilterUtils.indexesToGlobalLabels(mStarIndex, false);

                // Rebuilds mStars and mPriceStarDesc from the new indices before they are saved.
                setCityPrice();

                savePriceAndStar(mPriceStarDesc);

                if (mListener != null) {
                    // Passes null here, whereas mPriceListener forwards the pushed info.
                    mListener.onPriceLinkage(null);
                }
            }
        });
        // Star codes are rebuilt from the current index before the popup is synced.
        mStars = FilterUtils.joinLabels(SearchCondition.diamondCodes, mStarIndex);
        setCityPrice();
        mHotelPriceAndStarPopWindow.setRange(mPriceLeftIndex, mPriceRightIndex);

        // The listener is notified only when the star adapter exists.
        if (mHotelPriceAndStarPopWindow.starAdapter != null) {
            mHotelPriceAndStarPopWindow.starAdapter.setSelection(mStarIndex);
            mHotelPriceAndStarPopWindow.starAdapter.notifyDataSetChanged();
            if (mListener != null) {
                mListener.onPriceLinkage(null);
            }
        }
    }

    public void jumpToCitySelectActivity() {
        Intent intent = new Intent(mActivity, HotelCityListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("selectedCityName", outputCity == null ? "" : outputCity.getCName());
        bundle.putInt("cityTag", 0); // 国内
        intent.putExtras(bundle);
        // The chosen city comes back under request code 110.
        mActivity.startActivityForResult(intent, 110);
    }

    /**
     * Opens the detail page with the stay calendars packed into a HotelSearchCondition and
     * isInternational set to false.
     */
    public void jumpToHotelDetailActivity(String hotelId) {
        // 封装查询条件
        HotelSearchCondition cHotelSearchCondition = new HotelSearchCondition();
        cHotelSearchCondition.cityType = mComeDateStr;
        cHotelSearchCondition.cityCode = mLeaveDateStr;
        cHotelSearchCondition.checkInDate = mComeCalendar;
        cHotelSearchCondition.checkOutDate = mLeaveCalendar;
        cHotelSearchCondition.cityName = hotelId;
        // 跳转到酒店详情页面
        Intent intent = new Intent(mActivity, HotelDetailActivity.class);
        intent.putExtra("data", cHotelSearchCondition);
        intent.putExtra("isInternational", false);
        mActivity.startActivity(intent);
    }

    /**
     * Outside location mode the selected city must have an id, or a toast is shown and nothing
     * opens. In location mode the last located city and district are sent with ctype "11". Both
     * routes pass the current key option and free-text keyword and expect the result under code
     * 111.
     */
    public void jumpToHotelKeyWordActivity() {
        Intent intent = new Intent(mActivity, HotelKeyWordActivity.class);
        intent.putExtra("isFromMainPage", true);
        if (!mIsMyLocation) {
            if (outputCity == null || outputCity.getCId() == null) {
                ToastUtils.showToast("抱歉,未获取到您选择的城市信息", mActivity);
            } else {
                intent.putExtra("cityId", outputCity.getCId()); // 所选城市的id
                intent.putExtra("cType", outputCity.getCType()); // 所选城市在大城市中的类型
                intent.putExtra("smallCityId", outputCity.getKId()); // 所选城市的区域id

                intent.putExtra("keyOptions", mOutputKeyOption); // 上次保存的可选项
                intent.putExtra("keyword", mKeyword);

                mActivity.startActivityForResult(intent, 111);
            }
        } else {
            intent.putExtra("cityId", LocationManager.getLastPlace().getCityId()); // 所选城市的id
            intent.putExtra("cType", "11"); // 所选城市在大城市中的类型
            intent.putExtra("smallCityId", LocationManager.getLastPlace().getDistrictId()); // 所选城市的区域id

            intent.putExtra("keyOptions", mOutputKeyOption); // 上次保存的可选项
            intent.putExtra("keyword", mKeyword);

            mActivity.startActivityForResult(intent, 111);
        }
    }

    /**
     * Builds the list search from the current state, and a free-text keyword wins over the key
     * option. With a key option, tagType "5" turns it into a range and, when no sub filters exist
     * yet, adds one with tag id "97" carrying the option's tagId, then drops the option and
     * location tag. tagType "9" turns the tag name into the keyword instead. The price indices
     * must be valid for priceValues.
     */
    @Override
    public void jumpToListActivity(String refer) {
        Intent intent = new Intent(mActivity, HTDListActivity.class);
        if (!TextUtils.isEmpty(refer)) {
            intent.putExtra("refer", refer);
        }

        SearchCondition searchCondition = new SearchCondition();
        searchCondition.setCityId(outputCity == null ? "" : outputCity.getCId());
        searchCondition.setCityName(outputCity == null ? "" : outputCity.getCName());
        // 定位或选择的国内
        searchCondition.setDistrictId(mIsMyLocation ? "11" : (outputCity == null ? "" : outputCity.getCType()));
        searchCondition.setBrandId(outputCity == null ? "" : outputCity.getKId());
        if (mIsMyLocation) {
            searchCondition.setLatitude(LocationManager.getLastPlace().getLatitude() + "");
            searchCondition.setLongitude(LocationManager.getLastPlace().getLongitude() + "");
        }
        // A right value equal to the unlimited resource string becomes "*", leaving the upper
        // bound open.
        searchCondition.priceLow = PriceRangeConfig.priceValues[mPriceLeftIndex];
        if (mActivity.getResources().getString(R.string.hotel_unlimited)
                .equals(PriceRangeConfig.priceValues[mPriceRightIndex])) {
            searchCondition.priceMax = "*";
        } else {
            searchCondition.priceMax = PriceRangeConfig.priceValues[mPriceRightIndex];
        }
        searchCondition.setClassIds(mStars);
        // 关键字是手动输入的关键字
        if (!TextUtils.isEmpty(mKeyword)) {
            searchCondition.setKeyWord(mKeyword);
        } else if (mOutputKeyOption != null) {
            searchCondition.setKeyOptions((KeyOptions) mOutputKeyOption.clone());
            // 定位城市
            if (searchCondition.locationTag == null) {
                searchCondition.locationTag = new GetHotelTopFiltersResBody.LocationTagInfo();
            }
            searchCondition.locationTag.tagId = mOutputKeyOption.tagId;
            searchCondition.locationTag.tagName = mOutputKeyOption.tagName;
            searchCondition.locationTag.tagType = mOutputKeyOption.tagType;
            searchCondition.locationTag.tagTypeKey = mOutputKeyOption.keywordTypeId;
            searchCondition.locationTag.lat = mOutputKeyOption.lat;
            searchCondition.locationTag.lon = mOutputKeyOption.lng;

            if (TextUtils.equals("5", mOutputKeyOption.tagType)) {
                searchCondition.setRange(mOutputKeyOption.tagName);
                if (CollectionUtils.isEmpty(searchCondition.subFilters)) {
                    searchCondition.subFilters = new ArrayList<>();

                    GetHotelListByLonlatReqBody.SubFilterInfo subFilterInfo_SHOPPING_DISTRICT =
                            new GetHotelListByLonlatReqBody.SubFilterInfo();
                    subFilterInfo_SHOPPING_DISTRICT.tagId = "97";
                    subFilterInfo_SHOPPING_DISTRICT.tagValue = mOutputKeyOption.tagId;
                    searchCondition.subFilters.add(subFilterInfo_SHOPPING_DISTRICT);
                }

                searchCondition.setKeyOptions(new KeyOptions());
                searchCondition.locationTag = null;
            }
            if (TextUtils.equals("9", mOutputKeyOption.tagType)) {
                searchCondition.setKeyWord(mOutputKeyOption.tagName);
                searchCondition.setKeyOptions(new KeyOptions());
                searchCondition.locationTag = null;
            }
        }
        searchCondition.setComeDate(mComeDateStr);
        searchCondition.setLeaveDate(mLeaveDateStr);
        searchCondition.setComeCalendar(mComeCalendar);
        searchCondition.setLeaveCalendar(mLeaveCalendar);

        intent.putExtra("data", searchCondition);
        intent.putExtra("priceLeftIndex", mPriceLeftIndex);
        intent.putExtra("priceRightIndex", mPriceRightIndex);
        intent.putExtra("location", mIsMyLocation); // 是否定位
        intent.putExtra("priceId", outputCity == null ? "" : outputCity.getCId());
        // Both word lists are null until getDocumentInfo has succeeded.
        intent.putExtra("loadingWord", mLoadingList);
        intent.putExtra("slidingWord", mSlideDownWordList);
        // The POI name is sent only in location mode and only when a name was found.
        if (mIsMyLocation && !TextUtils.isEmpty(mPoiName)) {
            intent.putExtra("extra_poi_name", mPoiName);
        }
        intent.putExtra("starPosition", mStarIndex);
        mActivity.startActivity(intent);
    }

    /**
     * Leaves location mode, drops keyword, key-option history and price/star, and reruns launch.
     * Only then does it tell the listener.
     */
    public void locationSuccessBut() {
        mIsMyLocation = false;
        clearKeyOptionStr();
        mHistoryKeyOption = new KeyOptions();
        clearPriceStar();

        launch();

        if (mListener != null) {
            mListener.onLocationSuccessButNotMe();
        }
    }

    /**
     * Does nothing unless both keyOptions and mListener are non-null. For an option from another
     * city, the city found by its cityId and smallCityId replaces the current one; if none is
     * found the city stays. tagType "-1" makes the tag name the free-text keyword with an empty
     * option, and any other type becomes the option and clears the keyword.
     */
    public void onReceiveKeyOption(KeyOptions keyOptions,
                                   boolean isInterCity, boolean clearHistory) {
        if (keyOptions != null && mListener != null) {
            if (isInterCity) {
                setLocationFlag(false);
                // 查询关键字所在的城市
                HotelCity currentCity = mHotelCityDataBaseHelper.findCity(keyOptions.cityId, "",
                        keyOptions.smallCityId);

                if (currentCity != null) {
                    if (outputCity != null) {
                        oldChosenCity = new HotelCity();
                        oldChosenCity.setCId(outputCity.getCId());
                        oldChosenCity.setCType(outputCity.getCType());
                        oldChosenCity.setKId(outputCity.getKId());
                        oldChosenCity.setCName(outputCity.getCName());
                    }
                    outputCity = currentCity;
                    saveHotelCitySPAndHistory(false, currentCity);
                    cityChange(false, historyCity, outputCity);
                    // city change
                    if (mHotelHomeCallback != null) {
                        mHotelHomeCallback.cityChanged(false);
                    }
                }
            }

            // 如果选择的关键字类型是“-1”则放到mKeyword里
            if (TextUtils.equals("-1", keyOptions.tagType)) {
                mKeyword = keyOptions.tagName;
                mOutputKeyOption = new KeyOptions();
            } else {
                mKeyword = "";
                mOutputKeyOption = keyOptions;
            }
            mListener.onKeyOptionReceived(false, keyOptions);
            // 保存key时清除旧的key
            saveKeyOptionSp(keyOptions, clearHistory);
        }
    }

    /**
     * Shows the popup only for a live activity whose decor view already has a window token, that
     * is, is attached; otherwise the call is ignored.
     */
    public void popupPriceStarPopupWindow() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        View view = mActivity.getWindow().getDecorView();
        if (view != null && view.getWindowToken() != null) {
            {
                initPricePopupWindow();
                mHotelPriceAndStarPopWindow.showAtLocation(view,
                        Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Requests the home tags for the current city and dates, sending the popup ids stored under
     * hotel_popup_ids. On success the body is kept and its POI flag stored. Tags and slogans then
     * go to the page callback and the corner mark to the listener, while a null body is ignored.
     */
    public void requestBottomTab() {
        if (mActivity == null) {
            return;
        }

        GetHotelHomeReqBody reqBody = new GetHotelHomeReqBody();
        reqBody.CityId = outputCity == null ? "" : outputCity.getCId();
        reqBody.imageSizeType = String.valueOf(ToastUtils.getImageSizeType(mActivity));
        reqBody.memberId = AccountPrefs.getInstance(mActivity).getMemberId();
        reqBody.comeDate = mComeDateStr;
        reqBody.leaveDate = mLeaveDateStr;
        reqBody.mPopIds = mShPrefUtils.getStringList("hotel_popup_ids");
        ServiceRequest request = new ServiceRequest(HotelParameter.GET_HOTEL_HOME);
        mActivity.sendRequest(RequestFactory.create(request, reqBody,
                GetHotelHomeResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jResponse, RequestInfo requestInfo) {
                mHotelHomeTagsResBody = (GetHotelHomeResBody) jResponse.getPreParseResponseBody();
                if (mHotelHomeTagsResBody != null) {
                    mShPrefUtils.put("hotel_is_get_poi_name", mHotelHomeTagsResBody.isGetPoiName);
                    mShPrefUtils.commit();

                    if (mHotelHomeCallback != null) {
                        mHotelHomeCallback.onBottomHomeTagsReceived(mHotelHomeTagsResBody.hotelhometags,
                                mHotelHomeTagsResBody.topFlashSlogon, mHotelHomeTagsResBody.bottomSlogon);
                    }
                    if (mListener != null) {
                        mListener.onCornerReceived(mHotelHomeTagsResBody.cornerMark);
                    }
                }
            }
        });
    }

    /**
     * Writes the same four keys that setPriceHistory reads back.
     */
    public void savePriceAndStar(String desc) {
        mShPrefUtils.put("hotel_price_left_index", mPriceLeftIndex);
        mShPrefUtils.put("hotel_price_right_index", mPriceRightIndex);
        mShPrefUtils.put("hotel_star_index", mStarIndex);
        mShPrefUtils.put("hotel_price_and_star_desc", desc);
        mShPrefUtils.commit();
    }

    /**
     * Rebuilds the star codes and the price/star description. The full range with a star index
     * that isSingleSelection accepts gives an empty description. Otherwise "不限" on either side
     * drops that side: price X with star "不限" gives X, star Y with price "不限" gives Y, and both
     * set give X/Y.
     */
    protected void setCityPrice() {
        mStars = FilterUtils.joinLabels(SearchCondition.diamondCodes, mStarIndex);
        if (mPriceLeftIndex == 0 && mPriceRightIndex == PriceRangeConfig.priceLabels.length - 1
                && FilterUtils.isSingleSelection(mStarIndex)) {
            mPriceStarDesc = "";
        } else {
            String starDes = FilterUtils.indexesToGlobalLabels(mStarIndex, false);
            String priceDes = FilterUtils.formatRangeLabel(
                    mPriceLeftIndex + "," + mPriceRightIndex, PriceRangeConfig.priceLabels);
            String result = starDes;
            if (!TextUtils.equals(starDes, "不限")) {
                if (TextUtils.equals(priceDes, "不限")) {
                    result = starDes;
                } else {
                    result = priceDes + "/" + starDes;
                }
            } else {
                result = priceDes;
            }
            mPriceStarDesc = result;
        }
    }

    /**
     * 获取历史选择城市
     */
    @Override
    protected void setHistoryCity() {
        // Missing keys give empty strings, so a city that was never saved has an empty cId and
        // trySetLastSelect skips it.
        historyCity = new HotelCity();
        historyCity.setCId(mShPrefUtils.get("hotel_cityid", ""));
        historyCity.setCType(mShPrefUtils.get("hotel_keywordtype", ""));
        historyCity.setKId(mShPrefUtils.get("hotel_keywordid", ""));
        historyCity.setCName(mShPrefUtils.get("hotel_keywordname", ""));
    }

    @Override
    protected void setHistoryKeyOption() {
        // Always starts from an empty option. A stored type of "-1" restores only the free-text
        // keyword. Any other value, including none, fills the option from the stored keys, with
        // keyIndex defaulting to 0.
        mHistoryKeyOption = new KeyOptions();

        String sphistory = mShPrefUtils.get("hotel_select_key_labelid", null);
        String sphistoryType = mShPrefUtils.get("hotel_select_key_labeltype", null);
        String sphistoryTagName = mShPrefUtils.get("hotel_select_key_labelname", null);

        // “-1”对应的tagName给mKeyword
        if (TextUtils.equals("-1", sphistoryType)) {
            mKeyword = sphistoryTagName;
        } else {
            // id
            ((KeyOptions) mHistoryKeyOption).tagId = sphistory;
            // type
            ((KeyOptions) mHistoryKeyOption).tagType = sphistoryType;
            // type描述
            ((KeyOptions) mHistoryKeyOption).tagName = mShPrefUtils.get("hotel_select_key_labelname", null);
            // lat
            ((KeyOptions) mHistoryKeyOption).lat = mShPrefUtils.get("hotel_select_key_lat", null);
            // lng
            ((KeyOptions) mHistoryKeyOption).lng = mShPrefUtils.get("hotel_select_key_lon", null);
            ((KeyOptions) mHistoryKeyOption).keywordTypeId = mShPrefUtils.get("hotel_select_key_keyindex", null);
            ((KeyOptions) mHistoryKeyOption).keyIndex = mShPrefUtils.get("hotel_select_key_index", 0);
        }
    }

    public void setHotelHomeCallback(IHotelHomePartToWhole<HotelCity> hotelHomeCallback) {
        mHotelHomeCallback = hotelHomeCallback;
    }

    @Override
    public void setLocationFlag(boolean isLocation) {
        // Changes both the field and the stored flag, so trySetLastLocate sees the same mode on
        // the next start.
        mIsMyLocation = isLocation;
        mShPrefUtils.put("hotel_is_my_location", isLocation);
        mShPrefUtils.commit();
    }

    @Override
    void setPriceHistory() {
        // Defaults match clearPriceStar: full range, star index "0" and an empty description.
        mPriceLeftIndex = mShPrefUtils.get("hotel_price_left_index", 0);
        mPriceRightIndex = mShPrefUtils.get("hotel_price_right_index", PriceRangeConfig.priceLabels.length - 1);
        mStarIndex = mShPrefUtils.get("hotel_star_index", "0");
        mPriceStarDesc = mShPrefUtils.get("hotel_price_and_star_desc", "");
        mStars = FilterUtils.joinLabels(SearchCondition.diamondCodes, mStarIndex);
    }

    public void showCalendarDialog() {
        // Before 5 o'clock homeTab is passed as true; the calendar page opens with request code
        // 22.
        boolean homeTab = AppInfo.getInstance().getCalendar().get(Calendar.HOUR_OF_DAY) < 5;

        Bundle CalendarBean = HotelCalendarActivity.createBundle("酒店日期选择", homeTab, 22,
                mComeCalendar, mLeaveCalendar, false, null, false);
        HotelCalendarActivity.start(mActivity, CalendarBean, 22);
    }

    /**
     * Failure leaves any earlier word lists in place. Success stores the document hints and keeps
     * the two word lists for jumpToListActivity. It then forwards the body to the listener.
     */
    private DocumentInfoLoader.DocumentInfoCallback domesticCallback = new DocumentInfoLoader.DocumentInfoCallback() {

        @Override
        public void onFailure(BaseActivity activityContext) {
        }

        @Override
        public void onSuccess(BaseActivity activityContext,
                              GetDocumentInfoResBody documentInfoResBody) {
            HotelUtils.applyDocumentHints(mShPrefUtils, documentInfoResBody);
            mLoadingList = documentInfoResBody.loadingImgWordList;
            mSlideDownWordList = documentInfoResBody.slideDownWordList;
            if (mListener != null) {
                mListener.onReceiveDocumentInfo(documentInfoResBody);
            }
        }
    };

    /**
     * Reacts only to PriceAndStarInfo pushes not marked international. It applies them through
     * handlePriceLinkage and then forwards the same info. The field holds one fixed instance,
     * which forDestroy removes.
     */
    private final RefreshNotifier.RefreshListener mPriceListener = new RefreshNotifier.RefreshListener<Object>() {

        @Override
        public void notifyRefresh(Object targ) {
            if (targ instanceof PriceAndStarInfo) {
                PriceAndStarInfo priceAndStar = (PriceAndStarInfo) targ;
                if (!priceAndStar.isInternational) {
                    handlePriceLinkage((PriceAndStarInfo) targ);
                    if (mListener != null) {
                        mListener.onPriceLinkage((PriceAndStarInfo) targ);
                    }
                }
            }

        }

    };
}
