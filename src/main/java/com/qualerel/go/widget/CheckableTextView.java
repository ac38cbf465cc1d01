/*
 * A text view that implements Checkable by swapping its left compound drawable and text color with
 * the checked state. The constructor only stores the XML state, which onFinishInflate first
 * applies; after that, setChecked and toggle apply changes at once.
 */
package com.qualerel.go.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.qualerel.go.R;

public final class CheckableTextView extends AppCompatTextView
        implements Checkable {

    private boolean checked = false;

    private int checkedColor =
            0;
    private int checkedDrawableId;
    private int uncheckedColor =
            0;
    private int uncheckedDrawableId;

    /**
     * The only constructor, so the view can be created only with an AttributeSet, usually through
     * XML inflation.
     */
    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.CheckableTextView
        );

        checked = typedArray.getBoolean(
                R.styleable.CheckableTextView_ctvChecked, false
        );

        checkedDrawableId = typedArray.getResourceId(
                R.styleable.CheckableTextView_ctvCheckedDrawable, 0
        );

        uncheckedDrawableId = typedArray.getResourceId(
                R.styleable.CheckableTextView_ctvUncheckedDrawable, 0
        );

        // Without ctvCheckedTextColor the checked color is 0, fully transparent, while the
        // unchecked color falls back to black.
        checkedColor = typedArray.getColor(
                R.styleable.CheckableTextView_ctvCheckedTextColor, 0
        );

        uncheckedColor = typedArray.getColor(
                R.styleable.CheckableTextView_ctvUncheckedTextColor,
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

        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;

        // Resource id 0 means no drawable, so a missing drawable attribute clears the left
        // drawable.
        setCompoundDrawablesWithIntrinsicBounds(
                checked ? checkedDrawableId : uncheckedDrawableId, 0, 0, 0
        );

        setTextColor(
                checked ? checkedColor : uncheckedColor
        );
    }

    /**
     * Only stores the id; it shows after the next setChecked or toggle.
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
