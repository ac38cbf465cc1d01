/*
 * Coordinates the app's location requests through one lazily created instance. Callers register
 * LocationCallbacks, a shared LocationEngine produces fixes, and each fix is resolved into a
 * PlaceInfo, cached and fanned out. Engine events go through EngineListener and ResultDispatcher
 * and are posted to a main-thread handler, where each pending callback is answered once and
 * dropped. Place listeners get every successful place on a worker thread. The same handler runs
 * per-callback timeouts (message 1) and periodic refreshes (message 2). init must run before the
 * first getInstance.
 */
package com.qualerel.go.module.location;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.module.location.a.PlaceGeocoder;
import com.qualerel.location.FailInfo;
import com.qualerel.location.LocationEngine;
import com.qualerel.location.LocationInfo;
import com.qualerel.location.LocationOption;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocationManager {
	private static LocationConfig defaultConfig;
	private static Context appContext;// 用于上下文context

	/**
	 * The most recent resolved place, shared by all callers. startLocating reuses it when it is
	 * younger than 1 second, and tryCachedLocation when it is younger than the caller's cache age.
	 */
	private static PlaceInfo lastPlace = null;

	private LocationConfig config; // 定位配置
	private LocationCallback engineCallback; // 定位结果的回调
	private CopyOnWriteArraySet<LocationCallback> callbacks;
	private boolean periodicEnabled;
	private CopyOnWriteArraySet<LocationListener> placeListeners;
	/**
	 * Set when a location run starts and cleared by the first success, failure or timeout
	 * delivered. While it is set, further requests only register their callbacks and wait for that
	 * run.
	 */
	private boolean requesting; // 定位是否正在进行
	private Handler mainHandler;
	private ExecutorService executor;
	/**
	 * Used only when intervalOverrideEnabled is true and the value is positive; -1 means unset.
	 */
	private long intervalOverride = -1L;
	private boolean intervalOverrideEnabled;
	private LocationFallback fallback;

	private LocationManager(LocationConfig config) {
		this.config = config;
		engineCallback = new ResultDispatcher();
		// Touching EngineHolder here creates the engine with appContext, which is why init must
		// come first.
		EngineHolder.engine.registerListener(new EngineListener());
		callbacks = new CopyOnWriteArraySet();
		mainHandler = new MainHandler(Looper.getMainLooper());
		executor = Executors.newCachedThreadPool();
	}

	/**
	 * Times out only the callback carried by the message, and only if it is still pending; the
	 * other callbacks keep waiting for the engine.
	 */
	private void handleTimeoutMessage(Message message) {
		if (!requesting || message == null || message.obj == null) {
			return;
		}
		LocationCallback callback = (LocationCallback) message.obj;
		if (callbacks.contains(callback)) {
			callbacks.remove(callback);
			callback.onTimeOut();
		}
	}

	/**
	 * A null failure becomes a FailInfo of type 7. The CopyOnWriteArraySet iterator walks a
	 * snapshot, so each callback can be removed during the walk and is told exactly once, after
	 * its timeout message is cancelled.
	 */
	private void notifyFail(FailInfo failInfo) {
		FailInfo info = failInfo;
		if (failInfo == null) {
			info = new FailInfo().setType(7);
		}

		this.requesting = false;
		if (this.callbacks != null && this.callbacks.size() != 0) {
			Iterator iterator = this.callbacks.iterator();

			while(true) {
				while(true) {
					if (!iterator.hasNext()) {
						return;
					}

					LocationCallback callback = (LocationCallback)iterator.next();
					if (callback != null) {
						this.mainHandler.removeMessages(1, callback);
						callback.onFail(info);
					}

					this.callbacks.remove(callback);
				}
			}
		}
	}

	/**
	 * Returns true when it started a real request and false when the cached place answered.
	 * Example: with maxCacheAge 30000 and a fix from 10000 ms ago, the callback gets lastPlace
	 * marked as cache and no request starts. With a fix from 40000 ms ago, the dialog is shown and
	 * a request starts.
	 */
	private boolean tryCachedLocation(Dialog dialog, long maxCacheAge, LocationCallback callback) {
		if (callback == null) {
			return false;
		} else {
			boolean started = false;
			long locationTime;
			if (lastPlace == null) {
				locationTime = 0L;
			} else {
				locationTime = lastPlace.getLocationTime();
			}

			if (lastPlace != null && System.currentTimeMillis() - locationTime < maxCacheAge) {
				lastPlace.setIsCache(true);
				callback.onSuccess(lastPlace);
				this.mainHandler.removeMessages(1, callback);
			} else {
				if (dialog != null) {
					dialog.show();
				}

				this.requestWithCallback(callback);
				started = true;
			}

			return started;
		}
	}

	/**
	 * Listeners hear about every successful place, including periodic refreshes nobody asked for,
	 * each on the executor. Callbacks are answered only while a run is in progress, and each is
	 * removed after delivery.
	 */
	private void notifySuccess(final PlaceInfo placeInfo) {
		if (this.placeListeners != null && this.placeListeners.size() > 0) {
			Iterator listenerIterator = this.placeListeners.iterator();

			while(listenerIterator.hasNext()) {
				final LocationListener listener = (LocationListener)listenerIterator.next();
				if (listener != null) {
					this.executor.execute(new Runnable() {
						public void run() {
							listener.onLocationSuccess(placeInfo);
						}
					});
				}
			}
		}

		if (this.requesting) {
			this.requesting = false;
			if (this.callbacks != null && this.callbacks.size() != 0) {
				Iterator callbackIterator = this.callbacks.iterator();

				while(true) {
					while(true) {
						if (!callbackIterator.hasNext()) {
							return;
						}

						LocationCallback callback = (LocationCallback)callbackIterator.next();
						if (callback != null) {
							this.mainHandler.removeMessages(1, callback);
							callback.onSuccess(placeInfo);
						}

						this.callbacks.remove(callback);
					}
				}
			}
		}
	}

	/**
	 * The first call builds the instance from init's config, or with GPS and network enabled if
	 * init gave none; a later init does not change it.
	 */
	public static LocationManager getInstance() {
		return InstanceHolder.instance;
	}

	public static void init(Context context, LocationConfig defaultConfig) {
		appContext = context.getApplicationContext();
		LocationManager.defaultConfig = defaultConfig;
	}

	/**
	 * Never returns null: without a fix it stores and returns a blank PlaceInfo, so later callers
	 * share that same object.
	 */
	public static PlaceInfo getLastPlace() {
		if (lastPlace == null) {
			lastPlace = new PlaceInfo();
		}
		return lastPlace;
	}

	/**
	 * Fires onTimeOut on every pending callback, and the for-each over the snapshot iterator
	 * tolerates the removals.
	 */
	private void notifyTimeout() {
		requesting = false;
		if (callbacks == null || callbacks.size() == 0) {
			return;
		}
		for (LocationCallback callback : callbacks) {
			if (callback != null) {
				mainHandler.removeMessages(1, callback);
				callback.onTimeOut();
			}
			callbacks.remove(callback);
		}
	}

	/**
	 * Re-arms the refresh one interval after each engine result, but only while periodic refresh
	 * is on and the config enables network. Removing first keeps at most one refresh message
	 * pending.
	 */
	private void scheduleRefresh() {
		if (config.getNetworkEnabled() && periodicEnabled) {
			mainHandler.removeMessages(2);
			mainHandler.sendEmptyMessageDelayed(2, getRefreshInterval());
		}
	}

	/**
	 * Example: an override of 30000 with the flag on gives 30000. An override of -1, or the flag
	 * off, gives the config's value, 60000 by default.
	 */
	private long getRefreshInterval() {
		if (intervalOverrideEnabled && intervalOverride > 0) {
			return intervalOverride;
		} else {
			return config.getRefreshInterval();
		}
	}

	/**
	 * With no option, or with the option's GPS flag off, the request always goes out; otherwise
	 * the cache may answer it. When the cache answered, the method returns at once, so no timeout
	 * is scheduled for a callback already served.
	 */
	public LocationCallback requestLocation(LocationRequestOption option, LocationCallback callback) {
		if (callback == null) {
			return null;
		}
		if (option == null || !option.getGpsEnabled()) {
			requestWithCallback(callback);
		} else if (!tryCachedLocation(option.getDialog(), option.getCacheExpiry(), callback)) {
			return callback;
		}
		if (option != null && option.getNetworkEnabled()) {
			// The timeout waits option.getTimeout() ms and is only scheduled when the option
			// enables network.
			Message message = mainHandler.obtainMessage(1, callback);
			mainHandler.sendMessageDelayed(message, option.getTimeout());
		}
		return callback;
	}

	/**
	 * Adding the same callback twice keeps one entry, since callbacks is a set.
	 */
	public LocationManager addCallback(LocationCallback callback) {
		synchronized (this) {
			if (callbacks == null) {
				callbacks = new CopyOnWriteArraySet<>();
			}
		}
		callbacks.add(callback);
		return this;
	}

	public void addPlaceListener(LocationListener listener) {
		synchronized (this) {
			if (placeListeners == null) {
				placeListeners = new CopyOnWriteArraySet<>();
			}
		}
		placeListeners.add(listener);
	}

	/**
	 * Cancels the pending refresh; the next startLocating with network enabled turns periodic
	 * refresh on again.
	 */
	public void stopRefresh() {
		periodicEnabled = false;
		mainHandler.removeMessages(2);
	}

	public void removeCallback(LocationCallback callback) {
		if (callbacks != null) {
			callbacks.remove(callback);
		}
	}

	public void removePlaceListener(LocationListener listener) {
		if (placeListeners != null) {
			placeListeners.remove(listener);
		}
	}

	/**
	 * If a run is already in progress, the callback joins it and gets that run's result.
	 */
	public LocationCallback requestWithCallback(LocationCallback callback) {
		if (callback == null) {
			return null;
		}

		addCallback(callback);
		startLocating();

		return callback;
	}

	/**
	 * The first run with network enabled also arms the periodic refresh. A fix under one second
	 * old is replayed through notifySuccess on the main thread instead of asking the engine again.
	 * Otherwise the fallback or the engine is asked.
	 */
	public void startLocating() {
		synchronized (this) {
			if (requesting) {
				return;
			}
			if (config.getNetworkEnabled() && !periodicEnabled) {
				mainHandler.sendEmptyMessageDelayed(2, getRefreshInterval());
				periodicEnabled = true;
			}
			requesting = true;
		}
		long locationTime;
		if (lastPlace == null) {
			locationTime = 0L;
		} else {
			locationTime = lastPlace.getLocationTime();
		}

		if (lastPlace != null && System.currentTimeMillis() - locationTime < 1000L) {
			mainHandler.post(new Runnable() {
				public void run() {
					LocationManager.this.notifySuccess(lastPlace);
				}
			});
		} else if (this.intervalOverrideEnabled && this.fallback != null) {
			this.executor.execute(new Runnable() {
				public void run() {
					LocationManager.this.fallback.requestFallback();
				}
			});
		} else {
			EngineHolder.engine.startLocation();
		}
	}

	private class MainHandler extends Handler {
		MainHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					handleTimeoutMessage(msg);
					break;
				case 2:
					if (periodicEnabled) {
						startLocating();
					}
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	}

	private class EngineListener implements LocationEngine.LocationListener {
		@Override
		public void onLocationFail(FailInfo failInfo) {
			if (requesting) {
				scheduleRefresh();
			}
			// A failure of type 3 reaches callbacks as a timeout, and every other type as a
			// failure.
			if (failInfo.getType() == 3) {
				engineCallback.onTimeOut();
			} else {
				engineCallback.onFail(failInfo);
			}
		}

		@Override
		public void onReceiveLocation(final com.qualerel.location.LocationInfo locationInfo) {
			if (requesting) {
				scheduleRefresh();
			}
			// Resolution runs on the executor, off the engine's thread, and the result comes back
			// through engineCallback.
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// 香港、澳门按地区码单独设置城市和国家
					if ("1852".equals(locationInfo.getLocalityCode())) {
						locationInfo.setLocality("香港");
						locationInfo.setCountry("中国");
					} else if ("1853".equals(locationInfo.getLocalityCode())) {
						locationInfo.setLocality("澳门");
						locationInfo.setCountry("中国");
					}
					LocationResolver.resolveLocation(locationInfo, config, engineCallback);
				}
			});
		}
	}

	/**
	 * Bridges resolution results to the main looper. It stamps and caches a success at once, then
	 * posts the delivery, so pending callbacks and the callbacks set are handled on the main
	 * thread.
	 */
	private class ResultDispatcher implements LocationCallback {
		@Override
		public void onSuccess(final PlaceInfo info) {
			// A null place is turned into a type 7 failure.
			if (info == null) {
				onFail(new FailInfo().setType(7));
				return;
			}
			info.setLocationTime(System.currentTimeMillis());
			lastPlace = info;
			PlaceGeocoder.saveToCache(appContext, info);
			mainHandler.post(new Runnable() {
				public void run() {
					LocationManager.this.notifySuccess(info);
				}
			});
		}

		@Override
		public void onFail(final FailInfo info) {
			// Failures and timeouts that arrive after the run has finished are dropped, so a late
			// engine event cannot answer callbacks twice.
			if (requesting) {
				mainHandler.post(new Runnable() {
					public void run() {
						LocationManager.this.notifyFail(info);
					}
				});
			}
		}

		@Override
		public void onTimeOut() {
			if (requesting) {
				mainHandler.post(new Runnable() {
					public void run() {
						LocationManager.this.notifyTimeout();
					}
				});
			}
		}
	}

	/**
	 * Created when first touched, in the LocationManager constructor, using whatever appContext
	 * init stored.
	 */
	private static class EngineHolder {
		private static final LocationEngine engine = LocationEngine.createEngine(appContext,
			LocationOption.createDefaultOption().setProductName("tongcheng"));
	}

	/**
	 * The holder class loads, and the instance is built, only on the first getInstance call.
	 */
	private static class InstanceHolder {
		private static final LocationManager instance = new LocationManager(
			(defaultConfig != null) ? defaultConfig : LocationConfig.create().setGpsEnabled(true).setNetworkEnabled(
				true
			)
		);
	}
}
