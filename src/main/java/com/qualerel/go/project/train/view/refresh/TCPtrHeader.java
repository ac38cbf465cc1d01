/*
 * Header view that swaps the label of one TextView as the pull state changes. Position callbacks
 * flip between the pull-down and release labels when the offset crosses the refresh threshold
 * under the finger. Prepare restores the pull-down label and refresh begin shows the refreshing
 * label, while reset and complete leave the text alone.
 */
package com.qualerel.go.project.train.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualerel.go.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新头部的View
 */
public class TCPtrHeader extends FrameLayout implements PtrUIHandler {

    private TextView titleView;

    public TCPtrHeader(Context context) {
        super(context);
        initView();
    }


    public TCPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TCPtrHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {

        // Inflating with this as root attaches the layout and returns this header, so the lookup
        // searches the whole header.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.train_header_ptr, this);
        titleView = (TextView) headerView.findViewById(R.id.ptr_header_title);

    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        //下拉过程中根据位置切换提示文字
        if (status == 2) {
            // Labels change only on a threshold crossing. With an offset of 100, moving from 95 to
            // 105 shows the release label unless the frame is in pull-to-refresh mode, and moving
            // from 105 to 95 restores the pull-down label.
            final int mOffsetToRefresh = frame.getOffsetToRefresh();
            final int currentPos = ptrIndicator.getCurrentPosY();
            final int lastPos = ptrIndicator.getLastPosY();
            if (isUnderTouch) {
                if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
                    if (frame.isPullToRefresh()) {
                        titleView.setText(R.string.pull_to_refresh_pull_down_label);
                    } else {
                        titleView.setText(R.string.pull_to_refresh_pull_down_label);
                    }
                } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh && !frame.isPullToRefresh()) {
                    titleView.setText(R.string.pull_to_refresh_release_label);
                }
            }
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Resets the label to the pull-down text whatever frame.isPullToRefresh() returns.
        if (frame.isPullToRefresh()) {
            titleView.setText(R.string.pull_to_refresh_pull_down_label);
        } else {
            titleView.setText(R.string.pull_to_refresh_pull_down_label);
        }

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Stays until the next onUIRefreshPrepare, because onUIRefreshComplete and onUIReset do
        // nothing.
        titleView.setText(R.string.pull_to_refresh_refreshing_label);

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }
}
