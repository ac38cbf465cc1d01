/*
 * Passes operations from the hotel home page's route calls to HotelHomeCoordinator and sends the
 * coordinator's data changes back through the route callback. actEvent reads an operation code,
 * the current tab and two locate flags from the request bundle. For every code except
 * CODE_SELECT_PRICE, it first calls initManager, which gets the coordinator with a listener bound
 * to this callback and switches to the tab. Every code other than 0 and CODE_SELECT_PRICE then
 * calls one coordinator method. Results arrive later and asynchronously, as JSON through onSuccess
 * or as an error through onError.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.os.Bundle;

import com.google.gson.Gson;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.callback.HomeDataChangeListener;
import com.qualerel.go.project.hotel.entity.obj.HotelHomeDataChangeObject;
import com.qualerel.go.project.hotel.query.HotelHomeCoordinator;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.urlroute.result.ResultCallback;
import com.qualerel.urlroute.core.action.RouteAction;
import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * hotel home
 */
public class HotelHomeExchangerAction implements RouteAction {

    /**
     * These are the operation codes tested in actEvent; code 0 (and a missing code) only
     * initializes the coordinator.
     */
    private static final int CODE_SELECT_CITY = 1;
    private static final int CODE_SELECT_DATE = 2;
    private static final int CODE_SELECT_KEYWORD = 3;
    private static final int CODE_SELECT_PRICE = 4;
    private static final int CODE_START_LOCATE = 5;
    private static final int CODE_PRICE_DELETE = 6;
    private static final int CODE_KEYWORD_DELETE = 7;
    private static final int CODE_CHOOSE_ROOMS = 8;
    private static final int CODE_SERCH_BTN = 9;
    private static final int CODE_POP_WINDOW = 10;

    private HotelHomeCoordinator mManager;
    /**
     * The shared Gson from JsonUtils serializes each HotelHomeDataChangeObject before it is sent
     * back.
     */
    Gson gson = JsonUtils.getInstance().getGson();

    /**
     * Each call registers a listener bound to this request's callback; it replaces the listener of
     * an earlier call from the same tab. Data changes return as Gson
     * JSON, and onDataRefresh reports error 0 with "定位失败".
     */
    private void initManager(boolean isInit, EventArgs eventArgs, final RouteRequest request, final ResultCallback callback, boolean isDomesticLocate, boolean isInternationalLocate, int currentTab) {
        // The event context must be a BaseActivity, or the cast fails.
        BaseActivity activity = (BaseActivity) eventArgs.getContext();
        // mManager is reassigned on every call, and the operation methods in actEvent run on this
        // returned instance.
        mManager = HotelHomeCoordinator.getInstance(activity, new TabDataChangeListener(currentTab) {
            @Override
            public void onDataRefresh() {
                callback.onError(0, "定位失败");
            }

            @Override
            public void onHomeDataChanged(HotelHomeDataChangeObject obj) {
                callback.onSuccess(gson.toJson(obj));
            }
        });

        // Runs on every call, after the listener is registered and before actEvent invokes the
        // operation method.
        mManager.switchTab(currentTab);
    }

    /**
     * 同一页签的监听视为相等，协调器据此用新回调替换旧回调
     */
    private abstract static class TabDataChangeListener implements HomeDataChangeListener {
        /**
         * The tab is the listener's only identity. Two listeners for tab 1 are equal and share
         * hashCode 1, even with different callbacks.
         */
        private final int tab;

        TabDataChangeListener(int tab) {
            this.tab = tab;
        }

        @Override
        public boolean equals(Object o) {
            // The instanceof check makes null or any other listener type unequal.
            return o instanceof TabDataChangeListener && ((TabDataChangeListener) o).tab == tab;
        }

        @Override
        public int hashCode() {
            return tab;
        }
    }

    @Override
    public void actEvent(EventArgs eventArgs, RouteRequest request, ResultCallback callback) {
        Bundle bundle = request.getBundle();
        // Bundle.getInt returns 0 for a missing key, so a missing code takes the init-only path
        // and a missing tab means tab 0. Missing booleans read as false.
        int operationCode = bundle.getInt("EXTRA_OPERATION_CODE");
        int currentTab = bundle.getInt("EXTRA_CURRENT_TAB");
        boolean isDomesticLocate = bundle.getBoolean("EXTRA_IS_DOMESTIC_LOCATE");
        boolean isInternationalLocate = bundle.getBoolean("EXTRA_IS_INTERNATIONAL_LOCATE");

        switch (operationCode) {
            case 0:
                initManager(true, eventArgs, request, callback, isDomesticLocate, isInternationalLocate, currentTab);
                break;
            case CODE_SELECT_CITY:
                initManager(false, eventArgs, request, callback, isDomesticLocate, isInternationalLocate, currentTab);
                mManager.jumpToCitySelect();
                break;
            case CODE_SELECT_DATE:
                initManager(false, eventArgs, request, callback, isDomesticLocate, isInternationalLocate, currentTab);
                mManager.showCalendar();
                break;
            case CODE_SELECT_KEYWORD:
                initManager(false, eventArgs, request, callback, isDomesticLocate, isInternationalLocate, currentTab);
                mManager.jumpToKeyWord();
                break;
            // A price selection does nothing, not even initialization, and the callback is never
            // called.
            case CODE_SELECT_PRICE:
                break;
            case CODE_START_LOCATE:
                initManager(false, eventArgs, request, callback, isDomesticLocate, isInternationalLocate, currentTab);
                mManager.locateMe();
                break;
            case CODE_PRICE_DELETE:
                initManager(false, eventArgs, request, callback, isDomesticLocate, isInternationalLocate, currentTab);
                mManager.clearPriceStar();
                break;
            case CODE_KEYWORD_DELETE:
                initManager(false, eventArgs, request, callback, isDomesticLocate, isInternationalLocate, currentTab);
                mManager.clearKeyword();
                break;
            case CODE_CHOOSE_ROOMS:
                initManager(false, eventArgs, request, callback, isDomesticLocate, isInternationalLocate, currentTab);
                mManager.goToChooseRoom();
                break;
            case CODE_SERCH_BTN:
                initManager(false, eventArgs, request, callback, isDomesticLocate, isInternationalLocate, currentTab);
                mManager.jumpToList();
                break;
            case CODE_POP_WINDOW:
                // Before opening the price and star popup, the listener is refreshed so the
                // resulting change reaches this request's callback.
                initManager(false, eventArgs, request, callback, isDomesticLocate, isInternationalLocate, currentTab);
                mManager.onPriceStarClick();
                // Codes with no case fall through the switch, so nothing runs and the callback is
                // never called.
                break;
        }
    }
}
