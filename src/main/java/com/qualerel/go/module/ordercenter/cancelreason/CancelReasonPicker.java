/*
 * Shows a bottom popup listing cancellation reasons with single-choice marks, plus confirm and
 * cancel buttons. Tapping a row stores its index and redraws the list through ReasonAdapter.
 * Confirm closes the popup and reports that index to the ReasonSelectListener, or shows a toast
 * when no row is picked, while cancel closes it and notifies an OnCancelListener if one is set.
 * Showing dims the activity window, and every dismissal restores it through onDismiss; a null or
 * empty reason list makes showAtLocation do nothing.
 */
package com.qualerel.go.module.ordercenter.cancelreason;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.utils.ui.ViewUtils;

import java.util.ArrayList;

/**
 * 取消订单原因选择器
 */
@NBSInstrumented
public class CancelReasonPicker extends PopupWindow implements View.OnClickListener,
        PopupWindow.OnDismissListener {
    private ArrayList<String> reasons;
    private Activity activity;
    private LayoutInflater inflater;
    private View contentView;
    private ReasonSelectListener selectListener;
    private OnCancelListener cancelListener;
    private TextView cancelView;
    private TextView confirmView;
    private TextView titleView;
    /**
     * -1 means no reason is chosen; confirm refuses to close until a row tap sets it.
     */
    private int selectedIndex = -1;
    private ReasonAdapter adapter;

    public CancelReasonPicker(Activity act, ArrayList<String> reasons, ReasonSelectListener listener) {
        super(act);
        this.activity = act;
        this.reasons = reasons;
        this.selectListener = listener;
        inflater = LayoutInflater.from(act);
        initViews();
        // Registering itself as dismiss listener routes every close, including taps above the
        // panel, through restoreBackground.
        setOnDismissListener(this);
    }

    private void initViews() {
        contentView = View.inflate(activity, R.layout.common_reasons_picker_layout, null);
        titleView = (TextView) ViewUtils.findView(contentView, R.id.tv_title);
        confirmView = (TextView) ViewUtils.findView(contentView, R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        cancelView = (TextView) ViewUtils.findView(contentView, R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        ListView reasonListView = (ListView) ViewUtils.findView(contentView, R.id.lv_picker);
        adapter = new ReasonAdapter(activity, reasons);
        reasonListView.setAdapter(adapter);
        reasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The trace engine's enter and exit calls wrap the handler body, so new logic
                // belongs between them.
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                selectedIndex = position;
                adapter.setSelected(selectedIndex);
                // The whole list is redrawn so the previously marked row loses its mark.
                adapter.notifyDataSetChanged();
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.main_black_70)));
        setContentView(contentView);
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release whose y lies above the top of pop_layout closes the popup. Example:
                // with the panel top at 900 px, a release at y 400 dismisses and one at 1000 does
                // not.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int top = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (top < height) {
                        dismiss();
                    }
                }
                // Returns true for all events so touches on the content never fall through.
                return true;
            }
        });
    }

    /**
     * Sets the dim flag and 50% window alpha; restoreBackground clears both.
     */
    private void dimBackground() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }

    private void restoreBackground() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == cancelView) {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        } else if (v == confirmView) {
            if (selectedIndex >= 0) {
                // Dismissal comes before the callback, so the background is restored before the
                // listener acts.
                dismiss();
                if (selectListener != null) {
                    selectListener.onReasonSelected(selectedIndex);
                }
            } else {
                ToastUtils.show(activity.getResources().getString(R.string.order_choose_cancel_reason), activity);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDismiss() {
        LogUtils.info("CommonCancelPickerPopupWindow", "onDismiss:: 关闭弹窗");
        restoreBackground();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Refuses to show with no reasons, so the window is never dimmed without a visible popup.
        if (reasons == null || reasons.isEmpty()) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
        dimBackground();
    }

    /**
     * Receives a cancel-button tap after the popup has already closed.
     */
    public interface OnCancelListener {
        void onCancel();
    }
}
