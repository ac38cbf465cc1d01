/*
 * Base activity for action-bar screens split into model, presenter and view: onCreate gets the
 * model and presenter from TypeArgFactory for type-argument positions 0 and 1. It then sets the
 * background and layout, attaches the model and the subclass's view contract to the presenter,
 * binds views, styles the action bar, creates a loading dialog and calls init last. Activity
 * results are passed on to visible fragments, and the navigation icon closes the screen.
 */
package com.qualerel.go.project.train.frame.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.project.train.frame.base.BaseModel;
import com.qualerel.go.project.train.frame.base.BasePresenter;
import com.qualerel.go.project.train.frame.base.TrainView;
import com.qualerel.go.project.train.utils.TypeArgFactory;
import com.qualerel.go.widget.dialog.LoadingDialog;

public abstract class ActionBarTrainActivity<M extends BaseModel, P extends BasePresenter> extends ActionBarActivity {

    protected P presenter;
    protected LoadingDialog dialog;
    private M model;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each visible fragment gets the same request code, result and data; hidden fragments are
        // skipped, and a null fragment list means nothing is forwarded.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getFragments() != null) {
            for (Fragment f : fm.getFragments()) {
                if (f.isVisible()) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Positions 0 and 1 follow the declared order of the M and P type parameters.
        model = (M) TypeArgFactory.newTypeArgInstance(this, 0);
        presenter = (P) TypeArgFactory.newTypeArgInstance(this, 1);
        setWindowBackground(ContextCompat.getDrawable(this, getBackgroundId()));
        // The layout is set before ButterKnife.bind, which looks up views in the content view;
        // getViewContract runs before bind, so bound fields are still unset when it is called.
        setContentView(getLayoutId());
        // 把view绑定到Mvp的presenter层
        presenter.attach(model, getViewContract());
        ButterKnife.bind(this);
        setActionBarTitleColor(Color.WHITE);
        setNavigationIcon(R.drawable.arrow_common_backwhite_rest);
        // 255 is the top of the 0–255 alpha range, so the back icon is drawn fully opaque.
        getNavigationIcon().setAlpha(255);
        // 初始化dialog
        dialog = new LoadingDialog(this);
        // Runs last, so subclasses can use bound views, the presenter and the dialog.
        init();
    }

    protected int getBackgroundId() {
        return R.drawable.background_gradient_blue;
    }

    /**
     * 子类实现绑定的view的布局
     */
    protected abstract int getLayoutId();

    /**
     * 实现构建activity后的init【绑定view和event】
     */
    protected abstract void init();

    /**
     * 获取绑定的View的契约接口
     */
    protected abstract TrainView getViewContract();

    @Override
    protected void onNavigationClick() {
        finish();
    }

    protected void hideKeyboard(View v) {
        // Hides the soft keyboard for the window that v is attached to; flag 0 asks for no special
        // hiding behavior.
        InputMethodManager manager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
