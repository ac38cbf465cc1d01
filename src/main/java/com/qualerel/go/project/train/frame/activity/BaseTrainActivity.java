/*
 * Same model, presenter and view setup as the action-bar variant, but on the plain base activity.
 * onCreate gets the model and presenter from TypeArgFactory for positions 0 and 1, sets the
 * background and layout, attaches the model and the subclass's view contract to the presenter,
 * binds views, creates the loading dialog and calls init last. Activity results are forwarded to
 * visible fragments, and getBackgroundId supplies an overridable default drawable.
 */
package com.qualerel.go.project.train.frame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.train.frame.base.BaseModel;
import com.qualerel.go.project.train.frame.base.BasePresenter;
import com.qualerel.go.project.train.frame.base.TrainView;
import com.qualerel.go.project.train.utils.TypeArgFactory;
import com.qualerel.go.widget.dialog.LoadingDialog;

public abstract class BaseTrainActivity<M extends BaseModel, P extends BasePresenter> extends BaseActivity {

    protected P presenter;
    protected LoadingDialog dialog;
    private M model;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only fragments reporting isVisible receive the result; a null list skips forwarding.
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
        model = (M) TypeArgFactory.newTypeArgInstance(this, 0);
        presenter = (P) TypeArgFactory.newTypeArgInstance(this, 1);
        setWindowBackground(ContextCompat.getDrawable(this, getBackgroundId()));
        // The layout must be in place before ButterKnife.bind resolves views; getViewContract runs
        // before bind, so bound fields are still unset there.
        setContentView(getLayoutId());
        // 把view绑定到Mvp的presenter层
        presenter.attach(model, getViewContract());
        ButterKnife.bind(this);
        // 初始化dialog
        dialog = new LoadingDialog(this);
        // Called after the presenter, views and dialog exist.
        init();
    }

    protected int getBackgroundId() {
        return R.drawable.background__gradient_main_white;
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

}
