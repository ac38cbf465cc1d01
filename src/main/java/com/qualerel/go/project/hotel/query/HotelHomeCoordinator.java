/*
 * Runs the hotel home screen's two search tabs, one domestic and one international, each backed by
 * its own manager that reports changes through a layout callback held here. Each callback reads
 * the city, address, keyword, dates, stay length and price/star text from its manager, plus room
 * counts on the international tab. It packs these into a ShowInfoBundleObject and passes it to
 * every registered HomeDataChangeListener. getInstance hands out one static instance. switchTab
 * must run before the click handlers, because initHome, run by the first switchTab after a new
 * instance or activity, creates the media and both managers and wires the city, filter, date and
 * keyword listeners. locateMe ends either in applyLocation, which sets both managers' location
 * flags, or in onLocationFailed.
 */
package com.qualerel.go.project.hotel.query;

import android.text.TextUtils;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.go.module.location.LocationCallback;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.module.location.LocationRequestOption;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.project.hotel.HotelKeyWordActivity;
import com.qualerel.go.project.hotel.callback.CitySelectListener;
import com.qualerel.go.project.hotel.callback.DateRangeListener;
import com.qualerel.go.project.hotel.callback.HomeDataChangeListener;
import com.qualerel.go.project.hotel.callback.KeyOptionsListener;
import com.qualerel.go.project.hotel.entity.obj.HotelHomeDataChangeObject;
import com.qualerel.go.project.hotel.entity.obj.HotelHomeDomesticManager;
import com.qualerel.go.project.hotel.entity.obj.HotelHomeInternationalManager;
import com.qualerel.go.project.hotel.entity.obj.HotelHomeManageToLayoutCallback;
import com.qualerel.go.project.hotel.entity.obj.HotelHomeMedia;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelListSearchTag;
import com.qualerel.go.project.hotel.entity.obj.KeyOptions;
import com.qualerel.go.project.hotel.entity.obj.PriceAndStarInfo;
import com.qualerel.go.project.hotel.entity.resbody.GetDocumentInfoResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelHomeResBody;
import com.qualerel.go.project.hotel.scrollcalendar.HotelCalendarActivity;
import com.qualerel.location.FailInfo;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.ui.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Keeps one activity at a time: getInstance swaps it in and clears initialized when a different
 * activity asks, so the next switchTab rebuilds everything against the new activity.
 */
public class HotelHomeCoordinator implements Serializable {

    /**
     * Used for string resources, the failure toast, the two data loaders and the room-info text;
     * getInstance replaces it by reference comparison.
     */
    private BaseActivity activity;
    /**
     * Null until initHome runs; most click handlers read media.isInternational to pick which
     * manager acts, so they need initHome to have run first.
     */
    private HotelHomeMedia media;
    /**
     * Created anew on every initHome, with needInitCallback and isMyLocationDomestic copied in
     * before launch.
     */
    private HotelHomeDomesticManager domesticManager;
    /**
     * Created anew on every initHome, like domesticManager; goToChooseRoom uses it whatever tab is
     * shown.
     */
    private HotelHomeInternationalManager internationalManager;
    /**
     * getInstance sets it to true through the Builder; initHome copies it into both managers'
     * mNeedInitCallback.
     */
    private boolean needInitCallback;
    /**
     * Copied into domesticManager.mIsMyLocation only in initHome, so a later change (a city pick
     * or locationStateListener) reaches the manager only after the next initHome.
     */
    private boolean isMyLocationDomestic;
    /**
     * Same as isMyLocationDomestic, for the international manager.
     */
    private boolean isMyLocationInternational;
    /**
     * 0 selects the domestic tab and 1 the international one; setChosenTab is called with
     * chosenTab == 1, so any other value also means domestic.
     */
    private int chosenTab = 0;
    /**
     * Set to true only at the end of initHome. It is reset to false whenever a new instance is
     * created or the instance is given a new activity, so the next switchTab runs initHome.
     */
    private static boolean initialized;
    /**
     * Static, so it outlives the instance and the activity; getInstance is the only place that
     * adds or removes entries, and the show*Info methods and onLocationFailed notify entries in
     * list order.
     */
    private static final ArrayList<HomeDataChangeListener> listeners = new ArrayList<HomeDataChangeListener>();

    private static HotelHomeCoordinator instance;

    /**
     * Private, so instances come only from Builder.build.
     */
    private HotelHomeCoordinator() {
    }

    /**
     * Creates the instance on first use, with needInitCallback set, and reloads the POI name on
     * later calls. Either way the POI name is reloaded on every call. A listener equal to one
     * already in the list replaces it, so repeated calls do not cause duplicate notifications.
     */
    public static HotelHomeCoordinator getInstance(
            BaseActivity activity, HomeDataChangeListener listener) {
        // First call: the Builder sets needInitCallback, which also makes build load the POI name.
        if (instance == null) {
            instance = new Builder(activity)
                    .setNeedInitCallback(true)
                    .build();
            // Cleared so the first switchTab runs initHome and refreshData.
            initialized = false;
        } else {
            // Compares references: the same activity asking again keeps initialized, and switchTab
            // then only relaunches the managers.
            if (instance.activity != activity) {
                instance.activity = activity;
                initialized = false;
            }
            HotelUtils.loadPoiName(activity);
        }
        // 同一页签的旧监听换成最新的一个，避免每次点击都多注册一个
        listeners.remove(listener);
        // Appended after the remove, so a listener that registers again moves to the end of the
        // notification order.
        listeners.add(listener);
        return instance;
    }

    /**
     * Only needInitCallback can be set; the location flags and chosenTab on the built object stay
     * at false, false and 0.
     */
    public static class Builder {
        private BaseActivity activity;
        private boolean needInitCallback;
        private boolean isMyLocationDomestic;
        private boolean isMyLocationInternational;
        private int chosenTab = 0;

        public Builder(BaseActivity activity) {
            this.activity = activity;
        }

        public Builder setNeedInitCallback(boolean needInitCallback) {
            this.needInitCallback = needInitCallback;
            return this;
        }

        /**
         * Copies the builder fields into a fresh coordinator; the managers and media are not
         * created here but in initHome.
         */
        public HotelHomeCoordinator build() {
            HotelHomeCoordinator coordinator = new HotelHomeCoordinator();
            coordinator.activity = activity;
            coordinator.needInitCallback = needInitCallback;
            coordinator.isMyLocationDomestic = isMyLocationDomestic;
            coordinator.isMyLocationInternational = isMyLocationInternational;
            coordinator.chosenTab = chosenTab;
            // getInstance always builds with this flag true, so the first instance always loads
            // the POI name here.
            if (needInitCallback) {
                HotelUtils.loadPoiName(activity);
            }
            return coordinator;
        }
    }

    /**
     * Called only from a location success that has a non-empty address. Each flag follows its own
     * HotelUtils check: if isOversea is true and isDomestic false, the international manager gets
     * true and the domestic one false. Media then gets the isOversea result and the place.
     */
    private void applyLocation(PlaceInfo placeInfo) {
        if (HotelUtils.isOversea()) {
            internationalManager.setLocationFlag(true);
        } else {
            internationalManager.setLocationFlag(false);
        }
        if (HotelUtils.isDomestic()) {
            domesticManager.setLocationFlag(true);
        } else {
            domesticManager.setLocationFlag(false);
        }
        // isOversea is queried a third time here rather than reused from the check above.
        media.onReceivedLocationInfoFromClick(HotelUtils.isOversea(), placeInfo);
    }

    /**
     * Unlike the domestic path, the caller gives one place string, and where it lands depends on
     * the manager's location mode. The key layout is always shown, and the caller supplies the
     * room text.
     */
    private void showInternationalInfo(String cityDetailStr, String keyword, String roomInfo, boolean isCauseByLocate) {
        HotelHomeDataChangeObject.ShowInfoBundleObject internationalObj = new HotelHomeDataChangeObject.ShowInfoBundleObject();
        internationalObj.isCauseByLocate = isCauseByLocate;

        // Read from the manager, not from isMyLocationInternational, so it reflects the manager's
        // own current mode.
        internationalObj.isLocate = internationalManager.mIsMyLocation;

        // 定位时城市名为空，地址放在 cityDetailAddress 中
        if (internationalObj.isLocate) {
            internationalObj.cityName = "";
            internationalObj.cityDetailAddress = cityDetailStr;
        } else {
            // 非定位时只显示城市名
            internationalObj.cityName = cityDetailStr;
            internationalObj.cityDetailAddress = "";
        }

        // The international tab always asks for the key layout, whatever the city.
        internationalObj.isShowKeyLayout = true;
        internationalObj.keyword = keyword;
        internationalObj.checkInDate = internationalManager.mComeDateForShowStrHome;
        internationalObj.checkOutDate = internationalManager.mLeaveDateForShowStrHome;
        internationalObj.checkInWeek = internationalManager.mComeDateDesc;
        internationalObj.checkOutWeek = internationalManager.mLeaveDateDesc;
        // Left unset unless both raw date strings are non-empty; for a one-night stay daysBetween
        // gives 1, and the text is that count followed by a fixed one-character suffix.
        if (!TextUtils.isEmpty(internationalManager.mComeDateStr) && !TextUtils.isEmpty(internationalManager.mLeaveDateStr)) {
            internationalObj.stayDays = HotelUtils.daysBetween(
                    internationalManager.mComeDateStr, internationalManager.mLeaveDateStr) + "\u665a";
        }
        internationalObj.roomInfo = roomInfo;
        internationalObj.priceStarInfo = internationalManager.mPriceStarDesc;
        // Its international field is overwritten with the new bundle before dispatch.
        HotelHomeDataChangeObject dataChangeObject =
                HotelHomeDataChangeObject.getInstanceInternationalObj();
        dataChangeObject.international = internationalObj;

        LogUtils.error("hotelhomeobj", dataChangeObject.toString());
        // Every listener receives the same object, in registration order.
        for (HomeDataChangeListener listener : listeners) {
            listener.onHomeDataChanged(dataChangeObject);
        }
    }

    /**
     * The caller supplies the city name and detail address separately and decides whether the key
     * layout shows; there is no room text on the domestic tab.
     */
    private void showDomesticInfo(String cityNameStr, String cityDetailStr, boolean isShowKeyLayout, String keyword, boolean isCauseByLocate) {
        HotelHomeDataChangeObject.ShowInfoBundleObject domesticObj = new HotelHomeDataChangeObject.ShowInfoBundleObject();
        domesticObj.isCauseByLocate = isCauseByLocate;
        domesticObj.isLocate = domesticManager.mIsMyLocation;
        domesticObj.cityName = cityNameStr;
        domesticObj.cityDetailAddress = cityDetailStr;
        domesticObj.isShowKeyLayout = isShowKeyLayout;
        domesticObj.keyword = keyword;
        domesticObj.checkInDate = domesticManager.mComeDateForShowStrHome;
        domesticObj.checkOutDate = domesticManager.mLeaveDateForShowStrHome;
        domesticObj.checkInWeek = domesticManager.mComeDateDesc;
        domesticObj.checkOutWeek = domesticManager.mLeaveDateDesc;
        // Same rule as the international tab: stay length only when both raw date strings are
        // present.
        if (!TextUtils.isEmpty(domesticManager.mComeDateStr) && !TextUtils.isEmpty(domesticManager.mLeaveDateStr)) {
            domesticObj.stayDays = HotelUtils.daysBetween(
                    domesticManager.mComeDateStr, domesticManager.mLeaveDateStr) + "\u665a";
        }
        domesticObj.priceStarInfo = domesticManager.mPriceStarDesc;

        HotelHomeDataChangeObject dataChangeObject =
                HotelHomeDataChangeObject.getInstanceDomesticObj();
        dataChangeObject.domestic = domesticObj;

        LogUtils.error("hotelhomeobj", dataChangeObject.toString());
        for (HomeDataChangeListener listener : listeners) {
            listener.onHomeDataChanged(dataChangeObject);
        }
    }

    /**
     * Maps the flag to tab index 1 or 0; user-driven switches (city picks, manual keyword)
     * animate, while initHome and switchTab do not.
     */
    private void setChosenTab(boolean isInternational, boolean hasAnimation) {
        media.setChosenTab(isInternational ? 1 : 0, hasAnimation);
    }

    /**
     * Anonymous raw-typed callback, so overridden methods receive Object and cast to HotelCity or
     * KeyOptions before delegating to the typed helpers below.
     */
    private HotelHomeManageToLayoutCallback<HotelCity, KeyOptions> domesticCallback
            = new HotelHomeManageToLayoutCallback() {

        @Override
        public void onLocationSuccessButNotMe() {
            // A null output city gives an empty title instead of failing.
            String shortTitle = domesticManager.outputCity == null ?
                    "" : domesticManager.outputCity.getCName();
            // The detail address is shown only while the manager is in my-location mode.
            String locationDetail = domesticManager.mIsMyLocation ?
                    domesticManager.mAddressDetail : "";
            // The key layout shows unless the city type equals "3"; a null city counts as showing
            // it.
            boolean isShowKeyLayout = domesticManager.outputCity == null
                    || (!TextUtils.equals(domesticManager.outputCity.getCType(), "3"));
            String keyword = null;
            // Keyword precedence on this tab: a non-empty tag name from the output key option
            // first, then mKeyword, otherwise null. For example, an empty tag name with mKeyword
            // "spa" gives "spa".
            if (domesticManager.mOutputKeyOption != null &&
                    !TextUtils.isEmpty(domesticManager.mOutputKeyOption.tagName)) {
                keyword = domesticManager.mOutputKeyOption.tagName;
            }
            if (TextUtils.isEmpty(keyword)) {
                if (!TextUtils.isEmpty(domesticManager.mKeyword)) {
                    keyword = domesticManager.mKeyword;
                }
            }
            LogUtils.error("xfg", "sfgdf114");
            // Marked as caused by locating, unlike the option, price and date updates below.
            showDomesticInfo(shortTitle, locationDetail, isShowKeyLayout, keyword, true);
        }

        @Override
        public void cityChange(boolean isInternational, Object oldCity, Object city) {
            onCityChanged(isInternational, (HotelCity) oldCity, (HotelCity) city);
        }

        @Override
        public void cityInitialized(boolean isInternational, Object city, boolean isCornerExist) {
            onCityInitialized(isInternational, (HotelCity) city, isCornerExist);
        }

        @Override
        public void onKeyOptionReceived(boolean keywordFilter, Object keyOptions) {
            onKeyOptionChanged(keywordFilter, (KeyOptions) keyOptions);
        }

        // Receives the cast cities from cityChange; the detail address is always passed as null.
        public void onCityChanged(boolean isInternational, HotelCity oldCity, HotelCity city) {
            // True only for type "3", and the call below passes its negation. So a type "1" city
            // sends true, a type "3" city sends false, and a null city sends true, matching the
            // rule the other domestic methods use.
            boolean isShowKeyLayout = city != null && TextUtils.equals(
                    "3", city.getCType());
            String shortTitle = city == null ? "" : city.getCName();
            String keyword = null;
            // The keyword survives a city change only when both CId and KId match; any other
            // change, or a null city, sends a null keyword.
            if (oldCity != null && city != null && TextUtils.equals(oldCity.getCId(), city.getCId())
                    && TextUtils.equals(oldCity.getKId(), city.getKId())) {
                if (domesticManager.mOutputKeyOption != null) {
                    keyword = domesticManager.mOutputKeyOption.tagName;
                }
            }
            LogUtils.error("xfg", "sfgdf2");
            showDomesticInfo(shortTitle, null, !isShowKeyLayout, keyword, true);
        }

        // Intentionally a no-op; initialization of a city sends nothing to the listeners.
        public void onCityInitialized(boolean isInternational, HotelCity city, boolean isCornerExist) {

        }

        // When keywordFilter is true, or the tag name is empty, the keyword sent is null even if
        // the manager still holds one.
        public void onKeyOptionChanged(boolean keywordFilter, KeyOptions keyOptions) {
            boolean hasFilter = domesticManager.outputCity == null ||
                    (!TextUtils.equals(domesticManager.outputCity.getCType(), "3"));
            String keyword = null;
            if (!keywordFilter && keyOptions != null && !TextUtils.isEmpty(keyOptions.tagName)) {
                keyword = keyOptions.tagName;
            }
            // In my-location mode the title is the POI name, not the city name.
            String shortTitle = domesticManager.mIsMyLocation
                    ? domesticManager.mPoiName : domesticManager.outputCity == null ? "" : domesticManager.outputCity.getCName();
            String longTitle = domesticManager.mIsMyLocation ? domesticManager.mAddressDetail : "";
            LogUtils.error("xfg", "sfgdf5");
            showDomesticInfo(shortTitle, longTitle, hasFilter, keyword, false);
        }

        @Override
        public void locationInfoObtainSuccess(String oldStr, String newStr) {
            boolean hasFilter = domesticManager.outputCity == null ||
                    (!TextUtils.equals(domesticManager.outputCity.getCType(), "3"));
            LogUtils.error("xfg", "sfgdf3");
            showDomesticInfo(oldStr, newStr, hasFilter, null, true);
            internationalManager.launch();
        }

        @Override
        public void onPopupBgShow(boolean willChangeAlpha) {
        }

        @Override
        public void onPriceLinkage(PriceAndStarInfo priceAndStarInfo) {
            LogUtils.error("hahouhahou", "123");
            boolean isShowFilter = domesticManager.outputCity == null ||
                    (!TextUtils.equals(domesticManager.outputCity.getCType(), "3"));
            String keyword = null;
            if (domesticManager.mOutputKeyOption != null && !TextUtils.isEmpty(domesticManager
                    .mOutputKeyOption.tagName)) {
                keyword = domesticManager.mOutputKeyOption.tagName;
            }
            if (TextUtils.isEmpty(keyword)) {
                if (!TextUtils.isEmpty(domesticManager.mKeyword)) {
                    keyword = domesticManager.mKeyword;
                }
            }
            String shortTitle = domesticManager.mIsMyLocation
                    ? domesticManager.mPoiName
                    : domesticManager.outputCity == null ? "" : domesticManager.outputCity.getCName();
            String longTitle = domesticManager.mIsMyLocation ? domesticManager.mAddressDetail : "";
            LogUtils.error("xfg", "sfgdf5");
            showDomesticInfo(shortTitle, longTitle, isShowFilter, keyword, false);
        }

        @Override
        public void onComeAndLeaveDateReceived() {
            String shortTitle = domesticManager.mIsMyLocation
                    ? domesticManager.mPoiName
                    : domesticManager.outputCity == null ? "" : domesticManager.outputCity.getCName();
            String longTitle = domesticManager.mIsMyLocation ? domesticManager.mAddressDetail : "";
            boolean isShowFilter = domesticManager.outputCity == null ||
                    !TextUtils.equals(domesticManager.outputCity.getCType(), "3");
            String keyword = null;
            if (domesticManager.mOutputKeyOption != null && !TextUtils
                    .isEmpty(domesticManager.mOutputKeyOption.tagName)) {
                keyword = domesticManager.mOutputKeyOption.tagName;
            }
            if (TextUtils.isEmpty(keyword)) {
                if (!TextUtils.isEmpty(domesticManager.mKeyword)) {
                    keyword = domesticManager.mKeyword;
                }
            }
            LogUtils.error("xfg", "sfgdf4");
            showDomesticInfo(shortTitle, longTitle, isShowFilter, keyword, false);
        }

        @Override
        public void onRoomAdultChildNumReceived() {

        }

        @Override
        public void onClearPriceAndStarReceived() {
            onPriceLinkage(null);
        }

        @Override
        public void onChosenMyNear() {
            // Starts a fresh location request; the result goes through applyLocation or
            // onLocationFailed.
            locateMe();
        }

        @Override
        public void onCornerReceived(GetHotelHomeResBody.CornerMarkEntity cornerMarkEntity) {

        }

        @Override
        public void onReceiveDocumentInfo(GetDocumentInfoResBody resBody) {

        }
    };

    /**
     * Raw-typed like domesticCallback; here the casts are to InternationalHotelCity and
     * InternationalHotelListSearchTag. Keyword precedence is reversed: mKeyword first, then the
     * tag name.
     */
    private HotelHomeManageToLayoutCallback<InternationalHotelCity, InternationalHotelListSearchTag> internationalCallback
            = new HotelHomeManageToLayoutCallback() {

        @Override
        public void onLocationSuccessButNotMe() {
            // The title goes through showInternationalInfo, which puts it in cityName or
            // cityDetailAddress depending on location mode.
            String shortTitle = internationalManager.outputCity == null ?
                    "" : internationalManager.outputCity.getCityName();
            String keyword = null;
            // mKeyword wins whenever it is non-empty; the tag name is only a fallback.
            if (!TextUtils.isEmpty(internationalManager.mKeyword)) {
                keyword = internationalManager.mKeyword;
            } else {
                if (internationalManager.mOutputKeyOption != null &&
                        !TextUtils.isEmpty(internationalManager.mOutputKeyOption.tagName)) {
                    keyword = internationalManager.mOutputKeyOption.tagName;
                }
            }

            // The room text comes from one resource string filled with the room, adult and child
            // counts, in that order.
            String roomInfo = activity.getString(
                    R.string.hotel_choose_room_default_text,
                    internationalManager.mRoomNum, internationalManager.mAdultNum, internationalManager.mChildNum);

            LogUtils.error("gjjg", "sfgdf7");
            showInternationalInfo(shortTitle, keyword, roomInfo, true);
        }

        @Override
        public void cityChange(boolean isDomestic, Object oldCity, Object city) {
            onCityChanged(isDomestic, (InternationalHotelCity) oldCity, (InternationalHotelCity) city);
        }

        @Override
        public void cityInitialized(boolean isDomestic, Object city, boolean isCornerExist) {
            onCityInitialized(isDomestic, (InternationalHotelCity) city, isCornerExist);
        }

        @Override
        public void onKeyOptionReceived(boolean keywordFilter, Object searchTag) {
            onKeyOptionChanged(keywordFilter, (InternationalHotelListSearchTag) searchTag);
        }

        // A non-empty mKeyword is kept across any city change; otherwise the tag name is kept only
        // when both cities are non-null and share a city id.
        public void onCityChanged(boolean isDomestic, InternationalHotelCity oldCity, InternationalHotelCity city) {
            String longTitle = city == null ? "" : city.getCityName();
            String keyword = null;
            if (!TextUtils.isEmpty(internationalManager.mKeyword)) {
                keyword = internationalManager.mKeyword;
            } else if (oldCity != null && city != null && TextUtils.equals(oldCity.getCityId(), city.getCityId())) {
                if (internationalManager.mOutputKeyOption != null) {
                    keyword = internationalManager.mOutputKeyOption.tagName;
                }
            }

            LogUtils.error("gjjg", "sfgdf1");
            String roomInfo = activity.getString(
                    R.string.hotel_choose_room_default_text,
                    internationalManager.mRoomNum, internationalManager.mAdultNum, internationalManager.mChildNum);
            // Passed as caused by locating, like the domestic city-change path.
            showInternationalInfo(longTitle, keyword, roomInfo, true);
        }

        public void onCityInitialized(boolean isDomestic, InternationalHotelCity city, boolean isCornerExist) {

        }

        // Same filtering rule as the domestic tab: keywordFilter or an empty tag name sends a null
        // keyword.
        public void onKeyOptionChanged(boolean keywordFilter, InternationalHotelListSearchTag internationalHotelListSearchTag) {
            String keyword = null;
            if (!keywordFilter && internationalHotelListSearchTag != null && !TextUtils.isEmpty(internationalHotelListSearchTag.tagName)) {
                keyword = internationalHotelListSearchTag.tagName;
            }
            // In my-location mode the title is the last known address, with the matching city name
            // in parentheses when one is found.
            String shortTitle = internationalManager.mIsMyLocation
                    ? getCurrentLocationName() : internationalManager.outputCity == null ? "" : internationalManager.outputCity.getCityName();

            String roomInfo = activity.getString(R.string.hotel_choose_room_default_text, internationalManager.mRoomNum, internationalManager.mAdultNum,
                    internationalManager.mChildNum);
            LogUtils.error("gjjg", "sfgdf4");
            showInternationalInfo(shortTitle, keyword, roomInfo, false);
        }

        // Only newStr is shown; oldStr is not read. The domestic manager is then launched.
        @Override
        public void locationInfoObtainSuccess(String oldStr, String newStr) {

            String roomInfo = activity.getString(
                    R.string.hotel_choose_room_default_text,
                    internationalManager.mRoomNum, internationalManager.mAdultNum, internationalManager.mChildNum);
            LogUtils.error("gjjg", "sfgdf2");
            showInternationalInfo(newStr, null, roomInfo, true);
            domesticManager.launch();
        }

        @Override
        public void onPopupBgShow(boolean willChangeAlpha) {
        }

        @Override
        public void onPriceLinkage(PriceAndStarInfo priceAndStarInfo) {
            String shortTitle = internationalManager.mIsMyLocation
                    ? getCurrentLocationName() : internationalManager.outputCity == null ? "" : internationalManager.outputCity.getCityName();
            String keyword = null;
            if (!TextUtils.isEmpty(internationalManager.mKeyword)) {
                keyword = internationalManager.mKeyword;
            } else {
                if (internationalManager.mOutputKeyOption != null &&
                        !TextUtils.isEmpty(internationalManager.mOutputKeyOption.tagName)) {
                    keyword = internationalManager.mOutputKeyOption.tagName;
                }
            }

            String roomInfo = activity.getString(
                    R.string.hotel_choose_room_default_text,
                    internationalManager.mRoomNum, internationalManager.mAdultNum, internationalManager.mChildNum);
            LogUtils.error("gjjg", "sfgdf6");
            showInternationalInfo(shortTitle, keyword, roomInfo, false);
        }

        @Override
        public void onComeAndLeaveDateReceived() {
            String shortTitle = internationalManager.mIsMyLocation
                    ? getCurrentLocationName() : internationalManager.outputCity == null ? "" : internationalManager.outputCity.getCityName();
            String keyword = null;
            if (!TextUtils.isEmpty(internationalManager.mKeyword)) {
                keyword = internationalManager.mKeyword;
            } else {
                if (internationalManager.mOutputKeyOption != null && !TextUtils
                        .isEmpty(internationalManager.mOutputKeyOption.tagName)) {
                    keyword = internationalManager.mOutputKeyOption.tagName;
                }
            }

            String roomInfo = activity.getString(
                    R.string.hotel_choose_room_default_text,
                    internationalManager.mRoomNum, internationalManager.mAdultNum, internationalManager.mChildNum);
            LogUtils.error("gjjg", "sfgdf3");
            showInternationalInfo(shortTitle, keyword, roomInfo, false);
        }

        @Override
        public void onRoomAdultChildNumReceived() {
            String shortTitle = internationalManager.mIsMyLocation
                    ? getCurrentLocationName() : internationalManager.outputCity == null ? "" : internationalManager.outputCity.getCityName();
            String keyword = null;
            if (!TextUtils.isEmpty(internationalManager.mKeyword)) {
                keyword = internationalManager.mKeyword;
            } else {
                if (internationalManager.mOutputKeyOption != null &&
                        !TextUtils.isEmpty(internationalManager.mOutputKeyOption.tagName)) {
                    keyword = internationalManager.mOutputKeyOption.tagName;
                }
            }

            String roomInfo = activity.getString(
                    R.string.hotel_choose_room_default_text,
                    internationalManager.mRoomNum, internationalManager.mAdultNum, internationalManager.mChildNum);
            LogUtils.error("gjjg", "sfgdf5");
            showInternationalInfo(shortTitle, keyword, roomInfo, false);
        }

        @Override
        public void onClearPriceAndStarReceived() {
            // Passing null is harmless because onPriceLinkage ignores its argument.
            onPriceLinkage(null);
        }

        @Override
        public void onChosenMyNear() {
            // Starts a fresh location request; the result goes through applyLocation or
            // onLocationFailed.
            locateMe();
        }

        @Override
        public void onCornerReceived(GetHotelHomeResBody.CornerMarkEntity cornerMarkEntity) {

        }

        @Override
        public void onReceiveDocumentInfo(GetDocumentInfoResBody resBody) {

        }
    };

    /**
     * Registered with HotelCityChangeNotifier in initHome. The tab switches with animation from
     * the isInternational argument even when domesticCity is null.
     */
    private CitySelectListener domesticSelectListener = new CitySelectListener() {

        @Override
        public void onCitySelected(boolean isInternational, HotelCity domesticCity, InternationalHotelCity internationalCity, boolean keepOriginOption, KeyOptions keyOptions) {
            setChosenTab(isInternational, true);
            if (domesticCity != null) {
                // Leaving location mode here does not reach domesticManager until the next
                // initHome copies the field in.
                isMyLocationDomestic = false;
                domesticManager.handleCitySelect(domesticCity);
                // The previous key option is reapplied only when the caller asks to keep it and
                // its tagType is not "0".
                if (keepOriginOption && keyOptions != null &&
                        !TextUtils.equals("0", keyOptions.tagType)) {
                    media.getDomesticManager().onReceiveKeyOption(keyOptions, false, true);
                }
            }
        }
    };

    /**
     * Registered with CityChangeNotifier in initHome. Unlike the domestic listener, keeping the
     * old option also inserts the city through the manager, and the key option is applied only
     * inside that branch.
     */
    private CitySelectListener internationalSelectListener = new CitySelectListener() {

        @Override
        public void onCitySelected(boolean isInternational, HotelCity domesticCity, InternationalHotelCity internationalCity, boolean keepOriginOption, KeyOptions keyOptions) {
            setChosenTab(isInternational, true);
            if (internationalCity != null) {
                isMyLocationInternational = false;
                internationalManager.handleCitySelect(internationalCity);
                if (keepOriginOption) {
                    internationalManager.insertInternationalCity(internationalCity);
                    if (keyOptions != null &&
                            !TextUtils.equals("0", keyOptions.tagType)) {
                        media.getInternationalManger().onReceiveKeyOption(keyOptions, false, true);
                    }
                }
            }
        }
    };

    /**
     * Registered with FilterChangeNotifier in initHome. The two flags are always set to opposite
     * values: isDomestic true sets isMyLocationInternational to true and isMyLocationDomestic to
     * false.
     */
    private FilterChangeNotifier.OnChangeListener locationStateListener =
            new FilterChangeNotifier.OnChangeListener() {
                @Override
                public void onChanged(boolean isDomestic) {
                    if (isDomestic) {
                        isMyLocationInternational = true;
                        isMyLocationDomestic = false;
                    } else {
                        isMyLocationInternational = false;
                        isMyLocationDomestic = true;
                    }
                }
            };

    /**
     * Shows the failure toast, clears the location flag only on the tab now shown, then asks every
     * listener to refresh.
     */
    private void onLocationFailed() {
        ToastUtils.showToast(activity.getResources().getString(
                R.string.hotel_failure), activity);
        if (media.isInternational) {
            internationalManager.setLocationFlag(false);
        } else {
            domesticManager.setLocationFlag(false);
        }

        for (HomeDataChangeListener listener : listeners) {
            listener.onDataRefresh();
        }
    }

    /**
     * Starts the city list request first, then the option update.
     */
    private void requestHomeData() {
        requestCityData();
        requestOptionData();
    }

    /**
     * A new loader for each request with a null callback, so nothing comes back to this class.
     */
    private void requestCityData() {
        StayInCityLoader cityLoader = new StayInCityLoader(activity);
        cityLoader.setCallback(null);
        cityLoader.requestCityList();
    }

    /**
     * Also a new updater for each request with a null callback; results are not handled here.
     */
    private void requestOptionData() {
        CityDataUpdater updater = new CityDataUpdater(activity);
        updater.setCallback(null);
        updater.requestCityUpdate();
    }

    /**
     * Builds the title from the last known place. For example, address "Main St" with a city id
     * that resolves to "Paris" gives "Main St(Paris)"; an empty city id, or no matching row,
     * leaves the bare address.
     */
    private String getCurrentLocationName() {
        String currentLocationName = LocationManager.getLastPlace().getLocationInfo().getAddress();
        if (!TextUtils.isEmpty(LocationManager.getLastPlace().getCityId())) {
            // The lookup passes an empty second argument; a null result leaves the name unchanged.
            InternationalHotelCity internationalHotelCity = internationalManager.findCityNameByCommonIdFromSQL(LocationManager.getLastPlace().getCityId(), "");
            if (internationalHotelCity != null) {
                currentLocationName = currentLocationName + "(" + internationalHotelCity.getCityName() + ")";
            }
        }
        return currentLocationName;
    }

    /**
     * Routed by the tab currently shown in media.
     */
    public void jumpToCitySelect() {
        if (media.isInternational) {
            internationalManager.jumpToCitySelectActivity();
        } else {
            domesticManager.jumpToCitySelectActivity();
        }
    }

    /**
     * The index is stored first, so initHome's setChosenTab uses it. The first call after a new
     * instance or activity builds everything and loads data. Later calls only reselect the tab
     * without animation and relaunch both managers.
     */
    public void switchTab(int index) {
        chosenTab = index;
        if (!initialized) {
            instance.initHome(activity);
            instance.refreshData();
        } else {
            setChosenTab(chosenTab == 1, false);
            domesticManager.launch();
            internationalManager.launch();
        }
    }

    /**
     * Each manager gets its flags and callback before launch, so whatever launch reports already
     * goes through domesticCallback or internationalCallback. Media receives the managers after
     * both are launched.
     */
    public void initHome(BaseActivity activity) {
        media = new HotelHomeMedia(activity);
        domesticManager = new HotelHomeDomesticManager(activity);
        domesticManager.mNeedInitCallback = needInitCallback;
        domesticManager.mIsMyLocation = isMyLocationDomestic;
        domesticManager.setCityInfoCallback(domesticCallback);
        internationalManager = new HotelHomeInternationalManager(activity);
        internationalManager.mNeedInitCallback = needInitCallback;
        internationalManager.mIsMyLocation = isMyLocationInternational;
        internationalManager.setCityInfoCallback(internationalCallback);
        setChosenTab(chosenTab == 1, false);
        domesticManager.launch();
        internationalManager.launch();
        media.setDomesticManager(domesticManager);
        media.setInternationalManager(internationalManager);
        // The three listeners are added on every initHome call; the notifiers decide what a
        // repeated add does.
        HotelCityChangeNotifier.getInstance().addListener(domesticSelectListener);
        CityChangeNotifier.getInstance().addListener(internationalSelectListener);
        FilterChangeNotifier.getInstance().addListener(locationStateListener);
        // A static field, so the listener from the latest initHome replaces any earlier one. The
        // target tab is read at callback time, and only the international path also stores the
        // range in HotelDateManager.
        HotelCalendarActivity.dateChangeListener = new DateRangeListener() {

            @Override
            public void onDateRangeChanged(Calendar start, Calendar end) {
                if (media.isInternational) {
                    internationalManager.handleDateChange(start, end);
                    HotelDateManager.getInstance().setDates(start, end);
                } else {
                    domesticManager.handleDateChange(start, end);

                }
            }
        };
        // Also a static field that the latest initHome replaces. A manual change clears the shown
        // tab's key option and reselects that tab with animation. Otherwise a non-null option is
        // applied with the caller's keepOriginOption, and a null option does nothing.
        HotelKeyWordActivity.keyOptionsListener = new KeyOptionsListener() {

            @Override
            public void onKeyOptionsChanged(boolean fromManual, KeyOptions options, boolean fromWordSelection, boolean keepOriginOption) {
                if (fromManual) {
                    if (media.isInternational) {
                        media.getInternationalManger().clearKeyOptionStr();
                    } else {
                        media.getDomesticManager().clearKeyOptionStr();
                    }
                    setChosenTab(media.isInternational, true);
                } else {
                    if (options != null) {
                        if (media.isInternational) {
                            media.getInternationalManger().onReceiveKeyOption(options, keepOriginOption, false);
                        } else {
                            media.getDomesticManager().onReceiveKeyOption(options, keepOriginOption, false);
                        }
                    }
                }
            }
        };
        // Set last, after every listener is wired, so switchTab will not rebuild until getInstance
        // clears the flag again.
        initialized = true;
    }

    /**
     * Opens the keyword screen for the tab now shown; the result comes back through the
     * keyOptionsListener set in initHome.
     */
    public void jumpToKeyWord() {
        if (media.isInternational) {
            internationalManager.jumpToHotelKeyWordActivity();
        } else {
            domesticManager.jumpToHotelKeyWordActivity();
        }
    }

    /**
     * The international tab first asks for the price range of the city, while the domestic tab
     * opens its price/star popup directly.
     */
    public void onPriceStarClick() {
        if (media.isInternational) {
            internationalManager.getHotelCityPriceRangeByCityId();
        } else {
            domesticManager.popupPriceStarPopupWindow();
        }
    }

    /**
     * Always goes to the international manager, whatever tab is shown.
     */
    public void goToChooseRoom() {
        internationalManager.goToChooseRoomActivity();
    }

    /**
     * A chosen range returns through the dateChangeListener set in initHome.
     */
    public void showCalendar() {
        if (media.isInternational) {
            internationalManager.showCalendarDialog();
        } else {
            domesticManager.showCalendarDialog();
        }
    }

    /**
     * Both tabs pass the same "46" argument to their list screen.
     */
    public void jumpToList() {
        if (media.isInternational) {
            internationalManager.jumpToListActivity("46");
        } else {
            domesticManager.jumpToListActivity("46");
        }
    }

    /**
     * Clears only the shown tab's keyword; the other tab keeps its own.
     */
    public void clearKeyword() {
        if (media.isInternational) {
            internationalManager.clearKeyOptionStr();
        } else {
            domesticManager.clearKeyOptionStr();
        }
    }

    /**
     * Clears only the shown tab's price/star choice.
     */
    public void clearPriceStar() {
        if (media.isInternational) {
            internationalManager.clearPriceStar();
        } else {
            domesticManager.clearPriceStar();
        }
    }

    /**
     * A new callback is added on every call, with network location and a 30 s timeout. A success without an address counts as a failure, and
     * so does a null placeInfo or null location info. Fail and timeout both end in
     * onLocationFailed.
     */
    public void locateMe() {

        // Each call builds a new option and callback; nothing here cancels or merges an earlier
        // request still pending.
        LocationManager.getInstance().requestLocation(
                new LocationRequestOption().setNetworkEnabled(true).setTimeout(30 * 1000), new LocationCallback() {
            @Override
            public void onSuccess(PlaceInfo placeInfo) {
                // All three checks must pass, so a place with an empty address is handled like a
                // failure.
                if (placeInfo != null && placeInfo.getLocationInfo() != null
                        && !TextUtils.isEmpty(placeInfo.getLocationInfo().getAddress())) {
                    applyLocation(placeInfo);
                } else {
                    onLocationFailed();
                }
            }

            @Override
            public void onFail(FailInfo failInfo) {
                onLocationFailed();
            }

            @Override
            public void onTimeOut() {
                onLocationFailed();
            }
        });
    }

    /**
     * Needs media from initHome: it reaches the managers through media rather than the fields,
     * after the city list and city update requests have been started.
     */
    public void refreshData() {
        requestHomeData();
        media.getInternationalManger().requestSettingData();
        media.getDomesticManager().getDocumentInfo();
    }

}
