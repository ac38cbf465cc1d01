/*
 * Renders a flight's detail card: the title date with on-time rate, departure and arrival times
 * and airports, an actual-flight row when given, the airline, aircraft and first cabin line,
 * meals, and either a total time or a list of stops. The three-argument constructor, which the
 * others delegate to, inflates the layout and binds the fields. bindFlightInfo does all the
 * filling and chooses the direct or the stop layout by stopNum. Only for the stop layout does it
 * call setFlightStopInfo, which stretches the route line and places one row per stop.
 */
package com.qualerel.go.project.internalflight.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.R;
import com.qualerel.go.helper.AirlineIcons;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.entity.resbody.GetFlightStopInfoResBody;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.style.StyleString;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 航班详情专用UI View
 */

public class FlightDetailInfoView extends LinearLayout {

    @BindView(R.id.ll_actual_flight)
    LinearLayout llActualFlight;
    @BindView(R.id.ll_flight_info)
    LinearLayout llFlightInfo;
    @BindView(R.id.rl_flight_stop_info)
    RelativeLayout rlFlightFtopInfo;
    @BindView(R.id.rl_flight_stop_container)
    RelativeLayout rlFlightStopContainer;
    @BindView(R.id.tv_title_date)
    TextView tvTitleDate;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.iv_clock)
    ImageView ivClock;
    @BindView(R.id.rl_line)
    RelativeLayout rlLine;
    @BindView(R.id.tv_arrival_time)
    TextView tvArrivalTime;
    @BindView(R.id.tv_airport_start)
    TextView tvAirportStart;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_airport_arrival)
    TextView tvAirportArrival;
    @BindView(R.id.tv_second_day)
    TextView tvSecondDay;
    @BindView(R.id.tv_flight_info)
    TextView tvFlightInfo;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.tv_actual_flight)
    TextView tvActualFlight;
    @BindView(R.id.tv_all_time)
    TextView tvAllTime;
    private FlightInfoSimpleListObject flightInfo;

    public FlightDetailInfoView(Context context) {
        this(context, null);
    }

    public FlightDetailInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.flight_detail_info_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm" time into the date, three spaces and the short weekday name in
     * the default locale. Text after the minutes is ignored by parse, and an unparsable value is
     * logged and gives an empty string.
     */
    private String formatFlyDate(String flyOffDate) {
        String date = "";
        try {
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Date d = parser.parse(flyOffDate);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd   EE", Locale.getDefault());
            date = format.format(d);
        } catch (ParseException e) {
            ExceptionLogger.printStackTrace(e);
        }
        return date;
    }

    /**
     * An empty list changes nothing. Each row is 40dp tall, and rows start 80dp apart from 50dp.
     * For two stops, the rows sit at 50dp and 130dp and the line becomes 2*40 + 100 + 1*40 = 220dp
     * tall.
     */
    private void setFlightStopInfo(List<GetFlightStopInfoResBody> stopInfo) {
        if (CollectionUtils.size(stopInfo) > 0) {
            int size = stopInfo.size();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlLine.getLayoutParams();
            params.height = DensityUtils.dp2px(getContext(), size * 40 + 100 + (size - 1) * 40);
            rlLine.setLayoutParams(params);
            // Old rows are removed first, so binding again does not stack rows from the previous
            // flight.
            rlFlightStopContainer.removeAllViews();
            for (int i = 0; i < stopInfo.size(); i++) {
                GetFlightStopInfoResBody stopBean = stopInfo.get(i);
                View v = View.inflate(getContext(), R.layout.flight_stop_item_view, null);
                TextView timeStart = (TextView) v.findViewById(R.id.tv_time_start);
                timeStart.setText(stopBean.arrivalTime);
                TextView timeEnd = (TextView) v.findViewById(R.id.tv_time_end);
                timeEnd.setText(stopBean.flyOffTime);
                TextView stopInfoChild = (TextView) v.findViewById(R.id.tv_stop_info);
                // Stop text is the label followed by cityName and then stopTime, with no separator
                // between them.
                stopInfoChild.setText(String.format("经停：%s%s", stopBean.cityName, stopBean.stopTime));
                RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 40));
                childParams.topMargin = DensityUtils.dp2px(getContext(), 10 + (i + 1) * 40 + i * 40);
                rlFlightStopContainer.addView(v, childParams);
            }
        }
    }

    /**
     * leftText is drawn in the primary colour and rate in blue; the title is built this way so the
     * rate has its own colour.
     */
    public SpannableStringBuilder buildRateText(String leftText, String rate) {
        SpannableStringBuilder rateTextBuilder = new SpannableStringBuilder();
        rateTextBuilder.append(new StyleString(getContext(), leftText).applyColor(R.color.main_primary).getBuilder());
        rateTextBuilder.append(new StyleString(getContext(), rate).applyColor(R.color.main_blue).getBuilder());
        return rateTextBuilder;
    }

    public void bindFlightInfo(FlightInfoSimpleListObject flightInfo, List<GetFlightStopInfoResBody> stops) {
        this.flightInfo = flightInfo;
        // The double backslash in the literal shows as a single backslash; fRate gets a percent
        // sign and the rate colour.
        tvTitleDate.setText(buildRateText(String.format("%s  \\ 准点率：", formatFlyDate(flightInfo.flyOffTime)), flightInfo.fRate + "%"));
        // The actual-flight row shows only when both man and mfn are non-empty; otherwise it is
        // hidden.
        if (!TextUtils.isEmpty(flightInfo.man) && !TextUtils.isEmpty(flightInfo.mfn)) {
            llActualFlight.setVisibility(View.VISIBLE);
            tvActualFlight.setText(String.format("实际乘坐：%s%s", flightInfo.man, flightInfo.mfn));
            // The first two characters of mfn pick the airline icon, but only when mfn is longer
            // than two characters; a two-character mfn shows no icon.
            if (flightInfo.mfn.length() > 2) {
                String icon = flightInfo.mfn.substring(0, 2);
                Drawable drawable = AirlineIcons.getAirlineIcon(getResources(), icon);
                tvActualFlight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        } else {
            llActualFlight.setVisibility(View.GONE);
        }
        tvStartTime.setText(flightInfo.flyOffOnlyTime);
        tvAirportStart.setText(String.format("%s%s", flightInfo.otsn, flightInfo.boardPoint));
        LinearLayout.LayoutParams p = (LayoutParams) llFlightInfo.getLayoutParams();
        // A stopNum of 0 shows the clock and span time with a 20dp top margin. Any other value
        // hides them, shows the total flight time text with a 7dp margin, and draws the stops.
        if (flightInfo.stopNum == 0) {
            ivClock.setVisibility(View.VISIBLE);
            rlFlightStopContainer.setVisibility(View.GONE);
            tvTotalTime.setVisibility(View.VISIBLE);
            tvTotalTime.setText(flightInfo.spantime);
            tvAllTime.setVisibility(View.GONE);
            p.topMargin = DensityUtils.dp2px(getContext(), 20.0F);
        } else {
            ivClock.setVisibility(View.GONE);
            tvTotalTime.setVisibility(View.GONE);
            rlFlightStopContainer.setVisibility(View.VISIBLE);
            tvAllTime.setVisibility(View.VISIBLE);
            tvAllTime.setText(String.format("全程飞行时长：%s", flightInfo.spantime));
            p.topMargin = DensityUtils.dp2px(getContext(), 7.0F);
            setFlightStopInfo(stops);
        }
        llFlightInfo.setLayoutParams(p);
        tvArrivalTime.setText(flightInfo.arrivalOnlyTime);
        tvAirportArrival.setText(String.format("%s%s", flightInfo.atsn, flightInfo.offPoint));
        // Only the first cabin is described, as roomDes with realRoomCode in brackets; a null
        // first entry leaves that part blank.
        FlightInfoSimpleListObject.FlightCabinObj cabin = flightInfo.cabins.get(0);
        tvFlightInfo.setText(String.format("%s %s  %s %s", flightInfo.airCompanyName, flightInfo.flightNo, flightInfo.CraftName, cabin == null ? "" : cabin.roomDes + "(" + cabin.realRoomCode + ")"));
        // The meals row is hidden when mfg is empty; otherwise it shows mfg followed by the meal
        // label.
        if (TextUtils.isEmpty(flightInfo.mfg)) {
            tvFood.setVisibility(View.GONE);
        } else {
            tvFood.setVisibility(View.VISIBLE);
            tvFood.setText(String.format("%s餐食", flightInfo.mfg));
        }
    }
}
