/*
 * Holds one string in a SpannableStringBuilder and lets callers chain color, size and typeface
 * spans, each covering the whole text. A null text becomes empty, so the 0-to-length range stays
 * valid. The styled result is read through getBuilder, as StyledTextBuilder.appendStyled does.
 */
package com.qualerel.utils.string.style;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

public class StyleString {

	private Context context;
	private SpannableStringBuilder builder;
	private String text;

	public StyleString(Context context, String text) {
		this.context = context;
		this.text = text != null ? text : "";
		builder = new SpannableStringBuilder();
		builder.append(this.text);
	}

	public SpannableStringBuilder getBuilder() {
		return builder;
	}

	public StyleString applyColor(int color) {
		if (null != context) {
			// color is a color resource id resolved through the context, not a color value; with a
			// null context nothing is applied.
			ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(color));
			builder.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return this;
	}

	public StyleString applySize(int size) {
		AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
		builder.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	public StyleString applySizeRes(int sizeRes) {
		if (null != context) {
			// sizeRes is a dimension resource id converted to whole pixels, whereas applySize
			// takes pixels directly.
			AbsoluteSizeSpan span = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(sizeRes));
			builder.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return this;
	}

	public StyleString applyStyle(int style) {
		StyleSpan span = new StyleSpan(style);
		builder.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	public class NoUnderlineSpan extends UnderlineSpan {
		@Override
		public void updateDrawState(TextPaint tp) {
			tp.setUnderlineText(false);
		}
	}
}
