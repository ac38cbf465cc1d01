/*
 * Edits a traveler's English given name in a single-line input. The input is limited to 25
 * characters, uses a custom key listener, asks for capital letters and applies an all-caps
 * transformation. A text watcher strips a leading space as soon as one appears. Reads upper-case
 * the input, so getValue and updateValue store the name in capitals. updateView shows the bound
 * traveler's stored name.
 */
package com.qualerel.go.module.traveler.view.editor;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.qualerel.go.R;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.utils.input.EnglishNameKeyListener;
import com.qualerel.utils.input.AllCapsTransformation;
import com.qualerel.utils.ui.ToastUtils;

/**
 * 旅客-英文名
 *
 */
public class TravelerGivenNameEditor extends SimpleEditor implements TravelerEditor {
    private Traveler mTraveler = new Traveler();
    private Traveler mTempTraveler;
    /**
     * Passed to setInputMaxLength in initEditor.
     */
    private static final int NAME_MAX_LENGTH = 25;

    public TravelerGivenNameEditor(Context context) {
        super(context);
        initView();
    }

    /**
     * Description : 初始化编辑区
     */
    private void initEditor() {
        setLabel("英文名");
        setInputHint("与证件上名一致，如“SANSAN”");
        setIconVisibility(View.GONE);
        // 设置输入类型
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        setInputKeyListener(new EnglishNameKeyListener());
        // 设置最大值
        setInputMaxLength(NAME_MAX_LENGTH);
        // 设置全大写摸式
        setInputTransformationMethod(new AllCapsTransformation());

        // mTextWatcher is set by a field initializer, which runs before the constructor body calls
        // initView, so it is non-null here.
        addInputTextChangedListener(mTextWatcher);
    }

    /**
     * Description : 初始化试图
     */
    private void initView() {
        final int left = getResources().getDimensionPixelSize(R.dimen.traveler_20dp);
        setPadding(left, 0, 0, 0);

        initEditor();
    }

    /**
     * Description : 首字符不能为空格，输入的首位空格被删除
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // mTextWatcher需要的实现方法
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // mTextWatcher需要的实现方法
        }

        @Override
        public void afterTextChanged(Editable s) {
            String string = s.toString();
            // Only one character goes per call, but editing the Editable inside afterTextChanged
            // calls the watcher again. So "  SAN" becomes " SAN", then "SAN".
            if (string.startsWith(" ")) {
                //避免输入框中首字母输入空格
                try {
                    s.delete(0, 1);
                } catch (Exception e) {
                }
            }
        }
    };

    //
    // PUBLIC INTERFACE METHOD
    //


    @Override
    public Traveler getValue() {
        if (mTempTraveler == null) {
            mTempTraveler = new Traveler();
        }
        // The scratch object is reused across calls and only firstName is set on it.
        mTempTraveler.firstName = getInputValue().toUpperCase();
        return mTempTraveler;
    }

    @Override
    public boolean isChanged() {
        // Both null and empty count as unchanged; stored "SANSAN" with empty input counts as
        // changed.
        return (mTraveler.firstName != null || !TextUtils.isEmpty(getInputValue()))
                && !getInputValue().equals(mTraveler.firstName);
    }

    @Override
    public boolean isValid() {
        // Only emptiness is checked; the key listener and the length limit shape the input while
        // typing.
        if (TextUtils.isEmpty(getInputValue())) {
            ToastUtils.showToast("请填写英文名", getContext());
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setTraveler(Traveler traveler) {
        if (traveler != null) {
            mTraveler = traveler;
        }
    }

    @Override
    public Traveler updateValue() {
        // Writes into the bound traveler itself, so the caller's object sees the new name.
        mTraveler.firstName = getInputValue().toUpperCase();
        return mTraveler;
    }

    @Override
    public void updateView() {
        // Fills the input from the stored name.
        setContent(mTraveler.firstName);
    }


}
