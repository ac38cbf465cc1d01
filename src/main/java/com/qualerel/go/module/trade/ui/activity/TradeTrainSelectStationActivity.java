/*
 * Shows two grids of stations, one for the departure city and one for the arrival city. The grids
 * are filled from a station search request built from the intent's cities and current stations.
 * Each adapter wraps one of the lists held in departureStations and arrivalStations, so the
 * success callback refills those lists in place and then only notifies the adapters.
 * ConfirmStationClickListener on the submit button handles the confirm step.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.module.trade.train.entity.reqBody.TrainStationSearchReqBody;
import com.qualerel.go.module.trade.train.entity.resBody.TrainStationSearchResBody;
import com.qualerel.go.module.trade.train.webservice.TrainService;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.widget.gridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 换车站弹窗：列出出发城市、到达城市的车站（trainstationsearch），确认后由 ConfirmStationClickListener 回传
 */
public class TradeTrainSelectStationActivity extends BaseDialogActivity {
    ScrollView sv_content;
    LoadErrLayout mErrorLayout;
    View mProgressBar;
    NoScrollGridView departure_site_gv;
    NoScrollGridView arrival_site_gv;

    DepartureStationAdapter departureAdapter;
    ArrivalStationAdapter arrivalAdapter;

    /**
     * These lists are final and shared with the adapters by reference; assigning new lists instead
     * of clearing and refilling would leave the grids on the old ones.
     */
    private final List<String> departureStations = new ArrayList<>();
    private final List<String> arrivalStations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_train_select_station_activity);
        ButterKnife.bind(this);

        // The adapters start on the empty lists, so the grids exist before the response arrives.
        departureAdapter = new DepartureStationAdapter(this, this, departureStations);
        arrivalAdapter = new ArrivalStationAdapter(this, this, arrivalStations);
        departure_site_gv.setAdapter(departureAdapter);
        arrival_site_gv.setAdapter(arrivalAdapter);
        submitButton.setOnClickListener(new ConfirmStationClickListener(this));
        requestStations();
    }

    private void requestStations() {
        TrainStationSearchReqBody body = new TrainStationSearchReqBody();
        body.fromCityName = getIntent().getStringExtra("depart_city");
        body.toCityName = getIntent().getStringExtra("arrive_city");
        body.fromStationName = getIntent().getStringExtra("from_station");
        body.toStationName = getIntent().getStringExtra("to_station");
        mProgressBar.setVisibility(View.VISIBLE);
        sendRequest(RequestFactory.create(new ServiceRequest(TrainService.TRAIN_STATION_SEARCH), body, TrainStationSearchResBody.class), new DialogRequestCallback(mProgressBar, mErrorLayout) {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                mProgressBar.setVisibility(View.GONE);
                TrainStationSearchResBody resBody = (TrainStationSearchResBody) response.getPreParseResponseBody();
                // Both lists are cleared first, so a null body or a missing list empties that grid
                // instead of keeping stale stations.
                departureStations.clear();
                arrivalStations.clear();
                // Each side is checked on its own, so one missing list still lets the other grid
                // fill.
                if (resBody != null && resBody.fromTrainStations != null) {
                    departureStations.addAll(resBody.fromTrainStations);
                }
                if (resBody != null && resBody.toTrainStations != null) {
                    arrivalStations.addAll(resBody.toTrainStations);
                }
                // Both adapters are notified even when nothing changed, which is cheap and keeps
                // the grids in step with the lists.
                departureAdapter.notifyDataSetChanged();
                arrivalAdapter.notifyDataSetChanged();
            }
        });
    }
}
