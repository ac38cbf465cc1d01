/*
 * Builds a card's row of action buttons from the card's list of string maps, with at most four
 * buttons per card. setButtonList clears the row and reads each map's "buttonType" to choose a
 * click behaviour: map navigation, URL routing, train schedule, phone list, code window, alert or
 * photo gallery. It then passes text, icon and behaviour to addButton. addButton inflates one
 * item, records a tracking event on every click and then calls the chosen behaviour. The view
 * stays hidden unless the card has at least one button entry.
 */
package com.qualerel.go.module.journey.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.module.journey.entity.obj.ExtendTrainObject;
import com.qualerel.go.module.journey.entity.obj.JournetyPhoneObject;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.go.module.journey.util.JourneyDialogs;
import com.qualerel.image.ImageLoader;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.string.StringParser;
import com.qualerel.widget.helper2.DialogFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Vertical container whose inflated child, buttonContainer, holds the button items. Clicks cast
 * the view's Context to Activity, so the view must be created with an Activity context.
 */
public class ButtonListLayout extends LinearLayout {

    private LinearLayout buttonContainer;

    public ButtonListLayout(Context context) {
        super(context);
        initView();
    }

    public ButtonListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ButtonListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor funnels here, so buttonContainer is set before any addButton or
     * setButtonList call can use it.
     */
    private void initView() {
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.main_white));
        inflate(getContext(), R.layout.journey_button_list_ayout, this);
        buttonContainer = (LinearLayout) findViewById(R.id.ll_button_list);
    }

    /**
     * Appends one button to buttonContainer. tag and text are sent with the click-tracking event,
     * and the icon is loaded only when iconUrl is non-empty, so the item's layout default shows
     * otherwise.
     */
    public void addButton(final String tag, final String text, final String iconUrl,
                          final ClickListener listener) {
        View item = LayoutInflater.from(getContext()).inflate(R.layout.journey_button_list_item, null);
        TextView textView = (TextView) item.findViewById(R.id.tv_content);
        ImageView imgIcon = (ImageView) item.findViewById(R.id.img_icon);
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.getInstance().display(iconUrl, imgIcon);
        }
        textView.setText(text);
        // Weight 1 with MATCH_PARENT gives each added item an equal share of the container, so two
        // buttons each take half and four each take a quarter.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The tracking call always runs, before the listener and even when no listener was
                // chosen, so buttons of an unknown type are still tracked.
                EventTracker.trackEventWithParams((Activity) getContext(), "", new
                        String[]{"extra", tag, text});
                if (listener != null) {
                    listener.onClick(v);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        buttonContainer.addView(item, layoutParams);
    }

    /**
     * Rebuilds the button row from card.buttonList, so calling it again with another card replaces
     * the old buttons instead of adding to them.
     */
    public void setButtonList(OrderCard card) {

        // Hidden and emptied first, so a card with a null or empty list returns early and leaves
        // no stale buttons on screen.
        setVisibility(GONE);
        buttonContainer.removeAllViews();

        if (card.buttonList == null || card.buttonList.size() <= 0) {
            return;
        }

        for (int i = 0; i < card.buttonList.size(); i++) {
            final HashMap<String, String> map = card.buttonList.get(i);
            String buttonType = map.get("buttonType");
            String text = map.get("text");
            String iconUrl = map.get("icon");

            // Stays null for an unrecognised buttonType, or for "trainTimes" without train data;
            // such a button is still added but only tracks the click.
            ClickListener listener = null;

            if (TextUtils.equals("navigation", buttonType)) {
                // Coordinates are read when the row is bound and parsed on click with 0 as the
                // fallback value given to parseDoubleOr.
                final String bLat = map.get("bLat");
                final String bLon = map.get("bLon");
                final String naviTitle = map.get("naviTitle");
                listener = new ClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        JourneyDialogs.openMap(getContext(), StringParser.parseDoubleOr(bLat,
                                0), StringParser.parseDoubleOr(bLon, 0), naviTitle);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                };
            } else if (TextUtils.equals("url", buttonType)) {
                listener = new ClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // The URL is read from the captured map at click time and routed only when
                        // non-empty.
                        String jumpUrl = map.get("jumpUrl");
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            Router.urlRoute(jumpUrl).start(getContext());
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                };
            } else if (TextUtils.equals("trainTimes", buttonType)) {
                // A schedule button gets a listener only when the card's serializable data is an
                // ExtendTrainObject; otherwise its listener stays null.
                if (card.serializableData instanceof ExtendTrainObject) {
                    final ExtendTrainObject train = (ExtendTrainObject) card.serializableData;
                    listener = new ClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            // Builds the schedule route from departure station, arrival station,
                            // departure date and train number in that positional order.
                            String url = String.format("tcgo://train/schedule?from=%1$s&to" +
                                            "=%2$s&date=%3$s&trainNo=%4$s",
                                    train.depStation, train.arrStation, train.departureDate,
                                    train.trainNo);
                            Router.urlRoute(url).start(getContext());
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    };
                }
            } else if (TextUtils.equals("telephone", buttonType)) {
                // Numbers are split on "|" when the button is bound, so "a|b" gives two entries
                // whose display text and dialled number are the same string; a missing number
                // gives an empty list, which is still passed to the dialog.
                String phoneNumber = map.get("phoneNumber");
                final ArrayList<JournetyPhoneObject> phones = new ArrayList<>();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    String[] split = phoneNumber.split("\\|");
                    for (String phone : split) {
                        JournetyPhoneObject object = new JournetyPhoneObject();
                        object.displayText = phone;
                        object.phoneNo = phone;
                        phones.add(object);
                    }
                }
                listener = new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        JourneyDialogs.showPhoneList((Activity) getContext(), phones);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                };
            } else if (TextUtils.equals("windowCode", buttonType)) {
                listener = new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // Passes the whole button map to the dialog, so that dialog reads
                        // whichever keys it needs.
                        JourneyDialogs.showCodeWindow(getContext(), map);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                };
            } else if (TextUtils.equals("alert", buttonType)) {
                listener = new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        String alertMessage = map.get("alertMessage");
                        // No dialog is shown when alertMessage is missing or empty.
                        if (!TextUtils.isEmpty(alertMessage)) {
                            DialogFactory.createWithRightButton(getContext(), alertMessage, "")
                                    .show();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                };
            } else if (TextUtils.equals("image", buttonType)) {
                listener = new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        String galleryUrls = map.get("galleryUrls");
                        if (!TextUtils.isEmpty(galleryUrls)) {
                            // Gallery URLs are split on "|" at click time, and the photo viewer
                            // opens at the first image, index 0.
                            String[] split = galleryUrls.split("\\|");
                            if (split != null && split.length > 0) {
                                JourneyDialogs.showPhotos((Activity) getContext(), new
                                        ArrayList<>(Arrays.asList(split)), 0);
                            }
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                };
            }

            // Checked before adding, so the loop stops once four buttons exist and any later
            // entries are ignored.
            if (buttonContainer.getChildCount() >= 4) {
                break;
            }

            // Every button on the card is tracked with the same card.projectTag and its own text.
            addButton(card.projectTag, text, iconUrl, listener);
        }

        // Reached only when the list had at least one entry.
        setVisibility(VISIBLE);
    }

    /**
     * Package-private, so only classes in this package can supply click behaviours.
     */
    interface ClickListener {
        void onClick(View view);
    }
}
