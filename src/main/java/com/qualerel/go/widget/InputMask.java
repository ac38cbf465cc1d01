/*
 * Attaches a watcher to the field that strips spaces and then regroups the remaining characters
 * into a 3-4-4 layout as the user types. getCleanText runs only the space stripper over the
 * current text, so callers get the entered characters without the separators.
 */
package com.qualerel.go.widget;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.qualerel.go.widget.mask.CharStripper;
import com.qualerel.go.widget.mask.PatternFormatter;
import com.qualerel.go.widget.mask.MaskTextWatcher;

public class InputMask {

    private EditText editText;
    protected CharStripper filter;
    public MaskTextWatcher maskWatcher;

    public InputMask(EditText aEditText) {
        editText = aEditText;
        setup();
    }

    private void setup() {
        filter = new CharStripper(new char[]{' '});
        maskWatcher = new MaskTextWatcher(editText);
        // Stripping must come before the pattern, which re-inserts the spaces; without it, text
        // that is already formatted would be split again and the spaces would stack up.
        maskWatcher.addFormatter(filter);
        maskWatcher.addFormatter(new PatternFormatter("ddd dddd dddd"));
        maskWatcher.attach();
    }

    public String getCleanText() {
        return filter.format(editText.getText().toString());
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setFocusChangeListener(View.OnFocusChangeListener focusListener) {
        editText.setOnFocusChangeListener(focusListener);
    }
}
