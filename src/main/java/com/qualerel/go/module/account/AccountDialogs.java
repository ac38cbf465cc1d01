/*
 * Builds and shows a list dialog of two phone-number entries, domestic then international, whose
 * labels and numbers come from string resources. Each entry carries an action of type 0, which
 * DialAdapter treats as a dial request and sends back through callPhone to ActivityHelper.
 * showItemDialog can show any other AccountItem list through the same adapter.
 */
package com.qualerel.go.module.account;

import android.app.Activity;

import com.qualerel.go.R;
import com.qualerel.go.helper.ActivityHelper;
import com.qualerel.go.module.account.adapter.DialAdapter;
import com.qualerel.go.module.account.model.AccountItem;
import com.qualerel.go.module.account.model.ActionData;
import com.qualerel.widget.dialog.list.ListDialog;

import java.util.ArrayList;
import java.util.List;

public class AccountDialogs {

    /**
     * Rows appear in the order added here: domestic first, then international.
     */
    public static void showPhoneOptions(Activity activity) {
        ArrayList<AccountItem> items = new ArrayList<AccountItem>();
        items.add(createDomesticItem(activity));
        items.add(createInternationalItem(activity));
        showItemDialog(activity, items);
    }

    public static void showItemDialog(Activity activity, List<AccountItem> items) {
        DialAdapter adapter = new DialAdapter(activity);
        adapter.setItems(items);
        ListDialog.Builder builder = new ListDialog.Builder(activity);
        builder.setAdapter(adapter);
        ListDialog dialog = builder.build();
        dialog.show();
    }

    public static AccountItem createInternationalItem(Activity activity) {
        AccountItem item = new AccountItem();
        String internationalPhoneNumber = activity.getString(R.string.international_phone_number);
        // Two spaces separate the region label from the number, so label "X" and number "N" show
        // as "X  N".
        item.label = activity.getString(R.string.international)
            + "  " + internationalPhoneNumber;
        // Type 0 makes DialAdapter.dispatchAction call callPhone with this number as the action
        // data.
        item.action = new ActionData(0, internationalPhoneNumber); // phone
        return item;
    }

    public static AccountItem createDomesticItem(Activity activity) {
        AccountItem item = new AccountItem();
        String domesticNumber = activity.getString(R.string.domestic_phone_number);
        item.label = activity.getString(R.string.domestic)
            + "  " + domesticNumber;
        item.action = new ActionData(0, domesticNumber); // phone
        return item;
    }

    public static void callPhone(Activity activity, String phoneNumber) {
        ActivityHelper.dialPhone(activity, phoneNumber);
    }

}
