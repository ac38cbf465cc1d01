/*
 * Builds a request that describes a clicked place (its address, city, coordinates and the member
 * id), together with optional train and ignore settings, and sends it through the activity. On
 * success it fills a container inside the given view with a hotel widget. The request body is one
 * field reused across calls, so setIgnoreProject and setTrainParams must be called before getCross
 * to take effect, and their values carry over to later calls. setTrainParams also sets the project
 * tag, which switches on the widget event id and the exposure event in setCrossData. The view is
 * made visible only when a widget was added; otherwise it is hidden.
 */
package com.qualerel.go.module.journey.entity.requester;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.qualerel.go.R;
import com.qualerel.go.track.EventTracker;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.member.LoginManager;
import com.qualerel.go.module.journey.entity.obj.BasicInfoObject;
import com.qualerel.go.module.journey.entity.obj.CrossTrainObject;
import com.qualerel.go.module.journey.entity.reqbody.GetCrossReqBody;
import com.qualerel.go.module.journey.entity.resbody.GetCrossResBody;
import com.qualerel.go.module.journey.entity.webservice.TravelAssistantParameter;
import com.qualerel.go.module.journey.view.HotelWidgetView;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.display.DensityUtils;

public final class GetCrossRequester {
    private BaseActivity mActivity;
    /**
     * Lives as long as the requester. Each getCross replaces basicInfo but keeps the train and
     * ignoreProject values set earlier.
     */
    private GetCrossReqBody reqBody = new GetCrossReqBody();
    /**
     * Null until setTrainParams is called. While it is null, both TextUtils.equals checks in
     * setCrossData are false, so no event id is set and no exposure event is sent.
     */
    private String projectTag;

    public GetCrossRequester(BaseActivity activity) {
        this.mActivity = activity;
    }

    public void getCross(final View v, final PlaceInfo clickedPlace) {
        BasicInfoObject basicInfoObject = new BasicInfoObject();
        basicInfoObject.abTest = "Z";
        basicInfoObject.caller = "tcgoapp";
        basicInfoObject.page = "detail";
        // clickedPlace and its location info must be non-null; a null here throws before any
        // request is sent.
        basicInfoObject.location = clickedPlace.getLocationInfo().getAddress();
        basicInfoObject.cityId = clickedPlace.getCityId();
        // Coordinates are sent as strings, so a latitude of 31.2 goes out as "31.2".
        basicInfoObject.lat = String.valueOf(clickedPlace.getLatitude());
        basicInfoObject.lon = String.valueOf(clickedPlace.getLongitude());
        basicInfoObject.memberIdCode = LoginManager.getInstance(mActivity).getMemberIdCode();
        reqBody.basicInfo = basicInfoObject;

        NetRequest requestEntity = RequestFactory
                .create(new ServiceRequest(TravelAssistantParameter.GET_CROSS),
                        reqBody, GetCrossResBody.class);
        // The two error callbacks only defer to the default handling, so the view keeps whatever
        // visibility it already had.
        mActivity.sendRequest(requestEntity, new RequestCallback() {
            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if (jsonResponse != null) {
                    // The body is read as a pre-parsed GetCrossResBody because the request was
                    // created with that class. A null body skips setCrossData and leaves the view
                    // untouched.
                    GetCrossResBody crossResBody = (GetCrossResBody) jsonResponse.getPreParseResponseBody();
                    if (crossResBody != null) {
                        setCrossData(v, clickedPlace, crossResBody);
                    }
                }
            }
        });
    }

    protected void setCrossData(View v, final PlaceInfo clickedPlace, GetCrossResBody crossResBody) {
        // The view must contain ll_cross. If it does not, nothing changes, including the view's
        // visibility.
        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.ll_cross);
        if (linearLayout != null) {
            // Earlier widgets are removed first so that repeated calls do not stack widgets.
            linearLayout.removeAllViews();

            if (crossResBody.hotelWidget != null) {
                HotelWidgetView hotelWidgetView = new HotelWidgetView(mActivity);

                if (TextUtils.equals(projectTag, "huoche")) {
                    hotelWidgetView.setEventId("v_2005");
                }
                hotelWidgetView.setData(crossResBody.hotelWidget, projectTag);
                hotelWidgetView.setBackground(mActivity.getResources().getDrawable(R.drawable.main_white));

                // The 8dp side padding is converted to pixels for the current screen density.
                int padding = DensityUtils.dp2px(mActivity, 8.0f);
                hotelWidgetView.setPadding(padding, 0, padding, 0);

                linearLayout.addView(hotelWidgetView);
            }

            // Only the hotel widget is ever added here, so the view becomes visible exactly when
            // hotelWidget is non-null and is hidden otherwise.
            if (linearLayout.getChildCount() > 0) {
                v.setVisibility(View.VISIBLE);
                if (TextUtils.equals(projectTag, "huoche")) {
                    // Sent each time the widget is shown while the train tag is set.
                    EventTracker.sendEvent(mActivity, "v_2005", "ddxq_jctj_cf");
                }
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    public void setIgnoreProject(String ignoreProject) {
        reqBody.ignoreProject = ignoreProject;
    }

    /**
     * Setting train parameters also sets the tag that changes the widget's event id and turns on
     * the exposure event.
     */
    public void setTrainParams(CrossTrainObject train) {
        this.projectTag = "huoche";
        reqBody.train = train;
    }
}
