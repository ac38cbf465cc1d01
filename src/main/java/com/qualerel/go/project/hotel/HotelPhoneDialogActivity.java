/*
 * Shows the numbers from a comma-separated phoneNums extra as a list on a dialog-style page. A tap
 * on a row goes to HotelPhoneItemClickListener, which gets the same array, and cancel closes the
 * page.
 */
package com.qualerel.go.project.hotel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.widget.listview.SimulateListView;

/**
 * 选择电话号码拨打（对话框样式）
 * 入参：phoneNums，多个号码以英文逗号分隔
 */
public class HotelPhoneDialogActivity extends BaseActivity {

    private static final String KEY_PHONE_NUMS = "phoneNums";

    /**
     * Callers build the launch extras with this method, so the key always matches the one onCreate
     * reads.
     */
    public static Bundle createBundle(String phoneNums) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PHONE_NUMS, phoneNums);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_phone_dialog_activity);
        String phoneNums = getIntent().getStringExtra(KEY_PHONE_NUMS);
        // Splits on plain commas without trimming, so "123, 456" gives "123" and " 456". An empty
        // or missing extra gives an empty list.
        String[] phoneNumbers = TextUtils.isEmpty(phoneNums) ? new String[0] : phoneNums.split(",");
        SimulateListView listView = (SimulateListView) findViewById(R.id.slv_phone_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, phoneNumbers));
        listView.setOnItemClickListener(new HotelPhoneItemClickListener(this, phoneNumbers));
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
