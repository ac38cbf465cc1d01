/*
 * Binds a clear button to an EditText. Clicking the button empties the text, and a TextWatcher
 * hides the button while the text is empty and shows it otherwise.
 */
package com.qualerel.go.module.pay.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 清空输入框文字的小按钮的辅助类
 * 
 */
public class ClearTextHelper {
	//注入清空按钮
	public static void bindClearButton(final EditText editText,final View view){
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				editText.setText("");
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Visibility changes only when the text changes, so the button keeps its initial
				// visibility until the first edit. Emptying the field through the button also runs
				// this and hides it.
				if (s.length() < 1) {
					view.setVisibility(View.GONE);
				} else {
					view.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
