/*
 * TextWatcher that, after each edit, passes the view's text through its formatters in the order
 * they were added and writes the result back, keeping the cursor in place. attach must be called
 * to start watching.
 */
package com.qualerel.go.widget.mask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MaskTextWatcher implements TextWatcher {

    private TextView textView;
    /**
     * The previous formatted output; the cursor is shifted only when the new output differs from
     * it.
     */
    private String lastText;
    private List<Formatter> formatters;

    public MaskTextWatcher(TextView textView) {
        this.textView = textView;
        formatters = new ArrayList<Formatter>();
    }

    public void attach() {
        textView.addTextChangedListener(this);
    }

    // Replaces the text with its formatted form and shifts the cursor by the change in length
    private void applyFormatting() {
        int index = (textView instanceof EditText) ? textView.getSelectionEnd() : 0;
        String formatted = formatText();
        if (!formatted.equals(lastText)) {
            // Example: typing a 4th digit after "123" leaves the cursor at 4. Formatting gives
            // "123 4", one character longer than "1234", so the cursor moves to 5.
            index += formatted.length() - textView.getText().length();
        }
        lastText = formatted;
        textView.setText(formatted);

        if (textView instanceof EditText) {
            // Clamps the cursor to the range 0 to text length, since the shift or a pattern that
            // drops extra input could push it outside.
            index = (index >= 0) ? index : 0;
            index = (index > textView.getText().length()) ? textView.getText().length() : index;
            ((EditText) textView).setSelection(index);
        }
    }

    public void addFormatter(Formatter formatter) {
        formatters.add(formatter);
    }

    @Override
    public void afterTextChanged(Editable aEditable) {
        // Detaching first stops this watcher's own setText from calling back into afterTextChanged
        // and looping.
        detach();
        applyFormatting();
        attach();
    }

    @Override
    public void beforeTextChanged(CharSequence aCharSequence, int aStart, int aCount, int aAfter) {
    }

    public void detach() {
        textView.removeTextChangedListener(this);
    }

    public String formatText() {
        String text = textView.getText().toString();
        for (Formatter formatter : formatters) {
            text = formatter.format(text);
        }
        return text;
    }

    @Override
    public void onTextChanged(CharSequence aCharSequence, int aStart, int aBefore, int aCount) {
    }

}
