/*
 * Sends both the retry and the refresh-network taps of a hotel load-error layout to requestData on
 * the HtiRefundActivity it was built with.
 */
package com.qualerel.go.project.hotel;

import com.qualerel.go.project.hotel.widget.HotelLoadErrLayout;

/*Packaged*/ class RetryErrorClickListener implements HotelLoadErrLayout.ErrorClickListener {
    final HtiRefundActivity activity;

    /*Packaged*/  RetryErrorClickListener(HtiRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetryClick() {
        activity.requestData();

    }

    @Override
    public void onRefreshNetClick() {
        activity.requestData();

    }
}
