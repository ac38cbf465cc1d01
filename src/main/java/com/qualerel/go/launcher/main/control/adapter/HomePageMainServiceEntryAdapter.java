/*
 * Lists service entries for a list view, one row per service. getView inflates a row only when no
 * recycled view is given, keeps its ViewHolder in the view's tag, and rebinds the icon and title
 * on every call. Every new row is widened to half the screen minus side padding, which lays the
 * entries out two across. A null service list is treated as empty.
 */
package com.qualerel.go.launcher.main.control.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.entity.bean.ConfigBean;
import com.qualerel.image.ImageLoader;
import com.qualerel.utils.display.DensityUtils;

import java.util.List;

/**
 * 描述：服务入口数据适配器
 */
public final class HomePageMainServiceEntryAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<ConfigBean.CelListBean.ServicelistBean> services;

	private ImageLoader imageLoader;

	private int placeholderRes;

	private int itemWidth;

	public HomePageMainServiceEntryAdapter(Context context, List<ConfigBean.CelListBean.ServicelistBean> services) {
		this.inflater = LayoutInflater.from(context);
		this.services = services;

		imageLoader = ImageLoader.getInstance();
		placeholderRes = -1;
		// 25 dp of padding on each side, converted to pixels and doubled.
		int totalPadding = DensityUtils.dip2px(context, 25.0F) * 2;

		// Example: with a screen 1080 px wide and 25 dp equal to 75 px, totalPadding is 150, so
		// (1080 - 150 - 1) / 2 = 929 / 2 = 464 px after integer division.
		itemWidth = (context.getResources().getDisplayMetrics().widthPixels - totalPadding - 1) / 2;
	}

	public ConfigBean.CelListBean.ServicelistBean getServiceAt(int position){
		// Returns null when the list is null. A position out of range throws from List.get.
		return null == services ? null : services.get(position);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is not asked for any position.
		return null == services ? 0 : services.size();
	}

	@Override
	public Object getItem(int position) {
		return getServiceAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.homepage_service_entry_item_layout, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ConfigBean.CelListBean.ServicelistBean service = getServiceAt(position);
		assert null != service;
		// A recycled row still holds the previous service's icon until this load replaces it.
		imageLoader.prepare(service.iconUrl)
				.placeholder(placeholderRes)
				.into(holder.mImgIcon);

		holder.mTextTitle.setText(service.title);
		return convertView;
	}


	/**
	 * Declared as an inner class so its constructor can read the adapter's itemWidth.
	 */
	class ViewHolder {
		@BindView(R.id.img_icon) AppCompatImageView mImgIcon;

		@BindView(R.id.text_title) AppCompatTextView mTextTitle;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
			// The cast holds only when the parent passed to inflate generates
			// LinearLayout.LayoutParams.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
			params.width = itemWidth;
			view.setLayoutParams(params);
		}
	}
}
