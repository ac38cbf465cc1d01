/*
 * Static helpers for the hotel screens: starting activities and routes, styling TextViews with
 * sized or coloured spans, formatting and comparing dates, masking and editing delimited strings,
 * and caching server settings. Several methods share mutable static state with no synchronisation:
 * loadPoiName refreshes poiName and locationAddress, and applySettingsDomains and
 * mergeSettingsJson overwrite the URL and JSON fields. applyDocumentHints and
 * applyInternationalHints write stay limits to preferences, and checkStayRange reads them back
 * under the same key names and defaults. Every touch listener made by createTouchListener shares
 * one lazily built pair of gesture helpers, which clearHelpers drops so the next touch rebuilds
 * it.
 */
package com.qualerel.go.project.hotel.query;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.support.core.util.log.error.trace.ExceptionLogger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.OrderBridge;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.module.map.entity.NavigationInfo;
import com.qualerel.go.project.hotel.entity.obj.TagNameColor;
import com.qualerel.go.project.hotel.entity.obj.TagNameColorInternational;
import com.qualerel.go.project.hotel.entity.resbody.GetDocumentInfoResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetPoiNameByGaodeLatLngRes;
import com.qualerel.go.project.hotel.entity.resbody.HotelGetSettingsResBody;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.go.project.hotel.request.PoiNameRequester;
import com.qualerel.go.project.hotel.widget.GestureTapDetector;
import org.json.JSONObject;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.date.CalendarUtils;
import com.qualerel.utils.storage.PrefsStore;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.display.ScreenUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.utils.string.StringParser;
import com.qualerel.utils.string.style.StyleString;
import com.qualerel.utils.string.style.StyledTextBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class HotelUtils {

    /**
     * Set once, from the last known location, when the class is first initialised. After that,
     * loadPoiName replaces it with the looked-up place's detailed address, or resets it to the
     * location address when the lookup fails or returns an empty place name.
     */
    public static String locationAddress = LocationManager.getLastPlace().getLocationInfo().getAddress();
    /**
     * Name of the place found by loadPoiName. It stays null until a lookup succeeds and is set
     * back to null when a lookup fails.
     */
    public static String poiName;
    public static String defaultIndex = "0";
    /**
     * Along with the four domain fields below, this is overwritten as a set by
     * applySettingsDomains, including with null when the response leaves a value out.
     */
    public static String mapUrl;
    /**
     * Settings JSON object held as a string. mergeSettingsJson stores the first non-empty input as
     * given and merges later inputs into it key by key.
     */
    public static String extraParamsJson;
    public static String reservedHintOne;
    public static String reservedHintTwo;
    public static String reservedHintThree;
    public static String reservedHintFour;
    public static String reservedHintFive;
    public static String reservedHintSix;
    public static String reservedHintSeven;
    public static String reservedHintEight;
    public static String groupHotelListDomain;
    public static String groupHotelDetailDomain;
    public static String googleNavigationDomain;
    public static String googleMapDomain;

    /**
     * Shared by every listener from createTouchListener. Each is created on the first touch,
     * pointed at the touching listener and view on every event, and released by clearHelpers.
     */
    private static GestureTapDetector touchHelper;
    private static GestureDetector gestureDetector;

    /**
     * Reads the last known place on every call, so the answer follows location updates. It always
     * returns the opposite of isOversea.
     */
    public static boolean isDomestic() {
        return !LocationManager.getLastPlace().isOversea();
    }


    /**
     * A null bundle starts the activity with no extras instead of failing.
     */
    public static void startActivityWithBundle(Activity mActivity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mActivity.startActivity(intent);
    }

    /**
     * Same as startActivityWithBundle, except that the result returns to the calling activity's
     * onActivityResult under requestCode.
     */
    public static void startActivityForResultWithBundle(Activity mActivity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Puts two runs of text side by side, each at its own size. DensityUtils.toPx turns each given
     * size into pixels before it is applied.
     */
    public static void setStyledTexts(Context context, TextView textView, String textTag1, String textTag2, int fontSize1, int fontSize2) {
        textView.setText(new StyledTextBuilder()
                .appendStyled(new StyleString(context, textTag1)
                        .applySize(DensityUtils.toPx(context, fontSize1)))
                .appendStyled(new StyleString(context, textTag2)
                        .applySize(DensityUtils.toPx(context, fontSize2))).build());
    }

    /**
     * Like setStyledTexts, but each run is also painted with its own colour value.
     */
    public static void setStyledTextsSized(Context context, TextView textView, String textTag1, String textTag2, int fontSize1, int fontSize2, int color1, int color2) {
        textView.setText(new StyledTextBuilder()
                .appendStyled(new StyleString(context, textTag1)
                        .applySize(DensityUtils.toPx(context, fontSize1))
                        .applyColor(color1)
                        )
                .appendStyled(new StyleString(context, textTag2)
                        .applySize(DensityUtils.toPx(context, fontSize2))
                        .applyColor(color2)
                        ).build());
    }

    /**
     * The three string options travel as bundle extras under their own names. With clearTop, the
     * route gets jump code -1 plus the CLEAR_TOP and SINGLE_TOP flags, which in Android bring an
     * existing instance of the target to the front instead of stacking a new one. Without
     * clearTop, the route starts with the router's defaults.
     */
    public static void openOrderList(Context context, String initMode, String refresh, String backToClose, boolean clearTop) {
        Bundle bundle = new Bundle();
        bundle.putString("initMode", initMode);
        bundle.putString("refresh", refresh);
        bundle.putString("backToClose", backToClose);
        if (clearTop) {
            Router.bundleRoute(OrderBridge.LIST)
                    .putBundle(bundle)
                    .setJumpCode(-1)
                    .setJumpFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .start(context);
        } else {
            Router.bundleRoute(OrderBridge.LIST)
                    .putBundle(bundle)
                    .start(context);
        }
    }

    /**
     * Animates view's alpha from opaque to transparent over 500 ms. showView cannot be clicked
     * during the animation, so a tap cannot land mid-swap. view is set to GONE as soon as the
     * animation starts.
     */
    public static void fadeOutSwap(final View view, final View showView) {
        ObjectAnimator fadeInAnimator =
                ObjectAnimator.ofFloat(view, "alpha", 1.0F, 0.0F).setDuration(500L);
        fadeInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.GONE);
                showView.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so showView gets its clicks
                // back even if the animation is cut short.
                showView.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fadeInAnimator.start();
    }

    /**
     * Mirror of fadeOutSwap. view becomes VISIBLE at the start and fades from transparent to
     * opaque over 500 ms, and hideView stays unclickable until the end callback.
     */
    public static void fadeInSwap(final View view, final View hideView) {
        ObjectAnimator fadeInAnimator =
                ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F).setDuration(500L);
        fadeInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
                hideView.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideView.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fadeInAnimator.start();
    }

    public static boolean isOversea() {
        return LocationManager.getLastPlace().isOversea();
    }

    /**
     * Joins the tag names end to end with no separator, each painted in its own hex colour with #
     * put in front. For example, name "Free WiFi" with colour "FF6600" becomes that text in
     * #FF6600. Null tags and tags with empty names are skipped, and a null or empty list leaves
     * the TextView's current text untouched.
     */
    public static void setTagText(TextView textView, ArrayList<TagNameColor> tagNameColorArrayList) {
        if (!CollectionUtils.isEmpty(tagNameColorArrayList)) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            for (TagNameColor tag : tagNameColorArrayList) {
                if (tag != null && !TextUtils.isEmpty(tag.tagName)) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tag.tagName);
                    // The colour is stored without its #, so the prefix is added here before
                    // parsing.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(StringParser.parseColorOr("#" + tag.tagColor, 0xFFFFFF)), 0, tag.tagName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.append(spannableStringBuilder);
                }
            }
            textView.setText(spannable);
        }
    }

    /**
     * Same as setTagText, for the international tag type, whose name and colour are held in its
     * text and color fields.
     */
    public static void setTagTextInternational(TextView textView, ArrayList<TagNameColorInternational> tagNameColorArrayList) {
        if (!CollectionUtils.isEmpty(tagNameColorArrayList)) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            for (TagNameColorInternational tag : tagNameColorArrayList) {
                if (tag != null && !TextUtils.isEmpty(tag.text)) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tag.text);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(StringParser.parseColorOr("#" + tag.color, 0xFFFFFF)), 0, tag.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.append(spannableStringBuilder);
                }
            }
            textView.setText(spannable);
        }
    }

    /**
     * Requests the place name for the current location only when an address is known and the last
     * place is domestic; otherwise both static fields keep their values. The result arrives later
     * through the callback, which is the only place poiName and locationAddress are written here.
     */
    public static void loadPoiName(final BaseActivity context) {

        if (!TextUtils.isEmpty(LocationManager.getLastPlace().getLocationInfo().getAddress()) && isDomestic()) {
            PoiNameRequester poiNameRequester = new PoiNameRequester(context, new PoiNameRequester.PoiNameCallback() {
                @Override
                public void onGetPoiNameFailure() {
                    poiName = null;
                    locationAddress = LocationManager.getLastPlace().getLocationInfo().getAddress();
                }

                @Override
                public void onGetPoiNameSuccess(GetPoiNameByGaodeLatLngRes res) {
                    // A null response leaves both fields as they were.
                    if (res != null) {
                        poiName = res.name;
                        // A non-empty place name is paired with the response's detailed address.
                        // An empty one falls back to the location's own address.
                        if (!TextUtils.isEmpty(poiName)) {
                            locationAddress = res.addressDetail;
                        } else {
                            locationAddress = LocationManager.getLastPlace().getLocationInfo().getAddress();
                        }

                    }
                }
            });
            poiNameRequester.requestPoiName();
        }
    }

    /**
     * The callback is attached before loading starts, so it is in place when the response arrives.
     */
    public static void loadDocumentInfo(BaseActivity context, DocumentInfoLoader.DocumentInfoCallback callback, String cityId, String date) {
        DocumentInfoLoader loader = new DocumentInfoLoader(context, cityId, date);
        loader.setCallback(callback);
        loader.load();
    }

    /**
     * As with loadDocumentInfo, the callback is set before the request is sent.
     */
    public static void loadSettings(final BaseActivity context, SettingsLoader.SettingsCallback callback) {
        SettingsLoader loader = new SettingsLoader(context);
        loader.setCallback(callback);
        loader.requestSettings();
    }

    /**
     * Builds a maps URL whose saddr and daddr are "lat,lon" pairs from the navigation info. The
     * intent names the Google Maps package and activity explicitly, so only that app can receive
     * it. If the activity cannot be started, a toast asks the user to install Google Maps. A null
     * navigation info raises a NullPointerException, which shows a toast saying the location is
     * wrong. Any other exception is swallowed with no message.
     */
    public static void openGoogleMap(NavigationInfo navigationInfo, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&saddr=" + navigationInfo.startLat + "," + navigationInfo.startLon
                            + "&daddr=" + navigationInfo.endLat + "," + navigationInfo.endLon));
            intent.addFlags(0);
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            context.startActivity(intent);

            // Shows the same install prompt whenever hasGoogleMaps does not find the package.
            if (!hasGoogleMaps(context)) {
                ToastUtils.showToast("境外酒店需要使用导航功能，请安装google地图应用", context);
            }

        } catch (Exception e) {
            if (e instanceof ActivityNotFoundException) {
                ToastUtils.showToast("境外酒店需要使用导航功能，请安装google地图应用", context);
            } else if (e instanceof NullPointerException) {
                ToastUtils.showToast("位置信息不正确", context);
            }
        }
    }

    /**
     * Looks up the Maps package's application info. The lookup throws NameNotFoundException when
     * the package is not installed, and that maps to false.
     */
    static boolean hasGoogleMaps(Context context) {
        boolean appInstalled = false;
        try {
            PackageManager pm = context.getPackageManager();
            pm.getApplicationInfo("com.google.android.apps.maps", 0);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException exception) {
            appInstalled = false;
        }
        return appInstalled;
    }

    /**
     * Copies the URL domains and the map URL from the settings response into the static fields,
     * replacing earlier values even when the response leaves one null.
     */
    public static void applySettingsDomains(HotelGetSettingsResBody resp) {
        groupHotelListDomain = resp.groupHotelListURLDomain;
        groupHotelDetailDomain = resp.groupHotelDetailURLDomain;
        googleNavigationDomain = resp.googleNavigationURLDomain;
        googleMapDomain = resp.googleMapURLDomain;
        mapUrl = resp.mapUrl;
    }

    /**
     * A non-empty description from the server takes priority over every code. Otherwise codes -50,
     * -51, -2 and -1 each pick a fixed message: weak network, server error, connection error and
     * bad input. Any other code, or a null errorInfo, keeps the default weak-network text. For
     * example, code -51 with an empty description shows the server-error text.
     */
    public static void showErrorToast(ErrorInfo errorInfo, Context context) {

        String errMsg = "网络不给力，再试试";
        if (errorInfo != null) {
            if (!TextUtils.isEmpty(errorInfo.getDesc())) {
                ToastUtils.showToast(errorInfo.getDesc(), context);
                return;
            }
            switch (errorInfo.getCode()) {
                case -50:
                    errMsg = "网络不给力，再试试";
                    break;
                case -51:
                    errMsg = "服务器异常";
                    break;
                case -2:
                    errMsg = "网络链接异常";
                    break;
                case -1:
                    errMsg = "输入信息异常";
                    break;
            }
        }
        ToastUtils.showToast(errMsg, context);
    }

    /**
     * Each hint or limit is stored only when the server sent a non-empty value, so values stored
     * earlier survive a partial response. Every put is committed right away.
     */
    public static void applyDocumentHints(PrefsStore prefsStore, GetDocumentInfoResBody getDocumentInfoResBody) {

        if (getDocumentInfoResBody != null) {
            if (!TextUtils.isEmpty(getDocumentInfoResBody.suggestTip)) {
                prefsStore.put("hotel_domestic_edittext_hint", getDocumentInfoResBody.suggestTip);
                prefsStore.commit();
            }

            if (!TextUtils.isEmpty(getDocumentInfoResBody.calendarShowDays)) {
                // A numeric string such as "90" is stored as the integer 90. Text that does not
                // parse, such as "abc", stores 59.
                prefsStore.put("hotel_calendar_most_show_days", StringParser.parseIntOr(getDocumentInfoResBody.calendarShowDays, 59));
                prefsStore.commit();
            }

            // 默认最长住宿天数
            if (!TextUtils.isEmpty(getDocumentInfoResBody.maxCheckInDays)) {
                // checkStayRange reads this same key with the same default of 20 for domestic
                // stays, so the value written here caps the stay it accepts.
                prefsStore.put("hotel_calendar_max_check_in_days", StringParser.parseIntOr(getDocumentInfoResBody.maxCheckInDays, 20));
                prefsStore.commit();
            }
        }
    }

    /**
     * International counterpart of applyDocumentHints. It uses its own keys, falls back to 30 stay
     * days, and also stores a default city ID. checkStayRange reads the stay cap back with the
     * same key and default.
     */
    public static void applyInternationalHints(PrefsStore prefsStore, HotelGetSettingsResBody hotelGetSettingsResBody) {
        if (hotelGetSettingsResBody != null) {

            if (!TextUtils.isEmpty(hotelGetSettingsResBody.suggestTip)) {
                prefsStore.put("hotel_international_edittext_hint", hotelGetSettingsResBody.suggestTip);
                prefsStore.commit();
            }

            if (!TextUtils.isEmpty(hotelGetSettingsResBody.calendarShowDays)) {
                prefsStore.put("international_hotel_calendar_most_show_days", StringParser.parseIntOr(hotelGetSettingsResBody.calendarShowDays, 59));
                prefsStore.commit();
            }

            // 默认最长住宿天数
            if (!TextUtils.isEmpty(hotelGetSettingsResBody.maxCheckInDays)) {
                prefsStore.put("international_hotel_calendar_max_check_in_days", StringParser.parseIntOr(hotelGetSettingsResBody.maxCheckInDays, 30));
                prefsStore.commit();
            }

            if (!TextUtils.isEmpty(hotelGetSettingsResBody.defaultCityID)) {
                prefsStore.put("international_default_city_id", hotelGetSettingsResBody.defaultCityID);
                prefsStore.commit();
            }
        }
    }

    /**
     * Parses a yyyy-MM-dd string and formats it again, so month and day come out zero-padded, then
     * keeps only those two parts joined by a dash. For example, month 3 day 5 gives "03-05". Any
     * failure, including a null input, is logged and returns "".
     */
    public static String toMonthDayDash(String dateStr) {
        // 格式化日期
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String checkIn = "";
        try {
            String[] checkInStr = dateFormat.format(dateFormat.parse(dateStr).getTime()).split("-");
            checkIn = checkInStr[1] + "-" + checkInStr[2];
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
        return checkIn;
    }

    /**
     * The local part may contain letters, digits, underscore, dash and dot. The host is either a
     * dotted domain ending in a top label of 2 to 4 letters, or a bracketed numeric host. The
     * whole string must match, so a host ending in a 6-letter top label is rejected.
     */
    public static boolean isValidEmail(String email) {
        String check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

    /**
     * Formatting after parsing zero-pads month and day before the Chinese month and day suffixes
     * are added, so month 3 day 5 gives "03月05日". Only ParseException is caught and logged,
     * returning ""; any other exception reaches the caller.
     */
    public static String toChineseMonthDay(String dateStr) {
        String dateString = "";

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            String[] checkInStr = dateFormat.format(dateFormat.parse(dateStr).getTime()).split("-");
            dateString = checkInStr[1] + "月" + checkInStr[2] + "日";
        } catch (ParseException e) {
            ExceptionLogger.printStackTrace(e);
        }

        return dateString;
    }

    /**
     * The yyyy-M-d pattern formats without padding, so the same input gives "3月5日". Parsing still
     * accepts padded digits.
     */
    public static String toChineseMonthDayUnpadded(String dateStr) {
        String dateString = "";

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
        try {
            String[] checkInStr = dateFormat.format(dateFormat.parse(dateStr).getTime()).split("-");
            dateString = checkInStr[1] + "月" + checkInStr[2] + "日";
        } catch (ParseException e) {
            ExceptionLogger.printStackTrace(e);
        }

        return dateString;
    }

    /**
     * Formats the current calendar from AppInfo as yyyy-MM-dd in the default time zone.
     */
    public static String todayString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = AppInfo.getInstance().getCalendar();
        return sdf.format(today.getTime());
    }

    /**
     * 城市名去掉括号里的补充（如英文名），空值返回 ""
     */
    public static String formatCityName(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return "";
        }
        // Uses whichever bracket, ASCII or full-width, appears first. For "Paris（巴黎）" the
        // full-width bracket at index 5 gives "Paris". A bracket at index 0 counts as no cut, so
        // the name is returned whole, as it is when there is no bracket at all.
        int index = cityName.indexOf('(');
        int indexCn = cityName.indexOf('（');
        if (index < 0 || (indexCn >= 0 && indexCn < index)) {
            index = indexCn;
        }
        return index > 0 ? cityName.substring(0, index).trim() : cityName;
    }

    /**
     * Date.getDay returns 0 for Sunday through 6 for Saturday, which matches the table starting at
     * Sunday.
     */
    public static String weekdayName(Date date) {
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        int dayOfWeek = date.getDay();
        return weekdays[dayOfWeek];
    }

    /**
     * Shallow merge: each top-level key of newJson overwrites the same key in the stored object.
     * For example, stored {"a":1,"b":2} plus {"b":3} gives {"a":1,"b":3}. When nothing is stored
     * yet, newJson is kept as given without being parsed. A parse failure on either side is logged
     * and leaves the stored string unchanged, because the field is only reassigned after the merge
     * finishes.
     */
    public static void mergeSettingsJson(String newJson) {
        if (!TextUtils.isEmpty(newJson)) {
            try {
                if (TextUtils.isEmpty(HotelUtils.extraParamsJson)) {
                    HotelUtils.extraParamsJson = newJson;
                } else {
                    JSONObject jsonObject = new JSONObject(HotelUtils.extraParamsJson);
                    JSONObject newObject = new JSONObject(newJson);
                    Iterator<String> keys = newObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        jsonObject.put(key, newObject.get(key));
                    }
                    HotelUtils.extraParamsJson = jsonObject.toString();
                }
            } catch (Exception e) {
                ExceptionLogger.printStackTrace(e);
            }
        }
    }

    /**
     * Returns endDate minus startDate in whole days, truncated, so a reversed order gives a negative
     * count. Days 1 and 3 of the same month give 2. An unparsable or null-parsed input returns 0,
     * the same as equal dates.
     */
    public static int daysBetween(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date start = null;
        Date end = null;
        try {
            // The end date is parsed first. If it fails, the start date is never parsed, and the
            // null check below returns 0.
            end = sdf.parse(endDate);
            start = sdf.parse(startDate);
        } catch (ParseException e) {
            ExceptionLogger.printStackTrace(e);
        }
        if (end == null || start == null) {
            return 0;
        }
        // 1000 * 3600 * 24 is 86,400,000 ms, small enough for an int. Long division truncates
        // toward zero, so a gap of 1.9 days counts as 1.
        long betweenDays = (end.getTime() - start.getTime()) / (1000 * 3600 * 24);

        return (int) betweenDays;
    }

    /**
     * The keyword is compiled as a regular expression, and only its first match becomes clickable.
     * The span runs back from the match end by the keyword's own length, which covers exactly the
     * match when the keyword has no regex metacharacters. Link text is drawn in one fixed opaque
     * colour with no underline.
     */
    public static void linkifyText(SpannableString spannableString, String keyWord,
                                   final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(keyWord)) {
            Pattern pattern = Pattern.compile(keyWord);
            Matcher matcher = pattern.matcher(spannableString);
            if (matcher.find()) {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The trace engine's enter and exit calls wrap the listener call. A null
                        // listener still passes through both.
                        NBSEventTraceEngine.onClickEventEnter(widget, this);
                        if (listener != null) {
                            listener.onClick(widget);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(0xFF0080FF);
                        ds.setUnderlineText(false);
                    }
                }, matcher.end() - keyWord.length(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public static <D> boolean isEmptyList(List<D> list) {
        return list == null || list.isEmpty();
    }


    /**
     * Two cities match when both the type and the ID are equal under TextUtils.equals, which
     * counts two nulls as equal. An empty list or a null item returns false.
     */
    public static boolean containsCity(ArrayList<HotelCity> list, HotelCity item) {
        if (!isEmptyList(list) && item != null) {
            for (HotelCity tmp : list) {
                if (TextUtils.equals(tmp.getCType(), item.getCType()) &&
                        TextUtils.equals(tmp.getCId(), item.getCId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * keyword is treated as a regular expression, and every match is coloured, not only the first.
     * For example, "a" in "banana" colours three letters. An empty keyword returns the title
     * unstyled.
     */
    public static SpannableStringBuilder highlightMatches(String title, String keyword, int color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        if (TextUtils.isEmpty(keyword)) return spannableStringBuilder;
        Pattern pattern = Pattern.compile(keyword);
        Matcher matcher = pattern.matcher(title);
        while (matcher.find()) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            spannableStringBuilder.setSpan(span, matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Returns true only when check-out is strictly after check-in and the night count is within
     * the cap stored by applyDocumentHints or applyInternationalHints. The cap defaults to 20
     * domestic or 30 international. With a cap of 20, a 20-night stay passes, while 21 nights
     * shows the limit toast and returns false. Equal or reversed dates show a toast saying
     * check-out must be later. A null context returns false before any check.
     */
    public static boolean checkStayRange(Calendar checkIn, Calendar checkOut,
                                         BaseActivity context, boolean isInternational) {

        if (context == null) {
            return false;
        }

        int maxDays;
        if (isInternational) {
            maxDays = HotelPrefs.getPrefs().getInt("international_hotel_calendar_max_check_in_days", 30);
        } else {
            maxDays = HotelPrefs.getPrefs().getInt("hotel_calendar_max_check_in_days", 20);
        }

        if (checkIn.before(checkOut)) {
            int days = CalendarUtils.daysBetween(checkIn, checkOut);
            if (days > maxDays) {
                // The service number shown in the toast is hard-coded per market. It is formatted
                // into the hotel_max_check_in_tip string together with the cap.
                String kefuTelNumber = "";
                if (isInternational) {
                    kefuTelNumber = "4000-123-456";
                } else {
                    kefuTelNumber = "4000-654-321转2";
                }

                ToastUtils.showToast(context.getResources().getString(R.string.hotel_max_check_in_tip, maxDays, kefuTelNumber), context);
                return false;
            }
        } else {
            ToastUtils.showToast("退店日期必须晚于入店日期", context);
            return false;
        }

        return true;
    }

    public static void placeholderRange(String s, long dateStart, long dateEnd) {
    }


    /**
     * Wraps both strings in the delimiter so only whole tokens match. Source "a,b,c" gives true
     * for "b" and false for "ab". A target spanning tokens, such as "a,b", also gives true,
     * because the wrapped text still occurs. Any empty argument gives false.
     */
    public static boolean containsToken(String source, String delimiter, String target) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        if (TextUtils.isEmpty(delimiter)) {
            return false;
        }

        return (delimiter + source + delimiter).contains(delimiter + target + delimiter);
    }

    public static boolean isPrintableChar(char c) {
        // printable ASCII or half-width katakana range
        return (c >= ' ' && c <= '\u007f') || (c >= '\uff61' && c <= '\uff9f');
    }

    /**
     * A null context or no active network gives false; otherwise the active network's availability
     * flag decides.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * The day is compared as a yyyy-MM-dd string, so the time of day is ignored. Yesterday, today,
     * tomorrow and the day after are built by stepping one calendar from AppInfo. Setting the day
     * of month to one less relies on Calendar's lenient rollover, so on the first of a month it
     * lands on the last day of the previous month. Any other day falls back to weekdayName.
     */
    public static String relativeDayLabel(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String selectedDateStr = format.format(calendar.getTime());
        Calendar calendar1 = AppInfo.getInstance().getCalendar();
        calendar1.set(Calendar.DAY_OF_MONTH, calendar1.get(Calendar.DAY_OF_MONTH) - 1);
        String yesterday = format.format(calendar1.getTime());
        calendar1.add(Calendar.DAY_OF_MONTH, 1);
        String today = format.format(calendar1.getTime());
        calendar1.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = format.format(calendar1.getTime());
        calendar1.add(Calendar.DAY_OF_MONTH, 1);
        String afterTomorrow = format.format(calendar1.getTime());
        if (selectedDateStr.equals(today)) {
            return "今天";
        } else if (selectedDateStr.equals(tomorrow)) {
            return "明天";
        } else if (selectedDateStr.equals(afterTomorrow)) {
            return "后天";
        } else if (selectedDateStr.equals(yesterday)) {
            return "昨天";
        } else {
            return weekdayName(calendar.getTime());
        }
    }

    /**
     * Returns null when the string does not parse; the failure is logged.
     */
    public static Calendar parseCalendar(String date) {
        Calendar calendar = null;
        try {
            Date selectedDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
        return calendar;
    }


    @SuppressLint("SimpleDateFormat")
    public static Calendar calendarAfterMinutes(String minutes) {
        Calendar calendar = AppInfo.getInstance().getCalendar();
        calendar.add(Calendar.MINUTE, StringParser.parseIntOr(minutes, 0));
        return calendar;
    }

    @SuppressLint("SimpleDateFormat")
    public static Calendar today() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = AppInfo.getInstance().getCalendar();
        String todayStr = format.format(today.getTime());
        try {
            today.setTime(format.parse(todayStr));

        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
        return today;
    }

    /**
     * Splits source on delimiter, which split reads as a regex, and rejoins the parts that differ
     * from removal. Dropping the first part leaves a leading delimiter, which trimLeadingChar
     * removes: "a#b#a" without "a" becomes "#b" and then "b". An empty source or removal skips the
     * filtering but still trims one leading delimiter.
     */
    public static String removeSegment(String source, String removal, String delimiter) {
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(removal)) {
            String[] split = source.split(delimiter);
            String newString = "";
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.equals(removal, split[i])) {
                    if (i == 0) {
                        newString += split[i];
                    } else {
                        newString += delimiter + split[i];
                    }
                }
            }
            source = newString;
        }
        return HotelUtils.trimLeadingChar(source, delimiter);
    }

    /**
     * Removes at most one trailing character, and only when delimiter is exactly one character
     * long. For example, "a,b,," becomes "a,b,".
     */
    public static String trimTrailingChar(String source, String delimiter) {
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(delimiter) && delimiter.length() == 1) {
            String last = String.valueOf(source.charAt(source.length() - 1));
            if (TextUtils.equals(last, delimiter)) {
                source = source.substring(0, source.length() - 1);
            }
        }
        return source;
    }

    /**
     * Leading counterpart of trimTrailingChar: "#b" becomes "b", and "##b" only loses its first
     * "#".
     */
    public static String trimLeadingChar(String source, String delimiter) {

        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(delimiter) && delimiter.length() == 1) {
            String first = String.valueOf(source.charAt(0));
            if (TextUtils.equals(first, delimiter)) {
                source = source.substring(1, source.length());
            }
        }
        return source;
    }

    /**
     * Each string is parsed as a double, and unparsable input counts as 0, so "0.0" and "abc" both
     * make the result false.
     */
    public static boolean bothNonZero(String first, String second) {
        double firstValue = StringParser.parseDoubleOr(first, 0);
        double secondValue = StringParser.parseDoubleOr(second, 0);
        return firstValue != 0 && secondValue != 0;
    }

    /**
     * An 11-character string of digits keeps its first three and last four digits: "12345678901"
     * becomes "123****8901". An 11-character string that is not all digits does not match the
     * pattern and is returned unchanged. Other strings longer than 7 keep their first three
     * characters plus everything from index 7, so "abcdefghi" gives "abc****hi". Strings of 7 or
     * fewer characters are returned as they are.
     */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return "";
        if (phone.length() == 11) {
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})",
                    "$1****$2");
        } else if (phone.length() > 7) {
            return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        return phone;
    }

    public static String maskEmail(String email) {
        if (TextUtils.isEmpty(email)) return "";
        int indexEmail = email.indexOf("@");
        if (indexEmail != -1) {
            String firstSection = email.substring(0, indexEmail);
            if (firstSection.length() > 3) {
                firstSection = firstSection.substring(0, firstSection.length() - 3)
                        + "***";
                email = firstSection + email.substring(indexEmail, email.length());
            }
        }
        return email;
    }

    /**
     * Cuts at the first ASCII "(" and keeps any space before it, so "Rome (x)" gives "Rome ".
     * Unlike formatCityName, it ignores the full-width bracket and does not trim.
     */
    public static String stripParentheses(String source) {
        if (!TextUtils.isEmpty(source)) {
            int index = source.indexOf("(");
            if (index != -1) {
                source = source.substring(0, index);
            }
        }
        return source;
    }

    /**
     * Keeps only the text before the first dot: "12.50" gives "12", and ".5" gives "".
     */
    public static String stripDecimalPart(String source) {
        if (!TextUtils.isEmpty(source)
                && source.contains(".")) {
            String[] parts = source.split("\\.");
            source = parts[0];
        }
        return source;
    }

    /**
     * True when at least one character lies between U+4E00 and U+9FA5, the main CJK unified
     * ideograph block.
     */
    public static boolean containsChinese(String string) {
        String regex = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(string);
        return m.find();
    }

    /**
     * Works on a clone, so the caller's calendar is not changed; a null input means the app's
     * current time. A time of 12:30 becomes 00:00:00.000 on the same day.
     */
    public static Calendar truncateToDay(Calendar original) {
        if (original == null) {
            original = AppInfo.getInstance().getCalendar();
        }
        Calendar result = (Calendar) original.clone();
        try {
            result.set(Calendar.HOUR_OF_DAY, 0);
            result.set(Calendar.MINUTE, 0);
            result.set(Calendar.SECOND, 0);
            result.set(Calendar.MILLISECOND, 0);
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
        return result;
    }

    /**
     * Same as truncateToDay, but the time is set to 05:00:00.000 instead of midnight.
     */
    public static Calendar truncateToFiveAm(Calendar original) {
        if (original == null) {
            original = AppInfo.getInstance().getCalendar();
        }
        Calendar result = (Calendar) original.clone();
        try {
            result.set(Calendar.HOUR_OF_DAY, 5);
            result.set(Calendar.MINUTE, 0);
            result.set(Calendar.SECOND, 0);
            result.set(Calendar.MILLISECOND, 0);
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
        return result;
    }

    /**
     * Always puts # in front, so "FF6600" parses but an input that already starts with # does not.
     * Any parse failure falls back to the main_hint colour resource.
     */
    public static int parseColorOrDefault(Context context, String hexColor) {
        int tagColor;
        try {
            tagColor = Color.parseColor("#" + hexColor);
        } catch (Exception e) {
            tagColor = context.getResources().getColor(R.color.main_hint);
        }
        return tagColor;
    }

    /**
     * Returns the first position whose entry equals searchKey. A null array or no match also
     * returns 0, the same value as a match in the first slot.
     */
    public static int indexOfString(String[] targets, String searchKey) {
        int index = 0;
        if (targets == null) {
            return index;
        }

        for (int i = 0, j = targets.length; i < j; i++) {
            if (targets[i].equals(searchKey)) {
                return i;
            }
        }
        return index;
    }

    public static boolean alwaysTrue() {
        return true;
    }


    public static <Key, Value> boolean isEmptyMap(Map<Key, Value> map) {
        return map == null || map.isEmpty();
    }

    /**
     * True as soon as one character falls outside isPrintableChar's ranges, so a tab, a newline or
     * any Chinese character counts. A null or empty string gives false.
     */
    public static boolean hasNonPrintable(String target) {
        boolean contain = false;
        if (!TextUtils.isEmpty(target)) {
            char[] charArray = target.toCharArray();
            for (char c : charArray) {
                if (!isPrintableChar(c)) {
                    contain = true;
                    break;
                }
            }
        }
        return contain;
    }

    /**
     * Turns both null and "" into "", so the result is never null.
     */
    public static String emptyIfNull(String target) {
        return TextUtils.isEmpty(target) ? "" : target;
    }

    /**
     * diagonalGradient runs from the top-left corner to (screen width, half screen height), from the
     * start colour to the end colour. verticalGradient runs from a colour with zero alpha to bg_main
     * at mid-height. Composed with SRC_OVER, verticalGradient is drawn over diagonalGradient, so
     * diagonalGradient shows at the top and is fully covered by bg_main from mid-screen down.
     */
    public static ShapeDrawable createGradientBackground(Activity activity) {
        ShapeDrawable background = new ShapeDrawable(new RectShape());
        int diagonalColors[] = new int[]{
                activity.getResources().getColor(R.color.hotel_list_start_bg),
                activity.getResources().getColor(R.color.hotel_list_end_bg)
        };
        float screenWidth = ScreenUtils.getScreenWidth(activity);
        LinearGradient diagonalGradient = new LinearGradient(0, 0, screenWidth, ScreenUtils.getScreenHeight(activity) / 2, diagonalColors, new float[]{0, 1}, Shader.TileMode.CLAMP);
        int verticalColors[] = new int[]{
                Color.parseColor("#00edf0f5"),
                activity.getResources().getColor(R.color.bg_main),
                activity.getResources().getColor(R.color.bg_main)
        };
        LinearGradient verticalGradient = new LinearGradient(0, 0, 0, ScreenUtils.getScreenHeight(activity), verticalColors, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        background.getPaint().setShader(new ComposeShader(diagonalGradient, verticalGradient, PorterDuff.Mode.SRC_OVER));
        return background;
    }

    /**
     * Accepts a colour with or without a leading #. Empty input, or a value Color.parseColor
     * rejects, leaves the fallback as the result.
     */
    public static int parseColorOrFallback(String color, int fallback) {
        try {
            if (!TextUtils.isEmpty(color)) {
                if (color.charAt(0) == '#') {
                    fallback = Color.parseColor(color);
                } else {
                    fallback = Color.parseColor("#" + color);
                }
            }
        } catch (Exception e) {
        }
        return fallback;
    }

    /**
     * Builds "key=value" entries joined by commas in the map's iteration order, so {x=1, y=2}
     * gives "x=1,y=2". Entries are added through appendWithSeparator with repeats off.
     */
    public static String joinParams(ArrayMap<String, String> params) {
        String joined = "";
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            joined = HotelUtils.appendWithSeparator(joined, key + "=" + params.get(key), false, ",");
        }
        return joined;
    }

    /**
     * An empty newString or delimiter returns source untouched. With showRepeated false, the
     * delimiter-wrapped check adds only new whole tokens: "a,b" plus "b" stays "a,b", while "a,b"
     * plus "c" becomes "a,b,c".
     */
    public static String appendWithSeparator(String source, String newString, boolean showRepeated, String delimiter) {
        if (TextUtils.isEmpty(newString) || TextUtils.isEmpty(delimiter)) {
            return source;
        }
        if (TextUtils.isEmpty(source)) {
            source = newString;
        } else {
            if (showRepeated) { // 显示重复的标签
                source += delimiter + newString;
            } else {
                if (!(delimiter + source + delimiter).contains(delimiter + newString + delimiter)) {
                    source += delimiter + newString;
                }
            }
        }
        return source;
    }

    /**
     * Same as appendWithSeparator with the delimiter fixed to a comma.
     */
    public static String appendUnique(String source, String newString, boolean showRepeated) {
        if (TextUtils.isEmpty(newString)) {
            return source;
        }
        if (TextUtils.isEmpty(source)) {
            source = newString;
        } else {
            String delimiter = ",";
            if (showRepeated) { // 显示重复的标签
                source += delimiter + newString;
            } else {
                if (!(delimiter + source + delimiter).contains(delimiter + newString + delimiter)) {
                    source += delimiter + newString;
                }
            }
        }
        return source;
    }

    /**
     * Only an Activity gives access to a window manager here. Any other context gets a fresh
     * DisplayMetrics whose fields keep their default zero values.
     */
    public static DisplayMetrics displayMetricsOf(final Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    /**
     * Rebuilds a comma-separated list of key=value entries. For the entry with the matching key,
     * removeSegment takes removal out of its #-separated value, so "k1=a#b,k2=c" with key k1 and
     * removal a gives "k1=b,k2=c". Entries without = are kept as they are. Entries whose split on
     * = does not give exactly two parts are left out. Any null argument gives "".
     */
    public static String removeParamValue(String origin, String key, String removal) {
        String result = "";
        if (origin != null && key != null && removal != null) {
            String[] keyValuePairs = origin.split(",");
            if (keyValuePairs != null) {
                for (int i = 0; i < keyValuePairs.length; i++) {
                    if (keyValuePairs[i].indexOf("=") > -1) {
                        String[] keyValue = keyValuePairs[i].split("=");
                        if (keyValue != null && keyValue.length == 2) {
                            String k = keyValue[0];
                            String v = keyValue[1];
                            if (key.equals(k)) {
                                v = removeSegment(v, removal, "#");
                                result += k + "=" + v + ",";
                            } else {
                                result += keyValuePairs[i] + ",";
                            }
                        }
                    } else {
                        result += keyValuePairs[i] + ",";
                    }
                }
            }
        }
        // Each kept entry was added with a trailing comma; this drops the last one.
        result = trimTrailingChar(result, ",");
        return result;
    }

    /**
     * 记录一次空结果（页面名、本次列表的 traceKey、时间）
     */
    public static void trackEmptyResult(String page, String traceKey, long time) {
        // Logs page, trace key and time joined by "|" under the HotelEmptyResult tag.
        com.qualerel.utils.LogUtils.info("HotelEmptyResult", page + "|" + traceKey + "|" + time);
    }

    /**
     * Comma-only form of removeSegment: "a,b,a" without "a" becomes ",b", and then "b" once the
     * leading comma is trimmed.
     */
    public static String removeListItem(String source, String removal) {
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(removal)) {
            String[] split = source.split(",");
            String newString = "";
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.equals(removal, split[i])) {
                    if (i == 0) {
                        newString += split[i];
                    } else {
                        newString += "," + split[i];
                    }
                }
            }
            source = newString;
        }
        return HotelUtils.trimLeadingChar(source, ",");
    }

    /**
     * Drops both shared helpers, so the next touch on any listener from createTouchListener builds
     * fresh ones.
     */
    public static void clearHelpers() {
        if (touchHelper != null) {
            touchHelper = null;
        }

        if (gestureDetector != null) {
            gestureDetector = null;
        }
    }

    /**
     * Every returned listener feeds its touches into the same shared detector. A null listener
     * skips gesture handling. The returned flag tells the framework whether the event was
     * consumed, so true stops it from reaching the view's own touch and click handling.
     */
    public static View.OnTouchListener createTouchListener(final GestureTapDetector.OnGestureTapListener listener, final boolean consume) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null) {
                    if (touchHelper == null) {
                        touchHelper = new GestureTapDetector();
                    }
                    // Because the helper is shared, it is pointed at this listener and view on
                    // every event, so its callbacks report to whichever listener received the
                    // latest touch.
                    touchHelper.setListener(listener, v);

                    if (gestureDetector == null) {
                        gestureDetector = new GestureDetector(touchHelper);
                    }
                    gestureDetector.onTouchEvent(event);
                }
                return consume;
            }
        };
    }

    /**
     * Splits source around the first occurrence of part. The prefix and suffix are set at
     * fontSize1 and part is bold at fontSize2, so "Total 3 nights" with part "3" bolds only the 3.
     * Empty input, or a part that does not occur, sets source as plain text.
     */
    public static void setHighlightedText(Context context, TextView textView, String source, String part, int fontSize1, int fontSize2) {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(part)) {
            textView.setText(source);
            return;
        }
        int index = source.indexOf(part);
        if (index > -1) {
            String prefix = source.substring(0, index);
            String suffix = source.substring(index + part.length(), source.length());
            textView.setText(new StyledTextBuilder()
                    .appendStyled(new StyleString(context, prefix)
                            .applySize(DensityUtils.toPx(context, fontSize1))
                            )
                    .appendStyled(new StyleString(context, part)
                            .applySize(DensityUtils.toPx(context, fontSize2))
                            .applyStyle(Typeface.BOLD)
                            )
                    .appendStyled(new StyleString(context, suffix)
                            .applySize(DensityUtils.toPx(context, fontSize1))
                            )
                    .build());
        } else {
            textView.setText(source);
        }
    }

    /**
     * Same split as setHighlightedText, but the prefix and the bold part also get the main_red
     * colour id; the suffix keeps the default colour.
     */
    public static void setHighlightedRedText(Context context, TextView textView, String source, String part, int fontSize1, int fontSize2) {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(part)) {
            textView.setText(source);
            return;
        }
        int index = source.indexOf(part);
        if (index > -1) {
            String prefix = source.substring(0, index);
            String suffix = source.substring(index + part.length(), source.length());
            textView.setText(new StyledTextBuilder()
                    .appendStyled(new StyleString(context, prefix)
                            .applySize(DensityUtils.toPx(context, fontSize1))
                            .applyColor(R.color.main_red)
                            )
                    .appendStyled(new StyleString(context, part)
                            .applySize(DensityUtils.toPx(context, fontSize2))
                            .applyStyle(Typeface.BOLD)
                            .applyColor(R.color.main_red)
                            )
                    .appendStyled(new StyleString(context, suffix)
                            .applySize(DensityUtils.toPx(context, fontSize1))
                            )
                    .build());
        } else {
            textView.setText(source);
        }
    }

    /**
     * Converts a point given in Baidu's coordinate system with the AMap converter and returns
     * latitude at index 0 and longitude at index 1 as strings. Unparsable inputs become 0. If the
     * conversion throws, the failure is logged and both slots stay null.
     */
    public static String[] convertBaiduCoordinates(Context context, String lat, String lon) {
        String[] lal = new String[2];
        DPoint sourceDPoint = new DPoint(StringParser.parseDoubleOr(lat, 0), StringParser.parseDoubleOr(lon, 0));
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.BAIDU);
        try {
            converter.coord(sourceDPoint);
            DPoint resultCoordinate = converter.convert();
            lal[0] = String.valueOf(resultCoordinate.getLatitude());
            lal[1] = String.valueOf(resultCoordinate.getLongitude());
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
        return lal;
    }

    /**
     * Formats with the default locale and time zone, using 24-hour time.
     */
    public static String formatDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
