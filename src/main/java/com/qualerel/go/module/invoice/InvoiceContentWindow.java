/*
 * Shows a bottom popup list of invoice content options and reports the option the user taps. The
 * constructor builds a 200dp white ListView inside a dimming popup and hands the list to the
 * adapter. setInvoiceType stores the key of the current selection, and the adapter paints the
 * matching row green. Tapping a row first passes its item to the callback, if one is set, then
 * dismisses the popup.
 */
package com.qualerel.go.module.invoice;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.widget.adapter.ArrayDataAdapter;
import com.qualerel.widget.popup.DimPopupWindow;

import java.util.ArrayList;

public class InvoiceContentWindow {

	private Context mContext = null;
	private LayoutInflater mInflater = null;
	private InvoiceContentAdapter mInvoiceContentAdapter = null;
	private BaseCallback<InvoiceContentInfo> mCallBack = null;
	/**
	 * Compared against each item's invoiceContentType to pick the highlighted row; while it is
	 * null, any item whose type is also null matches.
	 */
	private String mInvoiceContentKey = null;// 当前发票类型对应的内容key
	private DimPopupWindow mPopupWindow = null;
	private ArrayList<InvoiceContentInfo> data;

	public InvoiceContentWindow(Context context, ArrayList<InvoiceContentInfo> data) {
		mContext = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInvoiceContentAdapter = new InvoiceContentAdapter();
		this.data = data;
		initView();
	}

	/**
	 * Must run after the adapter is created in the constructor, because the adapter is attached to
	 * the list here and given the initial data.
	 */
	private void initView() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(mContext, 200f));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ListView listView = new ListView(mContext);
		listView.setBackgroundColor(mContext.getResources().getColor(R.color.main_white));
		listView.setLayoutParams(layoutParams);
		listView.setDivider(null);
		mPopupWindow = new DimPopupWindow(mContext);
		mPopupWindow.setContentView(listView);
		listView.setAdapter(mInvoiceContentAdapter);
		mInvoiceContentAdapter.setData(data);
	}

	public void hideWindow() {
		mPopupWindow.dismissWithAnimation();
	}

	public boolean isShowing() {
		return mPopupWindow.isShowing();
	}

	public void setCallBack(BaseCallback<InvoiceContentInfo> callBack) {
		mCallBack = callBack;
	}

	/**
	 * Replaces the list and notifies the adapter so an already visible popup redraws with the new
	 * rows.
	 */
	public void setData(ArrayList<InvoiceContentInfo> data) {
		this.data = data;
		mInvoiceContentAdapter.setData(data);
		mInvoiceContentAdapter.notifyDataSetChanged();
	}

	/**
	 * Only recolors rows; the popup stays open and the data is unchanged.
	 */
	public void setInvoiceType(String key) {
		mInvoiceContentKey = key;
		mInvoiceContentAdapter.notifyDataSetChanged();
	}

	public void showWindow(View anchor) {
		mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	private class InvoiceContentAdapter extends ArrayDataAdapter<InvoiceContentInfo> {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so everything below is rebound on every call, including the click
			// listener, so that a reused view reports its current item rather than an earlier one.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.invoice_filter_single_item, parent, false);
			}
			final InvoiceContentInfo contentInfo = getItem(position);
			TextView tvContent = (TextView) ViewUtils.findView(convertView, R.id.tv_content);
			tvContent.setText(contentInfo.invoiceContent);
			// For example, with key "1" and items typed "1" and "2", the first row is green and
			// the second uses the primary color.
			tvContent.setTextColor(mContext.getResources().getColor(
					TextUtils.equals(contentInfo.invoiceContentType, mInvoiceContentKey) ?
							R.color.main_green :
							R.color.main_primary));
			// The listener captures this row's contentInfo, so the callback receives the tapped
			// item.
			tvContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if (mCallBack != null) {
						mCallBack.execute(contentInfo);
					}
					// Dismisses even when no callback is set, so a tap always closes the popup.
					hideWindow();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			return convertView;
		}

	}
}
