/*
 * Builds and sends one page request for the international hotel list and routes the reply back to
 * the list activity. The constructor fixes the search condition, guest counts, request type and
 * request id. Each requestPage call copies the condition's current values, the account, tracking
 * data and the last known location into a fresh request body. All four outcomes are forwarded to
 * the activity's matching list callback with the stored type and id, so the activity can tell
 * which request a reply belongs to.
 */
package com.qualerel.go.project.hotel.query;

import android.text.TextUtils;

import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.InternationalHotelListActivity;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelListSearchTag;
import com.qualerel.go.project.hotel.entity.obj.LiveInfo;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelListInternationalReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelListInternationalResBody;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.TrackManager;

/**
 * 国际酒店列表异步请求类
 */
public class HotelListRequester {
    private InternationalHotelListActivity activity;
    private SearchCondition searchCondition;
    private int requestType;
    private LiveInfo liveInfo;
    private int requestId;
    private String pgPath;

    /**
     * Shared by every page requested through this instance; each callback passes true as its last
     * argument.
     */
    HotelResponseHandler listener = new HotelResponseHandler() {
        @Override
        public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
            activity.onListBizError(jsonResponse, requestInfo, requestType, requestId, true);
        }

        @Override
        public void onCanceled(CancelInfo cancelInfo) {
            activity.onListCanceled(cancelInfo, requestType, requestId, true);

        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            activity.onListError(errorInfo, requestInfo, requestType, requestId, true);
        }

        @Override
        public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
            activity.onListSuccess(jsonResponse, requestType, requestId, true);
        }
    };


    public HotelListRequester(InternationalHotelListActivity activity, SearchCondition searchCondition, int requestType, LiveInfo liveInfo, int requestId) {
        this.activity = activity;
        this.searchCondition = searchCondition;
        this.requestType = requestType;
        this.liveInfo = liveInfo;
        this.requestId = requestId;
    }

    /**
     * pageNum is sent as given, with a fixed page size of 20; setPgPath has to be called before
     * this for the path to be included.
     */
    public void requestPage(int pageNum) {
        GetHotelListInternationalReqBody body = new GetHotelListInternationalReqBody();
        body.appKey = "1";
        //活动渠道id
        body.bdId = "";
        //酒店品牌ID
        body.chainIds = searchCondition.chainIds;
        //城市ID
        body.cityId = searchCondition.getCityId();
        body.classIds = searchCondition.getClassIds();
        body.comeDate = searchCondition.getComeDate();
        //政区ID
        body.estIds = searchCondition.getEstIds();
        //筛选条件
        body.filterConditions = searchCondition.filterConditions;
        //搜索关键字
        body.keyWord = searchCondition.getKeyWord();
        body.latitude = searchCondition.getLatitude();
        body.leaveDate = searchCondition.getLeaveDate();
        body.longitude = searchCondition.getLongitude();
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        //渠道组Id
        body.nbId = "";
        body.page = String.valueOf(pageNum);
        body.pageSize = String.valueOf(20);
        body.priceLow = searchCondition.priceLow;
        body.priceMax = searchCondition.priceMax;
        body.sessionCount = String.valueOf(TrackManager.getInstance(activity).getQueueSize());
        body.sessionID = TrackManager.getInstance(activity).getSessionKey();
        body.sortType = searchCondition.getSortType();
        //来源ID
        body.srId = "";

        //设置房间信息
        if (liveInfo != null) {
            // Guest counts are set only when liveInfo was given; otherwise those fields keep the
            // request body's defaults.
            body.roomCount = liveInfo.roomCount;
            body.adultCount = liveInfo.adultCount;
            body.childCount = liveInfo.childrenCount;
            body.childAges = liveInfo.childrenAge;
        }

        if (searchCondition.getKeyOptions() != null) {
            // A non-empty landmark radius from the key options is sent as the range; otherwise
            // range keeps the body's default, because searchCondition.range is not copied here.
            if (!TextUtils.isEmpty(searchCondition.getKeyOptions().landMarkRadius)) {
                body.range = searchCondition.getKeyOptions().landMarkRadius;
            }

            // When tagType is "2" the tag id replaces the chainIds copied from the condition above
            // and searchTag is not set at all; this overwrite depends on running after that
            // earlier assignment.
            if (TextUtils.equals("2", searchCondition.getKeyOptions().tagType)) {
                body.chainIds = searchCondition.getKeyOptions().tagId;
            } else {
                //改变搜索状态
                if (searchCondition.getKeyOptions().isValid()) {
                    // A valid key option becomes the search tag with its id, name, type and
                    // coordinates; an invalid one clears the tag explicitly.
                    InternationalHotelListSearchTag listSearchTag = new InternationalHotelListSearchTag();
                    listSearchTag.tagId = searchCondition.getKeyOptions().tagId;
                    listSearchTag.tagName = searchCondition.getKeyOptions().tagName;
                    listSearchTag.tagTypeId = searchCondition.getKeyOptions().tagType;
                    listSearchTag.tagLat = searchCondition.getKeyOptions().lat;
                    listSearchTag.tagLon = searchCondition.getKeyOptions().lng;
                    body.searchTag = listSearchTag;
                } else {
                    body.searchTag = null;
                }
            }
        }
        // The last known place from LocationManager supplies the user's own city and coordinates,
        // sent alongside the searched city; the coordinates are turned into text by string
        // concatenation.
        body.myCityId = LocationManager.getLastPlace().getCityId();
        body.myLat = "" + LocationManager.getLastPlace().getLatitude();
        body.myLon = "" + LocationManager.getLastPlace().getLongitude();

        if(searchCondition.buryData != null){
            // buryData is sent as a JSON string made by the shared Gson instance and is left unset
            // when null.
            body.buryData = JsonUtils.getInstance().getGson().toJson(searchCondition.buryData);
        }

        if(!TextUtils.isEmpty(pgPath)){
            body.pgPath = pgPath;
        }
        ServiceRequest theServiceRequest = new ServiceRequest(HotelParameter.GET_INTERNATIONAL_HOTEL_LIST);
        // Types 1, 2 and 3 all send the same request with the same handler; any other requestType
        // sends nothing.
        switch (requestType) {
            case 1:
                activity.sendRequest(RequestFactory.create(theServiceRequest, body, GetHotelListInternationalResBody.class), listener);
                break;
            case 2:
                activity.sendRequest(RequestFactory.create(theServiceRequest, body, GetHotelListInternationalResBody.class), listener);
                break;
            case 3:
                activity.sendRequest(RequestFactory.create(theServiceRequest, body, GetHotelListInternationalResBody.class), listener);
                break;
        }
    }

    /**
     * Stored for later requestPage calls; an empty or null value leaves pgPath unset in the body.
     */
    public void setPgPath(String pgPath) {
        this.pgPath = pgPath;
    }
}
