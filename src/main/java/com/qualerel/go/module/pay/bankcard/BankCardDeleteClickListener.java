/*
 * Click handler for one card row's delete button: it records a tracking event, then asks the
 * activity to unbind that card. The activity and card are fixed at construction, so each row gets
 * its own listener.
 */
package com.qualerel.go.module.pay.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.module.pay.entity.BankCard;
import com.qualerel.track.TrackManager;

@NBSInstrumented
class BankCardDeleteClickListener implements View.OnClickListener {
    /**
     * Click handler that holds the activity and the card chosen for deletion.
     */
    final
    PaymentBankCardDetailActivity activity;
    final
    BankCard card;

    BankCardDeleteClickListener(PaymentBankCardDetailActivity activity, BankCard card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        // Enter and exit calls bracket the handler body for click tracing.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Tracking runs before deleteBankCard; a null cardTypeInfo gives the label
        // "jf_delete_null".
        TrackManager.getInstance(this.activity.mActivity).trackActivity(this.activity.mActivity, "a_1201", "jf_delete_" + this.card.cardTypeInfo);
        // deleteBankCard only sends the unbind request; the row is removed later, when that
        // request succeeds.
        activity.deleteBankCard(card);
        NBSEventTraceEngine.onClickEventExit();
    }
}
