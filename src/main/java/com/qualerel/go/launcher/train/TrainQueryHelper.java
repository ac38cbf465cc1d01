/*
 * Holds the state of a trip query form (origin and destination places, date, hour, minute and a
 * priority mode) and packs it into a bundle for the trade query result page. Setters fill these
 * fields from the form before openQueryResult reads them. It also runs one-shot city location,
 * saving or clearing the located city in CityPrefs, and builds the texts shown for a place and a
 * date.
 */
package com.qualerel.go.launcher.train;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.qualerel.go.config.urlbridge.TradeBridge;
import com.qualerel.go.helper.DateUtils;
import com.qualerel.go.module.location.HandlerLocationManager;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.module.prefs.CityPrefs;
import com.qualerel.go.module.trade.entity.QueryPlaceBean;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.display.DensityUtils;

import java.util.Calendar;

/**
 * 出行查询信息处理类
 */
public final class TrainQueryHelper {
    /**
     * Null until setFromStation or setToStation is called; openQueryResult puts whatever is set,
     * null included.
     */
    private QueryPlaceBean fromStation;
    private QueryPlaceBean toStation;
    /**
     * Defaults sent when the form never changes them: priority "huoche", an empty date, and a time
     * of 09:30.
     */
    private String priority = "huoche";
    private String queryDate = "";
    private String hour = "09";
    private String minute = "30";

    public void stopLocating() {
        HandlerLocationManager.getInstance().stopLocation();
    }

    public void openQueryResult(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("from_station", fromStation);
        bundle.putParcelable("to_station", toStation);
        bundle.putString("query_date", queryDate);
        // Hour and minute are joined exactly as given, e.g. "09" and "30" give "09:30"; no padding
        // is added.
        bundle.putString("query_time", hour + ":" + minute);
        bundle.putString("priority", priority);
        Router.bundleRoute(TradeBridge.TRADE_QUERY_RESULT).putBundle(bundle).start(activity);
    }

    /**
     * Clears the located city and its coordinates as well as the depart and arrive cities.
     */
    public void clearUserLocation(Context context) {
        CityPrefs.getInstance(context).removeTradeLocateCityId();
        CityPrefs.getInstance(context).removeTradeLocateCityName();
        CityPrefs.getInstance(context).removeTradeCityLatitude();
        CityPrefs.getInstance(context).removeTradeCityLongitude();
        CityPrefs.getInstance(context).removeDepartCityId();
        CityPrefs.getInstance(context).removeDepartCityName();
        CityPrefs.getInstance(context).removeArriveCityId();
        CityPrefs.getInstance(context).removeArriveCityName();
    }

    public String getQueryDate() {
        return queryDate;
    }

    public void setToStation(QueryPlaceBean toStation) {
        this.toStation = toStation;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    /**
     * The handler is given to the shared HandlerLocationManager before location starts, so the
     * first result reaches it.
     */
    public void locateCity(final Context context) {
        final HandlerLocationManager manager = HandlerLocationManager.getInstance();

        manager.setHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Code 1 carries a PlaceInfo whose city and coordinates are saved, the coordinates
                // as strings. Codes 2 and 3 clear the saved location. Location stops after any
                // message, so one message ends the run.
                int code = msg.what;
                if (code == 1) {
                    PlaceInfo placeInfo = (PlaceInfo) msg.obj;
                    CityPrefs.getInstance(context).setTradeLocateCityId(placeInfo.getCityId());
                    CityPrefs.getInstance(context).setTradeLocateCityName(placeInfo.getCityName());
                    CityPrefs.getInstance(context).setTradeCityLatitude(String.valueOf(placeInfo.getLatitude()));
                    CityPrefs.getInstance(context).setTradeCityLongitude(String.valueOf(placeInfo.getLongitude()));
                }
                if (code == 2 || code == 3) {
                    CityPrefs.getInstance(context).removeTradeLocateCityId();
                    CityPrefs.getInstance(context).removeTradeLocateCityName();
                    CityPrefs.getInstance(context).removeTradeCityLatitude();
                    CityPrefs.getInstance(context).removeTradeCityLongitude();
                }

                manager.stopLocation();
            }
        });
        manager.startLocation();
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setFromStation(QueryPlaceBean fromStation) {
        this.fromStation = fromStation;
    }

    /**
     * Shows the address alone when it starts with the city name, otherwise the city, a space and
     * the address. For city "Beijing", the address "Beijing South" shows as is, "South" shows
     * "Beijing South", and an empty address shows "Beijing". station must not be null.
     */
    public final void showPlaceText(AppCompatTextView placeText, QueryPlaceBean station) {
        placeText.setText("");
        if (!TextUtils.isEmpty(station.shownAddressName) && station.shownAddressName.startsWith(station.cityName)) {
            placeText.append(station.shownAddressName);
        } else {
            placeText.append(station.cityName);
            if (!TextUtils.isEmpty(station.shownAddressName)) {
                placeText.append(" ");
                placeText.append(station.shownAddressName);
            }
        }
    }

    /**
     * Joins the month-day text at 18dp and the weekday description at 12dp with no separator
     * between them. Each size span covers only its own part.
     */
    public SpannableStringBuilder buildDateLabel(Context context, Calendar date) {
        SpannableStringBuilder labelText = new SpannableStringBuilder();
        String labelFormat;
        labelFormat = DateUtils.formatMonthDay(context, date);
        SpannableString dateText = new SpannableString(labelFormat);
        dateText.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, 18.0F)), 0, dateText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        labelText.append(dateText);

        String weekFormat = DateUtils.describeDayWithWeekday(context, date);
        SpannableString weekText = new SpannableString(weekFormat);
        weekText.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, 12.0F)), 0, weekText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        labelText.append(weekText);
        return labelText;
    }
}
