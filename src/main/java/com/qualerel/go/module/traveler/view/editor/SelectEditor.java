/*
 * Read-only row with a label and a content TextView, used as a base for picker-driven fields.
 * Subclasses open their own picker and write the result through setContent, and getContent returns
 * the shown text trimmed.
 */
package com.qualerel.go.module.traveler.view.editor;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;

public class SelectEditor extends RelativeLayout {
	private TextView mTvLabel;

	private TextView mTvContent;

	public SelectEditor(Context context) {
		super(context);
		init();
	}

	private void init() {
		inflate(getContext(), R.layout.traveler_select_editor, this);
		int pdhitemheight = getResources().getDimensionPixelSize(R.dimen.traveler_65dp);
		setMinimumHeight(pdhitemheight);
		this.mTvLabel = (TextView) findViewById(R.id.tv_label);
		this.mTvContent = (TextView) findViewById(R.id.tv_content);
	}

	public void setLabel(String label) {
		this.mTvLabel.setText(label);
	}

	public void setContent(String content) {
		this.mTvContent.setText(content);
	}

	public void setContentHint(String hint) {
		this.mTvContent.setHint(hint);
	}

	public String getContent() {
		// Trimming means whitespace-only text reads as empty.
		return this.mTvContent.getText().toString().trim();
	}

	public void setLabelWidth(int width) {
		// The cast assumes the label sits directly in this RelativeLayout in the inflated layout;
		// params of another type would fail the cast.
		LayoutParams layoutParams = (LayoutParams) mTvLabel.getLayoutParams();
		layoutParams.width = width;
		mTvLabel.setLayoutParams(layoutParams);
	}

}
