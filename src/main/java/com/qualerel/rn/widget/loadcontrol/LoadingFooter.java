/*
 * Vertical footer view that inflates its own layout and shows a status label with an optional
 * progress bar. setLoadingState stores an int state and maps it to a string resource and a
 * progress visibility. setStateText and setMovementMethod act on the same label directly.
 */
package com.qualerel.rn.widget.loadcontrol;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.utils.ui.ViewUtils;

/***
 * RecyclerView的加载更多视图
 */
public class LoadingFooter extends LinearLayout {

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Starts at 1, the state that shows the refreshing label, but the views are not updated for it
     * until setLoadingState is first called.
     */
    private int loadingState = 1;

    public LoadingFooter(Context context) {
        super(context);
        initViews();
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflates with this as the root, so the layout's views become children of the footer; the
        // lookups below depend on that.
        inflate(getContext(), R.layout.rnw__loading_footer_layout, this);
        progressBar = (ProgressBar) ViewUtils.findView(this, R.id.pb_loading_footer_image);
        textView = (TextView) ViewUtils.findView(this, R.id.tv_loading_footer_text);
    }

    /**
     * 设置加载状态并更新文字和进度条
     */
    public void setLoadingState(int state) {
        loadingState = state;
        // Only 1, 3 and 4 have their own text. Any other value, such as 0 or 2, shows the
        // no-result label and hides the progress bar.
        switch (state) {
            case 1:
                // 加载中
                textView.setText(R.string.rnw__refreshing_label);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                // 无网络
                textView.setText(R.string.rnw__no_network);
                progressBar.setVisibility(View.GONE);
                break;
            case 4:
                // 网络错误
                textView.setText(R.string.rnw__network_error);
                progressBar.setVisibility(View.GONE);
                break;
            default:
                textView.setText(R.string.rnw__no_result);
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    public int getLoadingState() {
        return loadingState;
    }

    public void setMovementMethod(MovementMethod movement) {
        textView.setMovementMethod(movement);
    }

    public void setStateText(CharSequence text) {
        // Replaces the label without changing loadingState, so the next setLoadingState call
        // overwrites this text.
        textView.setText(text);
    }


}
