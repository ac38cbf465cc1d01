/*
 * Opens a hotel detail page and decides between the domestic and the international page with a
 * server lookup. actEvent picks an id and passes it to checkIfInternationalCity, which sends an
 * id-mapping request. When the reply carries a mapped international id, goToDetailPage opens the
 * international page with that id. An empty reply or a business error opens the domestic page with
 * the original id. A transport error only shows a toast, and a cancel does nothing.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.module.request.RequestHelper;
import com.qualerel.go.project.hotel.HotelDetailActivity;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.InternationalHotelDetailActivity;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetCityMappingReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetCityMappingResBody;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * 国内/国际 酒店详情手动调转类。
 */
public class HotelDetailManualTarget extends ContextAction {

    @Override
    public void actEvent(Context context, RouteRequest request) {
        Bundle bundle = request.getBundle();

        // The "data" entry must be a HotelSearchCondition or absent; when it is absent, cityName
        // stays empty.
        HotelSearchCondition hotelSearchCondition = (HotelSearchCondition) bundle.get("data");
        String cityName = "";
        if (hotelSearchCondition != null) {
            cityName = hotelSearchCondition.cityName;
        }
        // The condition's cityName wins over the extra. For example, cityName "A" with extra "B"
        // sends "A", while an empty or missing cityName sends "B". The cityName field carries the
        // id here, the same way goToDetailPage writes it.
        String hotelId = TextUtils.isEmpty(cityName) ? request.getExtra("hotelId") : cityName;
        checkIfInternationalCity(context, hotelId, request);
    }

    private void goToDetailPage(String hotelId, RouteRequest request,
                                Context context, boolean isIntl) {
        HotelSearchCondition hotelSearchCondition = new HotelSearchCondition();
        // The id is stored in cityName, which is where actEvent reads it back from "data".
        hotelSearchCondition.cityName = hotelId;

        // Writes into the route's own bundle, so "data" is replaced by the condition (Serializable,
        // as the list and home starters pass it) and every other route entry is forwarded unchanged.
        Bundle sonBundle = request.bundle;
        sonBundle.putSerializable("data", hotelSearchCondition);
        Intent hotelListIntent;
        // isIntl comes only from the mapping reply, so the chosen page and the id passed here
        // always match.
        if (isIntl) {//国际
            hotelListIntent = new Intent(context, InternationalHotelDetailActivity.class);
        } else {
            hotelListIntent = new Intent(context, HotelDetailActivity.class);
        }
        hotelListIntent.putExtras(sonBundle);
        context.startActivity(hotelListIntent);
    }

    public void checkIfInternationalCity(final Context context,
                                         String tcHotelid, final RouteRequest request) {
        final GetCityMappingReqBody body = new GetCityMappingReqBody();
        body.tcHotelid = tcHotelid;
        // The request body carries only the id to map, and the reply is parsed into
        // GetCityMappingResBody.
        new RequestHelper().send(RequestFactory.create(new ServiceRequest(HotelParameter.HOTEL_DETAIL_ID_MAPPING), body,
                GetCityMappingResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse response, RequestInfo info) {
                GetCityMappingResBody resBody = (GetCityMappingResBody) response.getPreParseResponseBody();
                // A null body or an empty mapped id means there is no international match, so the
                // domestic page opens with the id that was sent.
                if (resBody == null || TextUtils.isEmpty(resBody.tcInterHotelid)) {
                    goToDetailPage(body.tcHotelid, request, context, false);
                } else {//国际酒店转换成功
                    // The mapped international id replaces the id that was sent.
                    goToDetailPage(resBody.tcInterHotelid, request, context, true);
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo info) {
                // 转换失败，说明是国内酒店
                goToDetailPage(body.tcHotelid, request, context, false);
            }

            // A cancelled lookup opens no page.
            @Override
            public void onCanceled(CancelInfo info) {

            }

            @Override
            public void onError(ErrorInfo info, RequestInfo requestInfo) {
                // On a transport error no page opens; the user sees only the toast.
                HotelUtils.showErrorToast(info, context);
            }
        });
    }
}
