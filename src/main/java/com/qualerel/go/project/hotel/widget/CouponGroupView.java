/*
 * Shows one group of coupons as a checkable list and tracks which ones are selected.
 * setGroupListData supplies the coupons and picks single or multiple choice from the first
 * coupon's couponIsMulti flag. Each checkbox change goes through updateSelection, which edits
 * selectedCoupons, greys out the other coupons in single mode via their isGray field, rebinds the
 * list and reports the new count with the group's coupon type. Selection can also be seeded with
 * addCoupon and copied into each coupon's isCheck by refreshCheckState, which getView shows when
 * showCheck is set. The coupon objects belong to the caller's list and are changed in place.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.CouponObj;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.widget.helper2.DialogFactory;
import com.qualerel.widget.listview.SimulateListView;

import java.util.ArrayList;

/**
 * 功能：优惠券的视图
 */
public class CouponGroupView extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;
    private TextView groupTitle;
    private OnCouponCheckListener checkListener;
    private CouponAdapter adapter;
    // 优惠券集合
    private ArrayList<CouponObj> groupList;
    /**
     * The live selection list, returned as-is by getSelectedCoupons. In single mode each check
     * made through updateSelection leaves exactly one coupon in it.
     */
    private ArrayList<CouponObj> selectedCoupons;
    // 是否按isCheck回显勾选状态
    public boolean showCheck = false;
    // 是否有效
    private boolean groupEnabled = true;
    // 是否单选
    private boolean singleSelect = true;
    // 优惠券类型
    private String couponType;

    public interface OnCouponCheckListener {
        void onCouponCheckChanged(String couponType, int itemCount);
    }

    public CouponGroupView(Context context) {
        this(context, null);
    }

    public CouponGroupView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public CouponGroupView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        initView(ctx);
    }

    /**
     * Applies one checkbox change at a row. In single mode a greyed coupon is ignored; checking
     * makes it the only selection and greys every other coupon, and unchecking clears the
     * selection and ungreys all. In multi mode the coupon is added once or removed, and isGray is
     * left alone.
     */
    private void updateSelection(int position, boolean isChecked) {
        CouponObj itemAt = groupList.get(position);

        if (singleSelect) {
            // This early return also absorbs the unchecks that getView makes on greyed rows during
            // a rebind, so redrawing keeps the selection; the listener is not called in that case.
            if (TextUtils.equals("1", itemAt.isGray)) {
                return;
            }
            if (isChecked) {
                selectedCoupons.clear();
                selectedCoupons.add(itemAt);
                for(int gIndex = 0; gIndex < groupList.size(); gIndex++) {
                    CouponObj coupon = groupList.get(gIndex);
                    // E.g. checking row 1 of three sets isGray to "1", "0", "1" for rows 0, 1 and
                    // 2.
                    coupon.isGray = gIndex == position ? "0" : "1";
                }
            } else {
                selectedCoupons.clear();
                for(int gIndex = 0; gIndex < groupList.size(); gIndex++) {
                    groupList.get(gIndex).isGray = "0";
                }
            }
        } else {
            if (isChecked) {
                if (!selectedCoupons.contains(itemAt)) {
                    selectedCoupons.add(itemAt);
                }
            } else if (selectedCoupons.contains(itemAt)) {
                selectedCoupons.remove(itemAt);
            }
        }

        // The rebind repaints colours and enabled states from the new isGray values before the
        // listener learns the new count.
        adapter.notifyDataSetChanged();
        if (checkListener != null) {
            checkListener.onCouponCheckChanged(couponType, selectedCoupons.size());
        }
    }

    private void initView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Inflated without a parent, then added below with match-parent width (-1) and
        // wrap-content height (-2).
        View couponListGroup = inflater.inflate(R.layout.hotel_coupon_list_group, null);
        groupTitle = (TextView) couponListGroup.findViewById(R.id.group_title);

        SimulateListView groupListView = (SimulateListView) couponListGroup.findViewById(R.id.group_list);

        selectedCoupons = new ArrayList<>();
        adapter = new CouponAdapter();
        groupListView.setAdapter(adapter);
        CouponGroupView.this.addView(couponListGroup, new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * The group uses single choice unless its first coupon's couponIsMulti is "1". An empty or
     * null list keeps the current mode.
     */
    private void updateSingleMode() {
        if ((groupList == null) || groupList.isEmpty()) {
            return;
        }
        singleSelect = !TextUtils.equals("1", groupList.get(0).couponIsMulti);
    }

    /**
     * Copies the selection into each coupon's isCheck by matching couponNo, couponValue and
     * couponDetail. The pass for the first selected coupon also clears non-matches, while later
     * passes only mark matches; e.g. with A and B selected in a group of A, B, C, the result is A
     * = "1", B = "1", C = "0". Does nothing when the selection is empty, and the result is drawn
     * only when showCheck is true.
     */
    public void refreshCheckState() {
        if (selectedCoupons.size() > 0) {
            for(int sIndex = 0; sIndex < selectedCoupons.size(); sIndex++) {
                CouponObj selected = selectedCoupons.get(sIndex);
                for(int gIndex = 0; gIndex < groupList.size(); gIndex++) {
                    CouponObj group = groupList.get(gIndex);
                    if ((!TextUtils.equals(selected.couponNo, group.couponNo))
                            || (!TextUtils.equals(selected.couponValue, group.couponValue))
                            || (!TextUtils.equals(selected.couponDetail, group.couponDetail))) {
                        // 多选时，后面的已选券不清掉前面已选券的勾选
                        if (sIndex == 0) {
                            group.isCheck = "0";
                        }
                    } else {
                        group.isCheck = "1";
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds to the selection without touching isGray or isCheck and without calling the listener;
     * refreshCheckState is what makes such additions show as checked.
     */
    public void addCoupon(CouponObj coupon) {
        selectedCoupons.add(coupon);
    }

    public String getCouponType() {
        return couponType;
    }

    public ArrayList<CouponObj> getSelectedCoupons() {
        return selectedCoupons;
    }

    public void setCouponType(String type) {
        couponType = type;
    }

    /**
     * A disabled group draws every row in the hint colour, with an unchecked and disabled
     * checkbox, and ignores row taps.
     */
    public void setGroupEnable(boolean enable) {
        groupEnabled = enable;
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list, not a copy, and does not clear the current selection.
     */
    public void setGroupListData(ArrayList<CouponObj> groupList) {
        this.groupList = groupList;
        updateSingleMode();
        adapter.notifyDataSetChanged();
    }

    public void setGroupTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            groupTitle.setVisibility(View.VISIBLE);
            groupTitle.setText(title);
        } else {
            groupTitle.setVisibility(View.GONE);
        }
    }

    public void setOnCouponCheckListener(OnCouponCheckListener listener) {
        this.checkListener = listener;
    }

    /**
     * 优惠券适配器类
     */
    private class CouponAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return groupList != null ? groupList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getCouponAt(position);
        }

        public CouponObj getCouponAt(int position) {
            return groupList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so every text, listener and visibility below is reset on each bind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.hotel_coupon_list_item, null);
            }
            // Captured by the checkbox listener, which is replaced on each bind, so a reused row
            // reports its current position.
            final int pos = position;
            TextView title = (TextView) ViewUtils.findView(convertView, R.id.coupon_cell_title);
            TextView desc = (TextView) ViewUtils.findView(convertView, R.id.coupon_cell_desc);
            ImageView iconMsg = (ImageView) ViewUtils.findView(convertView, R.id.coupon_cell_info);
            TextView price = (TextView) ViewUtils.findView(convertView, R.id.coupon_cell_price);
            final CheckBox choice = (CheckBox) ViewUtils.findView(convertView, R.id.coupon_cell_checkbox);
            TextView divider = (TextView) ViewUtils.findView(convertView, R.id.coupon_cell_divider);

            final CouponObj coupon = getCouponAt(position);
            if (coupon == null) {
                convertView = null;
            } else {
                title.setText(coupon.couponTitle);
                desc.setText(coupon.couponDetail);
                price.setText(coupon.couponValueDesc);
                // The info icon appears only when iconMsg has text, and tapping it shows that text
                // in a dialog.
                if(!TextUtils.isEmpty(coupon.iconMsg)){
                    iconMsg.setVisibility(View.VISIBLE);
                    iconMsg.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            DialogFactory.createWithRightButton(context, coupon.iconMsg, "").show();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    iconMsg.setVisibility(View.GONE);
                }

                // No divider under the last row.
                if (position == getCount() - 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }

                // Attached before the setChecked calls below, so those programmatic changes also
                // pass through updateSelection.
                choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                        updateSelection(pos, isChecked);
                    }
                });
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Row taps toggle the checkbox only for active coupons, and performClick
                        // fires the checked-change listener above.
                        if ((groupEnabled) && (!TextUtils.equals("1", coupon.isGray))) {
                            choice.performClick();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                // Without showCheck, the checkbox keeps whatever state the reused row last had.
                if (showCheck) {
                    choice.setChecked(TextUtils.equals("1", coupon.isCheck));
                }

                // Active rows use the normal colours; disabled or greyed rows turn hint-coloured
                // and are forced unchecked.
                if ((groupEnabled) && (!TextUtils.equals("1", coupon.isGray))) {
                    title.setTextColor(getResources().getColor(R.color.main_primary));
                    desc.setTextColor(getResources().getColor(R.color.main_secondary));
                    price.setTextColor(getResources().getColor(R.color.main_red));
                    choice.setEnabled(true);
                } else {
                    title.setTextColor(getResources().getColor(R.color.main_hint));
                    desc.setTextColor(getResources().getColor(R.color.main_hint));
                    price.setTextColor(getResources().getColor(R.color.main_hint));
                    choice.setChecked(false);
                    choice.setEnabled(false);
                }
            }
            return convertView;
        }
    }

}
