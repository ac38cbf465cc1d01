/*
 * Retry handler for the bank-card support list's error layout. A network-refresh tap puts the
 * activity's views back into the loading state and calls loadData again, reaching straight into
 * the activity's fields; onRetry does nothing.
 */
package com.qualerel.go.module.pay.bankcard;

import android.view.View;

import com.qualerel.go.widget.LoadErrLayout;

class SupportListRetryListener implements LoadErrLayout.ErrorClickListener {
    final
    PaymentBankCardSupportListActivity activity;

    SupportListRetryListener(PaymentBankCardSupportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshNet() {
        // Shows the loading view and hides the content before loadData runs again.
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.contentView.setVisibility(View.GONE);
        activity.loadData();
    }

    @Override
    public void onRetry() {

    }
}
