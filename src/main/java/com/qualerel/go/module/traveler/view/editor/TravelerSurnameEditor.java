/*
 * Provides an English surname row on top of SimpleEditor. Keys go through EnglishNameKeyListener,
 * text is displayed in capitals, and input is capped at 25 characters. The help icon is hidden by
 * default; if it is made visible, a click lazily builds a full-screen dialog from string resources
 * and posts an event. updateView loads the bound traveler's surname and updateValue writes it back
 * uppercased, while getValue fills a reused scratch traveler.
 */
package com.qualerel.go.module.traveler.view.editor;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.entity.obj.TravelerNameMobileEvent;
import com.qualerel.go.module.traveler.view.TravelerWindowView;
import com.qualerel.go.R;
import com.qualerel.utils.input.AllCapsTransformation;
import com.qualerel.utils.input.EnglishNameKeyListener;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.helper2.FullScreenDialogFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 英文姓编辑组件
 */
public class TravelerSurnameEditor extends SimpleEditor implements TravelerEditor {
    private static final int NAME_MAX_LENGTH = 25;
    /**
     * mTraveler is the bound traveler. mTempTraveler is reused by every getValue call.
     */
    private Traveler mTraveler, mTempTraveler;
    private FullScreenDialogFactory.FullScreenDialog mWindow;

    public TravelerSurnameEditor(Context context) {
        super(context);
        mTraveler = new Traveler();
        initView();
    }

    private void initEditor() {
        setLabel("英文姓");
        setInputHint("与证件上姓一致，如“LI”");
        setIconVisibility(View.GONE);
        // CAP_CHARACTERS requests capitals from the keyboard, and the transformation below affects
        // only display. getValue and updateValue do the actual uppercasing of the stored text.
        setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        setInputKeyListener(new EnglishNameKeyListener());
        setInputMaxLength(NAME_MAX_LENGTH);
        setInputTransformationMethod(new AllCapsTransformation());

        setIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                showInfoWindow();
                EventBus.getDefault().post(
                        TravelerNameMobileEvent.enNameInfoEvent());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 初始化弹出提示
     */
    private void initTravelerInfoWindow() {
        TravelerWindowView windowView = new TravelerWindowView(getContext());
        windowView.setContent(
                getResources().getString(R.string.traveler_english_name_info_title),
                getResources().getString(R.string.traveler_english_name_info_content));

        // The dialog content comes from fixed string resources unless setInfoWindowContent ran
        // first.
        mWindow = FullScreenDialogFactory.create(getContext()).replaceContentView(windowView);
    }

    private void initView() {
        this.setPadding(getResources()
                .getDimensionPixelSize(R.dimen.traveler_20dp), 0, 0, 0);
        initEditor();
    }

    /**
     * 展示信息窗口
     */
    private void showInfoWindow() {
        // If setInfoWindowContent created the dialog first, its content is shown instead of the
        // resource text.
        if (mWindow == null) {
            initTravelerInfoWindow();
        }
        mWindow.show();
    }

    @Override
    public Traveler getValue() {
        if (mTempTraveler == null) {
            mTempTraveler = new Traveler();
        }
        // For example, input "li" is stored as "LI".
        mTempTraveler.familyName = getInputValue().toUpperCase();
        return mTempTraveler;
    }

    @Override
    public boolean isChanged() {
        // Reports a change only when the values are not both empty and the input differs exactly
        // from the stored surname. A null stored value with empty input gives false.
        return (
                mTraveler.familyName != null || !TextUtils.isEmpty(getInputValue())
        )
                &&
                (
                        !getInputValue().equals(mTraveler.familyName)
                );
    }

    @Override
    public boolean isValid() {
        // The field is always required: empty input shows a toast and fails.
        if (TextUtils.isEmpty(getInputValue())) {
            ToastUtils.showToast("请填写英文姓", getContext());
            return false;
        }
        return true;
    }

    /**
     * This row launches no screen, so results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 设置信息窗口内容
     *
     * @param title   标题
     * @param content 内容
     */
    public void setInfoWindowContent(String title, String content) {
        // Creates a bare dialog if none exists. The content is replaced on every call.
        if (mWindow == null) {
            mWindow = FullScreenDialogFactory.create(getContext());
        }
        TravelerWindowView windowView = new TravelerWindowView(getContext());
        windowView.setContent(title, content);
        mWindow.replaceContentView(windowView);
    }

    @Override
    public void setTraveler(Traveler traveler) {
        // Null is ignored and the current traveler is kept.
        if (traveler != null) {
            mTraveler = traveler;
        }
    }

    @Override
    public Traveler updateValue() {
        // Writes into the bound traveler in place, uppercased like getValue.
        mTraveler.familyName = getInputValue().toUpperCase();
        return mTraveler;
    }

    @Override
    public void updateView() {
        setContent(mTraveler.familyName);
    }
}
