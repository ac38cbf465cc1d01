/*
 * Shows one cabin's price and description. Each constructor leads to the three-argument one, which
 * inflates the layout into this view before ButterKnife binds tv_price and tv_discount; the fields
 * are usable only after that. setData keeps the cabin for getData and fills both texts.
 */
package com.qualerel.go.project.internalflight.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.utils.string.style.StyleString;

/**
 * 航班舱位显示
 */

public class FlightCabinItemView extends RelativeLayout {

    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_discount)
    TextView tv_discount;

    private boolean hasData;
    private FlightInfoSimpleListObject.FlightCabinObj cabin;

    public FlightCabinItemView(Context context) {
        this(context, null);
    }

    public FlightCabinItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightCabinItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.flight_cabin_item_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Joins two styled pieces: the RMB label from resources at the hint text size, then the price
     * at the 17sp flight size. For example, price "500" reads as the label followed by a larger
     * 500.
     */
    private SpannableStringBuilder buildPriceText(String price) {
        SpannableStringBuilder parceTextBuilder = new SpannableStringBuilder();
        parceTextBuilder.append(new StyleString(getContext(), getResources().getString(R.string.label_rmb)).applySizeRes(R.dimen.text_size_hint).getBuilder());
        parceTextBuilder.append(new StyleString(getContext(), price).applySizeRes(R.dimen.flight_17_sp).getBuilder());
        return parceTextBuilder;
    }

    public FlightInfoSimpleListObject.FlightCabinObj getData() {
        return cabin;
    }

    /**
     * The cabin must be non-null, since its fields are read at once; hasData is set only after
     * both texts are filled.
     */
    public void setData(FlightInfoSimpleListObject.FlightCabinObj cabin) {
        this.cabin = cabin;
        tv_price.setText(buildPriceText(this.cabin.clientTicketPrice));
        tv_discount.setText(this.cabin.roomDes);
        hasData = true;
    }
}
