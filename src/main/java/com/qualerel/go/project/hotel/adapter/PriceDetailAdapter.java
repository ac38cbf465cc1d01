/*
 * Backs a list of per-night price rows for a hotel order from a list of HotelOrderPriceDetail
 * entries. getView inflates a row once, caches its three text views in a ViewHolder, and reuses
 * that holder for recycled rows. Each row shows the stay date, the breakfast text, and a price
 * line that joins the currency label and the amount-times-rooms text, each drawn at its own size.
 */
package com.qualerel.go.project.hotel.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.HotelOrderPriceDetail;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.style.StyleString;
import com.qualerel.utils.string.style.StyledTextBuilder;

import java.util.ArrayList;

public class PriceDetailAdapter extends BaseAdapter {

	LayoutInflater inflater;
	private ArrayList<HotelOrderPriceDetail> details;
	private Context context;
	int extra;

	/**
	 * details is stored by reference, not copied, so later changes to the caller's list appear
	 * once the list view refreshes.
	 */
	public PriceDetailAdapter(Context context, LayoutInflater inflater, ArrayList<HotelOrderPriceDetail> details, int extra) {
		this.details = details;
		this.context = context;
		this.inflater = inflater;
		this.extra = extra;
	}

	/**
	 * Both sizes go through DensityUtils.dp2px before styling. Label and value are joined into
	 * one text, each keeping its own size.
	 */
	private void setLabelValue(TextView textView, String label, String value, int labelSize, int valueSize) {
		labelSize = DensityUtils.dp2px(context, labelSize);
		valueSize = DensityUtils.dp2px(context, valueSize);
		SpannableStringBuilder label_ = new StyleString(context, label).applySize(labelSize).getBuilder();
		SpannableStringBuilder value_ = new StyleString(context, value).applySize(valueSize).getBuilder();
		textView.setText(new StyledTextBuilder().appendText(label_).appendText(value_).build());
	}

	@Override
	public int getCount() {
		// When HotelUtils.isEmptyList reports the list empty, the count is 0, so getView, which
		// indexes details without that check, is not called.
		return HotelUtils.isEmptyList(details) ? 0 : details.size();
	}

	@Override
	public Object getItem(int i) {
		return HotelUtils.isEmptyList(details) ? null : details.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position serves as the id, so ids stay stable only while the row order is unchanged.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		HotelOrderPriceDetail detail = details.get(position);

		ViewHolder holder;

		// Only a fresh row pays for inflation and findViewById; a recycled row gets its holder
		// back from the tag set below.
		if (null == convertView) {

			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.hotel_write_order_price_detail_item, null);

			holder.dateText = (TextView) convertView.findViewById(R.id.tv1);
			holder.breakfastText = (TextView) convertView.findViewById(R.id.tv2);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv3);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.dateText.setText(detail.stayDate);
		holder.breakfastText.setText(detail.breakfast + "早餐");

		// The label is drawn at 13 and the value at 15, both in dp; for example, amountAdvice 300
		// and room 2 give the value text 300×2 followed by the room suffix.
		setLabelValue(holder.priceText, context.getString(R.string.label_rmb), detail.amountAdvice + "×" + detail.room + "间", 13, 15);

		return convertView;
	}

	class ViewHolder {
		TextView dateText;
		TextView breakfastText;
		TextView priceText;
	}

}
