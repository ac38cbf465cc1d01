/*
 * Invoice section of the booking form. A switch shows or hides the delivery and address rows and,
 * for package invoices, the title fields, and the public methods check and read what the user
 * typed. bind stores the product config and the booking activity, then refreshes the summary text
 * through updateHint and the delivery line through updateDelivery. mealInvoice is recomputed on
 * every updateHint call and decides both the summary text and whether the title fields follow the
 * switch. Tapping the company or personal label only swaps check icons, the title hint and the
 * visibility of the taxpayer-number field.
 */
package com.qualerel.go.project.internalflight.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.project.internalflight.FlightBookingActivity;
import com.qualerel.go.project.internalflight.entity.resbody.CreateTempOrderResBody;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 订单填写页-发票填写控件
 *
 */

public class FlightBillView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    /**
     * Null until bind runs; buildInvoiceSummary guards against that.
     */
    private CreateTempOrderResBody.ProductConfigObj productConfig;
    /**
     * Set by bind. updateDelivery dereferences it, so bind must supply it.
     */
    private FlightBookingActivity bookingActivity;
    /**
     * True only when the config's mailSendType is "1". updateHint rewrites it each time from its
     * argument.
     */
    private boolean mealInvoice;
    /**
     * Set to true in the constructor, and changed only by the two label taps.
     */
    private boolean companyInvoiceSelected;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    @BindView(R.id.cb_use_bill)
    Switch cbUseBill;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_invoice_company)
    TextView tvInvoiceCompany;
    @BindView(R.id.tv_invoice_person)
    TextView tvInvoicePerson;
    @BindView(R.id.tv_hint_desc)
    TextView tvHintDesc;
    @BindView(R.id.rl_delivery)
    RelativeLayout rlDelivery;
    @BindView(R.id.v_address_line)
    View vAddressLine;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.v_delivery_line)
    View vDeliveryLine;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_hint)
    TextView tvAddressHint;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_delivery_hint)
    TextView tvDeliveryHint;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.et_invoice_title)
    EditText etInvoiceTitle;        //发票抬头
    @BindView(R.id.et_taxpayer_no)
    EditText etTaxpayerNo;      //纳税人识别号
    @BindView(R.id.ll_invoice_title)
    LinearLayout llInvoiceTitle;
    @BindView(R.id.ll_invoice_detail)
    LinearLayout llInvoiceDetail;
    @BindView(R.id.line_invoice)
    View lineInvoice;
    @BindView(R.id.line_invoice_title)
    View lineInvoiceTitle;
    @BindView(R.id.iv_address_edit)
    ImageView ivAddressEdit;
    @BindView(R.id.rl_address_container)
    RelativeLayout rlAddressContainer;
    /**
     * Mirrors the switch. The three missing-field checks report true only while this is set.
     */
    private boolean billEnabled = false;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The flag is stored before the listener runs, so a listener that calls isAddressMissing
        // sees the new state.
        billEnabled = checked;
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(compoundButton, checked);
        }

        setBillVisibility(checked ? VISIBLE : GONE);
    }

    public FlightBillView(Context context) {
        this(context, null);
    }

    public FlightBillView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightBillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is set before initView so the invoice type holds its starting value during setup.
        companyInvoiceSelected = true;
        initView();
    }

    /**
     * Shows only the first mail option. With no options nothing is updated. productConfig must not
     * be null here.
     */
    private void updateDelivery(CreateTempOrderResBody.ProductConfigObj productConfig) {
        if (CollectionUtils.size(productConfig.mailOptionList) > 0) {
            CreateTempOrderResBody.ProductConfigObj.MailOption mailOption = productConfig.mailOptionList.get(0);
            tvDelivery.setText(mailOption.mailDesc);
            if (bookingActivity.getCalendar() != null) {
                tvDeliveryTime.setVisibility(VISIBLE);
                Calendar calendar = bookingActivity.getCalendar();
                // The arrival text shows the date six days after the activity's calendar date. For
                // example, March 10 displays as 03月16日.
                calendar.add(Calendar.DAY_OF_MONTH, 6);
                tvDeliveryTime.setText("预计" + new SimpleDateFormat("MM月dd日").format(calendar.getTime()) + "到达");
            } else {
                tvDeliveryTime.setVisibility(INVISIBLE);
            }
        }
    }

    private void updateInvoiceType(boolean isCompanyInvoice) {
        this.companyInvoiceSelected = isCompanyInvoice;
        Drawable selected = getResources().getDrawable(R.drawable.check_selected);
        int width = DensityUtils.dpToPx(getContext(), 17);
        // setCompoundDrawables uses the drawables' existing bounds, so both are sized to a 17dp
        // square first.
        selected.setBounds(0, 0, width, width);
        Drawable select = getResources().getDrawable(R.drawable.check_select);
        select.setBounds(0, 0, width, width);
        if (isCompanyInvoice) {
            tvInvoiceCompany.setCompoundDrawables(selected, null, null, null);
            tvInvoicePerson.setCompoundDrawables(select, null, null, null);
        } else {
            tvInvoiceCompany.setCompoundDrawables(select, null, null, null);
            tvInvoicePerson.setCompoundDrawables(selected, null, null, null);
        }
        //公司发票
        if (isCompanyInvoice) {
            etInvoiceTitle.setHint("请输入公司发票抬头");
            etTaxpayerNo.setVisibility(VISIBLE);
        } else {
            etInvoiceTitle.setHint("请输入个人发票抬头");
            // A personal invoice hides the taxpayer-number field, and the title hint switches to
            // match.
            etTaxpayerNo.setVisibility(GONE);
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.flight_bill_layout, this);
        // Binding needs the inflated layout, so the inflate has to come first.
        ButterKnife.bind(this);
        // billEnabled is still false, so the switch starts off. It is set before the listener is
        // attached, so onCheckedChanged does not run here.
        cbUseBill.setChecked(billEnabled);
        // With no config yet, mealInvoice becomes false and the summary is empty, so the hint
        // stays hidden.
        updateHint(billEnabled, false, null);
        cbUseBill.setOnCheckedChangeListener(this);
        tvInvoiceCompany.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                updateInvoiceType(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tvInvoicePerson.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                updateInvoiceType(false);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        setBillVisibility(GONE);
        hideInvoiceDetail();
    }

    /**
     * Also hides tvTips and lineInvoice, which showInvoiceDetail does not show again.
     */
    private void hideInvoiceDetail() {
        llInvoiceDetail.setVisibility(GONE);
        lineInvoice.setVisibility(GONE);
        tvTips.setVisibility(GONE);
        lineInvoiceTitle.setVisibility(GONE);
        llInvoiceTitle.setVisibility(GONE);
    }

    /**
     * 显示详细发票信息
     */
    private void showInvoiceDetail() {
        lineInvoiceTitle.setVisibility(VISIBLE);
        llInvoiceTitle.setVisibility(VISIBLE);
        llInvoiceDetail.setVisibility(VISIBLE);
    }

    /**
     * For a package invoice this also reveals the title fields. Example: a package invoice with
     * insurance gives "套餐发票 保险发票". No package, no mail options and insurance gives " 保险发票" with a
     * leading space.
     */
    public String buildInvoiceSummary(boolean ifChecked) {
        StringBuilder builder = new StringBuilder();
        if (mealInvoice) {
            builder.append("套餐发票");
            showInvoiceDetail();
        } else if (productConfig != null && CollectionUtils.size(productConfig.mailOptionList) > 0) {
            builder.append("行程单");
        }
        if (ifChecked) {
            builder.append(" ").append("保险发票");
        }
        return builder.toString();
    }

    /**
     * 填充邮寄地址信息
     */
    public void setAddress(AddressObject address) {
        // A null address is ignored, and the previous text stays.
        if (address == null) {
            return;
        }
        String name = "";
        // The phone number is appended after two spaces only when it is non-blank after trimming;
        // otherwise only the name is shown.
        if (!TextUtils.isEmpty(address.reciverMobileNumber) && !TextUtils.isEmpty(address.reciverMobileNumber.trim()))
            name = String.format("%s  %s", address.reciverName, address.reciverMobileNumber.trim());
        else
            name = address.reciverName;
        tvAddressName.setText(name);
        String province = address.reciverProvinceName;
        String city = address.reciverCityName;
        String district = address.reciverDistrictName;
        String street = address.reciverStreetAddress;
        // The address parts are joined with no separator.
        tvAddress.setText(province + city + district + street);
    }

    /**
     * updateHint runs first because it sets mealInvoice, which later visibility changes depend on.
     */
    public void bind(CreateTempOrderResBody.ProductConfigObj productConfig, boolean ifChecked, FlightBookingActivity bindingActivity) {
        this.productConfig = productConfig;
        this.bookingActivity = bindingActivity;
        updateHint(billEnabled, ifChecked, productConfig);
        updateDelivery(productConfig);
    }

    /**
     * The summary comes from the ifBillEnabled argument, not the billEnabled field. When that
     * argument is on, the text is buildInvoiceSummary. When it is off, mailSendType "0" gives the
     * re-mailing note, "1" gives the package note, and any other value leaves the hint hidden.
     */
    public void updateHint(boolean ifBillEnabled, boolean ifChecked, CreateTempOrderResBody.ProductConfigObj productConfig) {
        // Computed from the argument, so a call with a null config clears it.
        mealInvoice = productConfig != null && "1".equals(productConfig.mailSendType);

        String desc = "";
        if (ifBillEnabled) {
            tvHintDesc.setVisibility(GONE);
            desc = buildInvoiceSummary(ifChecked);
        } else if (productConfig != null) {
            if (!TextUtils.isEmpty(productConfig.mailSendType)) {
                if (TextUtils.equals("0", productConfig.mailSendType)) {
                    desc = "如需补寄,可在起飞后25天内申请";
                } else if (TextUtils.equals("1", productConfig.mailSendType)) {
                    desc = "提供套餐发票,无行程单";
                }
            }
        }

        // Visibility is decided here from the final text, so the earlier GONE is only provisional.
        tvHintDesc.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
        tvHintDesc.setText(desc);
    }

    public boolean isAddressMissing() {
        // Reads the displayed address text, so only setAddress can make this false.
        return billEnabled && TextUtils.isEmpty(tvAddress.getText());
    }

    public boolean isCompanyInvoice() {
        return this.companyInvoiceSelected;
    }

    /**
     * 检查发票抬头是否填写
     */
    public boolean isInvoiceTitleMissing() {
        // A title made only of whitespace counts as missing.
        return billEnabled && (etInvoiceTitle.getText() == null || TextUtils.isEmpty(etInvoiceTitle.getText().toString().trim()));
    }

    /**
     * 检查纳税人识别号是否填写
     */
    public boolean isTaxpayerNoMissing() {
        return billEnabled && (etTaxpayerNo.getText() == null || TextUtils.isEmpty(etTaxpayerNo.getText().toString().trim()));
    }

    public String getInvoiceTitle() {
        // Returns the trimmed text, or an empty string when there is none.
        return etInvoiceTitle.getText() == null ? "" : etInvoiceTitle.getText().toString().trim();
    }

    public String getTaxpayerNo() {
        return etTaxpayerNo.getText() == null ? "" : etTaxpayerNo.getText().toString().trim();
    }

    /**
     * The title fields follow the given visibility only for a package invoice; otherwise they keep
     * their current state.
     */
    public void setBillVisibility(int visibility) {
        rlDelivery.setVisibility(visibility);
        vAddressLine.setVisibility(visibility);
        llAddress.setVisibility(visibility);
        vDeliveryLine.setVisibility(visibility);
        if (mealInvoice) {
            lineInvoiceTitle.setVisibility(visibility);
            llInvoiceTitle.setVisibility(visibility);
            llInvoiceDetail.setVisibility(visibility);
        }
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setOnAddressClickListener(OnClickListener clickListener) {
        // The address container and the edit icon share one listener.
        rlAddressContainer.setOnClickListener(clickListener);
        ivAddressEdit.setOnClickListener(clickListener);
    }
}
