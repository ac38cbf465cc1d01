package com.qualerel.go.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.qualerel.go.R;

/**
 * The left drawable and the text colour both follow the checked state.
 */
public final class CheckableTextView extends AppCompatTextView
        implements Checkable {

    private boolean checked = false;

    private int checkedColor =
            0;
    private int checkedDrawableId;
    private int uncheckedColor =
            0;
    private int uncheckedDrawableId;

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The indexes 0–4 are positions in the styleable array and must follow its order.
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.CheckableTextView
        );

        checked = typedArray.getBoolean(
                0, false
        );

        checkedDrawableId = typedArray.getResourceId(
                1, 0
        );

        uncheckedDrawableId = typedArray.getResourceId(
                3, 0
        );

        // The checked colour falls back to 0, which is fully transparent text, while the unchecked
        // colour falls back to black.
        checkedColor = typedArray.getColor(
                2, 0
        );

        uncheckedColor = typedArray.getColor(
                4,
                Color.BLACK
        );

        typedArray.recycle();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The constructor only stores the attributes. This call is what first applies the drawable
        // and colour for the inflated state.
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;

        setCompoundDrawablesWithIntrinsicBounds(
                checked ? checkedDrawableId : uncheckedDrawableId, 0, 0, 0
        );

        setTextColor(
                checked ? checkedColor : uncheckedColor
        );
    }

    /**
     * This only stores the id; nothing on screen changes until the next setChecked or toggle.
     */
    public void setCheckedDrawableLeft(int drawableId) {
        checkedDrawableId = drawableId;
    }

    public void setUncheckedDrawableLeft(int drawableId) {
        uncheckedDrawableId = drawableId;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
