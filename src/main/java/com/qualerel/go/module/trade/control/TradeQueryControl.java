/*
 * Holds the state of one trip search (origin and destination places, outbound and return date and
 * time, a project tag, the per-project picks gathered in a TerminalResultBean, and a list of
 * compound results) and turns it into a server query. queryTrade builds a TradeQueryRequestBody
 * from two places and an optional train, sends it through the activity, and reports the outcome
 * only by posting numbered events to TradeEventDispatcher, never by a return value.
 * queryTradeWithTrain reruns that query from the stored fields, so the places, date, time and tag
 * must be set before it is called. removeProjectFragments removes the result fragments that match
 * each compound result's project tag.
 */
package com.qualerel.go.module.trade.control;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.trade.entity.CompoundResultBean;
import com.qualerel.go.module.trade.entity.HotelBean;
import com.qualerel.go.module.trade.entity.QueryPlaceBean;
import com.qualerel.go.module.trade.entity.QueryResultBean;
import com.qualerel.go.module.trade.entity.TerminalResultBean;
import com.qualerel.go.module.trade.entity.TrainBean;
import com.qualerel.go.module.trade.entity.UseCarBean;
import com.qualerel.go.module.trade.entity.request.TradeQueryRequestBody;
import com.qualerel.go.module.trade.entity.response.TradeQueryResultResponseBody;
import com.qualerel.go.module.trade.event.TradeEventDispatcher;
import com.qualerel.go.module.trade.train.entity.obj.TicketState;
import com.qualerel.go.module.trade.train.entity.obj.TrainSchedule;
import com.qualerel.go.module.trade.webservice.TradeService;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogUtils;

import java.util.List;

public final class TradeQueryControl {
    /**
     * Only stored and returned through the accessors; removeProjectFragments works on the list it
     * is given, not on this field.
     */
    private List<CompoundResultBean> compoundResults;
    /**
     * Created up front so the per-project setters and reset can write into it at once; only its
     * fields change, the bean itself is never replaced here.
     */
    private TerminalResultBean terminalResult = new TerminalResultBean();
    /**
     * These empty-string defaults are what queryTradeWithTrain sends if setGoDate, setGoTime or
     * setProjectTag were never called.
     */
    private String goDate = "";
    private String goTime = "";
    private String projectTag = "";

    /**
     * Only kept for callers through the accessors; neither value goes into the query request built
     * here.
     */
    private String returnDate = "";
    private String returnTime = "";

    /**
     * Both stay null until their setters run, and queryTradeWithTrain reads fields from them
     * directly, so a null place fails when the request body is filled.
     */
    private QueryPlaceBean fromPlace;
    private QueryPlaceBean toPlace;

    public QueryPlaceBean getFromPlace() {
        return fromPlace;
    }

    /**
     * Fills the request from both places and the optional train, then returns at once; the result
     * arrives later through the callback, which forwards it as an event.
     */
    public void queryTrade(BaseActivity activity, QueryPlaceBean fromPlace, QueryPlaceBean toPlace, TrainBean trainData, String time, String hour, String projectTag) {
        TradeQueryRequestBody body = new TradeQueryRequestBody();
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        body.fromCityId = fromPlace.cityId;
        body.fromCityName = fromPlace.cityName;
        body.fromAddressName = fromPlace.addressName;
        body.fromAddressDetail = fromPlace.addressDetail;
        body.fromAddLon = fromPlace.addressLng;
        body.fromAddLat = fromPlace.addressLat;
        body.fromStationCode = fromPlace.stationCode;
        body.fromStationName = fromPlace.stationName;
        body.toCityId = toPlace.cityId;
        body.toCityName = toPlace.cityName;
        body.toAddressName = toPlace.addressName;
        body.toAddressDetail = toPlace.addressDetail;
        body.toAddLon = toPlace.addressLng;
        body.toAddLat = toPlace.addressLat;
        body.toStationCode = toPlace.stationCode;
        body.toStationName = toPlace.stationName;
        body.goDate = time;
        body.goTime = hour;
        // Concatenating with an empty string turns a null tag into the text "null" instead of
        // sending a null field.
        body.projectTag = projectTag + "";
        // A train is optional; when it is given, its ticketState list must have at least one
        // entry, because only the first entry's seat type is sent.
        if (trainData != null) {
            body.trainNum = trainData.trainNum;
            body.seatTypes = trainData.ticketState.get(0).seatCn;
            body.fromStationNameNew = trainData.fromCity;
            body.toStationNameNew = trainData.toCity;
        }

        // 事件类型：1 网络错误，2 业务错误，3 查询成功
        RequestCallback callback = new RequestCallback() {

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                LogUtils.debug("TradeQueryResultControl", "onBizError: business=" + response.getRspDesc());
                TradeEventDispatcher.getInstance().postEvent(2, response.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo error, RequestInfo requestInfo) {
                LogUtils.error("TradeQueryResultControl", "onError: err=" + error.getDesc());
                TradeEventDispatcher.getInstance().postEvent(1, error);
            }

            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                LogUtils.debug("TradeQueryResultControl", "onSuccess: json=" + response.getResponseContent());
                TradeQueryResultResponseBody body = (TradeQueryResultResponseBody) response.getPreParseResponseBody();
                // A success response without a parsed body is reported as a business error with an
                // empty description.
                if (body == null) {
                    TradeEventDispatcher.getInstance().postEvent(2, "");
                    return;
                }
                // Only the start station, end station and search result are passed on to
                // listeners; the other body fields are dropped.
                QueryResultBean data = new QueryResultBean();
                data.startStation = body.startStation;
                data.endStation = body.endStation;
                data.searchResult = body.searchResult;
                TradeEventDispatcher.getInstance().postEvent(3, data);
            }
        };

        activity.sendRequest(RequestFactory.create(new ServiceRequest(TradeService.GET_QUERY_RESULT), body, TradeQueryResultResponseBody.class), callback);
    }

    /**
     * Reuses the stored places, date, time and tag, so only the chosen train changes between
     * calls.
     */
    public void queryTradeWithTrain(BaseActivity activity, TrainBean trainData) {
        queryTrade(activity, fromPlace, toPlace, trainData, goDate, goTime, projectTag);
    }

    /**
     * Walks the given list and removes at most one fragment per item; a null list throws, and
     * items with any other tag are skipped.
     */
    public void removeProjectFragments(BaseActivity activity, List<CompoundResultBean> compoundResults) {
        for (CompoundResultBean item : compoundResults) {
            Fragment fragment;
            // Calling equalsIgnoreCase on the constant means a null projectTag just fails to match
            // instead of throwing.
            if ("yongche".equalsIgnoreCase(item.projectTag)) {
                String currentTag = "";
                // Product id "15" maps to the tag_use_car tag and "14" to tag_use_car_end; with
                // any other id, or no useCarData, the tag stays empty and no lookup is made.
                if (item.useCarData != null && TextUtils.equals(item.useCarData.actualProductId, "15"))
                    currentTag = activity.getString(R.string.tag_use_car);
                if (item.useCarData != null && TextUtils.equals(item.useCarData.actualProductId, "14"))
                    currentTag = activity.getString(R.string.tag_use_car_end);
                fragment = null;
                if (!TextUtils.isEmpty(currentTag))
                    fragment = activity.getSupportFragmentManager().findFragmentByTag(currentTag);
                if (fragment != null)
                    activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            } else if ("huoche".equalsIgnoreCase(item.projectTag)) {
                fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.tag_train));
                if (fragment != null)
                    activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            } else if ("jiudian".equalsIgnoreCase(item.projectTag)) {
                fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.tag_hotel));
                if (fragment != null)
                    activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
    }

    public void setHotelData(HotelBean hotelData) {
        this.terminalResult.hotelData = hotelData;
    }

    public void setFromPlace(QueryPlaceBean fromPlace) {
        this.fromPlace = fromPlace;
    }

    public void setTrainData(TrainBean trainData) {
        this.terminalResult.trainData = trainData;
    }

    public void setUseCarStartData(UseCarBean useCarStartData) {
        this.terminalResult.useCarStartData = useCarStartData;
    }


    /**
     * Writes into the train bean already held in terminalResult, so setTrainData must have
     * supplied one first; after reset that field is null and this method throws.
     */
    public void fillTrainData(TrainSchedule data, TicketState ticketInfo) {
        TrainBean bean = getTerminalResult().trainData;
        bean.fromCity = data.fromCity;
        bean.toCity = data.toCity;
        bean.fromType = String.valueOf(data.fromType);
        bean.toType = String.valueOf(data.toType);

        bean.fromCityPy = data.fromCityPy;
        bean.toCityPy = data.toCityPy;
        bean.queryDate = data.queryDate;

        bean.trainNum = data.trainNum;
        bean.trainNumDesc = data.TrainNumDesc;
        bean.fromTime = data.fromTime;
        // Seat class and price come from the chosen ticket, while every other field comes from the
        // schedule.
        bean.seatCn = ticketInfo.seatCn;
        bean.seatPrice = ticketInfo.seatPrice;
    }

    public void setGoDate(String goDate) {
        this.goDate = goDate;
    }

    public void setCompoundResults(List<CompoundResultBean> results) {
        this.compoundResults = results;
    }

    public QueryPlaceBean getToPlace() {
        return this.toPlace;
    }

    public void setToPlace(QueryPlaceBean toPlace) {
        this.toPlace = toPlace;
    }

    public void setUseCarEndData(UseCarBean useCarEndData) {
        this.terminalResult.useCarEndData = useCarEndData;
    }

    public void setGoTime(String goTime) {
        this.goTime = goTime;
    }

    public String getGoDate() {
        return goDate;
    }

    public void setProjectTag(String projectTag) {
        this.projectTag = projectTag;
    }

    public String getGoTime() {
        return this.goTime;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getProjectTag() {
        return this.projectTag;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public TerminalResultBean getTerminalResult() {
        return this.terminalResult;
    }

    public List<CompoundResultBean> getCompoundResults() {
        return this.compoundResults;
    }

    public String getReturnDate() {
        return this.returnDate;
    }

    public String getReturnTime() {
        return this.returnTime;
    }

    /**
     * Clears only the four per-project picks; places, dates, times, tag and compound results are
     * kept for the next search.
     */
    public void reset() {
        setUseCarEndData(null);
        setTrainData(null);
        setUseCarStartData(null);
        setHotelData(null);
    }
}
