/*
 * Renders the order form's list of optional insurance plans and tracks which single plan is chosen
 * and who the applicant is. setData rebuilds the list and either restores the earlier choice or
 * applies a default, using bindCount to tell the first load from later ones. The inner adapter
 * draws each row from the shared checkedMap and applicantNames maps and toggles the choice on tap.
 * Every selection change goes through selectInsurance, which fills the public selected fields read
 * by the host and notifies the InsuranceSelectListener. Before submitting, the host calls
 * validateApplicant and getApplicantName, which read the name typed for the selected plan.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.adapter.ObjectListAdapter;
import com.qualerel.go.project.hotel.callback.InsuranceSelectListener;
import com.qualerel.go.project.hotel.entity.obj.HotelInsuranceInfoNew;
import com.qualerel.go.project.hotel.entity.obj.HotelInsuranceInfoNew.InsuranceType;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.go.project.hotel.widget.list.ViewHolder;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.string.StringFlags;
import com.qualerel.utils.string.StringParser;
import com.qualerel.widget.helper2.DialogFactory;
import com.qualerel.widget.listview.MeasuredListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelWriteOrderServiceAndInsuranceLayout extends LinearLayout {

    public HotelWriteOrderServiceAndInsuranceLayout(Context context) {
        this(context, null);
    }

    public HotelWriteOrderServiceAndInsuranceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelWriteOrderServiceAndInsuranceLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
        // Read after the views exist; an empty value from the "orderName" preference means no name
        // is pre-filled.
        defaultApplicantName = HotelPrefs.getPrefs().getString("orderName", "");
    }

    /*组件*/
    private Context context;
    private TextView titleView;
    private MeasuredListView listView;

    private InsuranceSelectListener callback;
    /*保险信息*/
    private final ArrayList<HotelInsuranceInfoNew.InsuranceType> insuranceTypes = new ArrayList<>();
    /**
     * Keyed by insurancePriceId. Every writer clears it before putting one entry, so it holds at
     * most one plan, whose value is false after that plan is deselected.
     */
    private final Map<String, Boolean> checkedMap = new HashMap<>();// 保险选择情况
    /**
     * Keyed by insurancePriceId and never cleared, so names typed for a plan survive later setData
     * calls and list redraws.
     */
    private final Map<String, String> applicantNames = new HashMap<>();// 投保人情况
    public HotelInsuranceInfoNew insuranceInfo;
    // 保险相关

    public boolean applicantRequired;
    /**
     * These public fields mirror the current choice and are written only by selectInsurance and
     * the first-load reset in setData; empty strings and a null plan mean nothing is chosen.
     */
    public String selectedInsuranceId;
    public String selectedPrice;
    public HotelInsuranceInfoNew.InsuranceType selectedInsurance;// 已经选择的保险套餐

    private InsuranceAdapter adapter = null;// 保险适配器
    private String defaultApplicantName;// 投保人默认输入值
    private int personCount;
    /**
     * Incremented at the end of each setData call, so it is 0 during the first call and 1 while
     * the rows of the first load are bound.
     */
    private int bindCount = 0;// 绑定数据次数

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_write_order_service_layout, null);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        listView = (MeasuredListView) view.findViewById(R.id.slv);
        addView(view);
    }

    private class InsuranceAdapter extends ObjectListAdapter<HotelInsuranceInfoNew.InsuranceType> {

        private InsuranceAdapter(Context context, int viewId, List<HotelInsuranceInfoNew.InsuranceType> list) {
            super(context, viewId, list);
        }

        @Override
        public void bindItem(ViewHolder holder, final InsuranceType insurance, int position) {
            if (insurance != null) {
                // Null when the plan was never tapped or defaulted, which is treated the same as
                // false below.
                final Boolean isInsuranceChecked = checkedMap.get(insurance.insurancePriceId);
                LinearLayout insuranceLayout = (LinearLayout) holder.findViewById(R.id.rl_cancellation_insure);
                LinearLayout titleLayout = (LinearLayout) holder.findViewById(R.id.hotel_writer_order_title_container);
                TextView titleView = (TextView) holder.findViewById(R.id.tv_cancel_insure_title);
                TextView descView = (TextView) holder.findViewById(R.id.tv_cancellation_insure_desc);
                TextView priceView = (TextView) holder.findViewById(R.id.tv_cancellation_insure_price);
                ImageView descImg = (ImageView) holder.findViewById(R.id.iv_cancellation_insure_desc);
                CheckBox insuranceCheckBox = (CheckBox) holder.findViewById(R.id.checkbox_cancellation_insure);
                RelativeLayout applicantLayout = (RelativeLayout) holder.findViewById(R.id.rl_applicant);
                TextView applicantView = (TextView) holder.findViewById(R.id.tv_applicant);
                applicantView.setText(insurance.insuranceUserTypeName);
                ImageView applicantImg = (ImageView) holder.findViewById(R.id.iv_applicant);
                if (insuranceInfo != null) {
                    applicantImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogFactory.createWithRightButton(context, insuranceInfo.insuranceUserNameDesc, "确定", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                            // Casts the context to an Activity, so this view must sit in an
                            // Activity context for the tap to work.
                            TrackManager.getInstance(context).trackActivity((Activity) context, "f_1005", "tbrtianxieshuoming");
                        }
                    });
                }
                final EditText applicantEdt = (EditText) holder.findViewById(R.id.et_applicant);
                applicantEdt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit is stored under the row's plan id right away, which is where
                        // validateApplicant and getApplicantName look it up.
                        applicantNames.put(insurance.insurancePriceId, s.toString());
                    }
                });

                insuranceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Boolean isSelectBefore = checkedMap.get(insurance.insurancePriceId);
                        // Flips the previous state, so null or false becomes true and true becomes
                        // false. Clearing the map then makes the plans mutually exclusive, and the
                        // redraw updates every row's check box.
                        boolean isSelectNow = isSelectBefore == null || !isSelectBefore;

                        checkedMap.clear();
                        checkedMap.put(insurance.insurancePriceId, isSelectNow);
                        selectInsurance(isSelectNow, insurance);
                        notifyDataSetChanged();
                    }
                });

                // Type "1" shows a per-person price computed from personCount, and type "2" shows
                // the price string as given; any other type leaves the price view untouched.
                if (TextUtils.equals("1", insurance.insurancePriceType)) {
                    String rmbSymbol = getResources().getString(R.string.label_rmb);
                    String priceInfo = "" + calculateInsurancePrice(personCount, insurance.insurancePrice);
                    HotelUtils.setStyledTexts(context, priceView, rmbSymbol, priceInfo, 13, 15);
                } else if (TextUtils.equals("2", insurance.insurancePriceType)) {
                    String rmbSymbol = getResources().getString(R.string.label_rmb);
                    String priceInfo = insurance.insurancePrice;
                    HotelUtils.setStyledTexts(context, priceView, rmbSymbol, priceInfo, 13, 15);
                }
                // 是否选择保险
                if (isInsuranceChecked != null && isInsuranceChecked) {
                    insuranceCheckBox.setChecked(true);
                    descView.setText(insurance.insuranceSelectedTip);
                } else {
                    insuranceCheckBox.setChecked(false);
                    descView.setText(insurance.insuranceNoSelectedTip);
                }
                // 投保人默认信息
                if (bindCount == 1 && !applicantNames.containsKey(insurance.insurancePriceId)) {
                    if (StringFlags.isOne(insurance.needInsuranceUserName) && !TextUtils.isEmpty(defaultApplicantName)) {
                        applicantEdt.setText(defaultApplicantName);
                    }
                } else {
                    String localApplicant = applicantNames.get(insurance.insurancePriceId);
                    if (!TextUtils.isEmpty(localApplicant)) {
                        applicantEdt.setText(localApplicant);
                    }
                }
                // The applicant input is shown only for a plan that needs a name and is currently
                // checked.
                applicantLayout.setVisibility(StringFlags.isOne(insurance.needInsuranceUserName) && isInsuranceChecked != null && isInsuranceChecked ? View.VISIBLE : View.GONE);
                titleView.setText(insurance.insuranceTitle);
                descImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackManager.getInstance(context).trackActivity((Activity) context, "f_1005", TrackManager.joinParams(new String[]{"chakan", insurance.insuranceTitle}));
                        // Opens the clause page titled with the plan name plus a suffix, passing
                        // the clause text as its content.
                        Bundle data = HotelHtmlActivity.createBundle(insurance.insuranceTitle + "说明", insurance.insuranceClauseDesc);
                        HotelHtmlActivity.start(context, data);
                    }
                });
            }
        }
    }

    /**
     * 初始化保险
     */
    public void setData(int personCount, HotelInsuranceInfoNew insuranceInfo) {
        // The previous choice is wiped only on the first call; later calls keep checkedMap and the
        // selected fields so the choice can be carried over.
        insuranceTypes.clear();
        if (bindCount == 0) {
            checkedMap.clear();
            selectedInsuranceId = "";
            selectedInsurance = null;
            selectedPrice = "";
        }
        this.personCount = personCount;
        this.insuranceInfo = insuranceInfo;

        if (insuranceInfo != null) {
            titleView.setText(insuranceInfo.cellTitle);
            insuranceTypes.addAll(insuranceInfo.insuranceList);
        }

        // With no plans, the choice is cleared and the whole section is hidden; the adapter is
        // still rebuilt with the empty list.
        if (CollectionUtils.isEmpty(insuranceTypes)) {
            selectInsurance(false, null);
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // 增加默认勾选处理
            if (bindCount == 0) {
                // On the first load, the first plan flagged isCheckedInsurance becomes the
                // default. If none is flagged, nothing is selected and selectInsurance is not
                // called.
                for (InsuranceType item : insuranceTypes) {
                    if (StringFlags.isOne(item.isCheckedInsurance)) {
                        checkedMap.put(item.insurancePriceId, true);
                        selectInsurance(true, item);
                        break;
                    }
                }
            } else {
                InsuranceType targetInsurance = null;
                // On later loads, the previously checked plan is kept if its id is still in the
                // new list. Otherwise the code falls back to the flagged default, or clears the
                // choice when there is none.
                for (Map.Entry<String, Boolean> item : checkedMap.entrySet()) {
                    if (item.getValue() != null && item.getValue()) {
                        for (InsuranceType insuranceType : insuranceTypes) {
                            if (TextUtils.equals(insuranceType.insurancePriceId, item.getKey())) {
                                targetInsurance = insuranceType;
                                break;
                            }
                        }
                    }
                }
                if (targetInsurance == null) {
                    checkedMap.clear();
                    for (InsuranceType item : insuranceTypes) {
                        if (StringFlags.isOne(item.isCheckedInsurance)) {
                            checkedMap.put(item.insurancePriceId, true);
                            targetInsurance = item;
                            break;
                        }
                    }
                    if (targetInsurance == null) {
                        selectInsurance(false, null);
                    } else {
                        selectInsurance(true, targetInsurance);
                    }

                } else {
                    selectInsurance(true, targetInsurance);
                }
            }
        }

        bindCount++;

        // A fresh adapter is built on each call, so the rows reflect the updated maps and
        // personCount.
        adapter = new InsuranceAdapter(context, R.layout.hotel_write_order_service_item_layout, insuranceTypes);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The listener hook is called from here; when the flag is true, targetInsurance must be
     * non-null. A listener set after setData misses the initial selection.
     */
    public void selectInsurance(boolean isInsuranceChecked, InsuranceType targetInsurance) {
        if (isInsuranceChecked) {
            selectedInsurance = targetInsurance;
            // Both branches store the same id and price text and differ only in whether an
            // applicant name is required.
            if (StringFlags.isOne(targetInsurance.needInsuranceUserName)) {
                selectedInsuranceId = targetInsurance.insurancePriceId;
                selectedPrice = getPriceText(targetInsurance);
                applicantRequired = true;
            } else {
                selectedInsuranceId = targetInsurance.insurancePriceId;
                selectedPrice = getPriceText(targetInsurance);
                applicantRequired = false;
            }
        } else {
            selectedInsuranceId = "";
            selectedPrice = "";
            applicantRequired = false;
            selectedInsurance = null;
        }
        if (callback != null) {
            callback.onInsuranceSelected(isInsuranceChecked, targetInsurance);
        }
        LogUtils.error("baoxian", selectedInsuranceId + "_" + selectedPrice + "_" + applicantRequired);
    }

    public String getPriceText(InsuranceType targetInsurance) {
        String priceText = null;
        // Returns null for price types other than "1" and "2", and selectedPrice then holds that
        // null.
        if (TextUtils.equals("1", targetInsurance.insurancePriceType)) {
            int price = calculateInsurancePrice(personCount, targetInsurance.insurancePrice);
            priceText = "" + price;
        } else if (TextUtils.equals("2", targetInsurance.insurancePriceType)) {
            priceText = targetInsurance.insurancePrice;
        }
        return priceText;
    }

    /**
     * Multiplies personCount by the ratio and rounds up. For example, 3 people at "2.5" gives 7.5
     * and returns 8. An empty ratio uses 0.05, so 3 people give 0.15 and return 1; 0.05 is also
     * passed as the parse fallback.
     */
    public int calculateInsurancePrice(int personCount, String insuranceRatio) {
        double ratio = 0.05;
        if (!TextUtils.isEmpty(insuranceRatio)) {
            ratio = StringParser.parseDoubleOr(insuranceRatio, 0.05);
        }
        double resultDouble = personCount * ratio;
        int result = (int) Math.ceil(resultDouble);
        return result;
    }

    public boolean validateApplicant() {
        boolean isValidate = true;
        // Checked only when the selected plan needs a name. The name must be non-empty and, when a
        // pattern is given, must match it as a whole, since String.matches anchors both ends.
        if (applicantRequired) {
            String applicantName = applicantNames.get(selectedInsuranceId);
            if (TextUtils.isEmpty(applicantName)) {
                DialogFactory.createWithRightButton(context, "请输入投保人姓名", "确定").show();
                isValidate = false;
            } else if (!TextUtils.isEmpty(insuranceInfo.insuranceUserNameCheck) && !applicantName.matches(insuranceInfo.insuranceUserNameCheck)) {
                DialogFactory.createWithRightButton(context, insuranceInfo.insuranceUserNameCheckNoDesc, "确定").show();
                isValidate = false;
            }
        }
        return isValidate;
    }

    public String getApplicantName() {
        // Returns null when nothing is chosen or no name was typed for the chosen plan.
        return applicantNames.get(selectedInsuranceId);
    }

    /**
     * Must be set before setData for the initial default selection to be reported too.
     */
    public void setCallback(InsuranceSelectListener callback) {
        this.callback = callback;
    }

}
