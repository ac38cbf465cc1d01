/*
 * Adapts the location processor interface onto an AMapLocationClient. Options pass through
 * CompatUtil.convertOption, and each AMap callback becomes either a LocationInfo or a FailInfo for
 * the engine listener. A listener must be set before startLocation for results to reach anyone.
 * stop is final for an instance, since the client is only ever built in the constructor.
 */
package com.qualerel.location.compat;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.qualerel.location.FailInfo;
import com.qualerel.location.ILocationProcessor;
import com.qualerel.location.LocationEngine;
import com.qualerel.location.LocationOption;

public class CompatProcessor implements ILocationProcessor {
    private Context mContext;
    private AMapLocationClient mLocationClient;
    private AMapListener mLocationListener;

    public CompatProcessor(Context context, LocationOption option) {
        mContext = context.getApplicationContext();

        // Built from the application context, not the passed one, so the client is tied to the
        // application rather than to whatever component was handed in.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        mLocationClient.setLocationOption(CompatUtil.convertOption(option));
    }

    @Override
    public void setListener(LocationEngine.LocationListener listener) {
        // A null listener is ignored and leaves any earlier wrapper in place; each non-null call
        // builds and registers a fresh wrapper.
        if (listener != null) {
            mLocationListener = new AMapListener(listener);
            mLocationClient.setLocationListener(mLocationListener);
        }
    }

    @Override
    public void setLocationOption(LocationOption option) {
        mLocationClient.setLocationOption(CompatUtil.convertOption(option));
    }

    @Override
    public void start() {
        startLocation();
    }

    @Override
    public void startLocation() {
        mLocationClient.startLocation();
    }

    @Override
    public void stop() {
        // Unregisters while the client still exists, then destroys it; start or startLocation
        // afterwards reach the destroyed client.
        unregisterListener();
        mLocationClient.onDestroy();
    }

    @Override
    public void unregisterListener() {
        // Guarded so a second call, or a call before setListener, does nothing; clearing the field
        // keeps that guard true next time.
        if (mLocationListener != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationListener = null;
        }
    }

    private class AMapListener implements AMapLocationListener {
        private LocationEngine.LocationListener mListener;

        AMapListener(LocationEngine.LocationListener listener) {
            mListener = listener;
        }

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location is reported as type 4 with the default code. Otherwise error code 0
            // becomes a LocationInfo and any other code a FailInfo built from it.
            if (mListener != null) {
                if (amapLocation == null) {
                    mListener.onLocationFail(new FailInfo().setType(4).defaultCode());
                } else {
                    int errorCode = amapLocation.getErrorCode();
                    if (CompatUtil.isLocationSuccess(errorCode)) {
                        mListener.onReceiveLocation(CompatUtil.createLocationInfo(amapLocation));
                    } else {
                        mListener.onLocationFail(CompatUtil.createFailInfo(errorCode));
                    }
                }
            }
        }
    }
}
