/*
 * Static shortcuts that open app screens through the Router. Service terms open by URL route,
 * while the train and flight lists open by bundle route with search fields placed under fixed
 * Bundle keys.
 */
package com.qualerel.go.helper;

import android.app.Activity;
import android.os.Bundle;

import com.qualerel.go.config.urlbridge.FlightBridge;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.urlroute.Router;

/**
 * Activity跳转
 */
public final class ActivityJumper {

	/**
	 * 《服务条款》跳转URL
	 */
	private static final String URL_SERVICE_TERMS = "tcgo"
			+ "://web/hy?mode=file&id=3001&route=main.html%23%2Fserviceterms";

	/**
	 * Opens the web route held in URL_SERVICE_TERMS. In that URL, "#/" is percent-encoded as
	 * %23%2F so that the fragment stays inside the route parameter.
	 */
	public static void openServiceTerms(Activity activity) {
		Router.urlRoute(URL_SERVICE_TERMS).start(activity);
	}

	/**
	 * 打开火车票列表
	 *
	 * @param activity
	 * @param fromPlace
	 * @param toPlace
	 * @param date
	 */
	public static void openTrainList(Activity activity, String fromPlace,
			String toPlace, String date, String highSpeed) {
		// All four values are stored as given, nulls included; the list screen reads them by these
		// keys.
		Bundle bundle = new Bundle();
		bundle.putString("from", fromPlace);
		bundle.putString("to", toPlace);
		bundle.putString("date", date);
		bundle.putString("highSpeed", highSpeed);
		Router.bundleRoute(TrainBridge.LIST).putBundle(bundle).start(activity);
	}

	/**
	 * The flight list takes both the city names and the three-letter city codes, each pair under
	 * its own keys; the keys differ from those used by the train list.
	 */
	public static void openFlightList(Activity activity, String from, String from3Code,final String to, final String toCode, String date) {
		Bundle bundle = new Bundle();
		bundle.putString("departureCityThreeCode", from3Code);
        bundle.putString("arrivalCityThreeCode", toCode);
        bundle.putString("departureCityName", from);
        bundle.putString("arrivalCityName", to);
		bundle.putString("departureDate", date);
		Router.bundleRoute(FlightBridge.LIST).putBundle(bundle).start(activity);
	}
}
