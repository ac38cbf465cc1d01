/*
 * Coordinates the hotel home screen between its domestic and international modes. It tracks the
 * selected tab and tells the registered IHotelHomeSelf callback when the mode changes or an
 * advertisement list arrives. When asked, it also routes to the matching tab of the main page. The
 * domestic and international managers must be injected through their setters before
 * requestHomeAdvertList or onReceivedLocationInfoFromClick run, because both read the managers'
 * outputCity and the location handler also rewrites it. Slogan ids whose animation has already
 * played are kept as one comma-joined string in hotel preferences; isAnimExecutedBefore reads that
 * string and saveSloganId extends it.
 */
package com.qualerel.go.project.hotel.entity.obj;

import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.HomePageBridge;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetHomeAdverListReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHomeAdverListResBody;
import com.qualerel.go.project.hotel.query.FilterChangeNotifier;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.storage.PrefsStore;

public class HotelHomeMedia {

    /**
     * Starts at 0, the domestic tab. Only the value 1 makes isInternational true; any other tab
     * value counts as domestic.
     */
    private int mCurrentTab = 0;
    /**
     * Kept in step with mCurrentTab by setChosenTab. It decides which manager's city and which
     * isGlobal flag requestHomeAdvertList sends.
     */
    public boolean isInternational;
    private BaseActivity mActivity;

    private IHotelHomeSelf mSelfCallback;
    private HotelHomeDomesticManager mHomeDomesticManager;
    private HotelHomeInternationalManager mHomeInternationalManager;

    /**
     * Taken once from HotelPrefs in the constructor. It holds the comma-separated list of slogan
     * ids under the key used by isAnimExecutedBefore and saveSloganId.
     */
    private PrefsStore mShPrefUtils;

    public HotelHomeMedia(BaseActivity activity) {
        this.mActivity = activity;
        mShPrefUtils = HotelPrefs.getPrefs();
    }

    public void setSelfCallback(IHotelHomeSelf callback) {
        this.mSelfCallback = callback;
    }

    public void setDomesticManager(HotelHomeDomesticManager manager) {
        this.mHomeDomesticManager = manager;
    }

    public void setInternationalManager(HotelHomeInternationalManager manager) {
        this.mHomeInternationalManager = manager;
    }

    public HotelHomeInternationalManager getInternationalManger() {
        return mHomeInternationalManager;
    }

    public HotelHomeDomesticManager getDomesticManager() {
        return mHomeDomesticManager;
    }


    /**
     * 判断广告的slogan动画是否在本机执行过
     */
    public boolean isAnimExecutedBefore(String sloganId) {
        // The empty default covers a device on which no slogan has been saved yet. The lookup
        // splits on "," through HotelUtils.containsToken.
        String hasExecuted = mShPrefUtils.getString("hotel_home_top_slogan_ids", "");
        return HotelUtils.containsToken(hasExecuted, ",", sloganId);
    }

    public void setChosenTab(int tab, boolean navigate) {
        // A repeated selection returns here, so the callback is not notified again and no
        // navigation happens. Because mCurrentTab starts at 0, choosing tab 0 on a new instance
        // also does nothing.
        if (mCurrentTab == tab) {
            return;
        }
        mCurrentTab = tab;

        LogUtils.error("mCurrentTab", mCurrentTab + "");
        // For example, tab 1 gives true, while tab 0 or tab 2 gives false.
        isInternational = (tab != 1) ? false : true;

        if (mSelfCallback != null) {
            mSelfCallback.onShowOrderReceived(isInternational);
        }
        // 跳转到首页对应的标签页
        if (mActivity != null && navigate) {
            // The main page receives its target tab through the "tab" bundle entry. The value
            // depends only on the new mode.
            String tabString = isInternational ? "guojijiudian" : "jiudian";
            Bundle bundle = new Bundle();
            bundle.putString("tab", tabString);
            Router.bundleRoute(HomePageBridge.MAIN)
                    .putBundle(bundle)
                    .start(mActivity);
        }

    }

    /**
     * 请求首页的广告列表
     */
    public void requestHomeAdvertList() {
        // Nothing is sent without an activity, since the activity supplies both the account
        // preferences and sendRequest.
        if (mActivity != null) {
            final GetHomeAdverListReqBody body = new GetHomeAdverListReqBody();
            body.memberId = AccountPrefs.getInstance(mActivity).getMemberId();

            // The mode goes to the server as the string "1" or "0". The matching manager then
            // supplies its city: the international city gives cityId only, and the domestic city
            // gives cityId from getCId and smallCityId from getKId. If that manager's outputCity
            // is null, both ids are left unset.
            body.isGlobal = isInternational ? "1" : "0";
            if (isInternational) {
                if (mHomeInternationalManager.outputCity != null) {
                    body.cityId = mHomeInternationalManager.outputCity.getCityId();
                }
            } else {
                if (mHomeDomesticManager.outputCity != null) {
                    body.cityId = mHomeDomesticManager.outputCity.getCId();
                    body.smallCityId = mHomeDomesticManager.outputCity.getKId();
                }
            }

            NetRequest netRequest = RequestFactory.create(new ServiceRequest(HotelParameter.GET_HOTEL_ADVERT_LIST), body, GetHomeAdverListResBody.class);
            mActivity.sendRequest(netRequest, new HotelResponseHandler() {
                @Override
                public void onSucces(JsonResponse response, RequestInfo requestInfo) {
                    // The cast relies on GetHomeAdverListResBody being the class passed to
                    // RequestFactory above. A null body, or a callback that is not set, drops the
                    // result without notice.
                    GetHomeAdverListResBody resBody = (GetHomeAdverListResBody) response.getPreParseResponseBody();
                    if (resBody != null && mSelfCallback != null) {
                        mSelfCallback.onReceivedAdvertisement(resBody);
                    }
                }
            });
        }
    }

    /**
     * Performs a read, append and write on the same key. commit makes the new id visible to
     * isAnimExecutedBefore on later launches.
     */
    public void saveSloganId(String sloganId) {
        String key = "hotel_home_top_slogan_ids";
        String idsStored = mShPrefUtils.getString(key, "");
        idsStored = HotelUtils.appendUnique(idsStored, sloganId, false);
        LogUtils.error("sloganIds", idsStored);
        mShPrefUtils.putString(key, idsStored);
        mShPrefUtils.commit();
    }

    /**
     * 根据我的位置获取信息之后，更改国内国际的位置显示
     *
     * @param isInternational 是否国际
     * @param locationPlace   定位信息
     */
    public void onReceivedLocationInfoFromClick(boolean isInternational, PlaceInfo locationPlace) {

        // 1.国内国际的切换
        if (locationPlace != null && locationPlace.getLocationInfo() != null && !TextUtils.isEmpty(locationPlace.getLocationInfo().getAddress())) {
            // The tab switches, with navigation, only when the place has a non-empty address. In
            // every case the code below follows the isInternational argument, which shadows the
            // field of the same name, rather than the current tab.
            setChosenTab(isInternational ? 1 : 0, true);
        }
        // Listeners are notified on every call, whether or not the tab changed.
        FilterChangeNotifier.getInstance().notifyListeners(isInternational);

        // 2.根据定位更新国内/国际城市
        if (isInternational == true) {
            // The international city is looked up by city id with an empty name. Whether the id is
            // missing or nothing matches, outputCity ends up as a fresh empty
            // InternationalHotelCity, never null.
            if (locationPlace != null && !TextUtils.isEmpty(locationPlace.getCityId())) {
                InternationalHotelCity city = getInternationalManger().findCityNameByCommonIdFromSQL(locationPlace.getCityId(), "");
                if (city != null) {
                    getInternationalManger().outputCity = city;
                } else {
                    getInternationalManger().outputCity = new InternationalHotelCity();
                }
            } else {
                getInternationalManger().outputCity = new InternationalHotelCity();
            }


            // The domestic manager is notified first. The international manager's mIsMyLocation is
            // set to true before locationSuccessFromClick runs, so that call already sees the
            // flag.
            getDomesticManager().locationSuccessBut();
            getInternationalManger().mIsMyLocation = true;
            getInternationalManger().locationSuccessFromClick();
        } else {
            if (locationPlace != null && !TextUtils.isEmpty(locationPlace.getCityId())) {
                HotelCity city;
                // The district id is used only when it is non-empty and not "0". For example, a
                // place with city "53" and district "0" is looked up by city id and city name
                // instead.
                if (!TextUtils.isEmpty(locationPlace.getDistrictId()) && !TextUtils.equals("0", locationPlace.getDistrictId())) {
                    city = getDomesticManager().findCityByCIdAndKId(locationPlace.getCityId(), locationPlace.getDistrictId());
                } else {
                    city = getDomesticManager().findCityNameByCityIdFromSQL(locationPlace.getCityId(), locationPlace.getCityName());
                }

                // Same fallback as the international branch: a missing match or a missing id
                // leaves an empty HotelCity rather than null.
                if (city != null) {
                    getDomesticManager().outputCity = city;
                } else {
                    getDomesticManager().outputCity = new HotelCity();
                }
            } else {
                getDomesticManager().outputCity = new HotelCity();
            }

            // Mirrors the international branch with the roles swapped. The international manager
            // is notified, then the domestic manager is flagged as holding the user's location
            // before getPoiName(true) runs.
            getInternationalManger().locationSuccessBut();
            getDomesticManager().mIsMyLocation = true;
            getDomesticManager().getPoiName(true);
        }
    }
}
