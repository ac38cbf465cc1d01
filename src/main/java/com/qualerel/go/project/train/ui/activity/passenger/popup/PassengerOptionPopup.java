/*
 * Shows a single-choice list popup for passenger form fields. Each show method fills the ListView
 * with one fixed option set, records a type code in selectedType and opens the popup. Tapping an
 * item sends its text and that code to OptionSelectedListener, then dismisses. OptionAdapter
 * paints the first option red and hides the divider after the last.
 */
package com.qualerel.go.project.train.ui.activity.passenger.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.train.frame.adapter.base.CommonViewHolder;
import com.qualerel.go.project.train.frame.adapter.list.SimpleListAdapter;
import com.qualerel.go.project.train.view.PopupDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PassengerOptionPopup extends PopupDialog {
    public interface OptionSelectedListener {
        public void onOptionSelected(String selection, int type);
    }

    /**
     * 列表
     */
    ListView optionList;

    private Activity activity;
    private OptionSelectedListener listener;

    /** 0 什么都不选， 1 乘机人类型选择 2证件类型选择 4 性别选择  */
    private int selectedType;

    private String[] passengerTypes = new String[]{"成人", "儿童"};
    private String[] credentialTypes = new String[]{"二代身份证", "护照", "港澳通行证", "台湾通行证"};
    private String[] genders = new String[]{"男", "女"};

    private String[] validityTerms = new String[]{"一年制", "二年制", "三年制", "四年制", "五年制", "六年制",
            "七年制", "八年制", "九年制"};

    private String[] years;

    public PassengerOptionPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        // initViews reads contentView, so the PopupDialog constructor must have built it by now.
        initViews();
    }

    private void initViews() {
        optionList = (ListView) contentView.findViewById(R.id.contentList);

        // Filled once with ten year strings: index 0 is the current calendar year and each next
        // index one year earlier.
        if (null == years) {
            years = new String[10];
            for (int i = 0; i < years.length; i++) {
                years[i] = "" + (Calendar.getInstance().get(Calendar.YEAR) - i);
            }
        }

        optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                if (listener != null) {
                    // The text comes from the adapter, so it is one of the strings of the last
                    // shown set; selectedType still holds the code set by that show call.
                    listener.onOptionSelected((String) parent.getItemAtPosition(position), selectedType);
                }

                // Dismisses even when no listener is set.
                dismiss();
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    public void setOnOptionSelectedListener(OptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override protected int getLayoutId() {
        return R.layout.train_list_select_pop_window;
    }

    public void showPassengerTypes() {
        OptionAdapter adapter = new OptionAdapter(activity, Arrays.asList(passengerTypes));
        optionList.setAdapter(adapter);

        // Resets the height to WRAP_CONTENT so the list fits its items; with no layout params yet
        // the height is left alone.
        ViewGroup.LayoutParams params = optionList.getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Set before show so any item click from this list reports code 1.
        selectedType = 1;

        show();
    }

    public void showCredentialTypes() {
        OptionAdapter adapter = new OptionAdapter(activity, Arrays.asList(credentialTypes));
        optionList.setAdapter(adapter);

        ViewGroup.LayoutParams params = optionList.getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        selectedType = 2;

        show();
    }

    public void showGenders() {
        OptionAdapter adapter = new OptionAdapter(activity, Arrays.asList(genders));
        optionList.setAdapter(adapter);

        ViewGroup.LayoutParams params = optionList.getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        selectedType = 4;

        show();
    }

    /**
     * Each show call builds a new OptionAdapter, so the list is rebuilt from the arrays every
     * time.
     */
    class OptionAdapter extends SimpleListAdapter<String> {
        public OptionAdapter(Context context, List<String> list) {
            super(context, R.layout.train_list_select_item, list);
        }

        @Override
        public void convert(CommonViewHolder holder, String item) {
            TextView tv = (TextView) holder.getView(R.id.textView);
            tv.setText(item);
            // Position comes from indexOf on the text, so this relies on option strings being
            // distinct; a repeated string would be treated as its first occurrence.
            if (getData().indexOf(item) == 0) {
                tv.setTextColor(activity.getResources().getColor(R.color.main_red));
            }
            // The divider is hidden on the last row and shown on the others, since row views may
            // be reused.
            if (getData().indexOf(item) == getCount() - 1) {
                holder.getView(R.id.line).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.line).setVisibility(View.VISIBLE);
            }

        }
    }
}
