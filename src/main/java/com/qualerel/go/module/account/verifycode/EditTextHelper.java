/*
 * Sets an EditText's text and puts the cursor after its last character, e.g. index 4 for "1234".
 */
package com.qualerel.go.module.account.verifycode;

import android.widget.EditText;

public class EditTextHelper {

	public static void setTextAndCursorToEnd(EditText editText, CharSequence text) {
		editText.setText(text);
		editText.setSelection(editText.getText().length());
	}
}
