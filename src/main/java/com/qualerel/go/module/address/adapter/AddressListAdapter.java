/*
 * Binds each AddressObject to an address_list_item row showing name, mobile and a composed address
 * line. In edit mode every row shows a check image, and tapping a row stores that address's id in
 * selectedId and redraws the list so the row whose id matches shows the selected image. The edit
 * image forwards its click to the OnAddressEditListener given through setListener.
 * getSelectedAddress later resolves selectedId back to an entry in the adapter's data.
 */
package com.qualerel.go.module.address.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.module.address.entity.reqbody.AddressObject;

import java.util.ArrayList;

/**
 * @Description: 收货地址列表的适配器
 */
public class AddressListAdapter extends BaseQuickAdapter<AddressObject, BaseViewHolder> {

    /**
     * Set only in the constructor, so it picks the selection layout or the plain arrow layout for
     * every row this adapter binds.
     */
    private boolean editMode;
    /**
     * Seeded by setSelectedId or by a row tap in edit mode; each bind compares it against the
     * row's id to choose the check image.
     */
    private String selectedId;
    private OnAddressEditListener listener;
    public AddressListAdapter(ArrayList<AddressObject> addressList, boolean editMode) {
        super(R.layout.address_list_item, addressList);
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressObject address) {
        helper.setText(R.id.tv_name, address.reciverName);
        helper.setText(R.id.tv_mobile, address.reciverMobileNumber);

        String province = address.reciverProvinceName;
        String city = address.reciverCityName;
        String district = address.reciverDistrictName;
        String street = address.reciverStreetAddress;
        StringBuilder sb = new StringBuilder();
        // The province is skipped when it equals the city, e.g. province "北京", city "北京", district
        // "朝阳区" gives "北京市朝阳区…", while "广东", "深圳", "南山区" gives "广东省深圳市南山区…".
        if (!TextUtils.equals(province, city)) {
            sb.append(province);
            sb.append("省");
        }
        sb.append(city);
        sb.append("市");
        sb.append(district);
        sb.append(street);
        helper.setText(R.id.tv_address, sb.toString());

        final ImageView editImage = (ImageView) helper.getView(R.id.img_edit);
        final ImageView checkImage = (ImageView) helper.getView(R.id.img_check);
        // Set on every bind so the listener captures the address of the row being bound, not one
        // from an earlier use of a recycled view.
        editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                listener.onEditClick(address);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 根据adapter的工作状态判断当前item如何展示
        if (editMode) {
            editImage.setImageResource(R.drawable.icon_redact_common_personal_pressed);
            checkImage.setVisibility(View.VISIBLE);
            // The check image only reflects selectedId at bind time, so changing the selection
            // needs a rebind of the rows.
            if (address.id.equals(selectedId)) {
                checkImage.setImageResource(R.drawable.check_selected);
            } else {
                checkImage.setImageResource(R.drawable.check_select);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The whole list is redrawn so the previously selected row is rebound with the
                    // unselected image as well as the tapped one getting the selected image.
                    selectedId = address.id;
                    notifyDataSetChanged();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            // Outside edit mode the row shows an arrow and hides the check image entirely.
            editImage.setImageResource(R.drawable.arrow_right);
            checkImage.setVisibility(View.GONE);
        }
    }

    public void setListener(OnAddressEditListener listener) {
        this.listener = listener;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * Scans the current data in order and returns the first address whose id equals selectedId, or
     * null when no entry matches.
     */
    public AddressObject getSelectedAddress() {
        for (int i = 0; i < getData().size(); i++) {
            AddressObject address = getData().get(i);
            if (TextUtils.equals(address.id, selectedId)) {
                return address;
            }
        }
        return null;
    }

    public interface OnAddressEditListener {
        void onEditClick(AddressObject address);
    }
}
