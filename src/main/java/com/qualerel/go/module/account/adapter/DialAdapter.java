/*
 * Renders AccountItem entries as single text rows in a list dialog. On a click it may record an
 * analytics event, then acts on the item's action type: 0 dials the data as a phone number, 1
 * routes the data as a URL, and 2 hands the item to an ItemListener. Unknown types, and items
 * without an action, do nothing.
 */
package com.qualerel.go.module.account.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.account.AccountDialogs;
import com.qualerel.go.module.account.model.AccountItem;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;
import com.qualerel.widget.dialog.list.BaseListAdapter;

/**
 * List view adapter for {@link AccountItem}
 */
public class DialAdapter extends BaseListAdapter<AccountItem> {

    private ItemListener listener;

    public DialAdapter(Context context) {
        super(context);
    }

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses convertView when one is given. The inflated layout's root is cast to TextView, so
        // that layout must be a single TextView.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.unit_dial_dialog_item,
                parent, false);
        }
        AccountItem item = getItem(position);
        TextView titleView = (TextView) view;
        titleView.setText(item.label);
        return view;
    }

    @Override
    public boolean handleItemClick(int position, View view) {
        AccountItem item = getItem(position);
        // Tracking runs only when both the category and the action are non-empty, and it needs the
        // context to be an Activity.
        if (!TextUtils.isEmpty(item.trackCategory) && !TextUtils.isEmpty(item.trackAction)) {
            TrackManager.getInstance(getContext()).trackActivity((Activity) getContext(),
                item.trackCategory, item.trackAction);
        }

        dispatchAction(item);

        // Returns true in every case, even when the action type matched nothing.
        return true;
    }

    private void dispatchAction(AccountItem item) {
        if (item != null && item.action != null) {
            switch (item.action.type) {
                case 0:
                    callPhone(item);
                    break;
                case 1:
                    routeUrl(item);
                    break;
                case 2:
                    // Type 2 is ignored when no listener has been set.
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                    break;
            }
        }
    }

    protected void routeUrl(AccountItem item) {
        // data must be non-null; its toString() is used as the route URL.
        Router.urlRoute(item.action.data.toString()).start(getContext());
    }

    protected void callPhone(AccountItem item) {
        AccountDialogs.callPhone((Activity) getContext(), item.action.data.toString());
    }

}
