/*
 * Fetches the stay-in city list from the server and caches it locally. The constructor picks the
 * version to send: the stored version preference if the local city table has rows, otherwise "0".
 * requestCityList sends that version through the activity. When the handler gets a successful
 * response, it flags hot cities, replaces the table, stores the server's version and then calls
 * the callback.
 */
package com.qualerel.go.project.hotel.query;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.store.HotelCityStore;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetStayInCityReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetStayInCityResBody;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.storage.PrefsStore;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;

public class StayInCityLoader {

    private BaseActivity activity;

    private HotelCityStore cityDao;

    /**
     * Fixed in the constructor and never updated after a success, so a second request on the same
     * instance sends the old version again.
     */
    private String dataVersion;

    private CityListCallback callback;

    public StayInCityLoader(BaseActivity activity) {
        this.activity = activity;
        this.cityDao = new HotelCityStore(DatabaseManager.getDaoSession().getHotelCityDao());

        // An empty table forces "0" even if a stored version exists.
        // PriceRangeConfig.defaultVersion is used only when the preference is missing.
        dataVersion = cityDao.count() > 0 ?
                HotelPrefs.getPrefs().getString("databaseVersionHotelCity", PriceRangeConfig.defaultVersion) : "0";
    }

    public void requestCityList() {
        GetStayInCityReqBody requestBody =new GetStayInCityReqBody();
        requestBody.dataVersion = dataVersion;
        ServiceRequest serviceRequest = new ServiceRequest(HotelParameter.GET_STAY_IN_CITY);
        NetRequest request = RequestFactory.create(serviceRequest, requestBody, GetStayInCityResBody.class);

        // With a null activity, the request is built but never sent, and the callback never fires.
        if (activity != null) {
            activity.sendRequest(request, listener);
        }
    }

    /**
     * The callback has to be set before the response arrives; if it is set later, only the cache
     * is updated and the result is missed.
     */
    public void setCallback(CityListCallback callback) {
        this.callback = callback;
    }

    /**
     * Only onSucces does anything. Business errors, network errors and cancellations are dropped,
     * so the callback is never told about them.
     */
    HotelResponseHandler listener = new HotelResponseHandler() {
        @Override
        public void onBizError(JsonResponse response, RequestInfo info) {

        }

        @Override
        public void onSucces(JsonResponse response, RequestInfo info) {
            if (null != response) {
                GetStayInCityResBody resBody = (GetStayInCityResBody) response.getPreParseResponseBody();
                if (null != resBody) {
                    ArrayList<HotelCity> cList = resBody.hotelCityList;
                    // A missing or unparseable version counts as 0. For example, an empty list
                    // with server version 5 against local version 3 still passes the check below,
                    // and replaceAll then receives the empty list.
                    int respabout = StringParser.parseIntOr(resBody.dataVersion,0);
                    // This runs when the list is present and either non-empty or the server
                    // version is greater than the local one.
                    if (null != cList && (!cList.isEmpty()
                            || respabout > StringParser.parseIntOr(dataVersion, 0))) {

                        if (null != resBody.HotHotelCheckCityInfo && !resBody.HotHotelCheckCityInfo.isEmpty()) {
                            ArrayList<HotelCity> hotHotelCityList = resBody.HotHotelCheckCityInfo;

                            // Each city that HotelUtils.containsCity finds in the hot list is
                            // flagged; the others keep the flag they arrived with.
                            for (int i = 0; i < cList.size(); i++) {
                                boolean ishot = HotelUtils.containsCity(hotHotelCityList, cList.get(i));
                                if (ishot) {
                                    cList.get(i).setIsHot(true);
                                }
                            }
                        }

                        // 取出来的城市列表缓存到数据库
                        if (null != cityDao) {
                            // The table is replaced before the new version is saved, so the stored
                            // version matches the cached rows.
                            cityDao.replaceAll(cList);
                            PrefsStore prefsStore = HotelPrefs.getPrefs();
                            prefsStore.putString("databaseVersionHotelCity", resBody.dataVersion);
                            prefsStore.commit();
                        }

                        // 成功后回调
                        if (null != callback) {
                            // The callback receives the same list that was written to the
                            // database, with hot flags set, together with the server's version
                            // string.
                            callback.onCityListLoaded(cList, resBody.dataVersion);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo info) {

        }

        @Override
        public void onCanceled(CancelInfo info) {

        }
    };

    public interface CityListCallback {
        void onCityListLoaded(ArrayList<HotelCity> cList, String dataVersion);
    }
}
