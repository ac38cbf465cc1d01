/*
 * Builds a popup listing an order's prices. buildPriceItems groups passengers by type and totals
 * ticket, combo and insurance prices. initView feeds these rows to a RecyclerView, and a tap on
 * null_view dismisses the popup. initView runs after super(context) and looks up views in the
 * inherited contentView.
 */
package com.qualerel.go.project.train.ui.activity.order.c;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.entity.obj.PassengerObj;
import com.qualerel.go.project.train.frame.recycler.decoration.DividerItemDecoration;
import com.qualerel.go.project.train.frame.popup.BasePopupWindow;
import com.qualerel.go.project.train.ui.activity.order.adapter.PriceListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PriceListPopup extends BasePopupWindow {

    private RecyclerView recyclerView;

    public PriceListPopup(Context context, OrderDetailObj orderDetail) {
        super(context);
        initView(context, orderDetail);
    }

    /**
     * Returns null when the order or its passenger list is null; otherwise each row is
     * "label_text". Type rows follow HashMap iteration order, not passenger order. Combo and
     * insurance rows follow them, each only when its total is nonzero.
     */
    public static List<String> buildPriceItems(Context context, OrderDetailObj orderDetail) {
        List<String> priceItems;
        if (orderDetail != null && orderDetail.Passengers != null) {
            // per passenger type: "count#totalTicketPrice"
            Map<String, String> passengerTypeMap = new HashMap<>();
            float allTicketPrice = 0.0f;
            float allInsurancePrice = 0.0f;
            float allComboPrice = 0.0f;
            for (PassengerObj passenger : orderDetail.Passengers) {
                // The running count and sum for a type are packed into one string. For two
                // passengers of one type priced "100" and "95", the first stores "1#100.0"; the
                // second reads 1 and 100.0 and stores "2#195.0".
                String typeCountPrice = passengerTypeMap.get(passenger.PassengerTypeDesc);
                int count = 0;
                float totalAmount = 0.0f;
                if (!TextUtils.isEmpty(typeCountPrice)) {
                    String[] countAmount = typeCountPrice.split("#");
                    count = Integer.parseInt(countAmount[0]);
                    totalAmount = Float.parseFloat(countAmount[1]);
                }
                // This parse is outside any try, so a non-numeric TicketPrice throws
                // NumberFormatException out of the method before the guarded sums below are
                // reached.
                passengerTypeMap.put(passenger.PassengerTypeDesc, ++count + "#"
                        + (totalAmount + Float.parseFloat(passenger.TicketPrice)));
                // If one parse fails, only that sum is skipped for that passenger. For example,
                // a bad ComboUnitPrice keeps the ticket price and the insurance.
                try {
                    // This parse cannot fail here, because the same value was already parsed
                    // above.
                    allTicketPrice += Float.parseFloat(passenger.TicketPrice);
                    allComboPrice += Float.parseFloat(passenger.ComboUnitPrice);
                } catch (Exception ignore) {
                }
                try {
                    allInsurancePrice += Float.parseFloat(passenger.InsuranceUnitPrice);
                } catch (Exception ignore) {
                }
            }
            priceItems = new ArrayList<>();
            Set<Map.Entry<String, String>> entrySet = passengerTypeMap.entrySet();
            for (Map.Entry<String, String> type : entrySet) {
                // countAmount[1] is a float's string form, such as "195.0", and it is inserted
                // into the resource text as it stands.
                String[] countAmount = type.getValue().split("#");
                priceItems.add(type.getKey() + "_" + context.getResources()
                        .getString(R.string.train_order_price_info, countAmount[0], countAmount[1]));
            }
            // This is an exact zero test, so a combo row is left out when every combo price is
            // zero or failed to parse.
            if (allComboPrice != 0) {
                priceItems.add("套餐_" + context.getResources()
                        .getString(R.string.train_order_other_price_info, String.valueOf(allComboPrice)));
            }
            if (allInsurancePrice != 0) {
                priceItems.add("保险_" + context.getResources()
                        .getString(R.string.train_order_other_price_info, String.valueOf(allInsurancePrice)));
            }
        } else {
            priceItems = null;
        }
        return priceItems;
    }

    private void initView(Context context, OrderDetailObj orderDetail) {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        // The adapter receives null when buildPriceItems returned null.
        PriceListAdapter adapter = new PriceListAdapter(context, buildPriceItems(context, orderDetail));
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(context, 1, R.color.train_transparent);
        // A divider is drawn after the last row as well.
        itemDecoration.setDrawLastDivider(true);
        recyclerView.addItemDecoration(itemDecoration);
        contentView.findViewById(R.id.null_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss call is wrapped in the trace engine's enter and exit calls so the
                // click is recorded around it.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.train_price_list_popup;
    }
}
