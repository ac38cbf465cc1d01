/*
 * Builds a bottom-anchored popup dialog whose window is set up once, inside the constructor. The
 * constructor inflates the subclass layout from getLayoutId and lets the subclass adjust a
 * ParamsBuilder through applyParams. It then copies width, height, gravity and animation onto the
 * window attributes and calls onWindowReady. All three hooks run during the super constructor, so
 * subclasses must not rely on their own instance fields there, which still hold default values.
 */
package com.qualerel.go.project.train.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.qualerel.go.R;

/**
 * PopupDialog
 * <p>
 * 主要处理PopupDialog弹出框的位置等
 * <p>
 */
public abstract class PopupDialog extends AppCompatDialog {
    //上下文
    protected Context context;
    //根视图
    protected View contentView;

    public PopupDialog(Context context) {
        this(context, R.style.train_popup_dialog);
    }

    protected PopupDialog(Context context, int themeResId) {
        super(context, themeResId);
        //点击是否能取消
        setCanceledOnTouchOutside(true);
        // Assigned before initWindow because the inflater there is built from this field.
        this.context = context;
        initWindow();
    }

    /**
     * 初始化窗口
     */
    private void initWindow() {
        Window window = getWindow();
        //找到需要展示的布局
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        window.setContentView(contentView);
        //底部沾满手机
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置全局可以使用的参数
        ParamsBuilder params = applyParams(new ParamsBuilder());
        // An animation of 0 keeps whatever the theme sets.
        if (params.getWindowAnimation() != 0) {
            lp.windowAnimations = params.getWindowAnimation();
        }
        lp.gravity = params.getGravity();
        lp.width = params.getDialogWidth();
        lp.height = params.getDialogHeight();
        window.setAttributes(lp);
        //准备就绪
        onWindowReady();
    }

    /**
     * 配置参数
     *
     * @param params 全局参数
     * @return 配置后的参数
     */
    protected ParamsBuilder applyParams(ParamsBuilder params) {
        // The default keeps every builder value; an override may change it and must return the
        // builder whose values are read right after.
        return params;
    }

    /**
     * 展示所需要的布局
     *
     * @return 布局资源id
     */
    protected abstract int getLayoutId();

    /**
     * 窗口准备好了
     */
    protected void onWindowReady() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Replacing the content here does not update the contentView field, which still points at the
     * view inflated in initWindow.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    /**
     * 参数构建工具类
     */
    public static class ParamsBuilder {
        //宽度
        private int dialogWidth = -1;
        //高度
        private int dialogHeight = -2;
        //位置
        private int gravity = Gravity.BOTTOM;
        //动画
        private int windowAnimation = R.style.train_popup_dialog_animation;

        /**
         * Defaults are width -1 (MATCH_PARENT), height -2 (WRAP_CONTENT), gravity BOTTOM and the
         * train popup animation. Each setter returns this, so calls chain, as in
         * setGravity(Gravity.CENTER).setDialogHeight(600).
         */
        protected ParamsBuilder() {
        }

        public int getDialogWidth() {
            return dialogWidth;
        }

        public ParamsBuilder setDialogWidth(int dialogWidth) {
            this.dialogWidth = dialogWidth;
            return this;
        }

        public int getDialogHeight() {
            return dialogHeight;
        }

        public ParamsBuilder setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
            return this;
        }

        public int getGravity() {
            return gravity;
        }

        public ParamsBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public int getWindowAnimation() {
            return windowAnimation;
        }

        public ParamsBuilder setWindowAnimation(int windowAnimation) {
            this.windowAnimation = windowAnimation;
            return this;
        }

        @Override
        public String toString() {
            return "ParamsBuilder{" +
                    "dialogWidth=" + dialogWidth +
                    ", dialogHeight=" + dialogHeight +
                    '}';
        }
    }

}
