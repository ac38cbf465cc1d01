/*
 * Opens the hotel detail map after loading the hotel's info. actEvent stores the context and the
 * route extras in fields, builds a loading dialog, and either goes straight to the error dialog
 * (no hotel id) or shows the loading dialog and asks HotelInfoLoader for the hotel info through
 * hotelInfoCallback. The callback routes each outcome to jumpToDetailMap or jumpToError, and both
 * hide the loading dialog first. The fields are read later by the asynchronous callback, so they
 * hold the values of the latest actEvent call. The context must be a BaseActivity, because the
 * code casts it for the loader and for startActivityForResult.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.map.entity.MarkerInfo;
import com.qualerel.go.module.map.entity.TcMapParameters;
import com.qualerel.go.project.hotel.HotelDetailMapActivity;
import com.qualerel.go.project.hotel.callback.HotelRequestListener;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.go.project.hotel.query.HotelInfoLoader;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.HotelErrorDialogActivity;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.utils.string.StringParser;

public class HotelDetailMapManualTarget extends ContextAction {
    /**
     * This key is read from the route and forwarded to the map activity under the same name with
     * an unchanged value.
     */
    public static final String EXTRA_IS_FROM_DETAIL = "extra_is_from_detail";

    private Context mContext;
    private String mHotelId;
    private String mTypeId;
    private String mKeyOptionsStr;
    private String mIsFromDetail;
    private LoadingDialog mLoadingDialog;

    private void createDialog() {
        // A new dialog is built on every actEvent call and replaces the one stored before.
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.setMessage("正在请求数据,请稍后");
        // Not cancelable, so the dialog stays up until one of the outcome paths hides it.
        mLoadingDialog.setCancelable(false);
    }

    private HotelRequestListener hotelInfoCallback = new HotelRequestListener() {
        @Override
        public void onRequestCanceled(CancelInfo arg0) {

        }

        @Override
        public void onRequestError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            // An error with a description opens the error page showing that text. Without a
            // description, only the dialog is hidden and no page opens.
            if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getDesc())) {
                jumpToError(errorInfo.getDesc());
            } else if (mLoadingDialog != null) {
                mLoadingDialog.hide();
            }
        }

        @Override
        public void onRequestSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
            GetHotelInfoResBody responseData = (GetHotelInfoResBody) jsonResponse.getPreParseResponseBody();
            if (responseData == null) {
                // A null parsed body is treated as a business error and shows a generic message.
                jumpToError("对不起,业务错误!");
            } else {
                jumpToDetailMap(responseData);
            }
        }

        @Override
        public void onBizFailure(JsonResponse jsonResponse, RequestInfo requestInfo) {
            // Follows the same rule as onRequestError, using the response's description.
            if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse.getRspDesc())) {
                jumpToError(jsonResponse.getRspDesc());
            } else if (mLoadingDialog != null) {
                mLoadingDialog.hide();
            }
        }
    };

    private void jumpToDetailMap(GetHotelInfoResBody responseData) {
        if (mLoadingDialog != null) {
            mLoadingDialog.hide();
        }
        TcMapParameters parameters = new TcMapParameters();
        // The map opens only when base info is present and nearby.isNewDetailMap parses as true,
        // with false as the fallback. Otherwise the dialog is already hidden and nothing opens.
        if (responseData.hotelBaseInfo != null) {
            if (responseData.nearby != null && StringParser.parseBooleanOr(responseData.nearby.isNewDetailMap, false)) {
                double latitude;
                double longitude;
                // Double.parseDouble throws NullPointerException on null and NumberFormatException
                // on text that is not a number. Either one ends the method without opening the
                // map.
                try {
                    latitude = Double.parseDouble(responseData.hotelBaseInfo.latitude);
                    longitude = Double.parseDouble(responseData.hotelBaseInfo.longitude);
                } catch (NumberFormatException | NullPointerException e) {
                    return;
                }
                String title = responseData.hotelBaseInfo.hotelName;
                MarkerInfo markerInfo = new MarkerInfo(latitude, longitude, title);
                parameters.markerInfoList.add(markerInfo);
                // Shows a single hotel marker at zoom 18 with the built-in zoom controls turned
                // off.
                parameters.builtInZoomControls = false;
                parameters.zoom = 18;
                GetHotelTopFiltersResBody.LocationTagInfo locationTagInfo = null;
                // The key option JSON is parsed only when it is non-empty; otherwise null is
                // passed to createBundle.
                if (!TextUtils.isEmpty(mKeyOptionsStr))
                    locationTagInfo = (GetHotelTopFiltersResBody.LocationTagInfo) JsonUtils.getInstance().fromJson(mKeyOptionsStr, new TypeToken<GetHotelTopFiltersResBody.LocationTagInfo>() {}.getType());
                Bundle bundle = HotelDetailMapActivity.createBundle(mHotelId, responseData, parameters, locationTagInfo, mTypeId);
                Intent intent = new Intent(mContext, HotelDetailMapActivity.class);
                intent.putExtra(EXTRA_IS_FROM_DETAIL, mIsFromDetail);
                intent.putExtras(bundle);
                ((BaseActivity) mContext).startActivityForResult(intent, 100);
            }
        }

    }

    private void jumpToError(String msg) {
        if (mLoadingDialog != null) {
            mLoadingDialog.hide();
        }
        // The context must be an Activity here; the message reaches the error dialog through its
        // bundle.
        HotelUtils.startActivityWithBundle((Activity) mContext,
                HotelErrorDialogActivity.class,
                HotelErrorDialogActivity.getBundle(msg));
    }

    @Override
    public void actEvent(Context context, RouteRequest request) {
        try {
            mContext = context;
            createDialog();
            mHotelId = request.getExtra("hotelId");
            mTypeId = request.getExtra("typeId");
            mIsFromDetail = request.getExtra(EXTRA_IS_FROM_DETAIL);
            mKeyOptionsStr = request.getExtra("extra_key_option");
            // A missing or empty hotel id goes straight to the error page, with no request sent
            // and no dialog shown.
            if (TextUtils.isEmpty(mHotelId)) {
                jumpToError("对不起,信息不全!");
            } else {
                mLoadingDialog.show();
                new HotelInfoLoader.Builder((BaseActivity) mContext, mHotelId, hotelInfoCallback).build().requestHotelInfo();
            }
        } catch (Exception e) {
            // Any exception during setup, such as a failed context cast, is printed and swallowed,
            // so the route opens nothing.
            e.printStackTrace();
        }

    }
}
