/*
 * Binds an expandable list of hotel rooms (groups) and each room's price policies (children) for
 * the international hotel detail screen. Group rows show the room photo, name, area, bed type,
 * tags and lowest price. Child rows show one policy's breakfast text, tags, info rows, price and
 * booking button. Fold state lives in the activity's roomFoldStates list, with one Boolean per
 * group position: setData rebuilds it, getChildrenCount caps a folded group at three children, and
 * the "view remaining" row on the third child clears the flag. Clicks on a child hand off to the
 * activity, which books the room, opens login or shows the policy detail.
 */
package com.qualerel.go.project.hotel.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.AccountBridge;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelImageItemShowActivity;
import com.qualerel.go.project.hotel.InternationalHotelDetailActivity;
import com.qualerel.go.project.hotel.entity.obj.CommonTagInfo;
import com.qualerel.go.project.hotel.entity.obj.HotelPhotoListObj;
import com.qualerel.go.project.hotel.entity.obj.HotelRoomObject;
import com.qualerel.go.project.hotel.entity.obj.HotelRoomTagListObj;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.image.ImageCallback;
import com.qualerel.image.ImageLoader;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.helper.BadgeBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentMap;

/**
 * 国际酒店详情页可伸缩的适配器
 */
public class RoomExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Group data, indexed by group position; the same index is used for roomFoldStates, so the two
     * must stay the same length and order.
     */
    private ArrayList<HotelRoomObject> rooms;
    /**
     * Child data, keyed by the room object itself, so lookups need the very HotelRoomObject
     * instances found in rooms.
     */
    private ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> pricePolicyMap;
    private InternationalHotelDetailActivity mActivity;
    /**
     * Overwritten on every getChildView call, so it only holds the position of the row bound most
     * recently.
     */
    private int currentGroupPosition;
    private int currentChildPosition;
    /**
     * Overwritten on every getGroupView call; it is only meaningful inside that call.
     */
    private HotelRoomObject currentRoom;
    /**
     * Forwarded as the "image_disclaimer" extra when a room photo is tapped.
     */
    private String imageDisclaimer;
    private boolean mIsTotalPriceMode;//总价计算模式true : 总价模式，false : 非总价模式

    /**
     * Does not build roomFoldStates, but getChildrenCount reads it by group position, so setData
     * must run (or the activity must fill the list) before the list asks for child counts.
     */
    public RoomExpandableAdapter(InternationalHotelDetailActivity activity, ArrayList<HotelRoomObject> rooms, ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> pricePolicyMap) {
        this.mActivity = activity;
        this.rooms = rooms;
        this.pricePolicyMap = pricePolicyMap;
    }

    /**
     * Returns null when the room is not a key of the map.
     */
    public ArrayList<PricePolicyInfoObject> getPricePolicies(HotelRoomObject room) {
        return pricePolicyMap.get(room);
    }

    /**
     * Empties the held collections in place, so any caller holding the same list or map sees them
     * cleared too; no notifyDataSetChanged is issued here.
     */
    public void clear() {
        if (rooms != null) {
            rooms.clear();
        }
        if (pricePolicyMap != null) {
            pricePolicyMap.clear();
        }
    }

    public void setImageDisclaimer(String disclaimer) {
        this.imageDisclaimer = disclaimer;
    }

    /**
     * Fold states are rebuilt before notifyDataSetChanged, so getChildrenCount reads flags that
     * match the new rooms during the refresh.
     */
    public void setData(ArrayList<HotelRoomObject> rooms, ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> pricePolicyMap) {
        this.rooms = rooms;
        this.pricePolicyMap = pricePolicyMap;
        refreshExpandedState();
        notifyDataSetChanged();
    }

    //判断是否有超过三条PricePolicyInfoObject，超过三条的记为true，即折叠状态
    private void refreshExpandedState() {
        // Every room must be a key of pricePolicyMap, because a missing key makes get return null
        // and the size call throws. Example: 5 policies gives true (folded), while 3 or fewer
        // gives false.
        mActivity.roomFoldStates.clear();
        for (HotelRoomObject h : rooms) {
            if (pricePolicyMap.get(h).size() > 3) {
                mActivity.roomFoldStates.add(true);
            } else {
                mActivity.roomFoldStates.add(false);
            }
        }
    }

    public void setTotalPriceMode(boolean totalPriceMode) {
        this.mIsTotalPriceMode = totalPriceMode;
    }

    /**
     * Resolves the room by group position and then indexes its policy list from the map; the index
     * must lie within that list.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return pricePolicyMap.get(getGroup(groupPosition)).get(childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Positions serve as IDs, which is consistent with hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Fills one policy row in recycled views and attaches its click handlers. Each optional block
     * sets its view either visible or gone, so a recycled row never keeps stale visibility.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        currentChildPosition = childPosition;
        currentGroupPosition = groupPosition;
        final HotelRoomObject room = (HotelRoomObject) getGroup(groupPosition);
        final PricePolicyInfoObject policyInfo = (PricePolicyInfoObject) getChild(groupPosition, childPosition);
        ChildViewHolder holder;
        // Inflates the view against the parent without attaching it and caches its subviews in a
        // holder; recycled views reuse the holder stored in the tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.international_item_room_child_info, parent, false);
            holder.policyLayout = (RelativeLayout) convertView.findViewById(R.id.hotel_detail_roomChild_policy_yuding);
            holder.containBreakNameTv = (TextView) convertView.findViewById(R.id.hotel_detail_roomChild_containBreak_name_tv);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.hotel_detail_roomChild_policy_tag_ll);
            holder.dailyTv = (TextView) convertView.findViewById(R.id.tv_daily);
            holder.rmbTv = (TextView) convertView.findViewById(R.id.hotel_detail_roomChild_policy_rmb_tv);
            holder.priceTv = (TextView) convertView.findViewById(R.id.hotel_detail_roomChild_policy_price_tv);
            holder.returnTv = (TextView) convertView.findViewById(R.id.hotel_detail_roomChild_policy_return_tv);
            holder.redPaperTv = (TextView) convertView.findViewById(R.id.hotel_detail_roomChild_policy_redPaper_tv);
            holder.taxationLabelTv = (TextView) convertView.findViewById(R.id.tv_taxation_label);
            holder.yudingTv = (TextView) convertView.findViewById(R.id.hotel_detail_yuding_tv);
            holder.yufuOrDanbaoTv = (TextView) convertView.findViewById(R.id.hotel_detail_yufu_or_danbao_tv);
            holder.nowPayTv = (TextView) convertView.findViewById(R.id.hotel_detail_roomChild_policy_nowPay);
            holder.fullTv = (TextView) convertView.findViewById(R.id.hotel_detail_roomChild_policy_full_tv);
            holder.hasWindowTv = (TextView) convertView.findViewById(R.id.tv_hotel_if_has_window);
            holder.restCountTv = (TextView) convertView.findViewById(R.id.tv_rest_count);
            holder.goIcon = (ImageView) convertView.findViewById(R.id.iv_go);
            holder.bottomDescLayout = (LinearLayout) convertView.findViewById(R.id.hotel_bottom_desc);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // 剩余房间数量的显示
        String surplus = room.pricePolicyInfo.get(childPosition).currentAllotmentTip;
        if (!TextUtils.isEmpty(surplus)) {
            holder.restCountTv.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append("仅剩").append(surplus);
            spannable.append("间");
            holder.restCountTv.setText(spannable);
        } else {
            holder.restCountTv.setVisibility(View.GONE);
        }
        final RelativeLayout policyLayout = (RelativeLayout) convertView.findViewById(R.id.hotel_detail_roomChild_policy_layout);
        final RelativeLayout moreLayout = (RelativeLayout) convertView.findViewById(R.id.hotel_detail_roomChild_more_layout);
        // The "view remaining" row appears only on the third child (index 2) of a folded group.
        // Because getChildrenCount returns 3 for a folded group, that child is the last row shown.
        if (currentChildPosition == 2 && mActivity.roomFoldStates.get(currentGroupPosition)) {
            moreLayout.setVisibility(View.VISIBLE);
            TextView countTv = (TextView) moreLayout.findViewById(R.id.tv_count);
            int restCount = 0;
            if (rooms.get(groupPosition) != null && pricePolicyMap.get(rooms.get(groupPosition)) != null) {
                // Example: a room with 5 policies gives 5 - 3 = 2, so the row reads "查看剩余2个价格".
                // The clamp keeps the count from going negative if the list shrinks.
                restCount = pricePolicyMap.get(rooms.get(groupPosition)).size() - 3;
            }
            if (restCount <= 0) {
                restCount = 0;
            }
            countTv.setText("查看剩余" + restCount + "个价格");
        } else {
            moreLayout.setVisibility(View.GONE);
        }
        // Unfolds the group: after the flag is cleared, notifyDataSetChanged makes
        // getChildrenCount return the full policy count, and the list rebinds.
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                TrackManager.getInstance(mActivity).trackActivity(mActivity, "f_5003", "zhankaiquanbubj");
                moreLayout.setVisibility(View.GONE);
                policyLayout.setVisibility(View.VISIBLE);
                mActivity.roomFoldStates.set(groupPosition, false);
                notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 早餐说明
        if (!TextUtils.isEmpty(policyInfo.rateFacilityDesc)) {
            holder.containBreakNameTv.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(policyInfo.hlBreakfast)) {
                holder.containBreakNameTv.setText(policyInfo.rateFacilityDesc);
            } else {
                // Colors every case-insensitive occurrence of hlBreakfast inside rateFacilityDesc,
                // leaving the rest of the text in the default color.
                String tar = policyInfo.rateFacilityDesc;
                String src = policyInfo.hlBreakfast;
                int slen = src.length();
                int tlen = tar.length();
                SpannableString ss = new SpannableString(tar);
                // Slides a window of the highlight's length over the text. Example: the text "2
                // breakfasts" (12 chars) and the highlight "breakfast" (9) test i = 0..3 and match
                // at i = 2, which colors chars 2 to 11. If the highlight is longer than the text,
                // the loop does not run.
                for (int i = 0; i <= (tlen - slen); i++) {
                    if (src.equalsIgnoreCase(tar.substring(i, i + slen))) {
                        // Each match gets its own span object, because a span instance added twice
                        // would only keep one range.
                        ss.setSpan(new ForegroundColorSpan(HotelUtils.parseColorOrDefault(mActivity, policyInfo.hlBreakfastColor)), i, i + slen,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                holder.containBreakNameTv.setText(ss);
            }
        } else {
            holder.containBreakNameTv.setVisibility(View.GONE);
        }
        // 窗户信息
        if (!TextUtils.isEmpty(policyInfo.rateDescription)) {
            holder.hasWindowTv.setVisibility(View.VISIBLE);
            holder.hasWindowTv.setText(policyInfo.rateDescription);
        } else {
            holder.hasWindowTv.setVisibility(View.GONE);
        }
        //酒店logo图标
        if (!TextUtils.isEmpty(policyInfo.agodaLogoUrl)) {
            holder.goIcon.setVisibility(View.VISIBLE);
            // The image callback runs later on an anonymous class, which needs a final reference
            // to the holder of this row.
            final ChildViewHolder holderCopy = holder;
            ImageLoader.getInstance().displayWithCallbackAndPlaceholder(policyInfo.agodaLogoUrl, holder.goIcon, new ImageCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    // Hides the logo when loading fails, so no empty placeholder space is left.
                    holderCopy.goIcon.setVisibility(View.GONE);
                }
            }, -1);
        } else {
            holder.goIcon.setVisibility(View.GONE);
        }
        // 优惠信息
        holder.tagLayout.removeAllViews();
        // The container was emptied first because the row may be recycled. Otherwise the previous
        // policy's tags would remain and the new ones would be appended after them.
        if (policyInfo.tagList != null && policyInfo.tagList.size() > 0) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            int wm = DensityUtils.dp2px(mActivity, 4);
            // One LayoutParams instance with a 4dp right margin is shared by all tag views in this
            // row.
            LayoutParams layoutParam = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParam.setMargins(0, 0, wm, 0);
            for (int ti = 0; ti < policyInfo.tagList.size(); ti++) {
                CommonTagInfo tag = policyInfo.tagList.get(ti);
                String desc = tag.tagName;
                String colorVal = tag.tagColor;
                // Each tag becomes a badge whose stroke and text use the tag's color at alpha 128,
                // on a transparent background.
                TextView tagTv = new BadgeBuilder(mActivity)
                        .setStrokeColor(colorVal)
                        .setTextColor(colorVal)
                        .setAlpha(128)
                        .setBackgroundColorRes(android.R.color.transparent)
                        .setText(desc)
                        .build();
                tagTv.setIncludeFontPadding(false);
                tagTv.setGravity(Gravity.CENTER);
                holder.tagLayout.addView(tagTv, layoutParam);
            }
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }

        // 其他信息的添加
        holder.bottomDescLayout.removeAllViews();
        // Each inner list becomes one horizontal row of colored text with a 7dp top margin. Null
        // or empty inner lists are skipped, and an empty outer list leaves the container empty.
        if (policyInfo.rateInfoGridList != null && policyInfo.rateInfoGridList.size() > 0) {
            int infoTopMargin = DensityUtils.dp2px(mActivity, 7);
            LayoutParams layoutParam = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParam.setMargins(0, infoTopMargin, 0, 0);
            for (int index = 0; index < policyInfo.rateInfoGridList.size(); index++) {
                ArrayList<CommonTagInfo> tagInfos = policyInfo.rateInfoGridList.get(index);
                if (!CollectionUtils.isEmpty(tagInfos)) {
                    LinearLayout linearLayout = new LinearLayout(mActivity);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    int wm = DensityUtils.dp2px(mActivity, 4);
                    LayoutParams tagParams = new LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tagParams.setMargins(0, 0, wm, 0);
                    for (CommonTagInfo tag : tagInfos) {
                        TextView tv = new TextView(mActivity);
                        tv.setText(tag.tagName);
                        tv.setIncludeFontPadding(false);
                        tv.setGravity(Gravity.CENTER);
                        int color;
                        try {
                            // The tag color is stored without '#', so "ff405c" becomes "#ff405c".
                            // Any value that fails to parse, including null, falls back to
                            // main_red.
                            color = Color.parseColor("#" + tag.tagColor);
                        } catch (Exception e) {
                            color = mActivity.getResources().getColor(
                                    R.color.main_red);
                        }
                        tv.setTextColor(color);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources()
                                .getDimension(R.dimen.text_size_xsmall));
                        linearLayout.addView(tv, tagParams);
                    }
                    holder.bottomDescLayout.addView(linearLayout, layoutParam);
                }
            }
        }

        // Per-night mode shows the average rate with the ¥ sign, the daily label, the
        // rate-plus-surcharge line and the red-envelope note. Total mode shows totalAmountROP and
        // its description and shows the tax label instead.
        if (!mIsTotalPriceMode) {
            //非总价
            if (!TextUtils.isEmpty(policyInfo.redEnvelopesListInfo)) {
                holder.redPaperTv.setVisibility(View.VISIBLE);
                holder.redPaperTv.setText(policyInfo.redEnvelopesListInfo);
            } else {
                holder.redPaperTv.setVisibility(View.GONE);
            }
            // The price text is written only when averageRate is non-empty, but the value shown is
            // averageRateForShow.
            if (!TextUtils.isEmpty(policyInfo.averageRate)) {
                holder.rmbTv.setText("¥");
                holder.priceTv.setText(policyInfo.averageRateForShow);
            }
            holder.dailyTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(policyInfo.averageRateAndSurchargeTotal)) {
                holder.returnTv.setVisibility(View.VISIBLE);
                holder.returnTv.setText(policyInfo.averageRateAndSurchargeTotal);
            } else {
                holder.returnTv.setVisibility(View.GONE);
            }
            //总计含税
            holder.taxationLabelTv.setVisibility(View.GONE);
        } else {
            // 总价
            if (!TextUtils.isEmpty(policyInfo.totalAmountROP)) {
                // The ¥ sign is not rewritten in this branch, so it keeps whatever text the row
                // already had.
                holder.priceTv.setText(policyInfo.totalAmountROP);
            }
            // 日均
            holder.dailyTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(policyInfo.totalAmountROPDesc)) {
                holder.returnTv.setVisibility(View.VISIBLE);
                holder.returnTv.setText(policyInfo.totalAmountROPDesc);
            } else {
                holder.returnTv.setVisibility(View.GONE);
            }
            // 说明
            holder.redPaperTv.setVisibility(View.GONE);
            //总计含税
            holder.taxationLabelTv.setVisibility(View.VISIBLE);
        }
        // holder.policyLayout is the booking button area, while the local policyLayout is the row
        // body. Each gets its own click handler: book versus show the policy detail.
        bindPolicyButtons(room, policyInfo, currentGroupPosition, currentChildPosition, holder.policyLayout, holder.fullTv,
                holder.yudingTv, holder.yufuOrDanbaoTv, holder.nowPayTv);
        bindPolicyClick(room, policyInfo, policyLayout);
        return convertView;
    }

    /**
     * Picks the booking button look from the policy status and payment type, then attaches the
     * booking click.
     */
    private void bindPolicyButtons(final HotelRoomObject roomObj, final PricePolicyInfoObject policy, final int groupPosition, final int childPosition, RelativeLayout btnLayout,
                                   TextView fullTv, TextView yudingTv, TextView yufuOrDanbaoTv, TextView nowPayTv) {
        // A status of "1" means fully booked: only the full label is shown and the button is
        // disabled. Any other value is treated as bookable.
        if ("1".equals(policy.rateBookingStatus)) { // 房满了
            fullTv.setVisibility(View.VISIBLE);
            yudingTv.setVisibility(View.GONE);
            yufuOrDanbaoTv.setVisibility(View.GONE);
            nowPayTv.setVisibility(View.GONE);
            btnLayout.setEnabled(false);
        } else { // 有房间
            // paymentType "0" is prepaid (red "订" button plus an online-payment note), "2" needs a
            // guarantee (orange), and any other value, including null, falls to pay-at-hotel
            // (orange).
            if ("0".equals(policy.paymentType)) {// 预付
                yudingTv.setVisibility(View.VISIBLE);
                yufuOrDanbaoTv.setVisibility(View.VISIBLE);
                yudingTv.setText("订");
                nowPayTv.setVisibility(View.GONE);
                yufuOrDanbaoTv.setText(mActivity.getString(R.string.hotel_detail_pay_online));
                yudingTv.setBackgroundResource(R.drawable.hotel_detail_booking_book_shape);
                yufuOrDanbaoTv.setTextColor(Color.parseColor("#ff405c"));
            } else if ("2".equals(policy.paymentType)) {// 担保
                yudingTv.setVisibility(View.GONE);
                yufuOrDanbaoTv.setVisibility(View.VISIBLE);
                nowPayTv.setVisibility(View.VISIBLE);
                nowPayTv.setText("订");
                yufuOrDanbaoTv.setText(mActivity.getString(R.string.hotel_detail_need_guarantee));
                nowPayTv.setBackgroundResource(R.drawable.hotel_detail_booking_guarantee_shape);
                yufuOrDanbaoTv.setTextColor(Color.parseColor("#ffa000"));
            } else {// 到店付
                yudingTv.setVisibility(View.GONE);
                nowPayTv.setVisibility(View.VISIBLE);
                nowPayTv.setText("订");
                yufuOrDanbaoTv.setText(mActivity.getString(R.string.hotel_detail_pay_on_store));
                nowPayTv.setBackgroundResource(R.drawable.hotel_detail_booking_guarantee_shape);
                yufuOrDanbaoTv.setVisibility(View.VISIBLE);
                yufuOrDanbaoTv.setTextColor(Color.parseColor("#ffa000"));
            }
            fullTv.setVisibility(View.GONE);
            btnLayout.setVisibility(View.VISIBLE);
            btnLayout.setEnabled(true);
        }
        // Attached even in the fully booked case. There the layout is disabled, and a disabled
        // view does not dispatch clicks.
        btnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Two tracking events are sent: the price mode, then the booking details. Null
                // room or policy fields are replaced with empty strings.
                TrackManager.getInstance(mActivity).trackActivity(mActivity, "f_5003", TrackManager.joinParams("totalprice", mIsTotalPriceMode ? "总价" : "非总价"));
                TrackManager.getInstance(mActivity).trackActivity(mActivity, "f_5003", TrackManager.joinParams("yuding", roomObj != null ? roomObj.hotelId : "", roomObj != null ? roomObj.chamberMergedRoomTypeID : ""
                        , policy != null ? policy.rateKey : "", HotelUtils.todayString(), mActivity.getCheckInDate(), mActivity.getCheckOutDate(), policy != null ? policy.supplierId : ""));
                // The selected room and policy are stored on the activity before branching, so
                // they are set whether booking goes ahead now or waits for login.
                mActivity.prepareBooking();
                mActivity.selectedRoom = roomObj;
                mActivity.selectedPolicy = policy;
                if (AccountPrefs.getInstance(mActivity).isLoggedIn()) {
                    mActivity.bookRoom(roomObj, policy);
                } else {
                    // Reads policy without a null check, unlike the tracking call above. The ids
                    // are kept on the activity before the login screen is opened with code 110.
                    mActivity.pendingPolicyId = policy.policyId;
                    mActivity.pendingRoomTypeId = policy.roomTypeId;
                    Bundle bd = new Bundle();
                    bd.putInt("code", 110);
                    Router.bundleRoute(AccountBridge.LOGIN_ACTION).putBundle(bd).start(mActivity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Tapping the row body opens the policy detail only once the activity has hotel details.
     * Otherwise it starts a reload and shows a toast asking the user to retry.
     */
    private void bindPolicyClick(final HotelRoomObject roomObj, final PricePolicyInfoObject policy, RelativeLayout policyLayout) {
        policyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mActivity.hotelDetail != null) {
                    mActivity.showPolicyDetail(roomObj, policy);
                } else {
                    mActivity.loadHotelDetail(false);
                    ToastUtils.show("正在获取酒店详情，请稍后再试", mActivity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Caches one child row's subviews in the row's tag, so they are looked up once per inflated
     * view.
     */
    final class ChildViewHolder {
        private RelativeLayout policyLayout;
        private TextView containBreakNameTv;
        private LinearLayout tagLayout;
        private LinearLayout bottomDescLayout; // 底部信息显示
        private TextView rmbTv;
        private TextView priceTv;
        private TextView returnTv;
        private TextView redPaperTv;
        private TextView taxationLabelTv;// 含税
        private TextView yudingTv;
        private TextView yufuOrDanbaoTv;
        private TextView nowPayTv;
        private TextView fullTv;
        private TextView hasWindowTv;
        private TextView restCountTv;
        private ImageView goIcon;
        private TextView dailyTv;
    }


    /**
     * Example: with 5 policies and the fold flag true it returns 3, and after unfolding it returns
     * 5. With 3 or fewer it returns the real size whatever the flag. A null map gives 0, but a
     * room missing from a non-null map throws.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (pricePolicyMap == null) {
            return 0;
        } else {
            int policyCount = pricePolicyMap.get(getGroup(groupPosition)).size();
            if (policyCount >= 3) {
                if (mActivity.roomFoldStates.get(groupPosition)) {
                    return 3;
                } else {
                    return policyCount;
                }
            } else {
                return policyCount;
            }
        }
    }

    /**
     * Indexes rooms directly, so the position must be below getGroupCount.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return rooms.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null room list reports zero groups, so the list does not call the other methods.
        return rooms != null ? rooms.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Fills one room header in a recycled view. Tags are cleared before any branch so a reused
     * header does not show the previous room's tags.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(mActivity).inflate(
                    R.layout.international_hotel_item_room_group_view, null);
            holder.roomImage = (RoundedImageView) convertView.findViewById(R.id.hotel_detail_roomGroup_info_img);
            holder.nameTv = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_name_tv);
            holder.areaTv = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_area_tv);
            holder.bedTypeTv = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_bedType_tv);
            holder.priceTv = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_price_tv);
            holder.indicatorImg = (ImageView) convertView.findViewById(R.id.hotel_detail_roomGroup_indicator_img);
            holder.rmbTv = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_rmb_tv);
            holder.qiTv = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_qi_tv);
            holder.fullTv = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_full_tv);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.hotel_detail_roomGroup_tag_ll);
            holder.imageCountTv = (TextView) convertView.findViewById(R.id.hotel_item_image_count);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tagLayout.removeAllViews();
        currentRoom = (HotelRoomObject) getGroup(groupPosition);
        //图片数量显示
        if (currentRoom != null && !CollectionUtils.isEmpty(currentRoom.photoList)) {
            holder.imageCountTv.setVisibility(View.VISIBLE);
            // Shows the photo count as the list size followed by "张".
            holder.imageCountTv.setText(currentRoom.photoList.size() + "张");
        } else {
            holder.imageCountTv.setVisibility(View.GONE);
        }
        // Hourly rooms ("1") hide the photo, area, bed type and tags and show an icon before the
        // name. They still show the lowest price or the full label.
        if (!TextUtils.isEmpty(currentRoom.isHourRoom) && "1".equals(currentRoom.isHourRoom)) {
            holder.roomImage.setVisibility(View.GONE);
            holder.nameTv.setText(currentRoom.roomTypeName);
            // The other branch clears this icon, so a recycled header does not carry it over to a
            // non-hourly room.
            holder.nameTv.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.icon_hotel_real_time), null, null, null);
            if ("1".equals(currentRoom.isFullRoom)) {
                // 房间满了
                holder.priceTv.setVisibility(View.GONE);
                holder.rmbTv.setVisibility(View.GONE);
                holder.qiTv.setVisibility(View.GONE);
                holder.fullTv.setVisibility(View.VISIBLE);
            } else {
                holder.priceTv.setVisibility(View.VISIBLE);
                holder.rmbTv.setVisibility(View.VISIBLE);
                holder.qiTv.setVisibility(View.VISIBLE);
                holder.fullTv.setVisibility(View.GONE);
                //价格显示
                holder.priceTv.setText(mIsTotalPriceMode ? currentRoom.roomMinRateTotal : currentRoom.roomMinRate);
            }
            // 面积
            holder.areaTv.setVisibility(View.GONE);
            // 床型
            holder.bedTypeTv.setVisibility(View.GONE);
            // 房间附加标签信息
            holder.tagLayout.setVisibility(View.GONE);
        } else {
            holder.roomImage.setVisibility(View.VISIBLE);
            holder.nameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.areaTv.setVisibility(View.VISIBLE);
            holder.bedTypeTv.setVisibility(View.VISIBLE);
            holder.tagLayout.setVisibility(View.VISIBLE);
            //图片
            final int g = groupPosition;
            final OnClickListener onClick = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (rooms.get(g) != null) {
                        if (rooms.get(g).photoList != null && rooms.get(g).photoList.size() > 0) {
                            TrackManager.getInstance(mActivity).trackActivity(mActivity, "f_1004", "tupian");
                            Intent intent = new Intent(mActivity, HotelImageItemShowActivity.class);
                            ArrayList<HotelPhotoListObj> photos = rooms.get(g).photoList;
                            // Copies each photo's url into photoURL before the list is passed to
                            // the viewer. This changes the shared photo objects in place.
                            for (int i = 0; i < photos.size(); i++) {
                                photos.get(i).photoURL = photos.get(i).url;
                            }
                            // Extras read by the image viewer: the photo list, the room name, the
                            // disclaimer and a flag marking the international flow.
                            intent.putExtra("image_uri", photos);
                            intent.putExtra("roomName", rooms.get(g).roomTypeName);
                            intent.putExtra("image_disclaimer", imageDisclaimer);
                            intent.putExtra("isInternational", true);
                            mActivity.startActivity(intent);
                            TrackManager.getInstance(mActivity).trackActivity(mActivity, "f_5003", "tupian");
                        } else {
                            ToastUtils.show("暂无酒店图片信息", mActivity);
                        }
                    } else {
                        ToastUtils.show("正在获取酒店图片信息，请稍后再试", mActivity);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            };
            holder.roomImage.setOnClickListener(onClick);
            // The loaded image gets the same click listener as the view, so a tap opens the
            // gallery either way. Without a photo URL, a local default image is shown.
            if (!TextUtils.isEmpty(currentRoom.roomPhoto)) {
                ImageLoader.getInstance().prepare(currentRoom.roomPhoto)
                        .placeholder(R.drawable.bg_default_common)
                        .clickListener(onClick)
                        .into(holder.roomImage);
            } else {
                holder.roomImage.setImageResource(R.drawable.bg_hoteldetail_default_round);
            }

            // 房间附加标签信息
            if ("0".equals(currentRoom.isFullRoom)) {
                // 未满房
                if (currentRoom.roomTagList != null && currentRoom.roomTagList.size() > 0) {
                    // Only a room whose isFullRoom is exactly "0" shows tags in their own colors.
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    int wm = DensityUtils.dp2px(mActivity, 4);
                    LayoutParams layoutParam = new LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParam.setMargins(0, 0, wm, 0);
                    for (int i = 0; i < currentRoom.roomTagList.size(); i++) {
                        TextView tv = null;
                        HotelRoomTagListObj roomTag = currentRoom.roomTagList.get(i);
                        String desc = roomTag.tagName;
                        String tagColor = roomTag.tagColor;
                        tv = new BadgeBuilder(mActivity)
                                .setStrokeColor(tagColor)
                                .setTextColor(tagColor)
                                .setAlpha(128)
                                .setBackgroundColorRes(android.R.color.transparent)
                                .setText(desc)
                                .build();
                        tv.setIncludeFontPadding(false);
                        tv.setGravity(Gravity.CENTER);
                        holder.tagLayout.addView(tv, layoutParam);
                    }
                } else {
                    holder.tagLayout.setVisibility(View.GONE);
                }
            } else {
                // 满房间
                if (currentRoom.roomTagList != null && currentRoom.roomTagList.size() > 0) {
                    // Any other isFullRoom value, including null, draws every tag in grey. Note
                    // that the price block below checks for "1" instead.
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    int wm = DensityUtils.dp2px(mActivity, 4);
                    LayoutParams layoutParam = new LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParam.setMargins(0, 0, wm, 0);
                    for (int i = 0; i < currentRoom.roomTagList.size(); i++) {
                        TextView tv = null;
                        HotelRoomTagListObj roomTag = currentRoom.roomTagList.get(i);
                        String desc = roomTag.tagName;
                        String tagColor = "cccccc";
                        tv = new BadgeBuilder(mActivity)
                                .setStrokeColor(tagColor)
                                .setTextColor(tagColor)
                                .setAlpha(128)
                                .setBackgroundColorRes(android.R.color.transparent)
                                .setText(desc)
                                .build();
                        tv.setIncludeFontPadding(false);
                        tv.setGravity(Gravity.CENTER);
                        holder.tagLayout.addView(tv, layoutParam);
                    }
                } else {
                    holder.tagLayout.setVisibility(View.GONE);
                }
            }
            // 房间名
            holder.nameTv.setText(currentRoom.roomTypeName);
            // 面积
            if (!TextUtils.isEmpty(currentRoom.areaDesc) || !TextUtils.isEmpty(currentRoom.roomSquareMetres)) {
                // The area row is shown when either areaDesc or roomSquareMetres is non-empty, but
                // it always displays roomSquareMetres.
                holder.areaTv.setVisibility(View.VISIBLE);
                holder.areaTv.setText(currentRoom.roomSquareMetres);
            } else {
                holder.areaTv.setVisibility(View.GONE);
            }
            // 床型
            if (!TextUtils.isEmpty(currentRoom.bedDesc)) {
                holder.bedTypeTv.setVisibility(View.VISIBLE);
                holder.bedTypeTv.setText(currentRoom.bedDesc);
            } else {
                holder.bedTypeTv.setVisibility(View.GONE);
            }
            if ("1".equals(currentRoom.isFullRoom)) {
                // 房间满了
                holder.priceTv.setVisibility(View.GONE);
                holder.rmbTv.setVisibility(View.GONE);
                holder.qiTv.setVisibility(View.GONE);
                holder.fullTv.setVisibility(View.VISIBLE);
            } else {
                holder.priceTv.setVisibility(View.VISIBLE);
                holder.rmbTv.setVisibility(View.VISIBLE);
                holder.qiTv.setVisibility(View.VISIBLE);
                holder.fullTv.setVisibility(View.GONE);
                //价格显示
                holder.priceTv.setText(mIsTotalPriceMode ? currentRoom.roomMinRateTotal : currentRoom.roomMinRate);
            }
        }

        // The arrow shows the expanded state. A tracking event is sent each time an expanded
        // header is bound, not only when the user expands it.
        if (isExpanded) {
            holder.indicatorImg.setImageResource(R.drawable.arrow_bar_hotel_up_rest);
            TrackManager.getInstance(mActivity).trackActivity(mActivity, "f_5003", "zhankaijiudianfx");
        } else {
            holder.indicatorImg.setImageResource(R.drawable.arrow_bar_hotel_down_rest);
        }
        return convertView;
    }

    /**
     * Every policy row is selectable, so the list delivers child clicks as well as the click
     * handlers set on the row's own views.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches one room header's subviews in the header's tag.
     */
    class GroupViewHolder {
        private RoundedImageView roomImage;
        private TextView nameTv;
        private TextView areaTv;
        private TextView bedTypeTv;
        private TextView priceTv;
        private ImageView indicatorImg;
        private TextView rmbTv;
        private TextView qiTv;
        private TextView fullTv;
        private LinearLayout tagLayout;
        //图片数目显示框
        private TextView imageCountTv;
    }

}
