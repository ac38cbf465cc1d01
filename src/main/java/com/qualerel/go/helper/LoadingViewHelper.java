/*
 * Places a single loading or error view in a given container and removes it again. Each show
 * method first clears any earlier view with the load_common or load_error id. It then builds the
 * new view, gives it centered wrap-content layout params that match the parent's class if it has
 * none, and adds it as the parent's last child. Error views forward their retry and
 * network-refresh clicks to an optional ErrorActionListener. The helper keeps no state, so its
 * single instance can serve any number of containers.
 */
package com.qualerel.go.helper;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import com.qualerel.go.R;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.netframe.entity.ErrorInfo;

public final class LoadingViewHelper {

    private LoadingViewHelper() {

    }

    public static LoadingViewHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Uses LayoutParams of the parent's own class so the parent honours the gravity, rule, weight
     * and margins; every branch uses wrap-content size, central placement and the common_margin
     * dimension on all four sides.
     */
    private ViewGroup.LayoutParams createLayoutParams(Context context, ViewGroup parent) {
        ViewGroup.LayoutParams layoutParams;
        // Any other parent throws IllegalArgumentException, e.g. a ConstraintLayout, while a
        // ScrollView passes because it is a FrameLayout.
        if (parent instanceof FrameLayout
                || parent instanceof RelativeLayout
                || parent instanceof LinearLayout || parent instanceof LinearLayoutCompat) {
            if (parent instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                int margin = context.getResources().getDimensionPixelSize(R.dimen.common_margin);
                params.leftMargin = params.topMargin = params.rightMargin = params.bottomMargin = margin;
                layoutParams = params;
            } else if (parent instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                int margin = context.getResources().getDimensionPixelSize(R.dimen.common_margin);
                params.leftMargin = params.topMargin = params.rightMargin = params.bottomMargin = margin;
                layoutParams = params;
            } else if (parent instanceof TableLayout) {
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                int margin = context.getResources().getDimensionPixelSize(R.dimen.common_margin);
                params.leftMargin = params.topMargin = params.rightMargin = params.bottomMargin = margin;
                layoutParams = params;
            } else if (parent instanceof LinearLayout) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Weight 1 lets the view take the spare space along the parent's orientation.
                params.weight = 1;
                params.gravity = Gravity.CENTER;
                int margin = context.getResources().getDimensionPixelSize(R.dimen.common_margin);
                params.leftMargin = params.topMargin = params.rightMargin = params.bottomMargin = margin;
                layoutParams = params;
            } else if (parent instanceof LinearLayoutCompat) {
                LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                params.gravity = Gravity.CENTER;
                int margin = context.getResources().getDimensionPixelSize(R.dimen.common_margin);
                params.leftMargin = params.topMargin = params.rightMargin = params.bottomMargin = margin;
                layoutParams = params;
            } else {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        } else {
            throw new IllegalArgumentException("Parameter parent is not a ViewGroup widget");

        }

        return layoutParams;
    }

    private void removeErrorView(ViewGroup parent) {
        // Does nothing when no error view is found, so it can be called whether or not one is
        // shown.
        if (parent.findViewById(R.id.load_error) != null) {
            parent.removeView(parent.findViewById(R.id.load_error));
        }
    }

    public void showLoading(Context context, ViewGroup parent) {
        showLoadingView(context, parent, R.layout.loading_common);
    }

    public void showLoadingView(Context context, ViewGroup parent, int loadingRes) {
        if (parent == null) {
            // A null parent fails at once, before any view is removed or inflated.
            throw new NullPointerException("parent view is null");
        }

        // 移除原有的所有loading或者错误页面
        clearViews(parent);

        // 填充loading布局
        View loading = View.inflate(context, loadingRes, null);
        // removeLoadingView and clearViews look for this id, so a custom layout passed as
        // loadingRes gets the same id.
        loading.setId(R.id.load_common);
        // Inflating with a null root leaves no layout params, so the parent-specific params are
        // normally applied here.
        if (loading.getLayoutParams() == null) {
            loading.setLayoutParams(createLayoutParams(context, parent));
        }

        // 添加loading视图
        parent.addView(loading);
    }

    public void showError(Context context, ViewGroup parent, int resId, String tips,
                          String btnText, final ErrorActionListener listener) {
        if (parent == null) {
            throw new NullPointerException("parent view is null");
        }

        // 移除原有的所有loading或者错误页面
        clearViews(parent);

        // 显示错误提示
        LoadErrLayout errorInfo = new LoadErrLayout(context);
        errorInfo.setId(R.id.load_error);
        errorInfo.setNoResultIcon(resId);

        // 当btnText文本为空时，去掉重新加载按钮
        if (TextUtils.isEmpty(btnText)) {
            // An empty or null btnText hides the retry button; otherwise the button is shown with
            // that text.
            errorInfo.hideRetryButton();
        } else {
            errorInfo.showRetryButton();
            errorInfo.setNoResultBtnText(btnText);
        }
        errorInfo.showNoResultTips(tips);

        // 设置错误提示中重新加载按钮点击事件
        errorInfo.setErrorClickListener(new LoadErrLayout.ErrorClickListener() {
            @Override
            public void onRetry() {
                // The listener is optional and a null one drops clicks; onRetry maps to
                // onPrimaryAction and onRefreshNet maps to onSecondaryAction.
                if (listener != null) {
                    listener.onPrimaryAction();
                }
            }

            @Override
            public void onRefreshNet() {
                if (listener != null) {
                    listener.onSecondaryAction();
                }
            }
        });

        // 显示错误提示
        if (errorInfo.getLayoutParams() == null) {
            errorInfo.setLayoutParams(createLayoutParams(context, parent));
        }
        parent.addView(errorInfo);
    }

    public void showErrorInfo(Context context, ViewGroup parent, ErrorInfo errorInfo,
                              String btnText, final ErrorActionListener listener) {
        if (parent == null) {
            throw new NullPointerException("parent view is null");
        }

        // 移除原有的所有loading或者错误页面
        clearViews(parent);

        // 显示错误提示
        LoadErrLayout errInfo = new LoadErrLayout(context);
        errInfo.setId(R.id.load_error);
        // Icon, tips and button come from the ErrorInfo and btnText through LoadErrLayout, not set
        // one by one as in showError.
        errInfo.showError(errorInfo, btnText);

        // 设置错误提示中重新加载按钮点击事件
        errInfo.setErrorClickListener(new LoadErrLayout.ErrorClickListener() {
            @Override
            public void onRetry() {
                if (listener != null) {
                    listener.onPrimaryAction();
                }
            }

            @Override
            public void onRefreshNet() {
                if (listener != null) {
                    listener.onSecondaryAction();
                }
            }
        });

        // 显示错误提示
        if (errInfo.getLayoutParams() == null) {
            errInfo.setLayoutParams(createLayoutParams(context, parent));
        }
        parent.addView(errInfo);
    }

    public void showLoadingWithText(Context context, ViewGroup parent, String loadingText) {
        if (parent == null) {
            throw new NullPointerException("parent view is null");
        }

        // 移除原有的所有loading或者错误页面
        clearViews(parent);

        // 填充loading布局
        View loading = View.inflate(context, R.layout.loading_common, null);
        loading.setId(R.id.load_common);

        // 设置loading文字描述
        AppCompatTextView loadingDesc = (AppCompatTextView) loading.findViewById(R.id.loading_desc);
        // Requires loading_common to contain an AppCompatTextView with id loading_desc, otherwise
        // the cast or this call fails.
        loadingDesc.setText(loadingText);

        if (loading.getLayoutParams() == null) {
            loading.setLayoutParams(createLayoutParams(context, parent));
        }

        // 添加loading视图
        parent.addView(loading);
    }

    public void removeLoadingView(ViewGroup parent) {
        // Removes at most one matching view per call.
        if (parent.findViewById(R.id.load_common) != null) {
            parent.removeView(parent.findViewById(R.id.load_common));
        }
    }

    public void clearViews(ViewGroup parent) {
        // Both kinds are removed, so after any show call only the newly added status view remains.
        removeLoadingView(parent);
        removeErrorView(parent);
    }

    private static class SingletonHolder {

        private final static LoadingViewHelper INSTANCE = new LoadingViewHelper();

    }

    /**
     * Abstract with empty defaults, so callers override only the actions they need.
     */
    public static abstract class ErrorActionListener {

        public void onPrimaryAction() {

        }

        public void onSecondaryAction() {

        }

    }

}
