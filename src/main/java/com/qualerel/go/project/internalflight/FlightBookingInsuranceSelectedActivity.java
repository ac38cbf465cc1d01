/*
 * Lets the user pick insurance products on the order-filling page and returns the chosen insurance
 * codes to the caller. The caller passes in the insurance list and any codes already chosen. Taps
 * on a list row toggle a code in selectedCodes. The adapter reads that same list to draw each
 * row's checkbox. Only the confirm button sends the codes back.
 */
package com.qualerel.go.project.internalflight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.internalflight.entity.resbody.CreateTempOrderResBody.InsuranceObj;

import java.util.ArrayList;

/**
 * 填写订单页的保险选择：列出临时订单返回的保险（insuranceList），勾选后以 selectedCodes 返回。
 */
public class FlightBookingInsuranceSelectedActivity extends BaseActivity {

    /**
     * Intent keys shared with the caller. EXTRA_SELECTED_CODES is used both for the codes passed
     * in and for the result sent back.
     */
    public static final String EXTRA_INSURANCE_LIST = "insuranceList";
    public static final String EXTRA_SELECTED_CODES = "selectedCodes";

    ListView llInsurance;
    Button btnInsurance;

    private ArrayList<InsuranceObj> insuranceList;
    private ArrayList<String> selectedCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_booking_insurance_activity);
        ButterKnife.bind(this);

        // If this extra is missing, the list becomes empty, so getCount returns 0 and no rows are
        // shown.
        insuranceList = (ArrayList<InsuranceObj>) getIntent().getSerializableExtra(EXTRA_INSURANCE_LIST);
        if (insuranceList == null) {
            insuranceList = new ArrayList<>();
        }
        // Codes passed in start out checked, so reopening the page keeps the earlier choices.
        selectedCodes = getIntent().getStringArrayListExtra(EXTRA_SELECTED_CODES);
        if (selectedCodes == null) {
            selectedCodes = new ArrayList<>();
        }

        final InsuranceAdapter adapter = new InsuranceAdapter(this);
        llInsurance.setAdapter(adapter);
        // Rows are toggled by insureCode, not by position, and the contains check keeps at most
        // one copy of each code. If two rows share a code, both rows show as checked or unchecked
        // together.
        llInsurance.setOnItemClickListener((parent, view, position, id) -> {
            String code = insuranceList.get(position).insureCode;
            if (selectedCodes.contains(code)) {
                selectedCodes.remove(code);
            } else {
                selectedCodes.add(code);
            }
            // Redraw the list so getView sets each checkbox again from the updated selectedCodes.
            adapter.notifyDataSetChanged();
        });
        btnInsurance.setOnClickListener(v -> {
            // Only this button sets RESULT_OK. Leaving by back sends no codes and keeps the
            // default canceled result.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_CODES, selectedCodes));
            finish();
        });
    }

    class InsuranceAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        InsuranceAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return insuranceList.size();
        }

        @Override
        public InsuranceObj getItem(int position) {
            return insuranceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.flight_booking_insurance_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            InsuranceObj insurance = getItem(position);
            holder.tvInsurance.setText(insurance.insureName);
            // The price is shown as the label_rmb string followed by the raw price value.
            holder.tvPrice.setText(getString(R.string.label_rmb) + insurance.price);
            holder.tvInsuranceSubTitle.setText(insurance.insClause);
            // The checked state always comes from selectedCodes and is never stored on the row.
            holder.cbInsurance.setChecked(selectedCodes.contains(insurance.insureCode));
            return convertView;
        }

        class ViewHolder {
            TextView tvInsurance;
            ImageView ivTips;
            TextView tvPrice;
            TextView tvInsuranceSubTitle;
            CheckedTextView cbInsurance;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
