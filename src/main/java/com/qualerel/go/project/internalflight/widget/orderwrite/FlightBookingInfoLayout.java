/*
 * Shows one flight's date, weekday, departure time, number and route, plus a row of ticket prices
 * for each passenger type. The constructor inflates the layout into this view and binds the
 * fields. fillData must run before setTicketPirce, because the price views are built with the
 * activity that fillData stores. The binding is dropped when the view leaves the window and
 * restored when it returns.
 */
package com.qualerel.go.project.internalflight.widget.orderwrite;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.FlightBookingActivity;
import com.qualerel.go.project.internalflight.utils.FlightPassengerUtils;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.entity.obj.FlightProductPriceDescObj;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.StringParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FlightBookingInfoLayout extends RelativeLayout {
    @BindView(R.id.ll_air_ticket_price)
    LinearLayout llAirTicketPrice;
    @BindView(R.id.ll_flight_time_info)
    LinearLayout llFlightTimeInfo;
    @BindView(R.id.tv_airport_name)
    TextView tvAirportName;
    @BindView(R.id.tv_flight_date)
    TextView tvFlightDate;
    @BindView(R.id.tv_flight_num)
    TextView tvFlightNum;
    @BindView(R.id.tv_flight_time)
    TextView tvFlightTime;
    @BindView(R.id.tv_flight_week)
    TextView tvFlightWeek;
    private Context context;
    private Unbinder unbinder;
    /**
     * This is set only by fillData and stays null until then. createPriceText and the dp
     * conversions in setTicketPirce use it as their context.
     */
    private FlightBookingActivity activity;

    public FlightBookingInfoLayout(Context context) {
        this(context, null);
    }

    public FlightBookingInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.flight_booking_info_layout, this);
        this.unbinder = ButterKnife.bind(this);
        setupViews();
    }

    /**
     * Builds a wrap-content TextView in the hint style. Its text is the label_rmb string followed
     * by price, and leftMargin is in pixels.
     */
    private TextView createPriceText(String price, int leftMargin) {
        TextView tvPrice = new TextView(this.activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = leftMargin;
        tvPrice.setTextAppearance(this.activity, R.style.tv_hint_primary_style);
        tvPrice.setText(getResources().getString(R.string.label_rmb) + price);
        tvPrice.setLayoutParams(layoutParams);
        return tvPrice;
    }

    private void setupViews() {
    }

    public void fillData(FlightInfoSimpleListObject item, FlightBookingActivity activity) {
        this.activity = activity;
        Calendar calendar = Calendar.getInstance();
        try {
            // flyOffTime must match the yyyy-MM-dd HH:mm pattern. If parsing fails, the exception
            // is dropped and the calendar keeps the current time.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(item.flyOffTime));
        } catch (Exception e) {
        }
        // Calendar.MONTH counts from zero, hence the +1: month index 2 is shown as 3月. DATE gives
        // the day of the month.
        this.tvFlightDate.setText((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日");
        // FlightPassengerUtils.getWeekDay supplies the text that follows 周.
        this.tvFlightWeek.setText("周" + FlightPassengerUtils.getWeekDay(calendar.getTime()));
        this.tvFlightTime.setText(item.flyOffOnlyTime);
        this.tvFlightNum.setText(item.flightNo);
        // Joins otsn with boardPoint, then "--", then atsn with offPoint, with no separator inside
        // each pair.
        this.tvAirportName.setText(item.otsn + item.boardPoint + "--" + item.atsn + item.offPoint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.unbinder == null) {
            this.unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding nulls the bound views until the next attach binds them again, so fillData and
        // setTicketPirce must not be called while the layout is detached.
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
    }

    /**
     * A null object hides the price row. Otherwise the row is shown, cleared and refilled with up
     * to three labels in the order adult, child, baby. A label is added only when its string is
     * non-empty and parses to an int above zero. The child and baby labels get a 10dp left margin
     * even when no adult label comes before them. Example: adult "800", child "0" and baby "80"
     * give two labels, 800/成人 and 80/婴儿, each preceded by the label_rmb string.
     */
    public void setTicketPirce(FlightProductPriceDescObj flightProductPriceDescObj) {
        if (flightProductPriceDescObj != null) {
            this.llAirTicketPrice.setVisibility(View.VISIBLE);
            this.llAirTicketPrice.removeAllViews();
            if (!TextUtils.isEmpty(flightProductPriceDescObj.adultTicketPrice) && StringParser.parseIntValue(flightProductPriceDescObj.adultTicketPrice) > 0) {
                TextView adultPrice = createPriceText(flightProductPriceDescObj.adultTicketPrice + "/成人", 0);
                this.llAirTicketPrice.addView(adultPrice);
            }
            if (!TextUtils.isEmpty(flightProductPriceDescObj.childTicketPrice) && StringParser.parseIntValue(flightProductPriceDescObj.childTicketPrice) > 0) {
                TextView childPrice = createPriceText(flightProductPriceDescObj.childTicketPrice + "/儿童", DensityUtils.dp2px(this.activity, 10.0f));
                this.llAirTicketPrice.addView(childPrice);
            }
            if (!TextUtils.isEmpty(flightProductPriceDescObj.babyTicketPrice) && StringParser.parseIntValue(flightProductPriceDescObj.babyTicketPrice) > 0) {
                TextView babyPrice = createPriceText(flightProductPriceDescObj.babyTicketPrice + "/婴儿", DensityUtils.dp2px(this.activity, 10.0f));
                this.llAirTicketPrice.addView(babyPrice);
                return;
            }
            return;
        }
        this.llAirTicketPrice.setVisibility(View.GONE);
    }
}
