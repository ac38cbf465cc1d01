package com.qualerel.go.module.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.address.data.AddressDataSource;
import com.qualerel.go.module.address.data.LocalAddressDataSource;
import com.qualerel.go.module.address.data.RemoteAddressDataSource;
import com.qualerel.go.module.address.entity.AddressConstant;
import com.qualerel.go.module.address.entity.obj.CityModel;
import com.qualerel.go.module.address.entity.obj.DistrictModel;
import com.qualerel.go.module.address.entity.obj.ProvinceModel;
import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.module.address.view.CascadeAddressPicker;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.traveler.menu.ActionItemView;
import com.qualerel.go.widget.menu.MenuItemDecorator;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.utils.ui.ToastUtils;

/**
 * 新增、编辑、删除常用地址；地区通过省市区三级选择器选择。保存成功后以 "addressObject" 返回
 */
public class AddressEditorActivity extends ActionBarActivity {

    private EditText nameEdit;
    private EditText mobileEdit;
    private TextView regionText;
    private EditText streetEdit;
    private AddressObject address;
    private boolean isEdit;
    private AddressDataSource dataSource;

    public static void start(Activity activity, AddressObject address, int requestCode) {
        Intent intent = new Intent(activity, AddressEditorActivity.class);
        intent.putExtra(AddressConstant.ADDRESS_OBJECT, address);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_editor_activity);
        setNavigationIcon(R.drawable.arrow_common_back_rest);

        address = (AddressObject) getIntent().getSerializableExtra(AddressConstant.ADDRESS_OBJECT);
        isEdit = address != null && !TextUtils.isEmpty(address.id);
        if (address == null) {
            address = new AddressObject();
        }
        setTitle(isEdit ? "编辑地址" : "新增地址");

        nameEdit = (EditText) findViewById(R.id.et_address_name);
        mobileEdit = (EditText) findViewById(R.id.et_address_mobile);
        regionText = (TextView) findViewById(R.id.tv_address_region);
        streetEdit = (EditText) findViewById(R.id.et_address_street);
        nameEdit.setText(address.reciverName);
        mobileEdit.setText(address.reciverMobileNumber);
        streetEdit.setText(address.reciverStreetAddress);
        showRegion();

        findViewById(R.id.ll_address_region).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegionPicker();
            }
        });
        View deleteButton = findViewById(R.id.btn_address_delete);
        deleteButton.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.deleteAddress(address, createCallback("删除成功", "删除失败"));
            }
        });

        if (AccountPrefs.getInstance(this).isLoggedIn()) {
            dataSource = new RemoteAddressDataSource(this);
        } else {
            dataSource = new LocalAddressDataSource(this);
        }
    }

    private void showRegion() {
        if (!TextUtils.isEmpty(address.reciverProvinceName)) {
            regionText.setText(address.reciverProvinceName + " " + address.reciverCityName + " "
                    + address.reciverDistrictName);
        }
    }

    private void showRegionPicker() {
        final AddressSelectPopup popup = new AddressSelectPopup(this);
        final CascadeAddressPicker picker = new CascadeAddressPicker(this);
        popup.getWheelLayout().addView(picker);
        if (!TextUtils.isEmpty(address.reciverProvinceName)) {
            ProvinceModel province = new ProvinceModel();
            province.setName(address.reciverProvinceName);
            CityModel city = new CityModel();
            city.setName(address.reciverCityName);
            DistrictModel district = new DistrictModel();
            district.setName(address.reciverDistrictName);
            picker.setSelectedAddress(province, city, district);
        }
        popup.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceModel province = picker.getWheelProvinceModel();
                CityModel city = picker.getWheelCityModel();
                DistrictModel district = picker.getWheelDistrictModel();
                if (province != null && city != null && district != null) {
                    address.reciverProvinceName = province.getName();
                    address.reciverProvinceId = province.getProvinceId();
                    address.reciverCityName = city.getName();
                    address.reciverCityId = city.getCityId();
                    address.reciverDistrictName = district.getName();
                    address.reciverDistrictId = district.getCountyId();
                    showRegion();
                }
                popup.dismiss();
            }
        });
        popup.showAtLocation((View) findViewById(R.id.ll_address_region), Gravity.BOTTOM, 0, 0);
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String street = streetEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请填写收件人姓名", this);
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast("请填写手机号码", this);
            return;
        }
        if (TextUtils.isEmpty(address.reciverProvinceName)) {
            ToastUtils.showToast("请选择所在地区", this);
            return;
        }
        if (TextUtils.isEmpty(street)) {
            ToastUtils.showToast("请填写详细地址", this);
            return;
        }
        address.reciverName = name;
        address.reciverMobileNumber = mobile;
        address.reciverStreetAddress = street;
        if (isEdit) {
            dataSource.updateAddress(address, createCallback("保存成功", "保存失败"));
        } else {
            dataSource.addAddress(address, createCallback("保存成功", "保存失败"));
        }
    }

    private AddressDataSource.OperationCallback createCallback(final String successText, final String failText) {
        return new AddressDataSource.OperationCallback() {
            @Override
            public void onSuccess(JsonResponse response) {
                ToastUtils.showToast(successText, AddressEditorActivity.this);
                Intent intent = new Intent();
                intent.putExtra(AddressConstant.ADDRESS_OBJECT, address);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String errorDesc) {
                ToastUtils.showToast(TextUtils.isEmpty(errorDesc) ? failText : errorDesc, AddressEditorActivity.this);
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.add(0, 0, 0, "");
        ActionItemView itemView = new ActionItemView(this);
        new MenuItemDecorator.Builder().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS).build().decorate(this, menuItem, itemView);
        if (itemView.getMenuTextView() != null) {
            itemView.getMenuTextView().setText("保存");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNavigationClick() {
        onBackPressed();
    }
}
