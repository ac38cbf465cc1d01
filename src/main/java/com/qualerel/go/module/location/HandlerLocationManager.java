/*
 * Relays location results to one Android Handler as Messages: what 1 carries a PlaceInfo, 2 a
 * FailInfo and 3 a timeout with no payload, and arg1 and arg2 are always -1. Results come two
 * ways: through the request callback, and through a place listener that startLocation registers
 * and stopLocation removes. The singleton keeps a single handler field, so the last setHandler
 * wins. It must be set before any callback result arrives, because the callback sends to it
 * without a check.
 */
package com.qualerel.go.module.location;

import android.os.Handler;
import android.os.Message;

import com.qualerel.go.helper.MessageFactory;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.location.FailInfo;
import com.qualerel.utils.LogUtils;

public final class HandlerLocationManager
{
	/**
	 * InstanceHolder
	 */
	private static class SingletonHolder
	{
		/**
		 * The holder class is initialized on the first getInstance, so the manager and its
		 * LocationManager lookup are built at that moment.
		 */
		static final HandlerLocationManager instance = new HandlerLocationManager();
	}

	private Handler handler;

	private LocationManager locationService;

	private LocationRequestOption locationOption;

	private LocationCallback callback;

	private LocationListener successListener;

	private boolean firstStart = true;

	private HandlerLocationManager()
	{
		// Requests use GPS and network, a 60000 ms timeout and a 30000 ms cache expiry.
		locationOption = new LocationRequestOption().setGpsEnabled(true)
				.setTimeout(60 * 1000L).setNetworkEnabled(true)
				.setCacheExpiry(30 * 1000L);
		callback = new LocationCallback()
		{
			@Override
			public void onFail(FailInfo failInfo)
			{
				LogUtils.info("LocationChange",
						"onFail: locate fail: " + failInfo.getType());
				Message message = MessageFactory.obtain(
						2, -1, -1, failInfo);
				handler.sendMessage(message);
			}

			@Override
			public void onSuccess(PlaceInfo placeInfo)
			{
				LogUtils.info("LocationChange",
						"LocationCallback::onSuccess: locate success");
				Message message = MessageFactory.obtain(
						1, -1, -1, placeInfo);
				handler.sendMessage(message);
			}

			@Override
			public void onTimeOut()
			{
				LogUtils.info("LocationChange", "onTimeOut: locate timeout");
				Message message = MessageFactory.obtain(
						3, -1, -1, null);
				handler.sendMessage(message);
			}
		};
		
		successListener = new LocationListener()
		{
			@Override
			public void onLocationSuccess(PlaceInfo placeInfo) 
			{
				LogUtils.info("LocationChange", "LocationObserver::onSuccess: place information ");
				// Unlike the callback, this path only logs and sends nothing when the place or the
				// handler is null.
				if(placeInfo == null)
				{
					LogUtils.info("LocationChange", "LocationObserver::onSuccess: place information null");
				}
				else if(handler == null)
				{
					LogUtils.debug("LocationChange", "onSuccess: locate success but location handler null");
				}
				else 
				{
					LogUtils.debug("LocationChange", "LocationObserver::onSuccess: locate successfully ");
					Message message = MessageFactory
							.obtain(1, -1, -1,
									placeInfo);
					handler.sendMessage(message);
				}
			}
		};
		
		locationService = LocationManager.getInstance();
	}

	public static HandlerLocationManager getInstance()
	{
		return SingletonHolder.instance;
	}

	public void setHandler(Handler handler)
	{
		this.handler = handler;
	}
	
	public void startLocation()
	{
	  if(locationService == null || successListener == null)
	  {
	    return;
	  }
	  LogUtils.info("LocationChange", "startLocation: start location");
    locationService.addPlaceListener(successListener);
    // Only the first start also issues a request; later starts only add the listener again, and
    // requestOnceLocation is the way to ask again.
    if(firstStart)
    {
      locationService.requestLocation(locationOption, callback);
      firstStart = false;
    }
	}
	
  public void stopLocation()
  {
    if(locationService == null || successListener == null)
    {
      return;
    }
    LogUtils.info("LocationChange", "stopLocation: stop location");
    if(callback != null)
    {
      locationService.removeCallback(callback);
    }
    locationService.removePlaceListener(successListener);
  }
	
	/**
	 * Sends a fresh request on each call with the same options and callback, whatever firstStart
	 * is and whether the listener is registered.
	 */
	public void requestOnceLocation()
	{
		LogUtils.info("", "requestOnceLocation: start once location");
		locationService.requestLocation(locationOption, callback);
	}
}
