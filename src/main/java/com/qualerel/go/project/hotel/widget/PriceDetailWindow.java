/*
 * Builds a full-screen breakdown of room charges: nightly fees from a supplied adapter, a styled
 * total, a block of promotion lines, a tip and a list of summary rows. The setters return the
 * window so they can be chained before show(). Touches on the fee list and the scroll area are
 * also fed to a GestureDetector, and a single tap on either closes the window through hide().
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.adapter.PriceDetailAdapter;
import com.qualerel.go.project.hotel.entity.obj.SummaryItem;
import com.qualerel.go.project.hotel.entity.resbody.OrderDetailInfoResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.utils.string.style.StyleString;
import com.qualerel.utils.string.style.StyledTextBuilder;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.widget.helper.FullScreenWindow;

import java.util.ArrayList;

/**
 * 房费明细窗口
 */
public class PriceDetailWindow implements GestureDetector.OnGestureListener{
	private Context context;
	private View contentView;
	private FullScreenWindow window;
	private ListView feeList;
	private TextView totalFeeText;
	private TextView insuranceNameText;
    //底部摘要列表
    private LinearLayout summaryLayout;
    //活动优惠
    private OrderDetailPriceDetailLayout priceDetailLayout;
    //活动说明
    private TextView tipText;
    private LayoutInflater inflater;
    private GestureDetector gestureDetector;//手势识别

	public PriceDetailWindow(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The window is its own gesture listener; of its callbacks only onSingleTapUp does
		// anything.
		gestureDetector = new GestureDetector(PriceDetailWindow.this.context, this);  
		// Views must exist before initWindow places contentView in the full-screen window.
		initViews();
		initWindow();
	}
	private void setPriceText(TextView textView, String prefix, String amount,
			int prefixSize, int amountSize) {

         // Joins two text runs with separate sizes, e.g. a 13sp sign followed by a 15sp amount,
         // each converted from sp to pixels.
         textView.setText(new StyledTextBuilder()
         .appendStyled(new StyleString(context, prefix).applySize(DensityUtils.spToPx(context, prefixSize)))
         .appendStyled(new StyleString(context, amount).applySize(DensityUtils.spToPx(context, amountSize)))
         .build());
	}
	private void initViews() {
		contentView = View.inflate(context, R.layout.hotel_write_order_price_detail, null);
		
		feeList = (ListView) contentView.findViewById(R.id.listview_house_fee);
        totalFeeText = (TextView) contentView.findViewById(R.id.tv_house_fee_total);
        insuranceNameText = (TextView) contentView.findViewById(R.id.tv_insurance_name);
        summaryLayout = (LinearLayout) contentView.findViewById(R.id.ll_summary);
        tipText = (TextView) contentView.findViewById(R.id.tv_tip);
        
        feeList.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the event to the list, so scrolling still works while the
				// detector also sees taps.
				gestureDetector.onTouchEvent(event);
				return false;
			}
		});
        contentView.findViewById(R.id.sv_detail).setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				return false;
			}
		});
        priceDetailLayout = (OrderDetailPriceDetailLayout) contentView.findViewById(R.id.order_detail_price_detail_layout);
        priceDetailLayout.setIsHorizontal(false);
        priceDetailLayout.setIsWrapContent(true);
	}

	private void initWindow() {
		window = new FullScreenWindow(context);
		// Taps outside do nothing; the window closes through hide(), which a single tap on the
		// content triggers.
		window.setCanceledOnTouchOutside(false);
		window.setContentView(contentView);
	}

	public PriceDetailWindow setBackgroundColor(int color) {
		contentView.setBackgroundDrawable(new ColorDrawable(context
				.getResources().getColor(color)));
		return this;
	}

	public PriceDetailWindow setAdapter(PriceDetailAdapter adapter) {
		feeList.setAdapter(adapter);
		return this;
	}

	public PriceDetailWindow setTotalFee(String fee) {
		setPriceText(totalFeeText, context.getString(R.string.label_rmb),
				fee, 13, 15);
		return this;
	}
	public PriceDetailWindow setPrivileges(ArrayList<OrderDetailInfoResBody.OrderPrivilege> privileges) {
		
		// Adds a 34dp top gap above the promotion block before filling it.
		priceDetailLayout.setMargins(0, DensityUtils.dpToPx(context, 34.0F), 0, 0);
		priceDetailLayout.setItems(privileges);
        return this;
	}
	
	public void show() {
		window.show();
	}

	public PriceDetailWindow setTip(String tip) {
        tipText.setText(tip);
		return this;
	}

    public PriceDetailWindow setSummaryItems(ArrayList<SummaryItem> items){
        // Old rows are removed first, so repeated calls replace the summary instead of appending
        // to it.
        summaryLayout.removeAllViews();


        if(!HotelUtils.isEmptyList(items)){
            summaryLayout.setVisibility(View.VISIBLE);

            for(SummaryItem item : items){
                View itemView = inflater.inflate(R.layout.price_detail_summary_item_layout, null);
                TextView titleView = (TextView)itemView.findViewById(R.id.tv_title);
                TextView priceView = (TextView)itemView.findViewById(R.id.tv_price);

                // Adds a full-width colon when missing; this edits the caller's item, so a later
                // call finds the colon already there.
                if(!item.title.contains("：")){
                    item.title = item.title  + "：";
                }

                titleView.setText(item.title);

                //价格以人民币符号开头时去掉该符号
                String signStr = context.getString(R.string.label_rmb);
                // A price starting with the label_rmb text has that prefix stripped, because
                // setPriceText puts back its own styled sign; the price must be non-empty for this
                // substring.
                String firstChar = item.price.substring(0, 1);
                if(TextUtils.equals(signStr, firstChar)){
                    item.price = item.price.substring(1, item.price.length());
                }
                setPriceText(priceView, signStr,
                        item.price, 13, 15);

                summaryLayout.addView(itemView);
            }

        } else {
            // When HotelUtils reports the list as empty, the whole summary block is hidden.
            summaryLayout.setVisibility(View.GONE);
        }
        return this;
    }

	public void hide() {
		window.dismiss();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
			
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A single tap on the fee list or the scroll area closes the window.
		hide();
		return false;
	}
	
		
}
