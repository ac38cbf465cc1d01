/*
 * Builds full-screen information panels for the hotel detail screen: check-in times with policies,
 * the hotel policy list, and an award description. Each call creates a new FullScreenWindow and
 * inflates a fresh layout. The policy methods add one row to a vertical LinearLayout for each
 * entry that has both a title and a description. Each panel wires its close button to dismiss that
 * window and is shown with animation enabled. The two policy methods are static and take the
 * Activity per call; showTripAdvisor uses the Activity and inflater stored by the constructor. No
 * state carries over between calls.
 */
package com.qualerel.go.project.hotel.widget.detail;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoObject;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelCommentInfoResBody;
import com.qualerel.go.project.hotel.query.HotelSearchCache;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.image.ImageLoader;
import com.qualerel.track.TrackManager;
import com.qualerel.widget.helper.FullScreenWindow;

/**
 * 酒店详情的Dialog信息.
 */
public class HotelDialogHelper {
    /**
     * Used only by showTripAdvisor; the static methods use their own Activity argument.
     */
    private Activity activity;
    private LayoutInflater inflater;

    public HotelDialogHelper(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * 入住时间及政策信息
     */
    public static void showPolicyInfo(Activity act,
            final HotelInfoObject hotelInfo) {
        // Rows are added in order: an optional check-in/check-out row first, then one row per
        // usable policy entry; with a null hotelInfo the panel still opens, just empty.
        LayoutInflater inflater = LayoutInflater.from(act);
        final FullScreenWindow window = new FullScreenWindow(act);

        View layout = inflater.inflate(
                R.layout.international_policy_info, null);
        LinearLayout mLlPoliCyInfo = (LinearLayout) layout
                .findViewById(R.id.ll_policy_info);
        final ImageView mCloseImg = (ImageView) layout
                .findViewById(R.id.img_btn);
        // Both times must be present, otherwise the check-in row is left out entirely.
        if (hotelInfo != null
                && !TextUtils.isEmpty(hotelInfo.hotelCheckInTime)
                && !TextUtils.isEmpty(hotelInfo.hotelCheckOutTime)) {
            // Inflating with the container as parent but not attached gives the row the
            // container's layout params before addView.
            View parentLayout = inflater.inflate(
                    R.layout.check_date_info_detail,
                    mLlPoliCyInfo, false);
            TextView mTvInfo = (TextView) parentLayout
                    .findViewById(R.id.content);
            mTvInfo.setText("入住时间：" + hotelInfo.hotelCheckInTime + "   离店时间："
                    + hotelInfo.hotelCheckOutTime);
            mLlPoliCyInfo.addView(parentLayout);
        }
        if (hotelInfo != null && !HotelUtils.isEmptyList(hotelInfo.hotelPolicyList)) {
            for (int i = 0; i < hotelInfo.hotelPolicyList.size(); i++) {
                // Entries missing a title or a description are skipped, so the number of rows can
                // be smaller than the list size.
                if (TextUtils.isEmpty(hotelInfo.hotelPolicyList.get(i).policyTitle)
                        || TextUtils
                                .isEmpty(hotelInfo.hotelPolicyList.get(i).policyDescription)) {
                    continue;
                }

                View parentLayout = inflater.inflate(
                        R.layout.policy_item_info,
                        mLlPoliCyInfo, false);
                TextView mTvPoliCyInfo = (TextView) parentLayout
                        .findViewById(R.id.tv_policy_title);
                TextView mTvInfo = (TextView) parentLayout
                        .findViewById(R.id.tv_policy_desc);
                mTvPoliCyInfo
                        .setText(hotelInfo.hotelPolicyList.get(i).policyTitle);
                String formatPolicyDescription = "";
                // Only the policy with id "4" has its #PEOPLENUMBER# placeholder filled from the
                // cached search counts, e.g. 2 adults and 1 child give "2成人1儿童".
                if (TextUtils.equals("4",
                        hotelInfo.hotelPolicyList.get(i).policyId)) {
                    formatPolicyDescription = hotelInfo.hotelPolicyList.get(i).policyDescription
                            .replace("#PEOPLENUMBER#", HotelSearchCache.getAdultNum()
                                    + "成人" + HotelSearchCache.getChildNum() + "儿童");
                } else {
                    formatPolicyDescription = hotelInfo.hotelPolicyList
                            .get(i).policyDescription;
                }

                if (!TextUtils.isEmpty(formatPolicyDescription)) {
                    // The description is rendered as HTML, so tags in it are formatted rather than
                    // shown as text.
                    mTvInfo.setText(Html.fromHtml(formatPolicyDescription));
                }
                mLlPoliCyInfo.addView(parentLayout);
            }
        }
        window.setContentView(layout);
        // The close button is explicitly made visible before its listener is attached.
        mCloseImg.setVisibility(View.VISIBLE);
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                window.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        window.setAnimationEnabled(true);
        window.show();
    }

    /**
     * 酒店政策
     */
    public static void showHotelPolicy(Activity act,
            final HotelInfoObject hotelInfo) {
        // Unlike showPolicyInfo, this returns without tracking or opening a window when there are
        // no policies at all.
        if (hotelInfo == null
                || HotelUtils.isEmptyList(hotelInfo.hotelPolicyList)) {
            return;
        }

        // Logged once per opening, before entries are checked, so it is recorded even if every
        // entry is then skipped.
        TrackManager.getInstance(act).trackActivity(act, "f_1004", "ruzhuxuzhi");

        LayoutInflater inflater = LayoutInflater.from(act);
        final FullScreenWindow window = new FullScreenWindow(act);

        View layout = inflater.inflate(
                R.layout.hotel_dialog_policy_info, null);
        LinearLayout mLlPoliCyInfo = (LinearLayout) layout
                .findViewById(R.id.ll_policy_info);
        final ImageView mCloseImg = (ImageView) layout
                .findViewById(R.id.img_btn);
        for (int i = 0; i < hotelInfo.hotelPolicyList.size(); i++) {
            // This reads the title and desc fields of each policy, not the policyTitle and
            // policyDescription fields that showPolicyInfo uses.
            if (TextUtils.isEmpty(hotelInfo.hotelPolicyList.get(i).title)
                    || TextUtils
                            .isEmpty(hotelInfo.hotelPolicyList.get(i).desc)) {
                continue;
            }

            View parentLayout = inflater.inflate(
                    R.layout.hotel_item_policy_item,
                    mLlPoliCyInfo, false);
            TextView mTvPoliCyInfo = (TextView) parentLayout
                    .findViewById(R.id.tv_policy_title);
            TextView mTvInfo = (TextView) parentLayout
                    .findViewById(R.id.tv_policy_desc);
            // Allows long descriptions to wrap onto several lines.
            mTvInfo.setSingleLine(false);
            mTvPoliCyInfo.setText(hotelInfo.hotelPolicyList.get(i).title);
            // Set as plain text, so any HTML tags in it would show as written.
            mTvInfo.setText(hotelInfo.hotelPolicyList.get(i).desc);
            mLlPoliCyInfo.addView(parentLayout);
        }

        window.setContentView(layout);
        mCloseImg.setVisibility(View.VISIBLE);
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                window.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        window.setAnimationEnabled(true);
        window.show();

    }

    /**
     * commentInfoBody must not be null; only its image and display name are checked for null.
     */
    public void showTripAdvisor(GetHotelCommentInfoResBody commentInfoBody) {
        final FullScreenWindow window = new FullScreenWindow(activity);

        View contentView = inflater.inflate(
                R.layout.hotel_trip_advisor, null);

        ImageView mImgIcon = (ImageView) contentView
                .findViewById(R.id.img_pic);
        TextView mTvTitle = (TextView) contentView
                .findViewById(R.id.tv_title);
        TextView mTvDesc = (TextView) contentView
                .findViewById(R.id.tv_rules);

        // A missing image leaves the layout's default content in the icon view.
        if (commentInfoBody.tripAdvisorLargeImage != null) {
            ImageLoader.getInstance().display(
                    commentInfoBody.tripAdvisorLargeImage, mImgIcon);
        }
        if (commentInfoBody.tripAdvisorDisplayName != null) {
            mTvTitle.setText(commentInfoBody.tripAdvisorDisplayName);
            // The description is chosen by searching the display name for one of two award names;
            // any other name leaves the description as the layout's default text.
            if (commentInfoBody.tripAdvisorDisplayName.contains("卓越奖")) {
                mTvDesc.setText("由全球领先的旅行社区 TripAdvisor猫途鹰公布，此奖项授予获得全球千万旅行者好评的商家，旨在表彰其在上一年度中的优秀服务。");
            } else if (commentInfoBody.tripAdvisorDisplayName.contains("旅行者之选")) {
                mTvDesc.setText("由全球领先的旅行社区TripAdvisor猫途鹰公布，获得此奖项的商户是基于上一年度全球千万用户分享的海量点评和建议，并结合了商户的评分及点评的数量和质量综合评定产生，是TripAdvisor网站的年度最高荣誉。");
            }

        }

        window.setContentView(contentView);
        // Unlike the policy panels, this close button's visibility is not changed here, so it
        // relies on the layout's own setting.
        View mBtnClose = contentView
                .findViewById(R.id.img_btn);
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                window.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        window.setAnimationEnabled(true);
        window.show();
    }
}
