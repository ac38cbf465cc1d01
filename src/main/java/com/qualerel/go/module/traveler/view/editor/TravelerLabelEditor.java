/*
 * Labelled input row with an icon, label, editable text, arrow and divider line, exposed to
 * LabeledInput through getLabel and getInputValue. The setters change the inflated child views
 * directly, so none of them may be called before the constructor has finished inflating. Optional
 * limits cover the label's clickability, the input length and which characters can be typed.
 */
package com.qualerel.go.module.traveler.view.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;

public class TravelerLabelEditor extends RelativeLayout implements LabeledInput{
    private ImageView icon;
    private TextView label, line;
    private ImageView arrow;
    private EditText editText;

    public TravelerLabelEditor(Context context) {
        super(context);
        initViews();
    }

    public TravelerLabelEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    private void initViews(){
        // Inflating into this view before the lookups below is required, or every field would be
        // null.
        inflate(getContext(), R.layout.traveler_label_selectable_editor,this);
        int pdhitemheight = getResources().getDimensionPixelSize(R.dimen.traveler_65dp);
        setMinimumHeight(pdhitemheight);
        this.icon = (ImageView) findViewById(R.id.iv_icon);
        this.label = (TextView) findViewById(R.id.tv_label);
        this.editText = (EditText) findViewById(R.id.et_content);
        this.arrow = (ImageView) findViewById(R.id.iv_arrow);
        this.line = (TextView) findViewById(R.id.tv_line);
    }
    public void setIcon(int resId){
        this.icon.setImageResource(resId);
    }
    public void setIcon(Drawable drawable){
        this.icon.setImageDrawable(drawable);
    }
    public void setIconOnClickListener(OnClickListener listener){
        this.icon.setOnClickListener(listener);
    }
    public void setIconVisibility(int visibility){
        this.icon.setVisibility(visibility);
    }
    public void setLabelOnClickListener(OnClickListener onClickListener){
        this.label.setOnClickListener(onClickListener);
    }
    public void setLabel(String text){
        this.label.setText(text);
    }
    @Override
    public String getLabel(){
        return this.label.getText().toString();
    }
    /**设置是否可点击*/
    public void setLabelClickable(boolean clickable){
        // Turning clicks off removes the listener and hides the arrow. Turning them back on only
        // restores clickability; the arrow stays hidden and the listener must be set again.
        if (!clickable){
            this.label.setOnClickListener(null);
            this.arrow.setVisibility(View.GONE);
        }
        // Set after the listener is cleared, because setting a click listener marks a view
        // clickable and would undo a false value.
        this.label.setClickable(clickable);
    }
    public void setContent(String text){
        this.editText.setText(text);
    }
    @Override
    public String getInputValue(){
        // The input is trimmed, so text of only spaces reads as empty.
        return this.editText.getText().toString().trim();
    }
    public void addTextWatcher(TextWatcher watcher){
        this.editText.addTextChangedListener(watcher);
    }
    public void removeTextWatcher(TextWatcher watcher){
        this.editText.removeTextChangedListener(watcher);
    }
    /**设置是否可被编辑*/
    public void setInputEnabled(boolean enabled){
        this.editText.setEnabled(enabled);
    }
    public void setInputMaxLength(int maxLength){
        // Replaces every filter already on the field with this single length limit.
        this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
    public EditText getEditText(){
        return this.editText;
    }
    public void setInputHint(String hint) {
        this.editText.setHint(hint);
    }
    public void setInputOnClickListener(OnClickListener listener){
        this.editText.setOnClickListener(listener);
    }
    public void setInputType(int inputType){
        this.editText.setInputType(inputType);
    }

    public void setLineVisibility(int visibility) {
        this.line.setVisibility(visibility);
    }

    public void setInputLimit(final String acceptedChars){
        // Characters typed that are not in acceptedChars are rejected. Example: "0123456789X"
        // admits digits and X only.
        this.editText.setKeyListener(new NumberKeyListener(){

            @Override
            protected char[] getAcceptedChars() {
                // The array is rebuilt from the captured string on each call, so a null string
                // fails when input is checked, not here.
                return acceptedChars.toCharArray();
            }

            @Override
            public int getInputType() {
                // Declaring plain text keeps a full text keyboard even though the listener filters
                // like a number field.
                return InputType.TYPE_CLASS_TEXT;
            }
        });
    }
}
