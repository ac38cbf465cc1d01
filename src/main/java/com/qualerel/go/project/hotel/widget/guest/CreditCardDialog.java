/*
 * Presents a dialog that lists the user's saved credit cards and reports the user's choice through
 * a listener. The view, list adapter and click handlers are all built once in the constructor.
 * Picking a card or pressing the "other card" button notifies the listener and then dismisses the
 * dialog, while the close button only dismisses it. The listener can be set after construction
 * because it is read only when a click happens.
 */
package com.qualerel.go.project.hotel.widget.guest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.entity.obj.CreditCardItem;
import com.qualerel.image.ImageLoader;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.widget.adapter.HeadFootAdapter;
import com.qualerel.widget.helper2.DialogFactory;
import com.qualerel.widget.listview.SimulateListView;

import java.util.ArrayList;
import java.util.List;

public class CreditCardDialog {
    private BaseActivity activity;

    private SimulateListView listView;
    private TextView otherCreditButton;
    private ImageView closeButton;
    private View dialogView;
    private DialogFactory.DialogBuilder dialog;
    private CreditCardSelectListener listener;
    private CreditCardAdapter adapter;
    private ArrayList<CreditCardItem> cards;

    /**
     * The cards list is given to the adapter during initViews, so it must be ready before
     * construction.
     */
    public CreditCardDialog(BaseActivity activity, ArrayList<CreditCardItem> cards) {
        this.activity = activity;
        this.cards = cards;
        initViews();
    }

    private void initViews() {
        dialogView = LayoutInflater.from(activity).inflate(R.layout.hotel_credit_card_choose_dialog, null);
        listView = (SimulateListView) dialogView.findViewById(R.id.lv_credit_card);
        otherCreditButton = (TextView) dialogView.findViewById(R.id.btn_other_credit);
        closeButton = (ImageView) dialogView.findViewById(R.id.iv_btn_close);
        // With setCancelOnOutside(true), the dialog is also dismissed when the user touches
        // outside it.
        dialog = DialogFactory.create(activity, dialogView).setCancelOnOutside(true);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        otherCreditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal, so it can open the next screen while this
                // dialog is still showing.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onOtherCreditClick();
                }
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        adapter = new CreditCardAdapter(activity, cards);
        listView.setAdapter(adapter);
        listView.setDivider(R.drawable.divider_line);

        listView.setOnItemClickListener(new SimulateListView.OnItemClickListener() {
            @Override
            public void onItemClick(SimulateListView parent, View view, int pos, long id) {
                if (listener != null) {
                    // The position from the list is mapped back to its card through the adapter,
                    // so the listener receives the card object rather than an index.
                    listener.onCreditCardSelected(adapter.getItem(pos));
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Guarded against a null dialog, although initViews always assigns it in the constructor.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setListener(CreditCardSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Binds each card to a row that shows its bank logo, name and number, reusing a recycled row
     * when one is passed in.
     */
    public static class CreditCardAdapter extends HeadFootAdapter<CreditCardItem> {
        public CreditCardAdapter(Context context, List<CreditCardItem> list) {
            super(context, list);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.hotel_credit_card_choose_item, null);
            }
            final CreditCardItem item = getItem(i);
            if (item != null) {
                ImageView logoView = (ImageView) ViewUtils.findView(view, R.id.iv_credit_card_logo);
                TextView nameView = (TextView) ViewUtils.findView(view, R.id.tv_credit_card_name);
                TextView numberView = (TextView) ViewUtils.findView(view, R.id.tv_credit_card_number);
                // The default card icon is shown while the bank icon loads, or if it fails to
                // load.
                ImageLoader.getInstance().displayWithPlaceholder(item.bankIcon, logoView, R.drawable.icon_hotel_credicard);
                nameView.setText(item.cardName);
                numberView.setText(item.cardNo);
            }
            return view;
        }
    }

    /**
     * Callback for the dialog's two outcomes; merely closing the dialog triggers neither method.
     */
    public interface CreditCardSelectListener {
        void onCreditCardSelected(CreditCardItem item);

        void onOtherCreditClick();
    }
}
