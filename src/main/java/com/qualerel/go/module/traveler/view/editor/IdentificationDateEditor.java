/*
 * Combines a labeled text input and a date row into one vertical form block. The constructor
 * inflates a layout and then appends a TravelerLabelEditor followed by a DateEditor. Each public
 * method forwards to one of those two children. Text, icon, label and input settings reach the
 * text row, while the date hints, date content, date label, divider and minimum date reach the
 * date row. Both LabeledInput answers come from the text row alone.
 */
package com.qualerel.go.module.traveler.view.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.qualerel.go.R;

import java.util.Calendar;

public class IdentificationDateEditor extends LinearLayout implements LabeledInput {

    /**
     * Text row. It receives text watchers, icon, label and input settings, and it supplies
     * getInputValue and getLabel.
     */
    private TravelerLabelEditor inputEditor;
    /**
     * Date row. It sits below the text row because initView adds it second.
     */
    private DateEditor dateEditor;

    public IdentificationDateEditor(Context context) {
        super(context);
        initView();
    }

    /**
     * The two rows are added after inflation, so they appear after whatever the inflated layout
     * contributes.
     */
    private void initView() {
        inflate(getContext(), R.layout.active_time_identification_editor, this);
        this.setOrientation(VERTICAL);

        getResources().getDimensionPixelSize(R.dimen.traveler_15dp);

        inputEditor = new TravelerLabelEditor(getContext());
        dateEditor = new DateEditor(getContext());

        addView(inputEditor);
        addView(dateEditor);
    }

    /**
     * Watchers are attached to the text row only, so changes to the date row never reach them.
     */
    public void addTextWatcher(TextWatcher watcher) {
        inputEditor.addTextWatcher(watcher);
    }

    public void removeTextWatcher(TextWatcher watcher) {
        inputEditor.removeTextWatcher(watcher);
    }

    public String getDateContent() {
        return dateEditor.getContent();
    }

    public EditText getEditText() {
        return inputEditor.getEditText();
    }

    @Override
    public String getInputValue() {
        return inputEditor.getInputValue();
    }

    @Override
    public String getLabel() {
        return inputEditor.getLabel();
    }

    /**
     * Unlike setInputHint, this hint goes to the date row.
     */
    public void setActiveTimeInputHint(String hint) {
        dateEditor.setInputHint(hint);
    }

    public void setContent(String content) {
        inputEditor.setContent(content);
    }

    public void setContentHint(String contentHint) {
        dateEditor.setContentHint(contentHint);
    }

    public void setDateContent(String dateContent) {
        dateEditor.setContent(dateContent);
    }

    public void setDateLabel(String label) {
        dateEditor.setLabel(label);
    }

    public void setIcon(int icon) {
        inputEditor.setIcon(icon);
    }

    public void setIcon(Drawable icon) {
        inputEditor.setIcon(icon);
    }

    public void setIconOnClickListener(OnClickListener listener) {
        inputEditor.setIconOnClickListener(listener);
    }

    public void setIconVisibility(int visibility) {
        inputEditor.setIconVisibility(visibility);

    }

    public void setInputEnabled(boolean enabled) {
        inputEditor.setInputEnabled(enabled);

    }

    public void setInputHint(String hint) {
        inputEditor.setInputHint(hint);
    }

    public void setInputLimit(String limit) {
        inputEditor.setInputLimit(limit);
    }

    public void setInputMaxLength(int maxLength) {
        inputEditor.setInputMaxLength(maxLength);
    }

    public void setInputOnClickListener(OnClickListener listener) {
        inputEditor.setInputOnClickListener(listener);
    }

    public void setInputType(int inputType) {
        inputEditor.setInputType(inputType);
    }

    public void setLabel(String label) {
        inputEditor.setLabel(label);
    }

    public void setLabelClickable(boolean labelClickable) {
        inputEditor.setLabelClickable(labelClickable);
    }

    public void setLabelOnClickListener(OnClickListener listener) {
        inputEditor.setLabelOnClickListener(listener);
    }

    public void setLineVisibility(int visibility) {
        // Looks up the divider inside the date row. If that row has no tv_line view, the call does
        // nothing.
        View line = dateEditor.findViewById(R.id.tv_line);
        if (line != null) {
            line.setVisibility(visibility);
        }
    }

    public void setMinDate(Calendar minDate) {
        dateEditor.setMinDate(minDate);
    }
}
