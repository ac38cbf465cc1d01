/*
 * Assembles a Spanned text whose highlight range is fixed by the two-string constructor. That
 * constructor appends first, or second when first is empty, locates second inside first, and
 * colors that range. Later appends add text after it, and applyColor or applyStyle span the same
 * range.
 */
package com.qualerel.utils.string.style;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class StyledTextBuilder {

	private SpannableStringBuilder builder;
	private String first;
	private String second;

	private int    start;
	private int    end;

	public StyledTextBuilder() {
		builder = new SpannableStringBuilder();
		start = 0;
		end = 0;
	}

	public StyledTextBuilder(String first, String second) {
		builder = new SpannableStringBuilder();
		start = 0;
		end = 0;
		this.first = first;
		this.second = second;
		if (!TextUtils.isEmpty(first)) {
			builder.append(this.first);
		} else {
			//第一个字符串为空
			if (TextUtils.isEmpty(second)) {
				// 第二个字符串为空就退出
				return;
			} else {
				builder.append(this.second);
			}
		}
		computeSpanRange();
		applyColor(0);
	}

	private void computeSpanRange() {
		if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
			// Only the first occurrence counts: first "Total 12 items" with second "12" gives
			// start 6 and end 8.
			if (first.contains(second)) {
				//查找第二个字符串范围
				start = first.indexOf(second);
				end = start + second.length();
			}
		} else {
			// With first empty the builder holds second alone, so all of second is the range.
			if (TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
				start = 0;
				end = second.length();
			}
		}
	}

	public Spanned build() {
		return builder;
	}

	public StyledTextBuilder applyColor(int color) {
		// 0 stands for a fixed default color, which is what the constructor's applyColor(0) uses.
		color = (color == 0) ? 0xFFFF6633 : color;
		ForegroundColorSpan span = new ForegroundColorSpan(color);
		builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	/**
	 * 添加已经设置过样式的文字
	 * @param styleString 样式文字
	 * @return StyledTextBuilder
	 */
	public StyledTextBuilder appendStyled(StyleString styleString) {
		// SpannableStringBuilder.append copies the spans of Spanned input, so the StyleString
		// keeps its styling.
		builder.append(styleString.getBuilder());
		return this;
	}

	public StyledTextBuilder appendText(CharSequence charSequence) {
		builder.append(charSequence);
		return this;
	}

	public StyledTextBuilder appendString(String string) {
		if (!TextUtils.isEmpty(string)) {
			builder.append(string);
		}
		return this;
	}

	public SpannableStringBuilder getText() {
		return builder;
	}

	public StyledTextBuilder applyStyle(int style) {
		// Takes a Typeface style such as BOLD (1) or ITALIC (2); NORMAL (0) and lower values add
		// no span.
		if (style > 0) {
			builder.setSpan(new StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return this;
	}
}
