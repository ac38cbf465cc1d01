/*
 * Provides a nationality row that opens a selection screen and keeps the chosen value as its
 * content. A click starts NationalitySelectActivity with the current value, and the host forwards
 * the result to onActivityResult, which stores the returned value. getValue copies the content
 * into a scratch traveler and updateValue copies it into the bound one. isValid requires a
 * selection.
 */
package com.qualerel.go.module.traveler.view.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.module.traveler.NationalitySelectActivity;
import com.qualerel.go.module.traveler.entity.TravelerConstant;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.R;
import com.qualerel.utils.ui.ToastUtils;

public class TravelerNationalityEditor extends SelectEditor implements TravelerEditor {

    /**
     * Bound traveler. It starts blank so isChanged and updateValue work before setTraveler.
     */
    private Traveler mTraveler;
    /**
     * Reused by every getValue call, so each call overwrites the previous result.
     */
    private Traveler mTempTraveler;

    public TravelerNationalityEditor(Context context) {
        super(context);
        mTraveler = new Traveler();
        initView();
    }

    private void initEditor() {
        setLabel("国籍");
        setContentHint("请选择国籍");
    }

    private void initOnClickListener() {
        setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // An Activity is needed to start for a result. The trace exit still runs
                        // on this early return.
                        if (!(getContext() instanceof Activity)) {
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }

                        // The current content is sent under "nationality". The request code must
                        // match the one onActivityResult checks.
                        Intent intent = new Intent(getContext(), NationalitySelectActivity.class);
                        // 带上当前已选的国籍
                        intent.putExtra("nationality", getContent());
                        ((Activity) getContext()).startActivityForResult(intent, TravelerConstant.NATIONALITY_EDITOR_REQ_CODE);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }
        );
    }

    private void initView() {
        this.setPadding(
                getResources().getDimensionPixelSize(R.dimen.traveler_20dp), 0, 0, 0);
        initEditor();
        initOnClickListener();
    }

    @Override
    public Traveler getValue() {
        if (mTempTraveler == null) {
            mTempTraveler = new Traveler();
        }

        mTempTraveler.nationality = getContent();

        return mTempTraveler;
    }

    @Override
    public boolean isChanged() {
        // Reports a change only when the values are not both empty and the content differs from
        // the stored value. A null stored value with empty content gives false; a null stored
        // value with any selection gives true.
        return (
                mTraveler.nationality != null || !TextUtils.isEmpty(getContent())
        )
                &&
                (
                        !getContent().equals(mTraveler.nationality)
                );
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(getContent())) {
            ToastUtils.showToast("请选择国籍", getContext());
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and a missing Intent are ignored. An empty returned value keeps the
        // current selection.
        if (
                requestCode == TravelerConstant.NATIONALITY_EDITOR_REQ_CODE &&
                        data != null
                ) {
            String nationality = data.getStringExtra("selectNationality");
            if (!TextUtils.isEmpty(nationality)) {
                setContent(nationality);
            }
        }
    }

    @Override
    public void setTraveler(Traveler traveler) {
        if (traveler != null) {
            mTraveler = traveler;
        }
    }

    @Override
    public Traveler updateValue() {
        // Writes into the bound traveler in place.
        mTraveler.nationality = getContent();
        return mTraveler;
    }

    @Override
    public void updateView() {
        setContent(mTraveler.nationality);
    }
}
