/*
 * Holds the settings for one location request, with setters that return this so calls can be
 * chained. Unset values fall back to a 120000 ms timeout, a 60000 ms cache expiry and both
 * providers off.
 */
package com.qualerel.go.module.location;

import android.app.Dialog;

public class LocationRequestOption
{
	/**
	 * Milliseconds, like cacheExpiry: 2 * 60 * 1000 is 120000.
	 */
	private long timeout = 2 * 60 * 1000L;
	private boolean gpsEnabled;
	private long cacheExpiry = 60 * 1000L;
	private boolean networkEnabled;

	private Dialog dialog;

	public LocationRequestOption setTimeout(long timeout)
	{
		this.timeout = timeout;
		return this;
	}

	public LocationRequestOption setGpsEnabled(boolean gpsEnabled)
	{
		this.gpsEnabled = gpsEnabled;
		return this;
	}

	public boolean getGpsEnabled()
	{
		return gpsEnabled;
	}

	public LocationRequestOption setCacheExpiry(long cacheExpiry)
	{
		this.cacheExpiry = cacheExpiry;
		return this;
	}

	public LocationRequestOption setNetworkEnabled(boolean networkEnabled)
	{
		this.networkEnabled = networkEnabled;
		return this;
	}

	public boolean getNetworkEnabled()
	{
		return networkEnabled;
	}

	public long getTimeout()
	{
		return timeout;
	}

	public long getCacheExpiry()
	{
		return cacheExpiry;
	}

	public Dialog getDialog()
	{
		return dialog;
	}
}
