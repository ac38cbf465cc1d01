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

import com.qualerel.common.resource.ResourceIds;

/**
 * 没有筛选结果界面
 */
public class FlightFilterNoResultLayout extends LinearLayout {

    @BindView(ResourceIds.IdRes.btn_other)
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
        inflate(getContext(), ResourceIds.LayoutRes.flight_filter_no_result_layout, this);
        unbinder = ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
    }

    @Override//解除反注册
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        unbinder.unbind();
    }

    @OnClick({ResourceIds.IdRes.btn_other})
    void other() {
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
