/*
 * Binds the actions of one order card to the card's buttons. Each bind method walks
 * orderCard.buttonList, a list of maps read as strings, and takes the first entry whose
 * "buttonType" (and, for URL buttons, "useType") matches; it then sets the label and installs a
 * click listener that records tracking event v_1009 with the card's projectTag and label before
 * calling an ActionClickListener. That listener shows a phone list dialog, opens the map screen at
 * a marker, or routes to a URL. Each method returns whether a matching entry was found; with no
 * match the views are left untouched.
 */
package com.qualerel.go.module.journey.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.module.journey.entity.obj.JournetyPhoneObject;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.go.module.journey.util.JourneyDialogs;
import com.qualerel.go.module.map.TcMapActivity;
import com.qualerel.go.module.map.entity.MarkerInfo;
import com.qualerel.go.module.map.entity.TcMapParameters;
import com.qualerel.urlroute.Router;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderCardButtonHelper {

    /**
     * Shared by every bind method: its buttonList chooses the entry and its projectTag goes into
     * each tracking event.
     */
    private OrderCard orderCard;
    /**
     * Context for the dialogs, map screen and routes started by the click listeners.
     */
    private Activity activity;

    public OrderCardButtonHelper(Activity activity, OrderCard orderCard) {
        this.activity = activity;
        this.orderCard = orderCard;
    }

    /**
     * 电话按钮
     */
    public boolean bindTelephoneButton(View buttonView) {
        boolean hasBind = false;
        // A null or empty button list skips the loop and returns false.
        if (orderCard.buttonList != null && orderCard.buttonList.size() > 0) {
            for (int i = 0; i < orderCard.buttonList.size(); i++) {
                HashMap buttonMap = orderCard.buttonList.get(i);
                // Values are cast to String, so an entry holding another type there throws
                // ClassCastException.
                String buttonType = (String) buttonMap.get("buttonType");
                final String text = (String) buttonMap.get("text");
                // Only the first telephone entry is bound; the break below stops the scan.
                if (TextUtils.equals("telephone", buttonType)) {
                    hasBind = true;
                    // The label is set only when the view is a TextView; other views just get the
                    // click listener.
                    if (buttonView instanceof TextView && buttonView != null) {
                        ((TextView) buttonView).setText(text);
                    }
                    String phoneNumber = (String) buttonMap.get("phoneNumber");
                    final ArrayList phones = new ArrayList();
                    // A missing or empty phoneNumber still binds the button, with an empty phone
                    // list.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        // The value is split on a literal pipe, so "111|222" gives two entries
                        // whose display text and number are both the same string; a trailing pipe
                        // adds no empty entry.
                        String[] numberList = phoneNumber.split("\\|");
                        for (String number : numberList) {
                            JournetyPhoneObject item = new JournetyPhoneObject();
                            item.displayText = number;
                            item.phoneNo = number;
                            phones.add(item);
                        }
                    }
                    // The phone list is built at bind time and captured, so later changes to the
                    // map do not reach the dialog.
                    final ActionClickListener listener = new ActionClickListener() {
                        @Override
                        public void onTap(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            JourneyDialogs.showPhoneList(activity, phones);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    };

                    buttonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // Tracking runs before the action, with the button's label as the last
                            // parameter.
                            EventTracker.trackEventWithParams(activity, "v_1009", new String[]{"extra", orderCard.projectTag, text});
                            listener.onTap(v);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    break;
                }
            }
        }
        return hasBind;
    }

    /**
     * 导航按钮
     */

    public boolean bindNavigationButton(View buttonView, TextView textView) {
        boolean hasBind = false;
        if (orderCard.buttonList != null && orderCard.buttonList.size() > 0) {
            for (int i = 0; i < orderCard.buttonList.size(); i++) {
                HashMap buttonMap = orderCard.buttonList.get(i);
                String buttonType = (String) buttonMap.get("buttonType");
                // The address is read from each entry before the type check, but only the matching
                // entry's address is shown and tracked.
                final String hotelAddress = (String) buttonMap.get("hotelAddress");
                if (TextUtils.equals("navigation", buttonType)) {
                    hasBind = true;
                    if (textView != null) {
                        textView.setText(hotelAddress);
                    }
                    // Coordinates are kept as strings and parsed only on tap, so a bad value does
                    // not stop binding.
                    final String latitude = (String) buttonMap.get("bLat");
                    final String longitude = (String) buttonMap.get("bLon");
                    final String title = (String) buttonMap.get("naviTitle");
                    final ActionClickListener listener = new ActionClickListener() {
                        @Override
                        public void onTap(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            Bundle bundle = new Bundle();
                            TcMapParameters params = new TcMapParameters();
                            MarkerInfo tcMarkerInfo = null;
                            try {
                                tcMarkerInfo = new MarkerInfo(Double.parseDouble(latitude),
                                        Double.parseDouble(longitude), title);
                            } catch (NumberFormatException | NullPointerException e) {
                                // A coordinate that is missing or fails to parse as a number falls
                                // back to 0.0, 0.0 with the same title.
                                tcMarkerInfo = new MarkerInfo(0.0, 0.0, title);
                            }
                            // The map screen receives one marker inside TcMapParameters under the
                            // "tcMapData" extra.
                            params.markerInfoList.add(tcMarkerInfo);
                            bundle.putSerializable("tcMapData", params);
                            Intent i = new Intent(activity, TcMapActivity.class);
                            i.putExtras(bundle);
                            activity.startActivity(i);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    };
                    buttonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // The navigation event reports the hotel address in place of a button
                            // label.
                            EventTracker.trackEventWithParams(activity, "v_1009", new String[]{"extra", orderCard.projectTag, hotelAddress});

                            listener.onTap(v);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    break;
                }
            }
        }
        return hasBind;
    }

    /**
     * 按useType绑定跳转链接按钮
     */
    public boolean bindUrlButton(final String useTypeTag, View buttonView, TextView textView) {
        boolean hasBind = false;
        if (orderCard.buttonList != null && orderCard.buttonList.size() > 0) {
            for (int i = 0; i < orderCard.buttonList.size(); i++) {
                final HashMap buttonMap = orderCard.buttonList.get(i);
                String buttonType = (String) buttonMap.get("buttonType");
                final String text = (String) buttonMap.get("text");
                final String useType = (String) buttonMap.get("useType");
                // TextUtils.equals treats two nulls as equal, so a null useTypeTag matches a URL
                // entry that has no useType.
                if (TextUtils.equals("url", buttonType) && TextUtils.equals(useTypeTag, useType)) {
                    if (textView != null) {
                        // The address type labels the view with the hotel address; every other use
                        // type shows the entry's text.
                        if (TextUtils.equals("address", useType)) {
                            textView.setText((String) buttonMap.get("hotelAddress"));
                        } else {
                            textView.setText(text);
                        }
                    }
                    final ActionClickListener listener = new ActionClickListener() {
                        @Override
                        public void onTap(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // jumpUrl is read from the captured map on each tap; when it is null
                            // or empty the tap is still tracked but nothing opens.
                            String url = (String) buttonMap.get("jumpUrl");
                            if (!TextUtils.isEmpty(url)) {
                                Router.urlRoute(url).start(activity);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    };
                    buttonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            EventTracker.trackEventWithParams(activity, "v_1009", new String[]{"extra", orderCard.projectTag, text});
                            listener.onTap(v);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    hasBind = true;
                    break;
                }
            }
        }
        return hasBind;
    }

    /**
     * 跳转订单详情按钮
     */

    public boolean bindOrderDetailButton(View buttonView, TextView textView) {
        return bindUrlButton("orderDetail", buttonView, textView);
    }

    /**
     * 跳转地址详情按钮
     */
    public boolean bindAddressButton(View buttonView, TextView textView) {
        // Uses the "address" use type, so the label becomes the entry's hotelAddress rather than
        // its text.
        return bindUrlButton("address", buttonView, textView);
    }

    /**
     * 轨迹按钮
     */
    public boolean bindTrainLineButton(View buttonView, TextView textView) {
        return bindUrlButton("trainLine", buttonView, textView);
    }


    /**
     * 按钮接口
     */
    interface ActionClickListener {
        /**
         * Separates the action from the tracking wrapper installed on the view; the bind methods
         * call onTap only from that wrapper.
         */
        void onTap(View view);
    }
}
