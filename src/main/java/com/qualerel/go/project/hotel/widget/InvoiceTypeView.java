/*
 * Wraps a single radio button and an optional tag label as one selectable invoice type. The
 * button's check changes are forwarded to an optional CheckChangeListener. The string type id is
 * kept both in a field, which getTypeId reads back as an int, and as the button's tag.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.utils.string.StringParser;

public class InvoiceTypeView extends LinearLayout {
    private RadioButton radioButton;
    private String typeId;
    private TextView typeTagView;
    private CheckChangeListener checkChangeListener;

    /**
     * Forwards to checkChangeListener when one is set. Since setChecked notifies on a state
     * change, calls to setTypeCheck also reach the listener.
     */
    CompoundButton.OnCheckedChangeListener checkedChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            if (checkChangeListener != null) {
                checkChangeListener.onCheckChanged(compoundButton, checked);
            }
        }
    };

    public InvoiceTypeView(Context context) {
        this(context, null);
    }

    public InvoiceTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent, then added with wrap-content width and match-parent height.
        View radioView = inflate(context, R.layout.hotel_invoice_type, null);
        radioButton = (RadioButton) radioView.findViewById(R.id.rb_type_btn);
        typeTagView = (TextView) radioView.findViewById(R.id.tv_type_tag);
        radioButton.setOnCheckedChangeListener(checkedChangedListener);
        addView(radioView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isTypeChecked() {
        return radioButton.isChecked();
    }

    /**
     * Passes -1 as the fallback to StringParser.parseIntOr; typeId stays null until setTypeId is
     * called.
     */
    public int getTypeId() {
        return StringParser.parseIntOr(typeId, -1);
    }

    public void setOnCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    /**
     * Sets the checked state and picks the matching text color. Checking the button by a tap or
     * directly on it does not change the color.
     */
    public void setTypeCheck(boolean checked) {
        radioButton.setChecked(checked);
        if (checked) {
            radioButton.setTextColor(getResources().getColor(R.color.main_blue));
        } else {
            radioButton.setTextColor(getResources().getColor(R.color.main_secondary));
        }
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
        radioButton.setTag(typeId);
    }

    /**
     * An empty or null tag hides the label and clears its text.
     */
    public void setTypeTag(String typeTag) {
        if (!TextUtils.isEmpty(typeTag)) {
            typeTagView.setVisibility(VISIBLE);
            typeTagView.setText(typeTag);
        } else {
            typeTagView.setVisibility(GONE);
            typeTagView.setText("");
        }

    }

    /**
     * Empty text is ignored, so the previous text stays.
     */
    public void setTypeText(String typeText) {
        if (!TextUtils.isEmpty(typeText)) {
            radioButton.setText(typeText);
        }
    }

    public interface CheckChangeListener {
        void onCheckChanged(CompoundButton compoundButton, boolean checked);
    }
}
