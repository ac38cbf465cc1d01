/*
 * A vertical block of name, count and price text views inflated from a layout, which callers reach
 * only through TextViewWrapper objects. Both constructors share init, which inflates and binds
 * once. The attach and detach hooks only call super, so the binding lasts for the whole life of
 * the view.
 */
package com.qualerel.go.project.internalflight.widget.orderwrite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualerel.go.R;

public class FlightPriceDetailsLayout extends LinearLayout {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    private Context context;
    private Unbinder unbinder;

    public FlightPriceDetailsLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FlightPriceDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Vertical, so the inflated rows stack top to bottom.
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.flight_price_details_layout, this);
        this.unbinder = ButterKnife.bind(this);
    }

    /**
     * Each getter returns a new wrapper around the view bound in init. The view is never unbound
     * here, so the wrapped field is not null after init.
     */
    public TextViewWrapper getTvName() {
        return new TextViewWrapper(this.tvName);
    }

    public TextViewWrapper getTvPrice() {
        return new TextViewWrapper(this.tvPrice);
    }

    public TextViewWrapper getTvNum() {
        return new TextViewWrapper(this.tvNum);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
