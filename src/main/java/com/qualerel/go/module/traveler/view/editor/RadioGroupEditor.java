/*
 * Vertical row with a label and a two-button radio group. It converts between the two button ids
 * and the indexes 0 and 1, so callers can read and set the choice without using layout ids.
 */
package com.qualerel.go.module.traveler.view.editor;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qualerel.go.R;

/**
 * 功能:单选输入框
 */
public class RadioGroupEditor extends LinearLayout {
	private RadioGroup mRadioGroup;
	private RadioButton mRadioButton1, mRadioButton2;
	private TextView mTvLabel;

	public RadioGroupEditor(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		// The layout is inflated into this view, so the findViewById calls below search its
		// children.
		inflate(getContext(), R.layout.traveler_radio_group_editor, this);
		int pdhitemheight = getResources().getDimensionPixelSize(R.dimen.traveler_65dp);
		setMinimumHeight(pdhitemheight);

		this.mTvLabel = (TextView) findViewById(R.id.tv_label);
        this.mRadioGroup = (RadioGroup) findViewById(R.id.rg_select);
		this.mRadioButton1 = (RadioButton) findViewById(R.id.rb_button_1);
        this.mRadioButton2 = (RadioButton) findViewById(R.id.rb_button_2);

	}

	/**
	 * {@link RadioGroup#getCheckedRadioButtonId}
	 */
	public int getSelectIndex() {
		// The radio group reports -1 when nothing is checked, and that falls through to the -1
		// return below.
		int checkedId = this.mRadioGroup.getCheckedRadioButtonId();
		if (checkedId == R.id.rb_button_1) {
			return 0;
		} else if (checkedId == R.id.rb_button_2) {
			return 1;
		}
		return -1;
	}

	public void setLabel(String label) {
		this.mTvLabel.setText(label);
	}

	public void setRadioButton1(String text) {
		this.mRadioButton1.setText(text);
	}

	public void setRadioButton2(String text) {
		this.mRadioButton2.setText(text);
	}

	/**
	 * Only 0 and 1 change the selection; any other index, including -1, leaves the current check
	 * unchanged, so this cannot clear the group.
	 */
	public void setChecked(int selectIndex) {
		if (selectIndex == 0) {
			this.mRadioGroup.check(R.id.rb_button_1);
		} else if (selectIndex == 1) {
			this.mRadioGroup.check(R.id.rb_button_2);
		} 
	}

	/**
	 * {@link RadioGroup#setOnCheckedChangeListener}
	 */
	public void setOnCheckedChangeListener(final RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
		// The listener receives raw button ids, not indexes; compare them with the layout ids or
		// call getSelectIndex.
		mRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
	}
}
