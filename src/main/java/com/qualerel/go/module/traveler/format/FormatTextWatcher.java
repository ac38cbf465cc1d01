/*
 * Keeps a TextView's text reformatted as it changes: after each edit the text runs through the
 * formatters in the order they were added, the result is written back, and the cursor is moved by
 * the length change. Nothing happens until attach registers the watcher, so formatters should be
 * added first. afterTextChanged unregisters the watcher around its own rewrite so that the write
 * does not trigger another round.
 */
package com.qualerel.go.module.traveler.format;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.go.widget.mask.Formatter;

import java.util.ArrayList;
import java.util.List;

public class FormatTextWatcher implements TextWatcher {
    private List<Formatter> formatters;
    private TextView textView;
    /**
     * Last formatted result; the cursor is shifted only when a new result differs from it.
     */
    private String lastText;

    public FormatTextWatcher(TextView textView) {
        this.textView = textView;
        formatters = new ArrayList<Formatter>();
    }

    public void attach() {
        textView.addTextChangedListener(this);
    }

    public void addFormatter(Formatter formatter) {
        formatters.add(formatter);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without detaching, the replace in applyFormat would call afterTextChanged again and
        // recurse.
        detach();
        applyFormat();
        attach();
    }

    public void detach() {
        textView.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    public String format() {
        String text = textView.getText().toString();
        for (Formatter formatter: formatters) {
            text = formatter.format(text);
        }
        return text;
    }

    public void applyFormat() {
        // Only an EditText gets its cursor read and restored; for other TextViews selStart stays 0
        // and no selection is set.
        int selStart = 0;
        if (textView instanceof EditText){
            selStart = textView.getSelectionEnd();
        }
        String formatted = format();
        if (!formatted.equals(lastText)) {
            // Shifts the cursor by the length the formatting added or removed, e.g. raw "1234"
            // with the cursor at 4, formatted to "123 4", moves it to 5, after the inserted space.
            selStart += formatted.length() - textView.getText().length();
        }
        lastText = formatted;
        Editable editable = textView.getEditableText();
        // The formatted text is written back only when the view exposes editable text.
        if (editable != null ){
            editable.replace(0, editable.length(), formatted);
        }
        if (textView instanceof EditText) {
            // Clamps into 0..length, since the shift can push the cursor past either end of the
            // new text.
            if (selStart < 0) selStart = 0;
            if (selStart > textView.getText().length())
                selStart = textView.getText().length();
            ((EditText)textView).setSelection(selStart);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) 
    {
    }

}
