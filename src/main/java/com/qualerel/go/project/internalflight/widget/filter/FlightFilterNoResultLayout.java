/*
 * Empty-result layout that inflates its content, binds its one button through ButterKnife and
 * forwards clicks to the ClickListener set with setClick. Binding happens at construction and
 * again on a reattach after a detach, and detaching unbinds. The button field and click handler
 * therefore exist only while the view is bound.
 */
package com.qualerel.go.project.internalflight.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualerel.go.R;

/**
 * 没有筛选结果界面
 */
public class FlightFilterNoResultLayout extends LinearLayout {

    @BindView(R.id.btn_other)
    Button otherBtn;
    private ClickListener clickListener;
    private Unbinder unbinder;

    public FlightFilterNoResultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FlightFilterNoResultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.flight_filter_no_result_layout, this);
        // Binding comes right after inflating, since the button lives in the inflated layout.
        unbinder = ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        // A detach sets unbinder to null, so this rebinds when the view returns to a window. On
        // the first attach the constructor's binding is kept.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override//解除反注册
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.btn_other})
    void other() {
        // Clicks that arrive before setClick are ignored.
        if (clickListener != null) {
            clickListener.onOtherClicked();
        }
    }
    public void setClick(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onOtherClicked();
    }
}
