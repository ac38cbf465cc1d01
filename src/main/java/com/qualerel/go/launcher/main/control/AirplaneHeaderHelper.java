/*
 * Builds parts of the "guoneijipiao" header: a date label in two text sizes, the service-entry
 * list taken from HomePageConfigManager, and an animation that swaps the departure and destination
 * labels. The three methods work independently. Only animateSwapFields keeps state: it records the
 * two labels' screen positions on its first call and reuses them on every later swap.
 */
package com.qualerel.go.launcher.main.control;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;

import com.qualerel.go.R;
import com.qualerel.go.entity.bean.ConfigBean;
import com.qualerel.go.helper.AnimationUtils2;
import com.qualerel.go.helper.AnimationUtils2.SimpleAnimatorListener;
import com.qualerel.go.helper.DateUtils;
import com.qualerel.go.helper.HomePageConfigManager;
import com.qualerel.go.launcher.main.control.adapter.HomePageMainServiceEntryAdapter;
import com.qualerel.go.widget.linearlistview.LinearListView;
import com.qualerel.utils.display.DensityUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 国内机票顶部栏需要的辅助方法
 */
public final class AirplaneHeaderHelper {
    
    // 出发和到达地的屏幕坐标
    private int[] departureLocation, destinationLocation;
    
    /**
     * 组合日期字符串
     */
    public SpannableStringBuilder buildDateText(Context context, Calendar calendar) {
        
        // The month-day text is appended first at 25dp and the day description after it at 13dp.
        // Each span is set on its own SpannableString before appending, so it covers only that
        // piece of text.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String dateString = DateUtils.formatMonthDay(context, calendar);
        SpannableString ss = new SpannableString(dateString);
        // AbsoluteSizeSpan built from a single int reads that size as pixels, so the dp value is
        // converted for the current screen first.
        ss.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(context, 25f)), 0, ss.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(ss);
        
        String dayOfWeekString = DateUtils.describeDay(context, calendar);
        ss = new SpannableString(dayOfWeekString);
        ss.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(context, 13f)), 0, ss.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(ss);
        
        return ssb;
    }
    
    /**
     * 绑定服务栏目
     */
    public void bindServiceEntries(Context context, LinearListView linearListView) {

        // If the config manager has no list for "guoneijipiao", nothing is set and the list view
        // keeps its current adapter.
        List<ConfigBean.CelListBean.ServicelistBean> serviceList = HomePageConfigManager.getInstance().getServiceList("guoneijipiao");
        if(serviceList != null){
            linearListView.setAdapter(new HomePageMainServiceEntryAdapter(context, serviceList));
        }
    }
    
    /**
     * 交换两个元素的位置
     */
    public void animateSwapFields(final View parent, final SimpleAnimatorListener animatorListener) {
        final View img_reverse = parent.findViewById(R.id.img_reverse);
        final View text_departure = parent.findViewById(R.id.text_departure);
        final View text_destination = parent.findViewById(R.id.text_destination);

        // Positions are measured only on the first call and stored in the fields, so every later
        // swap reuses the coordinates from that first measurement.
        if (departureLocation == null) {
            departureLocation = new int[2];
            text_departure.getLocationOnScreen(departureLocation);
        }

        if (destinationLocation == null) {
            destinationLocation = new int[2];
            text_destination.getLocationOnScreen(destinationLocation);
        }
        // The animations are posted to the parent's message queue, so they start on the UI thread
        // after this method returns.
        parent.post(() -> {
            AnimationUtils2.animateWithResource(img_reverse, R.animator.view_rotate_180, animatorListener);
            // Each label slides by the horizontal gap between the stored positions, in opposite
            // directions, over 300 ms. For example, departure at x=40 and destination at x=600
            // give +561 for departure and -559 for destination.
            AnimationUtils2.animateTranslationX(text_departure, 0f, destinationLocation[0] - departureLocation[0] + 1, 300, new AnimationUtils2.SimpleAnimatorListener() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    ((AppCompatTextView) text_departure).setGravity(Gravity.START);
                    // Clearing the translation returns the view to its laid-out position. What
                    // stays changed is the gravity: start here and end for the destination.
                    text_departure.setTranslationX(0);
                    text_departure.clearAnimation();
                }
            });
            // This is the mirror of the departure slide: it uses the negative gap and ends by
            // aligning the text to the end.
            AnimationUtils2.animateTranslationX(text_destination, 0f, departureLocation[0] - destinationLocation[0] + 1, 300, new AnimationUtils2.SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ((AppCompatTextView) text_destination).setGravity(Gravity.END);
                    text_destination.setTranslationX(0);
                    text_destination.clearAnimation();
                }
            });
        });
    }
}
