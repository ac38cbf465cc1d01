/*
 * A row with left, middle and button texts inflated from a layout, which callers reach only
 * through new TextViewWrapper instances. Views are bound in the constructor, unbound on detach and
 * bound again on attach. While the view is detached the fields are null, so a getter called then
 * wraps null.
 */
package com.qualerel.go.project.internalflight.widget.orderwrite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualerel.go.R;

public class SingleSelectedLayout extends RelativeLayout {
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.tv_left_text)
    TextView tvLeftText;
    @BindView(R.id.tv_middle_text)
    TextView tvMiddleText;
    private Context context;
    private Unbinder unbinder;

    public SingleSelectedLayout(Context context) {
        this(context, null);
    }

    public SingleSelectedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(this.context, R.layout.single_selected_layout, this);
        this.unbinder = ButterKnife.bind(this);
    }

    /**
     * Each call creates a new wrapper around the field's current value, so callers should fetch
     * one when they need it rather than across a detach.
     */
    public TextViewWrapper getTvLeftText() {
        return new TextViewWrapper(this.tvLeftText);
    }

    public TextViewWrapper getTvMiddleText() {
        return new TextViewWrapper(this.tvMiddleText);
    }

    public TextViewWrapper getTvBtn() {
        return new TextViewWrapper(this.tvBtn);
    }

    /**
     * The null check skips binding on the first attach, which the constructor has already bound.
     * It binds again only after a detach has cleared the binder.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.unbinder == null) {
            this.unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
    }
}
