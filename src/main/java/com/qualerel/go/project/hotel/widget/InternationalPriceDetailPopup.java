/*
 * Builds and shows a full-screen price breakdown for an international hotel order. The constructor
 * inflates the layout, binds its views into fields and wraps the layout in a FullScreenWindow. The
 * caller then chains setters, each returning this, to fill the room price, fees, privileges,
 * insurance and notes, and finally calls show. Touches outside the window do not cancel it;
 * instead the list and the scroll container feed a GestureDetector, and a single tap in either
 * calls dismiss. Setters hide sections whose data is zero or empty, though some rows stay at their
 * layout default unless a setter shows them.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.resbody.InternationalHotelOrderDetailResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.StringParser;
import com.qualerel.utils.string.style.StyledTextBuilder;
import com.qualerel.utils.string.style.StyleString;
import com.qualerel.widget.helper.FullScreenWindow;

import java.util.ArrayList;

/**
 * 国际酒店价格详情弹出层
 */

public class InternationalPriceDetailPopup implements GestureDetector.OnGestureListener {


    /**
     * Rows for the service fee, the extra fee and the privilege items; the fee rows are shown only
     * by setServiceAndExtraFee.
     */
    private LinearLayout serviceFeeLayout, extraFeeLayout, redPackageLayout;

    private FrameLayout enjoyPrivilegesLayout, otherPriceLayout, insuranceLayout;

    private ListView detailList;

    private TextView housePrice, servicePrice, totalPrice,
            serviceFee, extraFee, priceTip, enjoyPrivilegesAmount, serviceFeeEnglishName,servicePriceEnglishName,
            insuranceAmount, insuranceDivider, insurancePrice, taxServiceIllustrate;


    private Context context;

    private BaseAdapter adapter;

    private View contentView, otherPriceView, enjoyPrivilegesView;

    private LinearLayout insuranceRow;
    private FullScreenWindow window;
    /**
     * Receives raw touch events from the list and the scroll container; this class is its
     * listener, and only onSingleTapUp acts.
     */
    private GestureDetector gestureDetector;

    /**
     * initViews must run before initWindow, which puts the inflated contentView into the window.
     */
    public InternationalPriceDetailPopup(Context context) {
        this.context = context;
        gestureDetector = new GestureDetector(this.context, this);
        initViews();
        initWindow();
    }

    /**
     * Draws part1 and part2 side by side at separate text sizes, given in dp and converted to
     * pixels. For example, the currency label at 13dp is followed by "520" at 15dp.
     */
    private void setStyledPrice(TextView tv, String part1, String part2, int sizeDp1, int sizeDp2) {

        StyledTextBuilder builder = new StyledTextBuilder();

        builder.appendStyled(new StyleString(context, part1).applySize(DensityUtils.dp2px(context, sizeDp1)));
        builder.appendStyled(new StyleString(context, part2).applySize(DensityUtils.dp2px(context, sizeDp2)));

        tv.setText(builder.build());
    }

    private void initViews() {

        // Inflated without a parent; it is attached only when initWindow calls setContentView.
        contentView = View.inflate(context, R.layout.hotel_international_price_detail, null);

        detailList = (ListView) contentView.findViewById(R.id.lv_detail_content);

        housePrice = (TextView) contentView.findViewById(R.id.tv_house_price);
        servicePrice = (TextView) contentView.findViewById(R.id.tv_service_price);
        servicePriceEnglishName = (TextView) contentView.findViewById(R.id.tv_service_price_english_name);
        totalPrice = (TextView) contentView.findViewById(R.id.tv_total_price);

        serviceFeeLayout = (LinearLayout) contentView.findViewById(R.id.ll_service_fee);
        extraFeeLayout = (LinearLayout) contentView.findViewById(R.id.ll_extra_fee);
        serviceFee = (TextView) contentView.findViewById(R.id.tv_service_fee);
        serviceFeeEnglishName = (TextView) contentView.findViewById(R.id.tv_service_fee_english_name);
        extraFee = (TextView) contentView.findViewById(R.id.tv_extra_fee);
        priceTip = (TextView) contentView.findViewById(R.id.tv_price_tip);
        otherPriceLayout = (FrameLayout) contentView.findViewById(R.id.fl_other_price);
        enjoyPrivilegesLayout = (FrameLayout) contentView.findViewById(R.id.fl_enjoy_privileges);
        enjoyPrivilegesAmount = (TextView) contentView.findViewById(R.id.tv_enjoy_privileges_amount);
        redPackageLayout = (LinearLayout) contentView.findViewById(R.id.ll_red_package);

        taxServiceIllustrate = (TextView) contentView.findViewById(R.id.tv_tax_service_illustrate);

        otherPriceView = contentView.findViewById(R.id.view_other_price);
        enjoyPrivilegesView = contentView.findViewById(R.id.view_enjoy_privileges);

        // Returning false lets the list handle every event itself, so scrolling and item clicks
        // still work while the detector watches for a tap.
        detailList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
        // The scroll container is hooked up the same way, so taps outside the list also reach the
        // detector.
        contentView.findViewById(R.id.sv_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });

        insuranceLayout = (FrameLayout) contentView.findViewById(R.id.fl_insurance);
        insuranceAmount = (TextView) contentView.findViewById(R.id.tv_insurance_amount);
        insuranceDivider = (TextView) contentView.findViewById(R.id.tv_insurance_divider);
        insuranceRow = (LinearLayout) contentView.findViewById(R.id.ll_insurance);
        insurancePrice = (TextView) contentView.findViewById(R.id.tv_insurance_price);
    }

    private void initWindow() {
        window = new FullScreenWindow(context);
        // Outside touches do not close the window, which leaves the tap handler as the way to
        // close it.
        window.setCanceledOnTouchOutside(false);
        window.setContentView(contentView);
    }

    /**
     * 设置保险费用
     */
    public InternationalPriceDetailPopup setInsurance(int fee) {
        // A zero or negative fee hides all three insurance views. A positive fee such as 30 shows
        // the currency label followed by 30 in both the amount and the price views.
        if (fee <= 0) {
            insuranceLayout.setVisibility(View.GONE);
            insuranceDivider.setVisibility(View.GONE);
            insuranceRow.setVisibility(View.GONE);
        } else {
            insuranceLayout.setVisibility(View.VISIBLE);
            insuranceDivider.setVisibility(View.VISIBLE);
            insuranceRow.setVisibility(View.VISIBLE);
            String priceText = context.getString(R.string.label_rmb) + fee;
            insuranceAmount.setText(priceText);
            insurancePrice.setText(priceText);
        }
        return this;
    }

    /**
     * 设置房间价格详情数据
     *
     * @param adapter 房间价格详情数据
     */
    public InternationalPriceDetailPopup setAdapter(BaseAdapter adapter) {
        // The adapter drives the detail ListView directly.
        detailList.setAdapter(adapter);
        this.adapter = adapter;

        return this;
    }

    /**
     * 设置房间总价
     *
     * @param price 房间总价
     */
    public InternationalPriceDetailPopup setHousePrice(String price) {
        setStyledPrice(housePrice, context.getString(R.string.label_rmb), price, 13, 15);
        return this;
    }

    /**
     * 设置服务费和额外费用
     */
    public InternationalPriceDetailPopup setServiceAndExtraFee(String fee, String extra) {


        // Each fee is parsed as a float. A null or non-positive value leaves its row at the layout
        // default, and non-numeric or empty text throws NumberFormatException.
        if (fee != null && Float.parseFloat(fee) > 0) {
            setStyledPrice(serviceFee, context.getString(R.string.label_rmb), fee, 13, 15);
            serviceFeeLayout.setVisibility(View.VISIBLE);
        }

        if (extra != null && Float.parseFloat(extra) > 0) {
            setStyledPrice(extraFee, context.getString(R.string.label_rmb), extra, 13, 15);
            extraFeeLayout.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置享受的优惠活动
     */
    public InternationalPriceDetailPopup setPrivileges(ArrayList<InternationalHotelOrderDetailResBody.OrderPrivilegeDetail> list) {
        // An empty list, as judged by HotelUtils.isEmptyList, hides the whole privileges section.
        if (HotelUtils.isEmptyList(list)) {

            enjoyPrivilegesLayout.setVisibility(View.GONE);
            enjoyPrivilegesView.setVisibility(View.GONE);
            redPackageLayout.setVisibility(View.GONE);
        } else {
            enjoyPrivilegesLayout.setVisibility(View.VISIBLE);
            enjoyPrivilegesAmount.setVisibility(View.VISIBLE);
            enjoyPrivilegesView.setVisibility(View.VISIBLE);
            redPackageLayout.setVisibility(View.VISIBLE);
            // Old rows are cleared first, so calling this again does not duplicate entries.
            redPackageLayout.removeAllViews();

            // 所有减免金额之和
            int rebateSum = 0;
            for (int i = 0; i < list.size(); i++) {
                InternationalHotelOrderDetailResBody.OrderPrivilegeDetail orderPrivilegeInfo = list.get(i);
                // Null entries are skipped and add nothing to the sum.
                if (orderPrivilegeInfo != null) {
                    // Each price is parsed as an int by StringParser before it is displayed or
                    // summed.
                    int price = StringParser.parseIntValue(orderPrivilegeInfo.price);
                    View privilegeItemView = View.inflate(context, R.layout.hotel_write_order_price_detail_item, null);

                    TextView titleText = (TextView) privilegeItemView.findViewById(R.id.tv1);
                    TextView subTitleText = (TextView) privilegeItemView.findViewById(R.id.tv2);
                    TextView priceText = (TextView) privilegeItemView.findViewById(R.id.tv3);
                    titleText.setText(orderPrivilegeInfo.title);
                    // 是否返现
                    if (TextUtils.equals("1", orderPrivilegeInfo.isCashBack)) {
                        subTitleText.setText(orderPrivilegeInfo.subTitle);
                        setStyledPrice(priceText, context.getString(R.string.label_rmb), String.valueOf(price), 13, 15); // 金额
                    } else {
                        subTitleText.setText("");
                        setStyledPrice(priceText, "- " + context.getString(R.string.label_rmb), String.valueOf(price), 13, 15); // 金额
                        // 累加减免的金额
                        rebateSum += price;
                    }

                    redPackageLayout.addView(privilegeItemView);
                }
            }

            //设置享受的优惠活动减免的总金额
            setStyledPrice(enjoyPrivilegesAmount, "- " + context.getString(R.string.label_rmb), String.valueOf(rebateSum), 13, 15);

        }

        return this;
    }

    public void show() {
        window.show();
    }

    /**
     * 设置其他费用
     */
    public InternationalPriceDetailPopup setServicePrice(String price) {
        // A missing or non-positive price only hides the English name, leaving the other-price
        // rows at their layout default. Non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(price) || Float.parseFloat(price) <= 0) {

            setServicePriceEnglishName("");
        } else {

            otherPriceLayout.setVisibility(View.VISIBLE);
            otherPriceView.setVisibility(View.VISIBLE);
            setStyledPrice(servicePrice, context.getString(R.string.label_rmb), price, 13, 15);
        }

        return this;
    }
    /***
     * 设置税及服务费说明
     * @param isShow 是否显示
     * @param text 显示的文字内容
     *
     * 当taxServiceIllustrate显示则serviceFeeEnglishName和servicePriceEnglishName全部隐藏
     */
    public InternationalPriceDetailPopup setTaxServiceIllustrate(String isShow, String text) {
         // When the note is not shown, the English names keep whatever visibility they had;
         // calling an English-name setter after this one can show a name again.
         if(TextUtils.equals(isShow,"1")){//当此条件成立时显示taxServiceIllustrate
             taxServiceIllustrate.setVisibility(View.VISIBLE);
             taxServiceIllustrate.setText(text);
             serviceFeeEnglishName.setVisibility(View.GONE);
             servicePriceEnglishName.setVisibility(View.GONE);
         }else{
             taxServiceIllustrate.setVisibility(View.GONE);
         }

        return this;
    }


    public void dismiss() {
        window.dismiss();
    }

    /**
     * 设置合计费用
     */
    public InternationalPriceDetailPopup setTotalPrice(String price) {
        // The total uses a larger 19dp amount than the other prices.
        setStyledPrice(totalPrice, context.getString(R.string.label_rmb), price, 13, 19);
        return this;
    }

    /**
     * 设置价格提示文案
     */
    public InternationalPriceDetailPopup setPriceTip(String tip) {
        priceTip.setText(tip);
        return this;
    }

    /**
     * 设置其他费用英文名称
     */
    public InternationalPriceDetailPopup setServicePriceEnglishName(String name) {
        if (!TextUtils.isEmpty(name)) {
            servicePriceEnglishName.setVisibility(View.VISIBLE);
            servicePriceEnglishName.setText(name);
        } else {
            servicePriceEnglishName.setVisibility(View.GONE);
        }
        return this;
    }
    /**
     * 设置（税及服务费）费用英文名称
     */
    public InternationalPriceDetailPopup setServiceFeeEnglishName(String name) {
        // Unlike setServicePriceEnglishName, an empty name leaves the view as it is instead of
        // hiding it.
        if (!TextUtils.isEmpty(name)) {
            serviceFeeEnglishName.setVisibility(View.VISIBLE);
            serviceFeeEnglishName.setText(name);
        }
        return this;
    }


    @Override
    public boolean onDown(MotionEvent e) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * Any single tap on the list or the scroll container closes the popup. The false return has no
     * effect, because both touch listeners ignore the detector's result.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        dismiss();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
