/*
 * Binds hotel rooms and their price policies to an expandable list: each group row is one room
 * from roomList, and its children are the policies that policyMap holds under that same room
 * object. getChildrenCount caps a group at one policy for a full room or three otherwise until the
 * row's more button sets isNeedToShowAllPolicy, and getChildView reads the cap that call leaves in
 * maxVisiblePolicies. Child rows carry booking and detail clicks that record the clicked room and
 * index, which updateChildPolicy later uses to replace one policy. Group binds re-apply
 * expandedStates, and the last-bound views per position are cached until notifyDataSetChanged
 * clears them. The context must be an Activity, since clicks cast it to start screens and send
 * tracking events.
 */
package com.qualerel.go.project.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.image.ImageLoader;
import com.qualerel.go.R;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelImageItemShowActivity;
import com.qualerel.go.project.hotel.HotelPolicyDetailNewActivity;
import com.qualerel.go.project.hotel.callback.PricePolicyListener;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoInRoomObject;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoObject;
import com.qualerel.go.project.hotel.entity.obj.HotelRoomObject;
import com.qualerel.go.project.hotel.entity.obj.HotelRoomTagListObj;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.entity.reqbody.PolicyDetailReqBody;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.list.FlowLayout;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.utils.string.StringFlags;
import com.qualerel.utils.string.StringParser;
import com.qualerel.widget.helper.BadgeBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class HotelDetailAdapter extends BaseExpandableListAdapter {
    /**
     * Currency prefixes for price labels: getChildView shows yenSign when a policy's currency is
     * null or exactly "0:1", and hkdSign for any other value.
     */
    private final String yenSign = "¥";
    private final String hkdSign = "HK$";
    /**
     * Expansion wishes per room, applied by syncExpandState on every group bind. Rooms are matched
     * by roomTypeId rather than by object, so an entry still applies after setRoomList supplies
     * new room objects with the same id. True expands the group, false collapses it, and rooms
     * with no entry are left as the list has them.
     */
    public Hashtable<HotelRoomObject, Boolean> expandedStates = new Hashtable<HotelRoomObject, Boolean>();
    private Context context;
    private String leaveDate;
    private String comeDate;
    private PricePolicyListener listener;
    private HotelSearchCondition hotelInfoBundle;
    private HotelInfoInRoomObject hotelInfoInRoom;
    private HotelInfoObject hotelInfo;
    /**
     * Room and child index of the last booking or policy-detail tap, set by the child-row
     * listeners; updateChildPolicy writes into exactly this slot, so it only has meaning after
     * such a tap.
     */
    private HotelRoomObject clickedRoom;
    private int clickedChildIndex;

    /**
     * Cap on policies shown per group. getChildrenCount overwrites it with 1 for a full room or 3
     * otherwise on every call, so its value belongs to whichever group was counted last.
     */
    public int maxVisiblePolicies = 3;
    /**
     * The constructor and setRoomList store the caller's list and map by reference, and the
     * adapter writes isNeedToShowAllPolicy into those room objects. policyMap must hold a list
     * under every room in roomList, because getChild, getChildView and getChildrenCount
     * dereference the lookup directly.
     */
    public ArrayList<HotelRoomObject> roomList = new ArrayList<HotelRoomObject>();
    public ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> policyMap = new ConcurrentHashMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>>();

    /**
     * Last view returned for each group position, and for each group the last view per child
     * position. Both are filled at the end of the bind methods and emptied by
     * notifyDataSetChanged, so they hold only views bound since the last data change.
     */
    private SparseArray<View> groupViewCache = new SparseArray<View>();
    private SparseArray<SparseArray<View>> childViewCache = new SparseArray<SparseArray<View>>();

    /**
     * 上次点击时间，用于防止重复点击
     */
    private long lastClickTime = 0;

    /**
     * Joins a tracking label with hotel id, policy id and average discounted price, putting empty
     * strings in place of missing objects so joinParams always receives four values in the same
     * order.
     */
    private String buildTrackParams(String zhengcePos, HotelInfoObject hotelInfo, PricePolicyInfoObject policyInfo) {
        return TrackManager.joinParams(zhengcePos, hotelInfo != null ? hotelInfo.hotelId : "", policyInfo != null ? policyInfo.policyId : "", policyInfo != null ? policyInfo.roomAvgDiscountPrice : "");
    }

    /**
     * Holds the group row's subviews as the row's tag, so a recycled convertView is rebound
     * without repeating the findViewById lookups.
     */
    private class GroupViewHolder {
        private RoundedImageView roomImage;
        private TextView imageCountText;
        private TextView roomNameText;
        private TextView areaText;
        private TextView bedTypeText;
        private TextView priceText;
        private ImageView indicatorImage;
        private TextView rmbText, qiText;
        private TextView fullText;
        private LinearLayout tagLayout;
        private RelativeLayout leftLayout;
    }

    /**
     * Child-row counterpart of GroupViewHolder. The youhui views and the line and padding views
     * around them are shown or hidden together as one block by getChildView.
     */
    private class ChildViewHolder {
        private RelativeLayout yudingLayout;
        private TextView containBreakName;
        private ImageView selfSaleImg;
        private FlowLayout tagFlow;
        private TextView rmbText;
        private TextView priceText;
        private TextView returnText;
        private TextView redPaperText;
        private TextView yudingText, yufuOrDanbaoText, nowPayText;
        private TextView fullText;
        private TextView cancelStatusText;
        private TextView hasWindowText;
        private RelativeLayout policyLayout;
        private RelativeLayout moreLayout;

        // 优惠信息
        private LinearLayout youhuiLayout;
        private TextView youhuiNameText;
        private TextView youhuiDescText;
        private TextView dashLine;
        private TextView youhuiLine;
        private TextView paddingTopView;
        private TextView paddingLeftView;
        private TextView paddingBottomView;
    }

    /**
     * The context is used for inflation, resources and toasts, and through casts as an Activity
     * for starting screens and tracking.
     */
    public HotelDetailAdapter(ArrayList<HotelRoomObject> roomList,
                              ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> policyMap,
                              Context context) {
        this.roomList = roomList;
        this.policyMap = policyMap;
        this.context = context;
    }

    /**
     * 设置expand状态
     */
    private void syncExpandState(ExpandableListView listView) {
        // For each stored key, every room with the same roomTypeId is expanded when the value is
        // true and the group is not yet open, or collapsed when it is false. Example: a key with
        // id "A" mapped to true and "A" at index 2 of roomList expands group 2. The scan costs
        // keys times rooms, and getGroupView runs it on every bind.
        for (HotelRoomObject key : expandedStates.keySet()) {
            int count = roomList.size();
            for (int i = 0; i < count; i++) {
                if (TextUtils.equals(key.roomTypeId, roomList.get(i).roomTypeId)) {
                    if (expandedStates.get(key).booleanValue()) {
                        if (!listView.isGroupExpanded(i)) {
                            listView.expandGroup(i);
                        }
                    } else {
                        if (!expandedStates.get(key).booleanValue()) {
                            listView.collapseGroup(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * 更多按钮的显示与点击事件
     */
    private void bindMoreButton(final RelativeLayout moreLayout, final int groupPosition) {
        // The button shows only while more policies exist than the cap and the room is not yet
        // fully shown. This relies on maxVisiblePolicies having just been set for this same group,
        // which getChildView ensures by calling getChildrenCount first. Example: a room that is
        // not full with 5 policies shows 3, and the label reads 查看剩余2个报价; a full room with 4 shows
        // 1 and reads 查看剩余3个满房报价.
        if (policyMap.get(getGroup(groupPosition)).size() <= maxVisiblePolicies || roomList.get(groupPosition).isNeedToShowAllPolicy) {
            moreLayout.setVisibility(View.GONE);
        } else {
            moreLayout.setVisibility(View.VISIBLE);
            int currentRemainCount = policyMap.get(getGroup(groupPosition)).size() - maxVisiblePolicies;
            if (TextUtils.equals("1", roomList.get(groupPosition).isFullRoom)) {
                ((TextView) moreLayout.findViewById(R.id.tv_count)).setText("查看剩余" + (currentRemainCount > 0 ? currentRemainCount : 0) + "个满房报价");
            } else {
                ((TextView) moreLayout.findViewById(R.id.tv_count)).setText("查看剩余" + (currentRemainCount > 0 ? currentRemainCount : 0) + "个报价");
            }
        }
        // The listener is set whether or not the button is visible. A tap marks the room to show
        // all policies, after which getChildrenCount returns the full list size, and
        // notifyDataSetChanged also clears the view caches.
        moreLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every click body is wrapped in a matching onClickEventEnter and onClickEventExit
                // pair for click tracing.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                moreLayout.setVisibility(View.GONE);
                roomList.get(groupPosition).isNeedToShowAllPolicy = true;
                notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 取消政策的展示
     */
    private void setPriceColor(String statusStr, TextView statusText) {
        // Only a non-empty status changes the colour: the two cancellation wordings get main_blue
        // and any other text gets main_hint. An empty status leaves the recycled colour unchanged,
        // which is harmless because getChildView hides the status view in that case.
        if (!TextUtils.isEmpty(statusStr)) {
            if (TextUtils.equals(statusStr, "限时取消") || TextUtils.equals(statusStr, "免费取消")) {
                statusText.setTextColor(context.getResources().getColor(R.color.main_blue));
            } else {
                statusText.setTextColor(context.getResources().getColor(R.color.main_hint));
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition indexes the room's full policy list directly; the visible cap only limits
        // how many positions the list asks for.
        return policyMap.get(getGroup(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so the ids do not need to
        // survive data changes.
        return childPosition;
    }

    /**
     * 是否允许进行点击
     */
    private boolean isClickAllowed() {
        // A click is accepted only if more than 1000 ms have passed since the last accepted one,
        // and only accepted clicks move lastClickTime. Example: accepted at 5000, a click at 5800
        // is refused (800), and one at 6001 is accepted (1001). The timestamp is shared by every
        // policy row, so a quick tap on a second row is refused as well. The first click always
        // passes because lastClickTime starts at 0.
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        if ((currentTime - lastClickTime) > 1000) {
            lastClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }


    @Override
    public View getChildView(final int groupPosition,
                             final int childPosition,
                             boolean isLastChild,
                             View convertView,
                             ViewGroup parent) {
        LogUtils.info("HotelDetailAdapter", "group_" + groupPosition + ",child_" + childPosition);
        final HotelRoomObject roomObject = roomList.get(groupPosition);
        final PricePolicyInfoObject policyInfo = policyMap.get(getGroup(groupPosition)).get(childPosition);
        ChildViewHolder holder = null;
        // On first use, the layout is inflated with a null parent and a new holder is stored as
        // its tag. Recycled views reuse that holder, so every field below must be set on each
        // pass, both to show and to hide.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_item_room_child_info, null);
            holder.yudingLayout = (RelativeLayout) convertView.findViewById(R.id.hotel_detail_roomChild_policy_yuding);
            holder.containBreakName = (TextView) convertView.findViewById(R.id.hotel_detail_roomChild_containBreak_name_tv);
            holder.selfSaleImg = (ImageView) convertView.findViewById(R.id.iv_hotel_self_sale);
            holder.cancelStatusText = (TextView) convertView.findViewById(R.id.hotel_detail_roomchild_cancelStatus_tv);
            holder.tagFlow = (FlowLayout) convertView.findViewById(R.id.hotel_detail_roomChild_policy_tag_ll);
            holder.rmbText = (TextView) convertView.findViewById(R.id.hotel_detail_roomChild_policy_rmb_tv);
            holder.priceText = (TextView) convertView.findViewById(R.id.hotel_detail_roomChild_policy_price_tv);
            holder.returnText = (TextView) convertView.findViewById(R.id.hotel_detail_roomChild_policy_return_tv);
            holder.redPaperText = (TextView) convertView.findViewById(R.id.hotel_detail_roomChild_policy_redPaper_tv);
            holder.yudingText = (TextView) convertView.findViewById(R.id.hotel_detail_yuding_tv);
            holder.yufuOrDanbaoText = (TextView) convertView.findViewById(R.id.hotel_detail_yufu_or_danbao_tv);
            holder.nowPayText = (TextView) convertView.findViewById(R.id.hotel_detail_roomChild_policy_nowPay);
            holder.fullText = (TextView) convertView.findViewById(R.id.hotel_detail_roomChild_policy_full_tv);
            holder.hasWindowText = (TextView) convertView.findViewById(R.id.tv_hotel_if_has_window);
            holder.policyLayout = (RelativeLayout) convertView.findViewById(R.id.hotel_detail_roomChild_policy_layout);
            holder.moreLayout = (RelativeLayout) convertView.findViewById(R.id.hotel_detail_roomChild_more_layout);

            // 优惠信息控件
            holder.youhuiLayout = (LinearLayout) convertView.findViewById(R.id.ll_youhui_info);
            holder.youhuiNameText = (TextView) convertView.findViewById(R.id.tv_youhui_name);
            holder.youhuiDescText = (TextView) convertView.findViewById(R.id.tv_youhui_desc);
            holder.dashLine = (TextView) convertView.findViewById(R.id.tv_dash_line);
            holder.youhuiLine = (TextView) convertView.findViewById(R.id.tv_youhui_line);
            holder.paddingTopView = (TextView) convertView.findViewById(R.id.tv_padding_top);
            holder.paddingLeftView = (TextView) convertView.findViewById(R.id.tv_padding_left);
            holder.paddingBottomView = (TextView) convertView.findViewById(R.id.tv_padding_bottom);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Only the last visible child of a group can carry the more button. getChildrenCount runs
        // here before bindMoreButton and sets maxVisiblePolicies for this group; every other child
        // hides the button, because a recycled view may have shown it.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            bindMoreButton(holder.moreLayout, groupPosition);

        } else {
            holder.moreLayout.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(policyInfo.redEnvelopesListInfo)) {//红包
            holder.redPaperText.setVisibility(View.VISIBLE);
            holder.redPaperText.setText(policyInfo.redEnvelopesListInfo);
        } else {
            holder.redPaperText.setVisibility(View.GONE);
        }

        // Hour rooms show the policy name and room name and hide the cancellation status. Other
        // rooms show the head title, cancellation status and policy name, each hidden when empty,
        // and show the selfSaleImg marker when sourceFrom is "1".
        if (!TextUtils.isEmpty(roomObject.isHourRoom) && "1".equals(roomObject.isHourRoom)) {//钟点房
            holder.hasWindowText.setVisibility(TextUtils.isEmpty(policyInfo.policyName) ? View.GONE : View.VISIBLE);
            holder.hasWindowText.setText(policyInfo.policyName);
            holder.containBreakName.setVisibility(TextUtils.isEmpty(policyInfo.roomName) ? View.GONE : View.VISIBLE);
            holder.containBreakName.setText(policyInfo.roomName);
            holder.cancelStatusText.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(policyInfo.policyHeadTitle)) {//房型头标题
                holder.containBreakName.setVisibility(View.VISIBLE);
                holder.containBreakName.setText(policyInfo.policyHeadTitle);
            } else {
                holder.containBreakName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(policyInfo.cancelStatus)) {//取消政策
                holder.cancelStatusText.setVisibility(View.VISIBLE);
                holder.cancelStatusText.setText(policyInfo.cancelStatus);
            } else {
                holder.cancelStatusText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(policyInfo.policyName)) {
                holder.hasWindowText.setVisibility(View.VISIBLE);
                holder.hasWindowText.setText(policyInfo.policyName);
            } else {
                holder.hasWindowText.setVisibility(View.GONE);
            }
            if (TextUtils.equals("1", policyInfo.sourceFrom)) {
                holder.selfSaleImg.setVisibility(View.VISIBLE);
            } else {
                holder.selfSaleImg.setVisibility(View.GONE);
            }
        }
        final PricePolicyInfoObject.GiftDesc giftDesc = policyInfo.giftDesc;
        // The gift block appears only when giftDesc has a tag name. Both colours come from the
        // server's hex values with a leading '#' added, and main_blue is passed to parseColorOr as
        // the fallback.
        if (giftDesc != null && !TextUtils.isEmpty(giftDesc.tagName)) {// 优惠标签
            holder.youhuiLayout.setVisibility(View.VISIBLE);
            holder.youhuiNameText.setText(giftDesc.tagName);
            holder.youhuiNameText.setTextColor(StringParser.parseColorOr("#" + giftDesc.fontColor, context.getResources().getColor(R.color.main_blue)));
            holder.youhuiDescText.setText(giftDesc.tagDescription);
            holder.youhuiDescText.setTextColor(StringParser.parseColorOr("#" + giftDesc.tagDescFontColor, context.getResources().getColor(R.color.main_blue)));

            holder.dashLine.setVisibility(View.VISIBLE);
            holder.youhuiLine.setVisibility(View.VISIBLE);
            holder.paddingTopView.setVisibility(View.VISIBLE);
            holder.paddingLeftView.setVisibility(View.VISIBLE);
            holder.paddingBottomView.setVisibility(View.VISIBLE);
        } else {
            holder.youhuiLayout.setVisibility(View.GONE);
            holder.dashLine.setVisibility(View.GONE);
            holder.youhuiLine.setVisibility(View.GONE);
            holder.paddingTopView.setVisibility(View.GONE);
            holder.paddingLeftView.setVisibility(View.GONE);
            holder.paddingBottomView.setVisibility(View.GONE);
        }
        setPriceColor(policyInfo.cancelStatus, holder.cancelStatusText);
        // A null currency or exactly "0:1" gives the yen prefix, and any other value gives HK$;
        // the price text is the same in both branches.
        if (!"0:1".equals(policyInfo.currency) && policyInfo.currency != null) {
            holder.rmbText.setText(hkdSign);
            holder.priceText.setText(policyInfo.roomAvgDiscountPrice);
        } else {
            holder.rmbText.setText(yenSign);
            holder.priceText.setText(policyInfo.roomAvgDiscountPrice);
        }
        // A policy counts as bookable when isCanYuDing is "0". This value is read before bindPromo
        // runs further down, and bindPromo can rewrite isCanYuDing.
        boolean isBookable = TextUtils.equals("0", policyInfo.isCanYuDing);
        // 移除旧标签，防止复用时重复添加
        holder.tagFlow.removeAllViews();
        // The easy-refund icon and every badge added in this pass share this one params object.
        LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The easy-refund icon goes first in the flow: the red drawable when the policy is
        // bookable, the plain one otherwise.
        if (StringFlags.isOne(policyInfo.isEasyRefund)) {

            ImageView imageView = new ImageView(context);
            if (isBookable) {
                imageView.setImageResource(R.drawable.tips_suixintui_red);
            } else {
                imageView.setImageResource(R.drawable.tips_suixintui);
            }
            holder.tagFlow.addView(imageView, viewLayoutParams);
        }

        // tagST is a '|'-separated list of 'color,text' pairs, and any piece that does not split
        // into exactly two comma parts is skipped. Example: "ff0000,A|X|00ff00,B" yields badges A
        // and B and drops X. Bookable policies draw each badge in its own colour; others draw it
        // in grey cccccc. When tagST is null or empty, the flow is shown only if the easy-refund
        // icon was added.
        if (policyInfo.tagST != null && policyInfo.tagST.length() > 0) {
            holder.tagFlow.setVisibility(View.VISIBLE);
            int fourDp = DensityUtils.dp2px(context, 4.0F);
            viewLayoutParams.setMargins(0, fourDp, fourDp, 0);
            String[] tagTexts = policyInfo.tagST.split("\\|");
            for (String itm : tagTexts) {
                String[] tagNameAndColor = itm.split(",");
                if (tagNameAndColor.length == 2) {
                    TextView tagView;
                    if (isBookable) {
                        tagView = new BadgeBuilder(context)
                                .setStrokeColor(tagNameAndColor[0])
                                .setTextColor(tagNameAndColor[0])
                                .setAlpha(128)
                                .setBackgroundColorRes(android.R.color.transparent)
                                .setText(tagNameAndColor[1])
                                .build();
                    } else {
                        tagView = new BadgeBuilder(context)
                                .setStrokeColor("cccccc")
                                .setTextColor("cccccc")
                                .setAlpha(128)
                                .setBackgroundColorRes(android.R.color.transparent)
                                .setText(tagNameAndColor[1])
                                .build();
                    }
                    tagView.setIncludeFontPadding(false);
                    tagView.setGravity(Gravity.CENTER);
                    holder.tagFlow.addView(tagView, viewLayoutParams);
                }
            }
        } else {
            holder.tagFlow.setVisibility(StringFlags.isOne(policyInfo.isEasyRefund) ? View.VISIBLE
                    : View.GONE);
        }
        if (isBookable) {
            holder.rmbText.setTextColor(context.getResources().getColor(R.color.main_red));
            holder.priceText.setTextColor(context.getResources().getColor(R.color.main_red));
        } else {
            holder.rmbText.setTextColor(context.getResources().getColor(R.color.main_red));
            holder.priceText.setTextColor(context.getResources().getColor(R.color.main_red));
        }

        // bindPromo runs before bindGuaranteeState because it may rewrite policyInfo.isCanYuDing,
        // which decides whether the booking controls or the full-room text are shown.
        bindPromo(policyInfo, holder.returnText);
        bindGuaranteeState(policyInfo, holder.yudingLayout, holder.fullText, holder.yudingText, holder.yufuOrDanbaoText, holder.nowPayText);
        // The listener must be set through setPricePolicyListener before any child is tapped. The
        // room and index are recorded for updateChildPolicy. The track label follows
        // guaranteeType: 2 or 3 gives yuding-yufu, 1 gives yuding-danbao, and anything else gives
        // yuding-xianfu. isClickAllowed does not throttle this tap, and bindGuaranteeState
        // disables the layout for policies that cannot be booked.
        holder.yudingLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                listener.onPriceRoomSelected(policyInfo, groupPosition, childPosition);
                clickedRoom = roomObject;
                clickedChildIndex = childPosition;
                if (!"2".equals(policyInfo.guaranteeType) && !"3".equals(policyInfo.guaranteeType)) {
                    if ("1".equals(policyInfo.guaranteeType)) {
                        TrackManager.getInstance(context).trackActivity((Activity) context, "f_1004", buildTrackParams("yuding-danbao", hotelInfo, policyInfo));
                    } else {
                        TrackManager.getInstance(context).trackActivity((Activity) context, "f_1004", buildTrackParams("yuding-xianfu", hotelInfo, policyInfo));
                    }

                } else {
                    TrackManager.getInstance(context).trackActivity((Activity) context, "f_1004", buildTrackParams("yuding-yufu", hotelInfo, policyInfo));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        bindPolicyClick(childPosition, roomObject, policyInfo, holder.policyLayout);
        // Records this view as the latest one for its group and child position, creating the
        // group's inner array the first time that group is bound.
        if (childViewCache.get(groupPosition) == null) {
            SparseArray<View> viewCache = new SparseArray<View>();
            childViewCache.append(groupPosition, viewCache);
        }
        childViewCache.get(groupPosition).append(childPosition, convertView);

        return convertView;
    }

    /**
     * 政策点击事件
     */
    public void bindPolicyClick(final int childPosition,
                                final HotelRoomObject roomObject,
                                final PricePolicyInfoObject policyInfo,
                                RelativeLayout policyLayout) {
        // Opens the policy detail screen for a result, throttled by isClickAllowed; the early
        // return also calls onClickEventExit, so the trace calls stay paired. The clicked room and
        // index are stored before anything else, so a later updateChildPolicy call replaces this
        // policy.
        policyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (!isClickAllowed()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                clickedChildIndex = childPosition;
                clickedRoom = roomObject;
                // The request needs hotelInfo.hotelId, so until setHotelInfo has run the user only
                // gets a toast asking them to retry. The dates come from setComeDate and
                // setLeaveDate, and the member id comes from AccountPrefs.
                if (hotelInfo != null) {
                    PolicyDetailReqBody policyDetailReqBody = new PolicyDetailReqBody();
                    policyDetailReqBody.comeDate = comeDate;
                    policyDetailReqBody.hotelId = hotelInfo.hotelId;
                    policyDetailReqBody.imgType = "1";
                    policyDetailReqBody.leaveDate = leaveDate;
                    policyDetailReqBody.memberId = AccountPrefs.getInstance(context).getMemberId();
                    policyDetailReqBody.policyId = policyInfo.policyId;
                    policyDetailReqBody.roomTypeId = policyInfo.roomTypeId;
                    Intent intent = new Intent(context, HotelPolicyDetailNewActivity.class);
                    intent.putExtra("POLICY_INFO", policyInfo);
                    intent.putExtra("POLICY_DETAIL_REQBODY", policyDetailReqBody);
                    intent.putExtra("HOTEL_INFO_BUNDLE", hotelInfoBundle);
                    intent.putExtra("HOTEL_INFO_IN_ROOM", hotelInfoInRoom);
                    intent.putExtra("HOTEL_INFO", hotelInfo);
                    intent.putExtra("IS_FROM", "1");
                    ((Activity) context).startActivityForResult(intent, 120);
                    // The track event is sent after the screen has been started.
                    if (hotelInfo != null && policyInfo != null) {
                        TrackManager.getInstance(context).trackActivity((Activity) context, "f_1004",
                                TrackManager.joinParams(new String[]{"zhengce", hotelInfo.hotelId, policyInfo.policyId}));
                    }
                } else {
                    ToastUtils.show("正在获取酒店详情，请稍后再试", context);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 显示促销信息
     */
    public void bindPromo(PricePolicyInfoObject policyInfo, TextView returnText) {
        // Promo ids 6, 7 and 8 each map to a drawable, but only the key set is used here, to
        // choose which promos count.
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        map.put("6", R.drawable.icon_personal_sanji);
        map.put("7", R.drawable.icon_personal_siji);
        map.put("8", R.drawable.icon_personal_wuji);

        // The break means only the first promo in list order with one of these ids is applied.
        // Applying it sets the return text to ¥ plus listPolicyInfo when rebateAmount is present.
        // It also copies the promo's canYuDing into the policy unless that value is "0", and
        // writes promoIdStr and roomAmountPrize onto the policy object, which the caller's data
        // shares.
        boolean isShowFanxian = false;
        if (policyInfo.promoList != null) {
            for (int i = 0; i < policyInfo.promoList.size(); i++) {
                PricePolicyInfoObject.Promo promo = policyInfo.promoList.get(i);
                if (map.containsKey(promo.promoId)) {
                    isShowFanxian = true;
                    if (promo.rebateAmount != null && !"".equals(policyInfo.listPolicyInfo)) {
                        if (!TextUtils.isEmpty(policyInfo.listPolicyInfo)) {
                            returnText.setVisibility(View.VISIBLE);
                            returnText.setText("¥" + policyInfo.listPolicyInfo);
                        } else {
                            returnText.setVisibility(View.GONE);
                        }
                    }
                    // 立即预订 和 担保预订
                    if (!"0".equals(promo.canYuDing)) {
                        policyInfo.isCanYuDing = promo.canYuDing;
                    }
                    policyInfo.promoIdStr = promo.promoId;
                    policyInfo.roomAmountPrize = promo.rebateAmount;
                    break;
                }
            }
        }
        // Without such a promo, only the text before the first ';' of listPolicyInfo is shown.
        // Example: "A;B" shows A, while ";B" and "" give an empty first part and hide the view, as
        // a null value does.
        if (!isShowFanxian) {
            String listPolicyInfo = policyInfo.listPolicyInfo;
            if (listPolicyInfo != null) {
                // 只显示第一段说明
                String firstInfo = listPolicyInfo.split("\\;")[0];
                if (!"".equals(firstInfo)) {
                    returnText.setVisibility(View.VISIBLE);
                    returnText.setText(firstInfo);
                } else {
                    returnText.setVisibility(View.GONE);
                }
            } else {
                returnText.setVisibility(View.GONE);
            }
        }
    }

    public void bindGuaranteeState(PricePolicyInfoObject policyInfo,
                                   RelativeLayout yudingLayout,
                                   TextView fullText,
                                   TextView yudingText,
                                   TextView yufuOrDanbaoText,
                                   TextView nowPayText) {
        // 是否可预订，0为可预订，其他显示满房
        if ("0".equals(policyInfo.isCanYuDing)) {
            // There are three bookable layouts. Types 2 and 3 use yudingText with the booking
            // shape and the online-pay label in #ff405c. Type 1 uses nowPayText with the guarantee
            // shape and its label in #ff9d00. Any other type, null included, uses nowPayText with
            // the pay-at-store label in the same orange. Each branch sets the visibility of all
            // three views, so a recycled row is fully reset.
            if ("2".equals(policyInfo.guaranteeType) || "3".equals(policyInfo.guaranteeType)) {// 在线付
                yudingText.setVisibility(View.VISIBLE);
                yufuOrDanbaoText.setVisibility(View.VISIBLE);
                yudingText.setText("订");
                nowPayText.setVisibility(View.GONE);
                yufuOrDanbaoText.setText(context.getString(R.string.hotel_detail_pay_online));
                yudingText.setBackgroundResource(R.drawable.hotel_detail_booking_book_shape);
                yufuOrDanbaoText.setTextColor(Color.parseColor("#ff405c"));

            } else if ("1".equals(policyInfo.guaranteeType)) {// 担保预定
                yudingText.setVisibility(View.GONE);
                yufuOrDanbaoText.setVisibility(View.VISIBLE);
                nowPayText.setVisibility(View.VISIBLE);
                nowPayText.setText("订");
                yufuOrDanbaoText.setText(context.getString(R.string.hotel_detail_need_guarantee));
                nowPayText.setBackgroundResource(R.drawable.hotel_detail_booking_guarantee_shape);
                yufuOrDanbaoText.setTextColor(Color.parseColor("#ff9d00"));
            } else {// 显示为到店付
                yudingText.setVisibility(View.GONE);
                nowPayText.setVisibility(View.VISIBLE);
                nowPayText.setText("订");
                yufuOrDanbaoText.setText(context.getString(R.string.hotel_detail_pay_on_store));
                nowPayText.setBackgroundResource(R.drawable.hotel_detail_booking_guarantee_shape);
                yufuOrDanbaoText.setVisibility(View.VISIBLE);
                yufuOrDanbaoText.setTextColor(Color.parseColor("#ff9d00"));
            }
            fullText.setVisibility(View.GONE);
            yudingLayout.setVisibility(View.VISIBLE);
            yudingLayout.setEnabled(true);

        } else {
            // Any value other than "0", including null, shows the full-room text and disables the
            // layout so its booking listener cannot fire. The layout's visibility is left as it
            // was.
            fullText.setVisibility(View.VISIBLE);
            yudingText.setVisibility(View.GONE);
            yufuOrDanbaoText.setVisibility(View.GONE);
            nowPayText.setVisibility(View.GONE);
            yudingLayout.setEnabled(false);
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // As a side effect, this sets maxVisiblePolicies for this group before comparing.
        // Examples: a full room (isFullRoom "1") with 4 policies returns 1; a room that is not
        // full with 2 returns 2; with 5 it returns 3 until the more button sets
        // isNeedToShowAllPolicy, and 5 after that. Zero policies return 0.
        int myChildrenCount = policyMap.get(getGroup(groupPosition)).size();
        if (TextUtils.equals("1", roomList.get(groupPosition).isFullRoom)) {
            maxVisiblePolicies = 1;
        } else {
            maxVisiblePolicies = 3;
        }
        if (myChildrenCount >= maxVisiblePolicies && !roomList.get(groupPosition).isNeedToShowAllPolicy) {
            return maxVisiblePolicies;
        } else {
            return myChildrenCount;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The groups are the room objects themselves, and the same objects are the keys of
        // policyMap.
        return roomList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return roomList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition,
                             boolean isExpanded,
                             View convertView,
                             ViewGroup parent) {
        LogUtils.info("HotelDetailAdapter", "group_" + groupPosition);
        GroupViewHolder holder = null;
        // Same holder pattern as the child rows: inflate with a null parent and store the holder
        // as the tag on first use, reuse it afterwards.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_item_room_group_view, null);
            holder.roomImage = (RoundedImageView) convertView.findViewById(R.id.hotel_detail_roomGroup_info_img);
            holder.imageCountText = (TextView) convertView.findViewById(R.id.hotel_item_image_count);
            holder.roomNameText = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_name_tv);
            holder.areaText = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_area_tv);
            holder.bedTypeText = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_bedType_tv);
            holder.priceText = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_price_tv);
            holder.indicatorImage = (ImageView) convertView.findViewById(R.id.hotel_detail_roomGroup_indicator_img);
            holder.rmbText = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_rmb_tv);
            holder.qiText = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_qi_tv);
            holder.fullText = (TextView) convertView.findViewById(R.id.hotel_detail_roomGroup_full_tv);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.hotel_detail_roomGroup_tag_ll);
            holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.rl_hotel_item_left);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tagLayout.removeAllViews();// 移除所有子view,防止因重复加载而引起的出现多余的标签
        // Positions past the end of roomList return the view without rebinding, caching or syncing
        // expansion.
        if (groupPosition < roomList.size()) {
            final HotelRoomObject roomObject = roomList.get(groupPosition);
            // Hour rooms drop the photo, left block, area, bed type and tags, and put the
            // icon_hotel_real_time drawable at the start of the name. Other rooms restore all of
            // these and clear that drawable, which recycled views need.
            if (!TextUtils.isEmpty(roomObject.isHourRoom) && "1".equals(roomObject.isHourRoom)) {//钟点房
                holder.roomImage.setVisibility(View.GONE);
                holder.imageCountText.setVisibility(View.GONE);
                holder.roomNameText.setText(roomObject.roomName);
                holder.leftLayout.setVisibility(View.GONE);
                holder.roomNameText.setCompoundDrawablesWithIntrinsicBounds(
                        context.getResources().getDrawable(R.drawable.icon_hotel_real_time),
                        null, null, null);
                holder.priceText.setText(roomObject.roomFloorPrice);
                if (TextUtils.equals("1", roomObject.isFullRoom)) {// 是满房
                    holder.fullText.setVisibility(View.VISIBLE);
                    holder.priceText.setTextColor(context.getResources().getColor(R.color.main_hint));
                    holder.rmbText.setTextColor(context.getResources().getColor(R.color.main_hint));
                } else {
                    holder.fullText.setVisibility(View.GONE);
                    holder.priceText.setTextColor(context.getResources().getColor(R.color.main_red));
                    holder.rmbText.setTextColor(context.getResources().getColor(R.color.main_red));
                }

                holder.areaText.setVisibility(View.GONE);
                holder.bedTypeText.setVisibility(View.GONE);
                holder.tagLayout.setVisibility(View.GONE);//钟点房无tag

            } else {
                holder.roomImage.setVisibility(View.VISIBLE);
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.roomNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.areaText.setVisibility(View.VISIBLE);
                holder.bedTypeText.setVisibility(View.VISIBLE);
                holder.tagLayout.setVisibility(View.VISIBLE);
                // One listener serves both the image view and the image loader's click hook. It
                // reads roomList when the tap happens, so it sees the list in place at that
                // moment. With photos it opens the gallery with the photo list and room name;
                // otherwise it shows a toast. The image track event is sent whenever hotelInfo is
                // set, whichever branch ran.
                View.OnClickListener onclick = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (roomList.get(groupPosition) != null) {// 点击时，如果尚未获取房型数据
                            if (roomList.get(groupPosition).photoList != null && roomList.get(groupPosition).photoList.size() > 0) {
                                Intent intent = new Intent(context, HotelImageItemShowActivity.class);
                                intent.putExtra("image_uri", roomList.get(groupPosition).photoList);
                                intent.putExtra("roomName", roomList.get(groupPosition).roomName);
                                intent.putExtra("isInternational", false);
                                context.startActivity(intent);
                            } else {// 接口尚未返回图片信息
                                ToastUtils.show("暂无酒店图片信息", context);
                            }
                        } else {
                            ToastUtils.show("正在获取酒店图片信息，请稍后再试", context);
                        }
                        if (hotelInfo != null) {
                            TrackManager.getInstance(context).trackActivity((Activity) context, "f_1004", TrackManager.joinParams(new String[]{"tupian_fx", hotelInfo.hotelId}));
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                };
                holder.roomImage.setOnClickListener(onclick);
                // The count label shows the photo list size followed by 张, so 6 photos give 6张,
                // and it is hidden when there is no list. Without a photo URL, a default round
                // image is set and the count is hidden.
                if (!TextUtils.isEmpty(roomObject.photo)) {
                    ImageLoader.getInstance().load(roomObject.photo)
                            .placeholder(R.drawable.bg_default_common)
                            .clickListener(onclick)
                            .into(holder.roomImage);
                    if (!CollectionUtils.isEmpty(roomObject.photoList)) {
                        holder.imageCountText.setVisibility(View.VISIBLE);
                        holder.imageCountText.setText(roomObject.photoList.size() + "张");
                    } else {
                        holder.imageCountText.setVisibility(View.GONE);
                    }
                } else {
                    holder.roomImage.setImageResource(R.drawable.bg_hoteldetail_default_round);
                    holder.imageCountText.setVisibility(View.GONE);
                }

                //增加标签显示，按照标签的返回顺序依次显示
                if (roomObject.roomTagList != null && roomObject.roomTagList.size() > 0) {
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    int fourDp = DensityUtils.dp2px(context, 4.0F);
                    LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    textViewParams.setMargins(0, 0, fourDp, 0);
                    for (int i = 0; i < roomObject.roomTagList.size(); i++) {
                        HotelRoomTagListObj object = roomObject.roomTagList.get(i);
                        TextView tagTextView;
                        // Tags keep their server colour only when isFullRoom is exactly "0"; every
                        // other value, null included, draws them grey.
                        if (TextUtils.equals("0", roomObject.isFullRoom)) {

                            tagTextView = new BadgeBuilder(context)
                                    .setStrokeColor(object.tagColor)
                                    .setTextColor(object.tagColor)
                                    .setAlpha(128)
                                    .setBackgroundColorRes(android.R.color.transparent)
                                    .setText(object.tagName)
                                    .build();

                        } else {
                            // 如果是满房,则给标签拍成灰色字体
                            tagTextView = new BadgeBuilder(context)
                                    .setStrokeColor("cccccc")
                                    .setTextColor("cccccc")
                                    .setAlpha(128)
                                    .setBackgroundColorRes(android.R.color.transparent)
                                    .setText(object.tagName)
                                    .build();
                        }
                        tagTextView.setIncludeFontPadding(false);
                        tagTextView.setGravity(Gravity.CENTER);
                        holder.tagLayout.addView(tagTextView, textViewParams);
                    }
                } else {
                    holder.tagLayout.setVisibility(View.GONE);
                }

                holder.roomNameText.setText(roomObject.roomName);
                holder.priceText.setText(roomObject.roomFloorPrice);
                if (TextUtils.equals("1", roomObject.isFullRoom)) {// 是满房
                    holder.fullText.setVisibility(View.VISIBLE);
                    holder.priceText.setTextColor(context.getResources().getColor(R.color.main_hint));
                    holder.rmbText.setTextColor(context.getResources().getColor(R.color.main_hint));
                } else {
                    holder.fullText.setVisibility(View.GONE);
                    holder.priceText.setTextColor(context.getResources().getColor(R.color.main_red));
                    holder.rmbText.setTextColor(context.getResources().getColor(R.color.main_red));
                }

                // The area row hides only when both areaDesc and roomSquareMetres are empty; the
                // text it shows is areaDesc.
                if (TextUtils.isEmpty(roomObject.areaDesc) && TextUtils.isEmpty(roomObject.roomSquareMetres)) {
                    holder.areaText.setVisibility(View.GONE);
                } else {
                    holder.areaText.setVisibility(View.VISIBLE);
                    holder.areaText.setText(roomObject.areaDesc);
                }

                if (!TextUtils.isEmpty(roomObject.bedDesc)) {
                    holder.bedTypeText.setVisibility(View.VISIBLE);
                    holder.bedTypeText.setText(roomObject.bedDesc);
                } else {
                    holder.bedTypeText.setVisibility(View.GONE);
                }

            }
            // The arrow follows the isExpanded flag the list passes for this bind.
            if (isExpanded) {
                holder.indicatorImage.setImageResource(R.drawable.arrow_bar_hotel_up_rest);
            } else {
                holder.indicatorImage.setImageResource(R.drawable.arrow_bar_hotel_down_rest);
            }
            // The view is cached first, and then the stored expansion states are applied. parent
            // must be the ExpandableListView this adapter serves, since it is cast.
            groupViewCache.append(groupPosition, convertView);
            syncExpandState((ExpandableListView) parent);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps reach only the booking and detail listeners set
        // inside each child row.
        return false;
    }

    /**
     * Forwarded unchanged to the detail screen as HOTEL_INFO_BUNDLE.
     */
    public void setHotelInfoBundle(HotelSearchCondition hotelInfoBundle) {
        this.hotelInfoBundle = hotelInfoBundle;
    }

    /**
     * Receives booking taps from child rows; it must be set before any booking button can be
     * tapped.
     */
    public void setPricePolicyListener(PricePolicyListener listener) {
        this.listener = listener;
    }

    /**
     * Forwarded unchanged to the detail screen as HOTEL_INFO_IN_ROOM.
     */
    public void setHotelInfoInRoom(HotelInfoInRoomObject hotelInfoInRoom) {
        this.hotelInfoInRoom = hotelInfoInRoom;
    }

    @Override
    public void notifyDataSetChanged() {
        // Both caches are cleared after notifying, so views bound before the change are not handed
        // out; the list rebinds and refills them.
        super.notifyDataSetChanged();
        groupViewCache.clear();
        childViewCache.clear();
    }

    /**
     * Required by detail taps and tracking. While it is null, detail taps show a toast, and group
     * image tracking is skipped.
     */
    public void setHotelInfo(HotelInfoObject hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    /**
     * Returns the last view bound for this group since the last data change, or null if there is
     * none.
     */
    public View getCachedGroupView(int groupPosition) {
        return groupViewCache.get(groupPosition);
    }

    /**
     * Returns the child views bound for this group since the last data change, keyed by child
     * position, or null if none were bound.
     */
    public SparseArray<View> getCachedChildViews(int groupPosition) {
        return childViewCache.get(groupPosition);
    }

    /**
     * Writes the policy into the slot recorded by the last booking or detail tap. The check only
     * skips an empty map, so clickedRoom must already be set and still be a key in policyMap.
     */
    public void updateChildPolicy(PricePolicyInfoObject policyInfoObject) {
        if (!HotelUtils.isEmptyMap(policyMap)) {
            policyMap.get(clickedRoom).set(clickedChildIndex, policyInfoObject);
        }
    }

    /**
     * Arrival date copied into each PolicyDetailReqBody built by bindPolicyClick.
     */
    public void setComeDate(String comeDate) {
        this.comeDate = comeDate;
    }

    /**
     * Replaces both collections and rebinds. expandedStates is kept and re-applied by roomTypeId,
     * so expansion survives when the new rooms share ids with the old ones.
     */
    public void setRoomList(ArrayList<HotelRoomObject> roomList, ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> policyMap) {
        this.roomList = roomList;
        this.policyMap = policyMap;
        notifyDataSetChanged();
    }


    /**
     * Departure date copied into each PolicyDetailReqBody built by bindPolicyClick.
     */
    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }
}
