/*
 * Static read and write helpers around CacheManager for app and home config, home notices, the
 * account, an order blacklist and recent travel searches. Each entry is found by storage kind
 * (temporary or persistent), group name and encoded key, so a reader must use the same three as
 * its writer. The travel history savers read the current list, drop an existing entry for the same
 * route, put the new one first and trim the list to a fixed size before writing it back. Most
 * methods are synchronized on the class so these read-modify-write steps don't interleave;
 * saveHomeNotices and getHomeNotices are not.
 */
package com.qualerel.go.module.storage;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.CacheManager;
import com.qualerel.go.entity.bean.AppConfig;
import com.qualerel.go.entity.bean.ConfigBean;
import com.qualerel.go.entity.bean.HomeNoticeListBean;
import com.qualerel.go.global.entity.PlaceBean;
import com.qualerel.go.global.entity.PlacePairBean;
import com.qualerel.go.module.account.entity.Account;
import com.qualerel.lib.core.encode.digest.KeyEncoder;

import java.util.ArrayList;
import java.util.List;

public final class CacheHelper {

    /**
     * Reads through the application context rather than the passed one, and looks the value up by
     * an int key instead of an encoded string key.
     */
    public static synchronized double getDoubleAt(Context context, int key) {
        return CacheManager.with(context.getApplicationContext()).readDouble(key);
    }

    /**
     * Must match the location in saveCombHistory, or the saved history is not found.
     */
    public static synchronized List<PlacePairBean> getCombHistory(Context context) {
        return (List<PlacePairBean>) CacheManager.with(context)
                .useTemporary().setGroup("traffic_comb_history")
                .setKey(KeyEncoder.encode("traffic_places"))
                .read(new TypeToken<List<PlacePairBean>>() {

                }.getType());
    }

    public static synchronized void saveAppConfig(Context context, AppConfig bean) {
        CacheManager.with(context)
                .useTemporary().setGroup("app_config")
                .setKey(KeyEncoder.encode("config")).writeTyped(bean, AppConfig.class);
    }

    /**
     * getHomeConfig reads the same directory and file.
     */
    public static synchronized void saveHomeConfig(Context context, ConfigBean bean) {
        CacheManager.with(context)
                .useTemporary().setGroup("home_config")
                .setKey(KeyEncoder.encode("config"))
                .writeTyped(bean, ConfigBean.class);
    }

    /**
     * Flight route history, newest first and at most six entries, where a repeated route replaces
     * its old entry whatever its date; for example, with [A-B, C-D, E-F] stored, saving C-D gives
     * [C-D, A-B, E-F].
     */
    public static synchronized void saveAirplaneHistory(Context context,
            PlaceBean placeStart, PlaceBean placeDestination, String date) {
        PlacePairBean placePairBean = new PlacePairBean();
        placePairBean.placeStart = placeStart;
        placePairBean.placeDestination = placeDestination;
        placePairBean.date = date;

        // Reads the same entry that getAirplaneHistory reads and the write below replaces.
        List<PlacePairBean> placeList = getAirplanePlaces(context);
        if (null == placeList) {
            placeList = new ArrayList<>();
        }

        // Only the first match is removed, and the break leaves the loop right after remove, so
        // the iterator never steps over the changed list.
        for (PlacePairBean pair : placeList) {
            if (TextUtils.equals(pair.placeStart.placeName, placeStart.placeName) &&
                    TextUtils.equals(pair.placeDestination.placeName, placeDestination.placeName)) {
                placeList.remove(pair);
                break;
            }
        }

        placeList.add(0, placePairBean);

        // subList gives a view of the first six, and that view is what gets written, so a seventh
        // route drops the oldest.
        if (placeList.size() > 6) {
            placeList = placeList.subList(0, 6);
        }

        CacheManager.with(context)
                .useTemporary().setGroup("traffic_history")
                .setKey(KeyEncoder.encode("traffic_airplane_places"))
                .writeTyped(placeList, new TypeToken<List<PlacePairBean>>() {

                }.getType());
    }

    /**
     * Like saveAirplaneHistory but keeps only two entries and counts a route as a repeat only when
     * journeyType matches too, so A-B with two journey types can fill both slots.
     */
    public static synchronized void saveCombHistory(Context context, PlaceBean placeStart,
            PlaceBean placeDestination, String date, int journeyType) {
        PlacePairBean placePairBean = new PlacePairBean();
        placePairBean.placeStart = placeStart;
        placePairBean.placeDestination = placeDestination;
        placePairBean.date = date;
        placePairBean.journeyType = journeyType;

        List<PlacePairBean> placeList = getCombHistory(context);
        if (null == placeList) {
            placeList = new ArrayList<>();
        }

        for (PlacePairBean pair : placeList) {
            if (TextUtils.equals(pair.placeStart.placeName, placeStart.placeName) &&
                    TextUtils.equals(pair.placeDestination.placeName, placeDestination.placeName) &&
                    pair.journeyType == journeyType) {
                placeList.remove(pair);
                break;
            }
        }

        placeList.add(0, placePairBean);

        if (placeList.size() > 2) {
            placeList = placeList.subList(0, 2);
        }

        CacheManager.with(context)
                .useTemporary().setGroup("traffic_comb_history")
                .setKey(KeyEncoder.encode("traffic_places"))
                .writeTyped(placeList, new TypeToken<List<PlacePairBean>>() {

                }.getType());
    }

    public static synchronized void saveTrainHistory(Context context,
            PlaceBean placeStart, PlaceBean placeDestination, String date, String isHighSpeed) {
        PlacePairBean placePairBean = new PlacePairBean();
        placePairBean.placeStart = placeStart;
        placePairBean.placeDestination = placeDestination;
        placePairBean.date = date;
        // isHighSpeed is stored but repeats are matched on place names only, so saving A-B with
        // another isHighSpeed replaces the old A-B entry.
        placePairBean.isHighSpeed = isHighSpeed;

        // getTrainPlaces reads the same entry as getTrainHistory.
        List<PlacePairBean> placeList = getTrainPlaces(context);
        if (null == placeList) {
            placeList = new ArrayList<>();
        }

        for (PlacePairBean pair : placeList) {
            if (TextUtils.equals(pair.placeStart.placeName, placeStart.placeName) &&
                    TextUtils.equals(pair.placeDestination.placeName, placeDestination.placeName)) {
                placeList.remove(pair);
                break;
            }
        }

        placeList.add(0, placePairBean);

        if (placeList.size() > 6) {
            placeList = placeList.subList(0, 6);
        }

        CacheManager.with(context)
                .useTemporary().setGroup("traffic_history")
                .setKey(KeyEncoder.encode("traffic_train_places"))
                .writeTyped(placeList, new TypeToken<List<PlacePairBean>>() {

                }.getType());
    }

    /**
     * Written to temporary storage with setPresetForever; getAccount uses the same options, group
     * and key to find it.
     */
    public static synchronized void saveAccount(Context context, Account account) {
        CacheManager.with(context)
                .useTemporary().setPresetForever().setGroup("account")
                .setKey(KeyEncoder.encode("privacy"))
                .writeTyped(account, Account.class);
    }

    /**
     * Appends without checking for duplicates, so adding an id twice stores it twice; the list is
     * kept in persistent storage.
     */
    public static synchronized void addOrderBlack(Context context, String orderId) {
        List<String> orderBlackList = getOrderBlackList(context);
        if (null == orderBlackList) {
            orderBlackList = new ArrayList<>();
        }
        orderBlackList.add(orderId);

        CacheManager.with(context)
                .usePersistent().setPresetForever().setGroup("orderBlack")
                .setKey(KeyEncoder.encode("orderBlackList"))
                .writeTyped(orderBlackList, new TypeToken<List<String>>() {

                }.getType());
    }

    /**
     * Appends the cached notices to the caller's own list, which is changed, then writes the whole
     * list back; for example, cached [n1, n2] plus data [n3] stores [n3, n1, n2], with no
     * duplicate removal or size limit.
     */
    public static void saveHomeNotices(Context context, List<HomeNoticeListBean.NoticeBean> data) {
        List<HomeNoticeListBean.NoticeBean> local = getHomeNotices(context);
        if (null != local) {
            data.addAll(local);
        }

        CacheManager.with(context)
                .useTemporary().setPresetForever().setGroup("dir_deletable")
                .setKey(KeyEncoder.encode("homepage_notices"))
                .writeTyped(data, new TypeToken<List<HomeNoticeListBean.NoticeBean>>() {

                }.getType());
    }

    /**
     * Reads persistent storage, so it is a separate entry from the temporary train and flight
     * histories in the same group.
     */
    public static synchronized PlacePairBean getDefaultTraffic(Context context) {
        return (PlacePairBean) CacheManager.with(context)
                .usePersistent().setPresetForever().setGroup("traffic_history")
                .setKey(KeyEncoder.encode("default_traffic_places"))
                .read(PlacePairBean.class);
    }

    public static synchronized List<PlacePairBean> getTrainHistory(Context context) {
        return (List<PlacePairBean>) CacheManager.with(context)
                .useTemporary().setGroup("traffic_history")
                .setKey(KeyEncoder.encode("traffic_train_places"))
                .read(new TypeToken<List<PlacePairBean>>() {

                }.getType());
    }

    public static synchronized List<PlacePairBean> getAirplaneHistory(Context context) {
        return (List<PlacePairBean>) CacheManager.with(context)
                .useTemporary().setGroup("traffic_history")
                .setKey(KeyEncoder.encode("traffic_airplane_places"))
                .read(new TypeToken<List<PlacePairBean>>() {

                }.getType());
    }

    public static synchronized List<PlacePairBean> getAirplanePlaces(Context context) {
        return (List<PlacePairBean>) CacheManager.with(context).useTemporary().setGroup("traffic_history")
                .setKey(KeyEncoder.encode("traffic_airplane_places"))
                .read(new TypeToken<List<PlacePairBean>>() {

                }.getType());
    }

    public static synchronized List<String> getOrderBlackList(Context context) {
        return (List<String>) CacheManager.with(context).usePersistent().setPresetForever().setGroup("orderBlack")
                .setKey(KeyEncoder.encode("orderBlackList"))
                .read(new TypeToken<List<String>>() {

                }.getType());
    }

    public static synchronized Account getAccount(Context context) {
        return (Account) CacheManager.with(context).useTemporary().setPresetForever().setGroup("account")
                .setKey(KeyEncoder.encode("privacy"))
                .read(Account.class);
    }

    public static synchronized AppConfig getAppConfig(Context context) {
        return (AppConfig) CacheManager.with(context)
                .useTemporary().setGroup("app_config")
                .setKey(KeyEncoder.encode("config"))
                .read(AppConfig.class);
    }

    public static synchronized ConfigBean getHomeConfig(Context context) {
        return (ConfigBean) CacheManager.with(context)
                .useTemporary().setGroup("home_config")
                .setKey(KeyEncoder.encode("config"))
                .read(ConfigBean.class);
    }

    public static List<HomeNoticeListBean.NoticeBean> getHomeNotices(Context context) {
        return (List<HomeNoticeListBean.NoticeBean>) CacheManager.with(context)
                .useTemporary().setPresetForever().setGroup("dir_deletable")
                .setKey(KeyEncoder.encode("homepage_notices"))
                .read(new TypeToken<List<HomeNoticeListBean.NoticeBean>>() {

                }.getType());
    }

    /**
     * Private twin of getTrainHistory used by saveTrainHistory; both read the same entry.
     */
    private synchronized static List<PlacePairBean> getTrainPlaces(Context context) {
        return (List<PlacePairBean>) CacheManager.with(context)
                .useTemporary().setGroup("traffic_history")
                .setKey(KeyEncoder.encode("traffic_train_places"))
                .read(new TypeToken<List<PlacePairBean>>() {

                }.getType());
    }

}
