/*
 * On a phone-list tap, passes the number at that position to ActivityHelper.callPhone with the
 * activity's mActivity, then finishes the activity.
 */
package com.qualerel.go.project.hotel;

import android.view.View;

import com.qualerel.go.helper.ActivityHelper;
import com.qualerel.widget.listview.SimulateListView;

class HotelPhoneItemClickListener implements SimulateListView.OnItemClickListener {
    final HotelPhoneDialogActivity activity;
    final String[] phoneNumbers;

    HotelPhoneItemClickListener(HotelPhoneDialogActivity activety, String[] phoneNumbers) {
        this.activity = activety;
        this.phoneNumbers = phoneNumbers;
    }

    @Override
    public void onItemClick(SimulateListView parent, View view, int position, long id) {
        // The position indexes phoneNumbers directly, so list rows must follow the array's order.
        ActivityHelper.callPhone(activity.mActivity, phoneNumbers[position]);
        activity.finish();
    }
}
