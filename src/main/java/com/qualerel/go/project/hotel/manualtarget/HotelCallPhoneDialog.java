/*
 * Reads the "phoneNums" route extra, wraps it with HotelPhoneDialogActivity.createBundle and
 * starts that activity from the given context, so the dialog lists whatever numbers the route
 * carries.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.go.project.hotel.HotelPhoneDialogActivity;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * 选择电话号码
 */
public class HotelCallPhoneDialog extends ContextAction {
    @Override
    public void actEvent(Context context, RouteRequest request) {
        String phoneNums = request.getExtra("phoneNums");
        Bundle bundle = HotelPhoneDialogActivity.createBundle(phoneNums);
        Intent mIntent = new Intent(context, HotelPhoneDialogActivity.class);
        mIntent.putExtras(bundle);
        // Starts from the caller's context as given, with no extra intent flags.
        context.startActivity(mIntent);
    }
}
