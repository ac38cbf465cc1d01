/*
 * Base for a non-cancelable, centred queue dialog that shows a status text and a frame animation.
 * Subclasses supply initWindow, which runs once at the end of construction, and resetState, which
 * runs on every show. show resets state and then starts the animation, while dismiss runs the
 * onDismissed hook and then stops it.
 */
package com.qualerel.go.project.train.ui.dialog.order;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.utils.DisplayUtils;
import com.qualerel.go.project.train.view.PopupDialog;

/**
 * 页面描述：排队弹窗抽象类
 */
public abstract class BaseGetSeatDialog extends PopupDialog {
    // 提示文字
    TextView statusText;
    // 回调
    GetSeatCallback callback;
    // 动画
    private AnimationDrawable loadingAnim;

    /**
     * The status view and animation are looked up in contentView after super(context), so the
     * layout must already be inflated by then. initWindow runs before any subclass field
     * initializer, so a subclass field it assigns must have no initializer, or that initializer
     * would overwrite it.
     */
    BaseGetSeatDialog(Context context, GetSeatCallback callback) {
        super(context);
        this.callback = callback;
        setCancelable(false);
        // 实例化View
        statusText = (TextView) contentView.findViewById(R.id.status);
        ImageView progressImg = (ImageView) contentView.findViewById(R.id.progress);
        loadingAnim = (AnimationDrawable) progressImg.getDrawable();
        initWindow();
    }

    @Override
    protected ParamsBuilder applyParams(ParamsBuilder builder) {
        // 屏幕宽度75%
        builder.setDialogWidth((int) (DisplayUtils.getScreenWidth(context) * 0.75));
        // 居中
        builder.setGravity(Gravity.CENTER);
        builder.setWindowAnimation(R.style.train_defaultDialogAnim);
        return builder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.train_get_seat_loading_dialog;
    }

    /**
     * 初始化窗口
     */
    protected abstract void initWindow();

    @Override
    public void dismiss() {
        super.dismiss();
        onDismissed();
        if (loadingAnim != null) {
            loadingAnim.stop();
        }
    }

    protected void onDismissed() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (loadingAnim != null) {
            loadingAnim.start();
        }
    }

    @Override
    public void show() {
        super.show();
        resetState();
        if (loadingAnim != null) {
            loadingAnim.start();
        }
    }

    /**
     * 重置状态
     */
    protected abstract void resetState();

    public interface GetSeatCallback {
        void onOrderSuccess(OrderDetailObj objData);

        void onOrderFailed(String msg);

        void onOrderFinished(OrderDetailObj objData);
    }
}
