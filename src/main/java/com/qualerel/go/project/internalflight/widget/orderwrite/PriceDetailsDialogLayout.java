/*
 * Builds the price breakdown dialog for a flight order. addPriceDetails clears the row container
 * and then appends rows in a fixed order: the adult, child and infant fares, each followed by its
 * airport-construction-plus-fuel row, then one row per insurance product, then postage.
 * applyMargins sets each row's vertical spacing. A group starts 30dp below the previous row and a
 * follow-on row 15dp below; the first adult row uses 20dp and postage 13dp. The dialog has a fixed
 * 252dp height and reports a 54dp offset to its base class.
 */
package com.qualerel.go.project.internalflight.widget.orderwrite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.entity.obj.FlightProductPriceDescObj;
import com.qualerel.go.project.internalflight.entity.resbody.CreateTempOrderResBody;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;

@NBSInstrumented
public class PriceDetailsDialogLayout extends FlightBasicDialogLayout {

    /**
     * Holds the rows built by addPriceDetails; it is set in initViews, which must run before any
     * rows are added.
     */
    private LinearLayout priceContainer;

    public PriceDetailsDialogLayout(Context context) {
        super(context);
    }

    /**
     * Replaces the view's layout params with new match-parent-width, wrap-content-height params,
     * so any earlier params on the view are discarded. The top and bottom margins are given in dp
     * and converted to pixels.
     */
    private void applyMargins(View view, int top, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils.dp2px(context, top);
        params.bottomMargin = DensityUtils.dp2px(context, bottom);
        view.setLayoutParams(params);
    }

    @Override
    public void initViews() {
        priceContainer = (LinearLayout) contentView.findViewById(R.id.vdl_price_item);
    }

    public void addPriceDetails(FlightProductPriceDescObj priceDescObj, double adultTicketPrice, ArrayList<CreateTempOrderResBody.InsuranceObj> insuranceObjList, int postage, int adultNum, int childNum, int babyNum) {
        // Clearing first means a repeated call replaces the rows instead of adding a second copy
        // of them.
        priceContainer.removeAllViews();
        // The adult group appears only when the fare string is non-empty, parses to a positive
        // int, and at least one adult is booked. The shown fare comes from the double argument,
        // not the parsed string, so 850 displays as the label followed by "850.0".
        if (!TextUtils.isEmpty(priceDescObj.adultTicketPrice) && StringParser.parseIntValue(priceDescObj.adultTicketPrice) > 0 && adultNum > 0) {
            FlightPriceDetailsLayout detailsLayout = new FlightPriceDetailsLayout(context);
            detailsLayout.getTvName().setText("成人票价");
            detailsLayout.getTvPrice().setText(context.getResources().getString(R.string.label_rmb) + adultTicketPrice);
            detailsLayout.getTvNum().setText("x" + adultNum + "人");
            applyMargins(detailsLayout, 20, 0);
            priceContainer.addView(detailsLayout);

            // The tax row shows the parsed per-adult tax and is multiplied by the same adult
            // count. Its 15dp gap keeps it grouped with the fare row above.
            FlightPriceDetailsLayout airLayout = new FlightPriceDetailsLayout(context);
            airLayout.getTvName().setText("机建+燃油");
            airLayout.getTvPrice().setText(context.getResources().getString(R.string.label_rmb) + StringParser.parseIntValue(priceDescObj.adultOilTax));
            airLayout.getTvNum().setText("x" + adultNum + "人");
            applyMargins(airLayout, 15, 0);
            priceContainer.addView(airLayout);
        }

        // The child group has the same three conditions as the adult group. Its fare is the parsed
        // int, and its 30dp top margin separates it from the adult rows.
        if (!TextUtils.isEmpty(priceDescObj.childTicketPrice) && StringParser.parseIntValue(priceDescObj.childTicketPrice) > 0 && childNum > 0) {
            FlightPriceDetailsLayout detailsLayout = new FlightPriceDetailsLayout(context);
            detailsLayout.getTvName().setText("儿童票价");
            detailsLayout.getTvPrice().setText(context.getResources().getString(R.string.label_rmb) + StringParser.parseIntValue(priceDescObj.childTicketPrice));
            detailsLayout.getTvNum().setText("x" + childNum + "人");
            applyMargins(detailsLayout, 30, 0);
            priceContainer.addView(detailsLayout);

            FlightPriceDetailsLayout airLayout = new FlightPriceDetailsLayout(context);
            airLayout.getTvName().setText("机建+燃油");
            airLayout.getTvPrice().setText(context.getResources().getString(R.string.label_rmb) + StringParser.parseIntValue(priceDescObj.childOilTax));
            airLayout.getTvNum().setText("x" + childNum + "人");
            applyMargins(airLayout, 15, 0);
            priceContainer.addView(airLayout);
        }

        // The infant group follows the same pattern, using the infant fare, tax and count.
        if (!TextUtils.isEmpty(priceDescObj.babyTicketPrice) && StringParser.parseIntValue(priceDescObj.babyTicketPrice) > 0 && babyNum > 0) {
            FlightPriceDetailsLayout detailsLayout = new FlightPriceDetailsLayout(context);
            detailsLayout.getTvName().setText("婴儿票价");
            detailsLayout.getTvPrice().setText(context.getResources().getString(R.string.label_rmb) + StringParser.parseIntValue(priceDescObj.babyTicketPrice));
            detailsLayout.getTvNum().setText("x" + babyNum + "人");
            applyMargins(detailsLayout, 30, 0);
            priceContainer.addView(detailsLayout);

            FlightPriceDetailsLayout airLayout = new FlightPriceDetailsLayout(context);
            airLayout.getTvName().setText("机建+燃油");
            airLayout.getTvPrice().setText(context.getResources().getString(R.string.label_rmb) + StringParser.parseIntValue(priceDescObj.babyOilTax));
            airLayout.getTvNum().setText("x" + babyNum + "人");
            applyMargins(airLayout, 15, 0);
            priceContainer.addView(airLayout);
        }

        // Insurance rows appear only when the list has at least one entry.
        if (CollectionUtils.size(insuranceObjList) > 0) {
            int index = 0;
            for (CreateTempOrderResBody.InsuranceObj obj : insuranceObjList) {
                FlightPriceDetailsLayout detailsLayout = new FlightPriceDetailsLayout(context);
                detailsLayout.getTvName().setText(obj.insureName);
                detailsLayout.getTvPrice().setText(context.getResources().getString(R.string.label_rmb) + obj.price);
                // Insurance applies to every passenger, so the count is the sum of all three; for
                // example, 2 adults, 1 child and 0 infants gives "x3人".
                detailsLayout.getTvNum().setText("x" + (adultNum + childNum + babyNum) + "人");
                // The first insurance row opens a new group with 30dp; later ones stack at 15dp.
                if (index == 0) {
                    applyMargins(detailsLayout, 30, 0);
                } else {
                    applyMargins(detailsLayout, 15, 0);
                }

                priceContainer.addView(detailsLayout);
                index++;
            }
        }

        // Postage appears only when it is positive and is charged once, so its count text is
        // blank.
        if (postage > 0) {
            FlightPriceDetailsLayout postageLayout = new FlightPriceDetailsLayout(context);
            postageLayout.getTvName().setText("邮寄费");
            postageLayout.getTvPrice().setText(context.getResources().getString(R.string.label_rmb) + postage);
            postageLayout.getTvNum().setText("");
            applyMargins(postageLayout, 13, 0);
            priceContainer.addView(postageLayout);
        }
    }

    @Override
    protected View createContentView() {
        View view = inflater.inflate(R.layout.flight_price_details_dialog_layout, null);
        // The content view takes the full width and a fixed 252dp height.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 252.0F)));
        return view;
    }

    @Override
    protected int getOffsetHeight() {
        // Supplies the base class with a 54dp offset, converted to pixels.
        return DensityUtils.dp2px(context, 54.0F);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
