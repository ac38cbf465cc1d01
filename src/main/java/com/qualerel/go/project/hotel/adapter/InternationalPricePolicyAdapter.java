/*
 * Binds each rate plan of the international hotel detail screen to a recycled row. A row shows the
 * first policy photo, an asynchronously loaded recommend tag, the name with breakfast text
 * coloured, and prices chosen by showTotal. It also shows a booking button that is disabled when
 * rateBookingStatus is "1", and rows of coloured tags. Because rows are reused through ViewHolder,
 * every bind resets images, visibility, listeners and tag rows before filling them. markBooked and
 * setPolicies change the data and redraw, while setShowTotal only takes effect on the next redraw.
 */
package com.qualerel.go.project.hotel.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.AccountBridge;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.InternationalHotelDetailActivity;
import com.qualerel.go.project.hotel.entity.obj.CommonTagInfo;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.image.EmptyTarget;
import com.qualerel.image.ImageLoader;
import com.squareup.picasso.Picasso;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * List adapter for the rate plans on the international hotel detail screen. It holds the activity
 * directly because booking, login routing and the detail popup are all driven through that
 * activity's fields and methods.
 */
public class InternationalPricePolicyAdapter extends BaseAdapter {

	/**
	 * The caller's list itself; markBooked changes its elements in place.
	 */
	private ArrayList<PricePolicyInfoObject> policies;
	private InternationalHotelDetailActivity activity;
	/**
	 * Starts false, so rows show average-rate fields until setShowTotal(true) and a redraw.
	 */
	private boolean showTotal;

	public InternationalPricePolicyAdapter(ArrayList<PricePolicyInfoObject> policies, InternationalHotelDetailActivity activity) {
		this.policies = policies;
		this.activity = activity;
	}

	/**
	 * Marks the entry that equals the given policy as full ("1") and redraws. A policy not in the
	 * list is ignored.
	 */
	public void markBooked(PricePolicyInfoObject price) {
		// indexOf compares with equals, so if several entries are equal only the first is marked.
		if (policies.indexOf(price) >= 0) {
			policies.get(policies.indexOf(price)).rateBookingStatus = "1";
			notifyDataSetChanged();
		}
	}

	/**
	 * The list must be non-null, because getCount and getView call it directly.
	 */
	public void setPolicies(ArrayList<PricePolicyInfoObject> policies) {
		this.policies = policies;
		notifyDataSetChanged();
	}

	/**
	 * Does not redraw. The new mode takes effect on the next bind or notifyDataSetChanged.
	 */
	public void setShowTotal(boolean showTotal) {
		this.showTotal = showTotal;
	}

	@Override
	public int getCount() {
		return policies.size();
	}

	@Override
	public Object getItem(int i) {
		return policies.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position is used as the id, so ids are not stable across setPolicies.
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {

		final ViewHolder holder;
		final PricePolicyInfoObject policy = policies.get(position);


		// A new row is inflated only when there is nothing to reuse; the holder kept in the view's
		// tag saves the findViewById lookups on later binds.
		if (null == convertView) {

			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.internationalhotel_top_item_view, null);
			holder.roomImage = (RoundedImageView) convertView.findViewById(R.id.hotel_detail_roomGroup_info_img);
			holder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.hotel_detail_parent_layout);
			holder.recommendTagImage = (ImageView) convertView.findViewById(R.id.iv_recommendTag);
			holder.imageCountText = (TextView) convertView.findViewById(R.id.hotel_item_image_count);
			holder.roomNameText = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_name_tv);
			holder.roomInfoText = (TextView) convertView.findViewById(R.id.hotel_detail_room_info);
			holder.rmbText = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_rmb_tv);
			holder.priceText = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_price_tv);
			holder.returnPriceText = (TextView) convertView.findViewById(R.id.tv_return_price);
			holder.bookingButton = (TextView) convertView.findViewById(R.id.tv_booking);
			holder.descLayout = (LinearLayout) convertView.findViewById(R.id.hotel_bottom_desc);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 房型图片
		if (!CollectionUtils.isEmpty(policy.policyPhotoList) && !TextUtils.isEmpty(policy.policyPhotoList.get(0).url)) {
			ImageLoader.getInstance().prepare(policy.policyPhotoList.get(0).url).placeholder(R.drawable.bg_default_common).into(holder.roomImage);
			holder.imageCountText.setVisibility(View.VISIBLE);
			holder.imageCountText.setText(policy.policyPhotoList.size() + "张");
		} else {
			// The placeholder must be set explicitly, otherwise a recycled row would keep the
			// previous policy's photo.
			holder.roomImage.setImageResource(R.drawable.bg_hoteldetail_default_round);
			holder.imageCountText.setVisibility(View.GONE);
		}

		// 酒店推荐标签
		holder.recommendTagImage.setVisibility(View.GONE);
		holder.recommendTagImage.setImageDrawable(null);
		// The policy stored under this key lets the load callbacks check whether the row still
		// belongs to the same policy.
		holder.recommendTagImage.setTag(R.id.iv_recommendTag, policy);
		ImageLoader.getInstance().loadInto(policy.recommendTagUrl, new EmptyTarget() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				// The check compares identity: if the row was rebound to another policy while
				// loading, this bitmap is dropped.
				if (holder.recommendTagImage.getTag(R.id.iv_recommendTag) != policy) {
					return;
				}
				holder.recommendTagImage.setVisibility(View.VISIBLE);
				holder.recommendTagImage.setImageBitmap(bitmap);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				super.onBitmapFailed(errorDrawable);
				// The same identity guard keeps a late failure from hiding a tag that now belongs
				// to another policy.
				if (holder.recommendTagImage.getTag(R.id.iv_recommendTag) != policy) {
					return;
				}
				holder.recommendTagImage.setVisibility(View.GONE);
			}
		});

		// 房型信息
		holder.roomInfoText.setText(policy.rateDescription);

		// 房型名称
		if (TextUtils.isEmpty(policy.hlBreakfast)) {
			holder.roomNameText.setText(policy.rateFacilityDesc);
		} else {
			int hlBreakfastLength = policy.hlBreakfast.length();
			String rateFacilityDesc = policy.rateFacilityDesc;
			int length = rateFacilityDesc.length();
			SpannableString ss = new SpannableString(rateFacilityDesc);
			// Checks every window of hlBreakfast's length and colours each case-insensitive match,
			// so repeated and overlapping hits all get a span (e.g. "aa" in "aaa" colours 0–2 and
			// 1–3). If hlBreakfast is longer than the description, the loop never runs and the
			// name shows without colour.
			for (int i = 0; i <= length - hlBreakfastLength; i++) {
				String subStr = rateFacilityDesc.substring(i, i + hlBreakfastLength);
				if (policy.hlBreakfast.equalsIgnoreCase(subStr)) {
					// The colour is parsed again for each match, through
					// HotelUtils.parseColorOrDefault with the activity as context.
					ss.setSpan(new ForegroundColorSpan(HotelUtils.parseColorOrDefault(activity, policy.hlBreakfastColor)), i, i + hlBreakfastLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			holder.roomNameText.setText(ss);
		}

		//日均创赚
		if (showTotal) {
			holder.priceText.setText(policy.totalAmountROP);
		} else {
			holder.priceText.setText(policy.averageRateForShow);
		}

		// The secondary line is visible in both modes; only its text changes, to
		// redEnvelopesListInfo in total mode or averageRateAndSurchargeTotal otherwise.
		if (showTotal) {
			holder.returnPriceText.setVisibility(View.VISIBLE);
			holder.returnPriceText.setText(policy.redEnvelopesListInfo);
		} else {
			holder.returnPriceText.setVisibility(View.VISIBLE);
			holder.returnPriceText.setText(policy.averageRateAndSurchargeTotal);
		}

		// 在线支付
		if ("1".equals(policy.rateBookingStatus)) {
			holder.bookingButton.setVisibility(View.VISIBLE);
			applyBookingStyle(holder.rmbText, holder.priceText, holder.bookingButton, true);
			holder.bookingButton.setText("满房");
			holder.bookingButton.setEnabled(false);
		} else {
			holder.bookingButton.setText("在线付");
			applyBookingStyle(holder.rmbText, holder.priceText, holder.bookingButton, false);
			holder.bookingButton.setEnabled(true);
		}
		// A new listener on each bind replaces the one left on a recycled row and captures this
		// row's own policy and position.
		holder.bookingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Clearing selectedRoom leaves the activity with a policy selection and no room
				// selection.
				activity.selectedRoom = null;
				// The policy becomes the activity's selection before the login check, so it is set
				// on both the booked and the not-logged-in path.
				activity.selectedPolicy = policy;
				// The login state is read on each click, not at bind time.
				if (AccountPrefs.getInstance(activity).isLoggedIn()) {
					activity.bookPolicy(policy);
					if (activity.hotelInfo != null) {
						// Tracking is sent only when hotelInfo is loaded. The row position is
						// reported 1-based.
						TrackManager.getInstance(activity).trackActivity(activity, "f_5003", TrackManager.joinParams("yudingzhiding", activity.hotelInfo.hotelId,
								policy.roomId, policy.policyId, (position + 1) + "", HotelUtils.todayString(), activity.getCheckInDate(), activity.getCheckOutDate(),
								policy != null ? policy.supplierId : ""));
					}
				} else {
					// Without login no booking starts here; the policy and room type ids are left
					// on the activity and the login page is opened.
					activity.pendingPolicyId = policy.policyId;
					activity.pendingRoomTypeId = policy.roomTypeId;
					Router.bundleRoute(AccountBridge.LOGIN_ACTION).start(activity);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// 房型展开
		holder.parentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The detail opens only once hotelDetail is loaded. Otherwise a reload is started
				// and the user is told to try again; the click itself is not replayed.
				if (null != activity.hotelDetail) {
					activity.showPolicyDetail(policy);
				} else {
					activity.loadHotelDetail(false);
					ToastUtils.show("正在获取酒店详情，请稍后再试", activity);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// 标签集合
		holder.descLayout.removeAllViews();
		if (!CollectionUtils.isEmpty(policy.rateInfoGridList)) {
			// Each tag row gets a 4 dp top margin, and each tag in a row gets a 4 dp right margin.
			int topMargin = DensityUtils.dpToPx(activity, 4);
			LinearLayout.LayoutParams allParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			allParams.setMargins(0, topMargin, 0, 0);

			for (int i = 0; i < policy.rateInfoGridList.size(); i++) {
				ArrayList<CommonTagInfo> rowCommonTag = policy.rateInfoGridList.get(i);
				// Null or empty rows are skipped so no blank row with only its top margin is
				// added.
				if (CollectionUtils.isEmpty(rowCommonTag)) {
					continue;
				}
				LinearLayout rowLayout = new LinearLayout(activity);
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				int rightMargin = DensityUtils.dpToPx(activity, 4);
				LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				tagParams.setMargins(0, 0, rightMargin, 0);
				for (CommonTagInfo tag : rowCommonTag) {
					TextView descText = new TextView(activity);
					descText.setText(tag.tagName);
					descText.setIncludeFontPadding(false);
					descText.setGravity(Gravity.CENTER);
					int tagColor;
					// tagColor comes without the leading '#'. A null or unparseable value falls
					// back to main_red instead of throwing out of getView.
					try {
						tagColor = Color.parseColor("#" + tag.tagColor);
					} catch (Exception e) {
						tagColor = activity.getResources().getColor(R.color.main_red);
					}
					descText.setTextColor(tagColor);
					// getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
					// scaling it a second time.
					descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_xsmall));
					rowLayout.addView(descText, tagParams);
				}
				holder.descLayout.addView(rowLayout, allParams);
			}
		}

		return convertView;
	}

	//预定按钮的显示形式
	private void applyBookingStyle(TextView rmbTextView, TextView priceTextView, TextView bookButton, boolean full) {
		if (full) {
			rmbTextView.setTextColor(activity.getResources().getColor(R.color.main_hint));
			priceTextView.setTextColor(activity.getResources().getColor(R.color.main_hint));
			bookButton.setTextColor(activity.getResources().getColor(R.color.main_white));
			bookButton.setBackgroundResource(R.drawable.shape_gray_corners_button);
		} else {
			rmbTextView.setTextColor(activity.getResources().getColor(R.color.main_red));
			priceTextView.setTextColor(activity.getResources().getColor(R.color.main_red));
			bookButton.setTextColor(activity.getResources().getColor(R.color.main_white));
			bookButton.setBackgroundResource(R.drawable.shape_red_corners_button);
		}
	}

	/**
	 * Created once per inflated row and stored as the row's tag, so its views must be reset on
	 * every bind.
	 */
	class ViewHolder {
		private RelativeLayout parentLayout;
		private RoundedImageView roomImage;
		private ImageView recommendTagImage;
		private TextView imageCountText;
		private TextView roomNameText;
		private TextView roomInfoText;
		private TextView rmbText;
		private TextView priceText;
		private TextView returnPriceText;
		private TextView bookingButton;
		private LinearLayout descLayout;
	}

}
