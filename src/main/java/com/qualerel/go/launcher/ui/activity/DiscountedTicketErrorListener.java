/*
 * An error-layout listener that reloads DiscountedTicketActivity's data; both the retry and
 * refresh-network clicks call loadData(), so they behave the same.
 */
package com.qualerel.go.launcher.ui.activity;

import com.qualerel.go.widget.LoadErrLayout;

class DiscountedTicketErrorListener implements LoadErrLayout.ErrorClickListener {

    final DiscountedTicketActivity activity;

    DiscountedTicketErrorListener(DiscountedTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadData();
    }

    @Override
    public void onRefreshNet() {
        activity.loadData();
    }

}
