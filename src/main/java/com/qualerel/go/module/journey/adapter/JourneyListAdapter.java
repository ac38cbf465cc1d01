/*
 * ListView adapter that turns a flat list of journey OrderCards into card views, inserting a
 * generated time card before each run of cards that share a journeyDate. setData builds the
 * display list. getItemViewType maps each card's projectTag to one of seven view types. getView
 * creates or reuses the matching BaseCardView, converts the card's extendData into that card's
 * data class once, binds it, and wires a tap to the card's detail screen. getViewTypeCount,
 * getItemViewType and createCard must stay in step.
 */
package com.qualerel.go.module.journey.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.module.journey.entity.obj.ExtendTimeObject;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.go.module.journey.listener.JourneyItemListener;
import com.qualerel.go.module.journey.view.cards.BaseCardView;
import com.qualerel.go.module.journey.view.cards.BusCard;
import com.qualerel.go.module.journey.view.cards.EmptyCard;
import com.qualerel.go.module.journey.view.cards.FlightCard;
import com.qualerel.go.module.journey.view.cards.HotelCard;
import com.qualerel.go.module.journey.view.cards.SpecialCarCard;
import com.qualerel.go.module.journey.view.cards.TimeCard;
import com.qualerel.go.module.journey.view.cards.TrainCard;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 行程列表：每个 projectTag 一种卡片，日期变化处插入一张时间卡片。
 */
public class JourneyListAdapter extends BaseAdapter {

    private static final String TAG_TIME = "time";
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final Context mContext;
    private final Gson mGson = new Gson();
    // 显示用的列表（含时间卡片）
    private final List<OrderCard> mItems = new ArrayList<>();
    private JourneyItemListener mItemListener;

    public JourneyListAdapter(Context context, ArrayList<OrderCard> data) {
        mContext = context;
        setData(data);
    }

    /**
     * Rebuilds the display list from scratch but does not call notifyDataSetChanged, so callers
     * must call it after changing data on a visible list. A null list leaves the adapter empty,
     * and null cards are skipped.
     */
    public void setData(List<OrderCard> data) {
        mItems.clear();
        if (data == null) {
            return;
        }
        String lastDate = null;
        for (OrderCard card : data) {
            if (card == null) {
                continue;
            }
            // A time card is added only when the date differs from the last non-empty date seen.
            // Dates A, A, B, A give time cards before the first A, before B and again before the
            // last A. A card with an empty date gets no time card and does not reset the
            // comparison.
            if (!TextUtils.isEmpty(card.journeyDate) && !TextUtils.equals(lastDate, card.journeyDate)) {
                lastDate = card.journeyDate;
                mItems.add(createTimeCard(card.journeyDate));
            }
            mItems.add(card);
        }
    }

    public void setItemListener(JourneyItemListener listener) {
        mItemListener = listener;
    }

    private OrderCard createTimeCard(String journeyDate) {
        OrderCard timeCard = new OrderCard();
        timeCard.projectTag = TAG_TIME;
        timeCard.journeyDate = journeyDate;
        ExtendTimeObject time = new ExtendTimeObject();
        // journeyDate 形如 2017-05-20 或 2017-05-20 08:00
        String date = journeyDate.length() > 10 ? journeyDate.substring(0, 10) : journeyDate;
        time.journeyDateDisplay = date;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            time.journeyDateDisplayNew = new SimpleDateFormat("MM-dd", Locale.CHINA).format(calendar.getTime());
            // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes WEEKS from Sunday;
            // MONTH is zero-based, hence the + 1 below.
            time.journeyWeekDisplay = WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            time.journeyMonthDisplay = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            time.journeyDayDisplay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            // 无法解析时只显示原日期
        }
        timeCard.serializableData = time;
        return timeCard;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public OrderCard getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 to 6), because
        // ListView keeps recycled views per type.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        String tag = getItem(position).projectTag;
        if (TAG_TIME.equals(tag)) return 0;
        if ("guoneijipiao".equals(tag)) return 1;
        if ("huoche".equals(tag)) return 2;
        if ("jiudian".equals(tag) || "guojijiudian".equals(tag)) return 3;
        if ("qiche".equals(tag)) return 4;
        if ("yongche".equals(tag)) return 5;
        // An unrecognised or null tag falls to type 6, which createCard renders as an EmptyCard.
        return 6;
    }

    private BaseCardView createCard(int viewType) {
        switch (viewType) {
            case 0:
                return new TimeCard(mContext);
            case 1:
                return new FlightCard(mContext);
            case 2:
                return new TrainCard(mContext);
            case 3:
                return new HotelCard(mContext);
            case 4:
                return new BusCard(mContext);
            case 5:
                return new SpecialCarCard(mContext);
            default:
                return new EmptyCard(mContext);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because ListView only hands back a recycled view of the same type, and
        // every view this adapter returns is a BaseCardView.
        BaseCardView cardView = (BaseCardView) convertView;
        if (cardView == null) {
            cardView = createCard(getItemViewType(position));
        }
        final OrderCard item = getItem(position);
        // extendData 按卡片的数据类型转换一次，详情页从 serializableData 读取
        if (item.serializableData == null && item.extendData != null && cardView.getTypeClass() != Object.class) {
            item.serializableData = (Serializable) mGson.fromJson(mGson.toJson(item.extendData), cardView.getTypeClass());
        }
        cardView.bindData(item, item.serializableData, position);
        View clickView = cardView.getClickView();
        if (clickView != null) {
            final BaseCardView card = cardView;
            // A new listener is set on every bind, so a recycled view opens the detail for the
            // item it currently shows. mContext must be an Activity for the cast in onClick.
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    card.startDetailActivity((Activity) mContext, item);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        return cardView;
    }
}
