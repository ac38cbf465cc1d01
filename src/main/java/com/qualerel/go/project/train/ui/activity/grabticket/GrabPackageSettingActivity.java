/*
 * Lets the user pick a grab-ticket package from the list in the key_grab_package_setting response,
 * with key_grab_package_selected_id preselected. The adapter's selected combo id is returned as
 * key_grab_package_setting_result with RESULT_OK. Clicking the title line opens the package policy
 * page through PackagePolicyClickListener.
 */
package com.qualerel.go.project.train.ui.activity.grabticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.project.train.entity.obj.GrabPackageObj;
import com.qualerel.go.project.train.entity.res.GrabPackageResBody;
import com.qualerel.go.project.train.ui.activity.grabticket.adapter.GrabPackageAdapter;

import java.util.ArrayList;

/**
 * 抢票套餐选择（extras: key_grab_package_setting, key_grab_package_selected_id；
 * 返回 key_grab_package_setting_result）
 */
public class GrabPackageSettingActivity extends ActionBarActivity {

    RecyclerView rvGrabPackage;
    TextView tvGrabPackageTitle;

    private GrabPackageAdapter packageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_grab_package_setting_activity);
        setTitle(getString(R.string.train_grab_ticket_setting));
        ButterKnife.bind(this);
        GrabPackageResBody resBody = (GrabPackageResBody) getIntent().getSerializableExtra("key_grab_package_setting");
        // Zero is used when no id was passed.
        int selectedId = getIntent().getIntExtra("key_grab_package_selected_id", 0);
        // Without a response the title keeps its layout text and the list is empty, but the screen
        // still opens.
        if (resBody != null) {
            tvGrabPackageTitle.setText(resBody.defaultEntryTitle);
        }
        tvGrabPackageTitle.setOnClickListener(new PackagePolicyClickListener(this));
        packageAdapter = new GrabPackageAdapter(this, selectedId, resBody == null || resBody.comboList == null
                ? new ArrayList<GrabPackageObj>() : resBody.comboList);
        rvGrabPackage.setLayoutManager(new LinearLayoutManager(this));
        rvGrabPackage.setAdapter(packageAdapter);
    }

    /**
     * Returns RESULT_OK with whatever selection the adapter currently reports.
     */
    void onViewClicked() {
        Intent data = new Intent();
        data.putExtra("key_grab_package_setting_result", packageAdapter.getSelectedComboId());
        setResult(RESULT_OK, data);
        finish();
    }
}
