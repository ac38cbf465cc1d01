/*
 * A clickable row with an icon on the left and, to its right, a vertical column holding a title
 * above a single-line text, over a 0.5 dp divider along the bottom. Both constructors fill the
 * style fields before initViews builds the child views from them, so every public setter depends
 * on initViews having run. The text sits in an AppCompatTextView set through setText, and taps
 * anywhere on the row go to the listener given to setOnEditClickListener.
 */
package com.qualerel.go.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;

public class InputView extends RelativeLayout {

    /**
     * Style values read from XML attributes; sizes are in pixels and are later applied with
     * COMPLEX_UNIT_PX.
     */
    private String contentText = "";
    private String titleText = "";
    private String hintText = "";
    private int iconRes;
    private AppCompatTextView editInput;
    private int padding;
    private int marginTop;
    private int marginBottom;
    private int marginLeft;
    private int marginRight;
    private int titleColor;
    private int iconSize;
    private float titleSize;
    private float contentSize;
    private int contentColor;
    private AppCompatTextView title;
    private AppCompatImageView icon;

    /**
     * Reads no attributes, so sizes, colors and margins stay 0 and the title, hint and content
     * start empty: the icon is 0x0 and the title color is transparent.
     */
    public InputView(Context context) {
        super(context);
        setClickable(true);
        initViews();
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The defaults 12, 16 and 10 are raw pixels, not sp or dp.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        iconRes = typedArray.getResourceId(R.styleable.InputView_inputIcon, 0);
        // getString returns null when the attribute is absent, replacing the empty-string
        // defaults.
        titleText = typedArray.getString(R.styleable.InputView_inputTitle);
        titleSize = typedArray.getDimension(R.styleable.InputView_inputTitleSize, 12);
        iconSize = typedArray.getDimensionPixelSize(R.styleable.InputView_inputIconSize, 10);
        padding = typedArray.getDimensionPixelSize(R.styleable.InputView_inputPadding, 0);
        marginTop = typedArray.getDimensionPixelSize(R.styleable.InputView_inputMarginTop, 0);
        marginBottom = typedArray.getDimensionPixelSize(R.styleable.InputView_inputMarginBottom, 0);
        marginLeft = typedArray.getDimensionPixelSize(R.styleable.InputView_inputMarginLeft, 0);
        marginRight = typedArray.getDimensionPixelSize(R.styleable.InputView_inputMarginRight, 0);
        titleColor = typedArray.getColor(R.styleable.InputView_inputTitleColor, Color.LTGRAY);
        contentColor = typedArray.getColor(R.styleable.InputView_inputContentColor, Color.BLACK);
        hintText = typedArray.getString(R.styleable.InputView_inputHint);
        contentText = typedArray.getString(R.styleable.InputView_inputText);
        contentSize = typedArray.getDimension(R.styleable.InputView_inputContentSize, 16);
        typedArray.recycle();

        initViews();
    }

    private void initViews() {
        icon = new AppCompatImageView(getContext());
        icon.setId(R.id.editIcon);
        addView(icon);
        // Params must be attached here, because setIconSize and setIconMargins read and cast
        // icon.getLayoutParams(). Adding CENTER_VERTICAL afterwards still works since the icon
        // holds this same object.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        icon.setLayoutParams(layoutParams);
        setIconSize(iconSize);
        setIcon(iconRes);
        layoutParams.addRule(CENTER_VERTICAL);
        // Margins apply only when one is non-zero; a non-zero padding then overwrites all four, so
        // marginLeft 8 with padding 4 ends as 4 on every side.
        if (marginTop != 0 || marginBottom != 0 || marginLeft != 0 || marginRight != 0) {
            setIconMargins(marginLeft, marginTop, marginRight, marginBottom);
        }
        if (padding != 0) {
            setIconMargins(padding, padding, padding, padding);
        }

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearParams.addRule(CENTER_VERTICAL);
        // Depends on the icon id set above; the column sits to the icon's right and takes the
        // remaining width.
        linearParams.addRule(RIGHT_OF, R.id.editIcon);
        linearLayout.setLayoutParams(linearParams);
        addView(linearLayout, linearParams);

        title = new AppCompatTextView(getContext());
        title.setId(R.id.editTitle);
        title.setGravity(Gravity.CENTER);
        setTitleSize(titleSize);
        setTitleColor(titleColor);
        setTitle(titleText);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.addView(title, titleParams);
        editInput = new AppCompatTextView(getContext());
        editInput.setId(R.id.editContent);
        editInput.setMaxLines(1);
        setHint(hintText);
        setContentSize(contentSize);
        setContentColor(contentColor);
        setContent(contentText);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.addView(editInput, contentParams);
        View line = new View(getContext());
        line.setBackgroundColor(getResources().getColor(R.color.main_line));
        // The divider height converts 0.5 dp to pixels, and ALIGN_PARENT_BOTTOM keeps it under the
        // icon and column.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 0.5f));
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        this.addView(line, lineParams);

    }

    private void setContent(String contentText) {
        editInput.setText(contentText);
    }

    /**
     * Pixel unit because getDimension already converted the attribute to pixels; using sp here
     * would scale it again.
     */
    private void setContentSize(float contentSize) {
        editInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
    }

    /**
     * Replaces the margins or padding set during construction and reapplies the params so a new
     * layout pass is requested.
     */
    public void setIconMargins(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) icon.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        icon.setLayoutParams(layoutParams);
    }

    public AppCompatTextView getEditInput() {
        return editInput;
    }

    public CharSequence getText() {
        return editInput.getText();
    }

    public void setContentColor(int contentColor) {
        editInput.setTextColor(contentColor);
    }

    public void setHint(int resid) {
        editInput.setHint(resid);
    }

    public void setHint(String hintText) {
        editInput.setHint(hintText);
    }

    public void setIcon(int iconRes) {
        icon.setImageResource(iconRes);
    }

    /**
     * Sets width and height to the same pixel value, making the icon square.
     */
    public void setIconSize(int iconSize) {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) icon.getLayoutParams();
        layoutParams.height = iconSize;
        layoutParams.width = iconSize;
        icon.setLayoutParams(layoutParams);
    }

    /**
     * Registers on the whole row, which the constructors made clickable, not just on the text.
     */
    public void setOnEditClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setText(int resid) {
        editInput.setText(resid);
    }

    public void setText(CharSequence text) {
        editInput.setText(text);
    }

    public void setTitle(int resid) {
        title.setText(resid);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitleColor(int titleColor) {
        title.setTextColor(titleColor);
    }

    /**
     * Expects pixels, as supplied by getDimension; a value meant as sp renders smaller on dense
     * screens.
     */
    public void setTitleSize(float titleSize) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    }
}
