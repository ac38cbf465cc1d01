/*
 * Shows tab items, each with a title and an icon loaded from a URL. Rows are inflated once and
 * reused through a HomePageMainTabViewHolder kept in the view's tag. Every row is given a width of
 * the screen width divided by 4.5. A failed icon load leaves the image view empty.
 */
package com.qualerel.go.launcher.main.control.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.launcher.main.control.helper.TabItem;
import com.qualerel.go.launcher.ui.viewholder.HomePageMainTabViewHolder;
import com.qualerel.image.ImageCallback;
import com.qualerel.image.ImageLoader;

import java.util.List;

public final class MainTabAdapter extends BaseAdapter{

	private Context context;

	private List<TabItem> tabs;

	private int itemWidth;

	private ImageLoader imageLoader;


	public MainTabAdapter(BaseActivity activity, List<TabItem> list){
		this.context = activity;
		this.tabs = list;

		// Example: a screen 1080 px wide gives 1080 / 4.5 = 240 px per tab.
		itemWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels / 4.5F);

		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Object getItem(int i) {
		return tabs.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup viewGroup) {
		HomePageMainTabViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.homepage_main_tab_item_layout, null);
			holder = new HomePageMainTabViewHolder(convertView, itemWidth);
			convertView.setTag(holder);
		} else {
			holder = (HomePageMainTabViewHolder) convertView.getTag();
		}


		// getCount equals tabs.size(), so positions 0 to size-1 give an index equal to the
		// position.
		final int index = position % tabs.size();

		TabItem tab = tabs.get(index);

		holder.textTitle.setText(tab.title);


		final AppCompatImageView imageView = holder.imageTag;
		imageLoader.prepare(tab.iconUrl)
				.placeholder(-1)
				.intoWithCallback(imageView, new ImageCallback() {
					@Override
					public void onSuccess() {

					}

					@Override
					public void onError() {
						// Clears the image so a recycled row shows nothing instead of whatever it
						// held before.
						imageView.setImageDrawable(null);
					}
				});

		return convertView;
	}

}
