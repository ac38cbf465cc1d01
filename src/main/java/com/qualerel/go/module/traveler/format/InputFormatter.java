/*
 * Sets up an EditText for digits grouped as 3, 4 and 4, separated by spaces, through a mask
 * watcher that is given a space remover and the mask "ddd dddd dddd". getText strips the spaces
 * again, so callers read the bare digits.
 */
package com.qualerel.go.module.traveler.format;

import android.text.TextWatcher;
import android.widget.EditText;

import com.qualerel.go.widget.mask.MaskTextWatcher;

public class InputFormatter {
    private EditText editText;
    private CharRemover charRemover;
    
    public InputFormatter(EditText editText) {
        this.editText = editText;
        setup();
    }
    
    private void setup() {
        charRemover = new CharRemover(new char[]{' '});
        MaskTextWatcher maskFormatter = new MaskTextWatcher(editText);
        // The space remover is registered before the mask, so spaces already in the field are
        // dropped before the mask inserts its own.
        maskFormatter.addFormatter(charRemover);
        maskFormatter.addFormatter(new MaskFormatter("ddd dddd dddd"));
        maskFormatter.attach();
    }
    
    public String getText() {
        return charRemover.format(editText.getText().toString());
    }
    
    public void addWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }
    
    public void setText(CharSequence text) {
        editText.setText(text);
    }
}
