/*
 * Keeps the locally stored international hotel city table in step with the server through
 * incremental updates. requestCityUpdate reads the last saved data version from preferences and
 * sends it through the activity. On success it applies each returned change to the database and
 * then saves the new version. Every failure path and every successful reply end in one
 * onUpdateFinished call on the callback, if one is set, with false or true respectively.
 */
package com.qualerel.go.project.hotel.query;

import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.store.InternationalHotelCityStore;
import com.qualerel.go.project.hotel.entity.obj.InternationalCityForUpdateObj;
import com.qualerel.go.project.hotel.entity.obj.InternationalCityListUpdateObj;
import com.qualerel.go.project.hotel.entity.reqbody.GetStayInCityReqBody;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.storage.PrefsStore;
import com.qualerel.utils.string.StringParser;

import java.util.List;

/**
 * 国际城市数据更新类
 */
public class CityDataUpdater {
    private BaseActivity activity;
    /**
     * Read when a response arrives, not when the request is sent, so setCallback only has to run
     * before the reply; while it is null the result is dropped silently.
     */
    private UpdateCallback callback;

    public interface UpdateCallback {
        void onUpdateFinished(boolean success);
    }

    public CityDataUpdater(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Looks the stored row up by the city id and deletes it through the DAO only when found, so a
     * delete for a city not stored locally does nothing.
     */
    private void removeCity(InternationalHotelCityStore store, String cityId) {
        InternationalHotelCity city = store.findByCityCode(cityId);
        if (city != null) {
            DatabaseManager.getDaoSession().getInternationalHotelCityDao().delete(city);
        }
    }

    /**
     * An empty or null version is not written, so the previously stored version, and with it the
     * next request's starting point, stays unchanged.
     */
    private void saveDataVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            PrefsStore prefsStore = HotelPrefs.getPrefs();
            // Must match the key read in loadDataVersion.
            prefsStore.putString("databaseVersionHotelCityOverseas", version);
            prefsStore.commit();
        }
    }

    private void updateCities(List<InternationalCityForUpdateObj> cities) {
        // A null or empty list leaves the database untouched.
        boolean empty = CollectionUtils.isEmpty(cities);
        if (!empty) {
            InternationalHotelCityStore store = new InternationalHotelCityStore(DatabaseManager.getDaoSession().getInternationalHotelCityDao());

            for (int i = 0; i < cities.size(); i++) {
                InternationalCityForUpdateObj theObj = cities.get(i);
                InternationalHotelCity hotelCity = new InternationalHotelCity();

                hotelCity.setCityId(theObj.cityId);
                hotelCity.setCityName(theObj.cityName);
                hotelCity.setCityNameEnglish(theObj.cityNameEnglish);
                hotelCity.setCityNameEnglishFirstLetter(theObj.cityNameEnglishFirstLetter);
                hotelCity.setCityNameEnglishInitials(theObj.cityNameEnglishInitials);
                hotelCity.setCityNameJianPin(theObj.cityNameJianPin);
                hotelCity.setCityNameLong(theObj.cityNameLong);
                hotelCity.setCityNameLongEnglish(theObj.cityNameLongEnglish);
                hotelCity.setCityNameQuanPin(theObj.cityNameQuanPin);
                hotelCity.setCityNameShouPin(theObj.cityNameShouPin);

                hotelCity.setCityTypeId(theObj.cityTypeID);
                hotelCity.setCityTypeName(theObj.cityTypeName);

                hotelCity.setCityCenterLatitude(theObj.cityCenterLatitude);
                hotelCity.setCityCenterLongitude(theObj.cityCenterLongitude);
                hotelCity.setCurrentTimeOffset(theObj.currentTimeOffset);
                hotelCity.setCommonCityId(theObj.commonCityId);
                // sort arrives as a string and is stored as an int through StringParser.
                hotelCity.setSort(StringParser.parseIntValue(theObj.sort));

                // Only operation "0" saves the built entity; any other value, including null,
                // deletes the stored city with that id instead, and the entity built above is then
                // not used.
                if (TextUtils.equals(theObj.operation, "0")) {
                    store.save(hotelCity);
                } else {
                    removeCity(store, theObj.cityId);
                }
            }
        }
    }

    private String loadDataVersion() {
        // Until a version has been saved, "0" is sent as the data version.
        String defaultValue = "0";
        PrefsStore prefsStore = HotelPrefs.getPrefs();
        String version = prefsStore.getString("databaseVersionHotelCityOverseas", defaultValue);
        return version;
    }

    public void requestCityUpdate() {
        GetStayInCityReqBody stayInCityReqBody = new GetStayInCityReqBody();
        stayInCityReqBody.dataVersion = loadDataVersion();

        ServiceRequest theServiceRequest = new ServiceRequest(HotelParameter.INTERNATIONAL_UPDATE_CITY);
        activity.sendRequest(RequestFactory.create(theServiceRequest, stayInCityReqBody, InternationalCityListUpdateObj.class), new HotelResponseHandler() {
            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if (callback != null) {
                    callback.onUpdateFinished(false);
                }
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                if (callback != null) {
                    callback.onUpdateFinished(false);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                if (callback != null) {
                    callback.onUpdateFinished(false);
                }
            }

            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if (jsonResponse != null) {
                    InternationalCityListUpdateObj cityListModel = (InternationalCityListUpdateObj) jsonResponse.getPreParseResponseBody();
                    if (cityListModel != null) {
                        // Cities are written before the version is saved, so if updating throws,
                        // the old version stays and the same changes are requested again next
                        // time.
                        updateCities(cityListModel.cityList);
                        saveDataVersion(cityListModel.dataVersion);
                    }
                }

                // Reported as true whenever the request itself succeeds, whether or not a parsed
                // body was present.
                if (callback != null) {
                    callback.onUpdateFinished(true);
                }
            }
        });
    }

    /**
     * Replaces any previous callback; only one receives the result.
     */
    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }
}
