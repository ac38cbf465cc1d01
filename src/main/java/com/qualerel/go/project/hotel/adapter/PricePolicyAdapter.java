/*
 * Binds a hotel's price policies to list rows. Each row shows the room photo, name, tags, cancel
 * and window text, price and a booking button, with room details looked up by matching the
 * policy's roomTypeId in allRooms. getView inflates or reuses a row through ViewHolder, fills it,
 * and then hands the booking-button look to updateBookingState. Tapping the button reports the
 * policy to the OnPriceSelectedListener, and tapping the row opens the policy detail screen. Both
 * taps record the tapped index in selectedPosition, which updatePolicy later uses to replace that
 * entry. The setters for listener, hotel info, search condition and dates must run before the user
 * taps, because the click handlers read those fields at tap time.
 */
package com.qualerel.go.project.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelImageItemShowActivity;
import com.qualerel.go.project.hotel.HotelPolicyDetailNewActivity;
import com.qualerel.go.project.hotel.callback.OnPriceSelectedListener;
import com.qualerel.go.project.hotel.entity.obj.AllHotelRoomObject;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoInRoomObject;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoObject;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.entity.reqbody.PolicyDetailReqBody;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;
import com.qualerel.image.EmptyTarget;
import com.qualerel.image.ImageLoader;
import com.squareup.picasso.Picasso;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.string.StringFlags;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.helper.BadgeBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class PricePolicyAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PricePolicyInfoObject> pricePolicies;
    /**
     * Starts at 0 and is overwritten by both the booking-button click and the row click.
     * updatePolicy writes into whichever index was tapped last.
     */
    private int selectedPosition; // 已选择的酒店政策
    /**
     * Called without a null check in the booking click, so setListener must run before any booking
     * button can be tapped.
     */
    private OnPriceSelectedListener listener;
    private HotelInfoInRoomObject hotelInfoInRoom;
    private HotelInfoObject hotelInfo;
    private ArrayList<AllHotelRoomObject> allRooms;
    /**
     * When null, or when skipTrack is true, both click handlers skip tracking. It is also passed
     * whole to the detail screen.
     */
    private HotelSearchCondition hotelInfoBundle;
    /**
     * Copied into the PolicyDetailReqBody on a row click. If they are still unset at that point,
     * the request carries nulls.
     */
    private String comeDate, leaveDate;
    private final String emptyTextA = "";
    private final String emptyTextB = "";
    /**
     * Keeps both lists by reference. pricePolicies must be non-null for getCount, and allRooms
     * must be non-null because findRoomIndex walks it for every row.
     */
    public PricePolicyAdapter(ArrayList<PricePolicyInfoObject> pricePolicies,
                              ArrayList<AllHotelRoomObject> allRooms, Context context) {
        this.pricePolicies = pricePolicies;
        this.allRooms = allRooms;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pricePolicies.size();
    }

    @Override
    public Object getItem(int position) {
        return pricePolicies.get(position);
    }

    /**
     * Uses the position as the id, so ids are not stable when setPricePolicies swaps the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PricePolicyInfoObject policy = pricePolicies.get(position);
        // A negative index means no room in allRooms shares this roomTypeId. room is then null,
        // and the photo, area and gallery sections fall back to defaults.
        final int roomIndex = findRoomIndex(policy.roomTypeId);
        final AllHotelRoomObject room = roomIndex >= 0 ? allRooms.get(roomIndex) : null;
        final ViewHolder holder;
        // Inflates the layout and caches its child views only once per view; recycled views
        // recover them from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bargain_price_view, null);
            holder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.hotel_detail_parent_layout);
            holder.roomImage = (RoundedImageView) convertView.findViewById(R.id.hotel_detail_roomGroup_info_img);
            holder.recommendTag = (ImageView) convertView.findViewById(R.id.iv_recommendTag);
            holder.imageCount = (TextView) convertView.findViewById(R.id.hotel_item_image_count);
            holder.roomNameText = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_name_tv);
            holder.windowText = (TextView) convertView.findViewById(R.id.hotel_detail_has_window);
            holder.cancelText = (TextView) convertView.findViewById(R.id.hotel_detail_can_cancel);
            holder.priceText = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_price_tv);
            holder.rmbText = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_rmb_tv);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.hotel_detail_roomGroup_tag_ll);
            holder.fullRoomText = (TextView) convertView.findViewById(R.id.tv_full_room);
            holder.bookingButton = (TextView) convertView.findViewById(R.id.tv_booking);
            holder.returnPriceText = (TextView) convertView.findViewById(R.id.tv_return_price);
            holder.returnInfoText = (TextView) convertView.findViewById(R.id.tv_return_info);

            // 面积和床型信息
            holder.areaText = (TextView) convertView.findViewById(R.id.hotel_detail_area_tv);
            holder.bedTypeText = (TextView) convertView.findViewById(R.id.hotel_detail_bedType_tv);
            holder.areaBedLayout = (LinearLayout) convertView.findViewById(R.id.hotel_detail_area_bed_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The area/bed line shows if either description is present. Both texts are cleared when it
        // hides, so a reused view never keeps another room's values.
        if (room != null && (!TextUtils.isEmpty(room.areaDesc) || !TextUtils.isEmpty(room.bedDesc))) {
            holder.areaBedLayout.setVisibility(View.VISIBLE);
            holder.areaText.setText(room.areaDesc);
            holder.bedTypeText.setText(room.bedDesc);
        } else {
            holder.areaBedLayout.setVisibility(View.GONE);
            holder.areaText.setText("");
            holder.bedTypeText.setText("");
        }

        // Badges and the easy-refund image are added with addView further down, so they must be
        // removed first or they would pile up on a recycled row.
        holder.tagLayout.removeAllViews();
        holder.recommendTag.setVisibility(View.GONE);
        holder.recommendTag.setImageDrawable(null);
        // Marks the tag view with the policy it currently belongs to. The async image callback
        // below compares against this mark before touching the view.
        holder.recommendTag.setTag(R.id.iv_recommendTag, policy);
        // Rows with isHourRoom "1" show the room name with an icon and a blank price, and hide the
        // window, cancel and tag views. updateBookingState runs afterwards and sets the booking
        // button's visibility again for any isCanYuDing other than "0".
        if (!TextUtils.isEmpty(policy.isHourRoom) && "1".equals(policy.isHourRoom)) {
            holder.roomImage.setImageResource(R.drawable.bg_default_common);
            holder.roomNameText.setText(policy.roomName);
            holder.roomNameText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_hotel_real_time), null, null, null);
            holder.priceText.setText("");
            if ("2".equals(policy.isCanYuDing)){
                holder.bookingButton.setVisibility(View.GONE);
                holder.fullRoomText.setVisibility(View.VISIBLE);
            } else {
                holder.bookingButton.setVisibility(View.VISIBLE);
                holder.fullRoomText.setVisibility(View.GONE);
            }
            holder.windowText.setVisibility(View.GONE);
            holder.cancelText.setVisibility(View.GONE);
            holder.tagLayout.setVisibility(View.GONE);
        } else {
            // The regular branch makes the window, cancel and tag views visible again, because an
            // hour-room row may have hidden them on this recycled view.
            holder.roomImage.setVisibility(View.VISIBLE);
            holder.roomNameText.setText(policy.policyName);
            holder.roomNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.windowText.setVisibility(View.VISIBLE);
            holder.cancelText.setVisibility(View.VISIBLE);
            holder.tagLayout.setVisibility(View.VISIBLE);
            // Opens the photo gallery for the matched room with its photoList and roomName. It
            // returns early when no room matched, and shows a toast when the photo list is null or
            // empty.
            View.OnClickListener roomImageClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (roomIndex < 0) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    if (policy != null){
                        if (allRooms.get(roomIndex).photoList != null && allRooms.get(roomIndex).photoList.size() > 0) {
                            Intent intent = new Intent(context, HotelImageItemShowActivity.class);
                            intent.putExtra("image_uri", allRooms.get(roomIndex).photoList);
                            intent.putExtra("roomName",allRooms.get(roomIndex).roomName);
                            intent.putExtra("isInternational", false);
                            context.startActivity(intent);
                        } else {
                            ToastUtils.show("暂无酒店图片信息",context);
                        }
                    } else {
                        ToastUtils.show("正在获取酒店图片信息，请稍后再试",context);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            };
            holder.roomImage.setOnClickListener(roomImageClickListener);
            // Loads the room photo only when a room matched and has a non-empty photo URL, and
            // also hands the loader the gallery listener. The count badge shows the photoList
            // size, for example "5" for five photos.
            if (roomIndex >= 0 && !TextUtils.isEmpty(allRooms.get(roomIndex).photo)){
                ImageLoader.getInstance().prepare(allRooms.get(roomIndex).photo)
                        .placeholder(R.drawable.bg_default_common).clickListener(roomImageClickListener).into(holder.roomImage);
                if (!CollectionUtils.isEmpty(allRooms.get(roomIndex).photoList)) {
                    holder.imageCount.setVisibility(View.VISIBLE);
                    holder.imageCount.setText(allRooms.get(roomIndex).photoList.size() + "");
                } else {
                    holder.imageCount.setVisibility(View.GONE);
                }
            } else {
                // With no photo, the count is hidden and a default image is set so a recycled view
                // does not keep another room's photo.
                holder.imageCount.setVisibility(View.GONE);
                holder.roomImage.setImageResource(R.drawable.bg_hoteldetail_default_round);
            }

            // The load is asynchronous and may finish after this view has been reused for another
            // position.
            ImageLoader.getInstance().loadInto(policy.oddTitleUrl, new EmptyTarget() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Compares references, not contents: if the view has since been rebound to a
                    // different policy, the late bitmap or failure is dropped instead of changing
                    // the wrong row.
                    if (holder.recommendTag.getTag(R.id.iv_recommendTag) != policy) {
                        return;
                    }
                    holder.recommendTag.setVisibility(View.VISIBLE);
                    holder.recommendTag.setImageBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    super.onBitmapFailed(errorDrawable);
                    if (holder.recommendTag.getTag(R.id.iv_recommendTag) != policy) {
                        return;
                    }
                    holder.recommendTag.setVisibility(View.GONE);
                }
            });
            // One params object is shared by every child added below. The 4dp right margin set
            // later also applies to the easy-refund image, because addView keeps a reference to
            // the same object.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (StringFlags.isOne(policy.isEasyRefund)) {
                ImageView redImageView = new ImageView(context);
                redImageView.setImageResource(R.drawable.tips_suixintui_red);
                holder.tagLayout.addView(redImageView, lp);
            }

            // tagST holds entries separated by "|", each entry being a colour and a label
            // separated by a comma.
            if (policy.tagST != null && policy.tagST.length() > 0) {
                // Badges keep their own colour only when isCanYuDing is "0", the same value
                // updateBookingState treats as bookable. Otherwise they are drawn in a fixed grey.
                boolean bookingable = "0".equals(policy.isCanYuDing);
                holder.tagLayout.setVisibility(View.VISIBLE);
                // 设置间距
                lp.setMargins(0, 0, DensityUtils.dp2px(context, 4.0F), 0);

                // The pipe is escaped because split takes a regex. For example, "c1,A|bad|c2,B"
                // gives three items, of which "bad" is skipped and two badges are added.
                String[] tags = policy.tagST.split("\\|");
                for (String item : tags) {
                    String[] kv = item.split(",");
                    // Skips entries with no comma or with more than one comma, such as "a,b,c",
                    // which would split into three parts.
                    if (kv.length != 2) {
                        continue;
                    }

                    TextView childView;
                    if (bookingable) {
                        childView = new BadgeBuilder(context)
                                .setStrokeColor(kv[0])
                                .setTextColor(kv[0])
                                .setAlpha(128)
                                .setBackgroundColorRes(android.R.color.transparent)
                                .setText(kv[1])
                                .build();
                    } else {
                        childView = new BadgeBuilder(context)
                                .setStrokeColor("cccccc")
                                .setTextColor("cccccc")
                                .setAlpha(128)
                                .setBackgroundColorRes(android.R.color.transparent)
                                .setText(kv[1])
                                .build();
                    }
                    childView.setIncludeFontPadding(false);
                    childView.setGravity(Gravity.CENTER);
                    holder.tagLayout.addView(childView, lp);
                }
            } else {
                // With no tags, the layout stays visible only if the easy-refund image was added
                // above.
                holder.tagLayout.setVisibility(StringFlags.isOne(policy.isEasyRefund) ? View.VISIBLE : View.GONE);
            }

            // Only "0", "1" and "2" set a label. Any other non-empty value leaves whatever text
            // the recycled view already had.
            if (!TextUtils.isEmpty(policy.hasWindow)) {
                holder.windowText.setVisibility(View.VISIBLE);
                if (policy.hasWindow.equals("0")) {
                    holder.windowText.setText(emptyTextA);
                } else if (policy.hasWindow.equals("1")) {
                    holder.windowText.setText(emptyTextB);
                } else if (policy.hasWindow.equals("2")) {
                    holder.windowText.setText(emptyTextB);
                }
            } else {
                holder.windowText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(policy.cancelStatus)) {
                holder.cancelText.setVisibility(View.VISIBLE);
                holder.cancelText.setText(policy.cancelStatus);
                if (!TextUtils.equals(emptyTextA, policy.cancelStatus) &&
                        !TextUtils.equals(emptyTextB, policy.cancelStatus)) {
                    holder.cancelText.setTextColor(context.getResources().getColor(R.color.main_hint));
                } else {
                    holder.cancelText.setTextColor(context.getResources().getColor(R.color.main_blue));
                }
            } else {
                holder.cancelText.setVisibility(View.GONE);
            }
            // Both branches clear the currency text and show roomAvgDiscountPrice as given, with
            // no formatting.
            if ("0:1".equals(policy.currency) || policy.currency == null) {
                holder.rmbText.setText("");
                holder.priceText.setText(policy.roomAvgDiscountPrice);
            } else {
                holder.rmbText.setText("");
                holder.priceText.setText(policy.roomAvgDiscountPrice);
            }

        }

        // Applies to hour-room and regular rows alike. Each line hides when its text is empty, so
        // a reused row drops the previous row's text.
        if (!TextUtils.isEmpty(policy.redEnvelopesListInfo)) {
            holder.returnPriceText.setVisibility(View.VISIBLE);
            holder.returnPriceText.setText(policy.redEnvelopesListInfo);
        } else {
            holder.returnPriceText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(policy.listPolicyInfo)) {
            holder.returnInfoText.setVisibility(View.VISIBLE);
            holder.returnInfoText.setText(policy.listPolicyInfo);
        } else {
            holder.returnInfoText.setVisibility(View.GONE);
        }

        // Runs after both branches so that the booking button's text, colours and enabled state
        // come only from isCanYuDing and guaranteeType.
        updateBookingState(policy, holder.fullRoomText, holder.bookingButton, position,holder);
        holder.bookingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The tracked fields include the button's current label, so this must run before
                // anything changes that label. The context is cast to BaseActivity, so the adapter
                // must be hosted by one.
                if (hotelInfoBundle != null && !hotelInfoBundle.skipTrack) {
                    TrackManager.getInstance(context)
                            .trackActivity((BaseActivity)context, "", TrackManager.joinParams(
                                                new String[]{"3084", policy.oddTitle,
                                                holder.bookingButton.getText().toString(),
                                                (hotelInfo==null?"":hotelInfo.cityId),
                                                (hotelInfoBundle==null?"":hotelInfoBundle.trackLabel),
                                                policy.policyId}));
                }
                // Notifies the listener before recording selectedPosition. A listener that calls
                // updatePolicy synchronously therefore writes to the previously tapped index.
                listener.onPriceSelected(policy, position);
                selectedPosition = position;
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Attaches the row click last. The listener captures this position and policy, so a reused
        // view always opens the details for its current row.
        bindPolicyClick(position, policy, holder.parentLayout);
        return convertView;
    }

    /**
     * booked true greys the price and uses the grey button. Otherwise the price turns red and the
     * button takes the normal red drawable when backgroundResourceId is 0, or the pressed red
     * drawable for any other value.
     */
    private void updateBookButtonStyle(TextView rmbText, TextView priceText, TextView bookingButton,
                                       boolean booked, int backgroundResourceId) {
        if (booked) {
            rmbText.setTextColor(context.getResources().getColor(R.color.main_hint));
            priceText.setTextColor(context.getResources().getColor(R.color.main_hint));
            bookingButton.setTextColor(context.getResources().getColor(R.color.main_white));
            bookingButton.setBackgroundResource(R.drawable.shape_gray_corners_button);
        } else {
            rmbText.setTextColor(context.getResources().getColor(R.color.main_red));
            priceText.setTextColor(context.getResources().getColor(R.color.main_red));
            bookingButton.setTextColor(context.getResources().getColor(R.color.main_white));
            if (backgroundResourceId == 0) {
                bookingButton.setBackgroundResource(R.drawable.shape_red_corners_button);
            } else {
                bookingButton.setBackgroundResource(R.drawable.shape_red_corners_button_pressed);
            }
        }
    }

    /**
     * Any isCanYuDing other than "0", null included, gives a grey, disabled button and leaves
     * fullRoomText as it is. For "0", the button is enabled and fullRoomText is hidden.
     */
    public void updateBookingState(final PricePolicyInfoObject policy, TextView fullRoomText,
                                   TextView bookingButton, final int position, final ViewHolder holder) {
        // 没有预订
        if (!"0".equals(policy.isCanYuDing)) {
            //设置不可预定样式
            bookingButton.setVisibility(View.VISIBLE);
            updateBookButtonStyle(holder.rmbText,holder.priceText,holder.bookingButton,true,0);
            bookingButton.setText(emptyTextA);
            bookingButton.setEnabled(false);
        } else {

            // 预订
            if ("2".equals(policy.guaranteeType) || "3".equals(policy.guaranteeType)) {
                bookingButton.setText(emptyTextA);
                updateBookButtonStyle(holder.rmbText,holder.priceText,holder.bookingButton,false,0);
            } else if ("1".equals(policy.guaranteeType)) {
                bookingButton.setText(emptyTextA);
                updateBookButtonStyle(holder.rmbText,holder.priceText,holder.bookingButton,false,1);
            } else {
                bookingButton.setText(emptyTextA);
                updateBookButtonStyle(holder.rmbText,holder.priceText,holder.bookingButton,false,1);
            }
            bookingButton.setEnabled(true);
            fullRoomText.setVisibility(View.GONE);
        }
    }

    /**
     * Caches a row's child views so findViewById runs only when a view is first inflated. It is
     * stored as the convertView tag.
     */
    class ViewHolder {
        private RelativeLayout parentLayout;
        private RoundedImageView roomImage;
        private ImageView recommendTag;
        private TextView imageCount;
        private TextView roomNameText;
        private TextView windowText;
        private TextView cancelText;
        private TextView priceText;
        private TextView rmbText;
        private TextView returnPriceText;
        private TextView returnInfoText;
        private TextView bookingButton;
        private TextView fullRoomText;
        private LinearLayout tagLayout;

        private TextView areaText;
        private TextView bedTypeText;
        private LinearLayout areaBedLayout;
    }

    /**
     * Replaces the row's click listener on every bind. It records the position, optionally tracks
     * the tap, and opens the detail screen only once hotelInfo has been set; until then it shows a
     * toast.
     */
    public void bindPolicyClick(final int position, final PricePolicyInfoObject policy, RelativeLayout parentLayout) {
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                selectedPosition = position;
                if (hotelInfoBundle != null && !hotelInfoBundle.skipTrack) {
                    TrackManager.getInstance(context)
                            .trackActivity((BaseActivity)context, "", TrackManager.joinParams(
                                    new String[]{"3083", policy.oddTitle,
                                            (hotelInfo==null?"":hotelInfo.cityId),
                                            (hotelInfoBundle==null?"":hotelInfoBundle.trackLabel),
                                            policy.policyId}));
                }
                if (hotelInfo != null){
                    // The request body combines the stored dates, the hotel id, the logged-in
                    // member id and the policy's ids, so setComeDate and setLeaveDate must already
                    // have run.
                    PolicyDetailReqBody body = new PolicyDetailReqBody();
                    body.comeDate = comeDate;
                    body.hotelId = hotelInfo.hotelId;
                    body.imgType = "1";
                    body.leaveDate = leaveDate;
                    body.memberId = AccountPrefs.getInstance(context).getMemberId();
                    body.policyId = policy.policyId;
                    body.roomTypeId = policy.roomTypeId;
                    // Started for a result with request code 121 through the hosting BaseActivity.
                    // That activity's onActivityResult receives the outcome, and it can then call
                    // updatePolicy for the row that was tapped.
                    Intent intent = new Intent(context,HotelPolicyDetailNewActivity.class);
                    intent.putExtra("POLICY_INFO",policy);
                    intent.putExtra("POLICY_DETAIL_REQBODY",body);
                    intent.putExtra("HOTEL_INFO_BUNDLE",hotelInfoBundle);
                    intent.putExtra("HOTEL_INFO_IN_ROOM",hotelInfoInRoom);
                    intent.putExtra("HOTEL_INFO",hotelInfo);
                    intent.putExtra("IS_FROM","0");
                    ((BaseActivity)context).startActivityForResult(intent,121);
                } else {
                    ToastUtils.show("正在获取酒店详情，请稍后再试",context);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Returns the index of the first room whose roomTypeId equals the argument, or -1 if none
     * matches. The argument must be non-null, since equals is called on it.
     */
    private int findRoomIndex(String roomTypeId) {
        for (int i = 0; i < allRooms.size(); i++) {
            if (roomTypeId.equals(allRooms.get(i).roomTypeId)) {
                return i;
            }
        }
        return -1;
    }

    public void setHotelInfoBundle(HotelSearchCondition bundle) {
        this.hotelInfoBundle = bundle;
    }

    public void setListener(OnPriceSelectedListener listener) {
        this.listener = listener;
    }

    public void setHotelInfoInRoom(HotelInfoInRoomObject hotelInfoInRoom){
        this.hotelInfoInRoom = hotelInfoInRoom;
    }

    public void setHotelInfo(HotelInfoObject hotelInfo){
        this.hotelInfo = hotelInfo;
    }

    /**
     * Replaces the entry at the last tapped position, which is 0 if nothing has been tapped. It
     * does not notify the list, so the caller must call notifyDataSetChanged to redraw.
     */
    public void updatePolicy(PricePolicyInfoObject policy) {
        pricePolicies.set(selectedPosition, policy);
    }

    public void setComeDate(String comeDate) {
        this.comeDate = comeDate;
    }

    /**
     * Swaps in a new list and redraws at once. selectedPosition keeps its old index, which may not
     * fit the new list.
     */
    public void setPricePolicies(ArrayList<PricePolicyInfoObject> pricePolicies){
        this.pricePolicies = pricePolicies;
        this.notifyDataSetChanged();
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }
}
