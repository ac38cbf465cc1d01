/*
 * Shows the empty state of the journey list: a message, a login button and up to two recent
 * searches read from the cache. Every constructor calls initViews, which inflates the layout into
 * this view, wires the login button to the login route and then calls loadHistory. loadHistory
 * adds one item per cached entry for the first two entries, padding with an invisible item when
 * only one exists; tapping an item opens the train or flight list for that route and date.
 */
package com.qualerel.go.module.journey.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.helper.ActivityJumper;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.config.urlbridge.AccountBridge;
import com.qualerel.go.global.entity.PlacePairBean;
import com.qualerel.go.module.storage.CacheHelper;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.display.DensityUtils;

import java.util.List;

public class JourneyEnptyView extends RelativeLayout {

    //提示文字
    private TextView messageText;

    //订单历史访问查询记录容器
    private LinearLayout historyContainer;

    // 列表容器
    private LinearLayout historyListContainer;

    //登录按钮
    private Button loginButton;

    public JourneyEnptyView(Context context) {
        super(context);
        initViews();

    }

    public JourneyEnptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JourneyEnptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }



    /**
     * 添加一条搜索历史
     */
    private void addHistoryItem(final PlacePairBean place) {
        // Inflated without a parent, so the item's own root layout params are dropped and itemLp
        // is used when it is added.
        View item = LayoutInflater.from(getContext()).inflate(R.layout.journey_history_list_item, null);
        // -1 is MATCH_PARENT and weight 1 gives each item half the row when two are added.
        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(-1, -1, 1);
        itemLp.setMargins(DensityUtils.dp2px(getContext(), 5.0F), 0, DensityUtils.dp2px(getContext(), 5.0F), 0);
        TextView routeText = (TextView) item.findViewById(R.id.tv_route);
        TextView dateText = (TextView) item.findViewById(R.id.tv_date);
        TextView projectText = (TextView) item.findViewById(R.id.tv_project);

        //没有第二条记录
        if (place == null) {
            // INVISIBLE rather than GONE keeps the empty slot's space, so a single real entry
            // still takes only half the row.
            item.setVisibility(View.INVISIBLE);
            historyListContainer.addView(item, itemLp);
        } else {
            item.setVisibility(View.VISIBLE);
            routeText.setText(place.placeStart.placeName + "-" + place.placeDestination.placeName);
            dateText.setText(place.date);
            String projectName = "";
            // Type 0 is labelled as train and 1 as flight; any other type leaves the label empty
            // and the click below does nothing.
            switch (place.journeyType) {

                case 0:
                    projectName = "火车";
                    break;
                case 1:
                    projectName = "机票";
                    break;
            }
            projectText.setText(projectName);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    switch (place.journeyType) {
                        //跳转车次列表页
                        case 0:
                            // The cast needs this view's context to be an Activity; the same holds
                            // for the flight branch and the login click.
                            ActivityJumper.openTrainList((Activity) getContext(), place.placeStart.placeName,
                                    place.placeDestination.placeName, place.date, "0");
                            break;
                        //跳转航班列表页
                        case 1:
                            // Null or empty station codes are passed on as "".
                            String startCode = TextUtils.isEmpty(place.placeStart.placeCode) ? "" : place.placeStart.placeCode;
                            String destCode = TextUtils.isEmpty(place.placeDestination.placeCode) ? "" : place.placeDestination.placeCode;
                            ActivityJumper.openFlightList((Activity) getContext(), place.placeStart.placeName,
                                    startCode, place.placeDestination.placeName, destCode, place.date);
                            break;
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            historyListContainer.addView(item, itemLp);
        }

    }


    /**
     * 加载子对象
     */
    private void initViews() {
        // Passing this as the root attaches the layout's views to this view, so the findViewById
        // calls below can find them.
        inflate(getContext(), R.layout.journey_enpty_view, this);

        messageText = (TextView) findViewById(R.id.tv_message);
        historyContainer = (LinearLayout) findViewById(R.id.ll_history);
        historyListContainer = (LinearLayout) findViewById(R.id.ll_history_list);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                EventTracker.trackEventValue((Activity) getContext(), "v_1008", "dl_xingcheng");
                //点击跳转登陆页面
                Router.bundleRoute(AccountBridge.LOGIN_ACTION).setJumpCode(36864).start(getContext());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // History is loaded at construction, so the section is filled or hidden as soon as the
        // view is created.
        loadHistory();
    }

    /**
     * 加载历史记录
     */
    public void loadHistory() {
        List<PlacePairBean> tempHistoryList = CacheHelper.getCombHistory(getContext());
        // A null or empty cache hides the whole history section.
        if (tempHistoryList == null || tempHistoryList.size() == 0) {
            historyContainer.setVisibility(View.GONE);
        } else {
            // Only entries 0 and 1 are used; with a single entry, addHistoryItem(null) adds an
            // invisible placeholder as the second slot.
            addHistoryItem(tempHistoryList.get(0));
            if (tempHistoryList.size() == 1) {
                addHistoryItem(null);
            } else {
                addHistoryItem(tempHistoryList.get(1));
            }
        }
    }


    /**
     * 设置登陆按钮是否显示
     */
    public void setLoginBtnVisibility(int visibility) {
        loginButton.setVisibility(visibility);
    }

    /**
     * 设置提示文字
     */
    public void setMessageText(String content) {
        messageText.setText(content);
    }
}
