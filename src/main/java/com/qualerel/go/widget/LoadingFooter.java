/*
 * Bottom bar for a list that shows a loading state as a label, plus a spinner that appears only
 * while loading. setLoadingState maps a state number to a label resource, setStateFromError maps
 * an error to one of those states, and getLoadingState returns the last number stored, which
 * starts at 1. setStateText changes only the label and leaves the stored state alone.
 */
package com.qualerel.go.widget;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.utils.ui.ViewUtils;

/**
 * 显示加载状态的底部视图
 */
public class LoadingFooter extends LinearLayout {

    private ProgressBar progressBar;
    private TextView stateText;

    /**
     * Starts at 1, but no label is set until setLoadingState or setStateFromError runs; before
     * that the inflated layout's own text shows.
     */
    private int loadingState = 1;

    public LoadingFooter(Context context) {
        super(context);
        initView();
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Inflated with this as parent, so the children attach directly and the lookups below find
        // them.
        inflate(getContext(), R.layout.loading_footer_layout, this);
        progressBar = (ProgressBar) ViewUtils.findView(this, R.id.pb_loading_footer_image);
        stateText = (TextView) ViewUtils.findView(this, R.id.tv_loading_footer_text);
    }

    public void setLoadingState(int state) {
        loadingState = state;

        // Only state 1 shows the spinner; 4 and any unknown number fall to the default no-result
        // label.
        switch (state) {
            case 1:
                stateText.setText(R.string.pull_to_refresh_refreshing_label);
                progressBar.setVisibility(VISIBLE);
                break;
            case 2:
                stateText.setText(R.string.pull_to_refresh_no_network);
                progressBar.setVisibility(GONE);
                break;
            case 3:
                stateText.setText(R.string.pull_to_refresh_network_error);
                progressBar.setVisibility(GONE);
                break;
            case 5:
                stateText.setText(R.string.pull_to_refresh_more_label);
                progressBar.setVisibility(GONE);
                break;
            default:
                stateText.setText(R.string.pull_to_refresh_no_result);
                progressBar.setVisibility(GONE);
                break;
        }
    }

    /**
     * Same outcome as setLoadingState(2) for code -50 and setLoadingState(3) for any other code; a
     * null error leaves state and label unchanged.
     */
    public void setStateFromError(ErrorInfo errorInfo) {
        if (null != errorInfo) {
            if (errorInfo.getCode() == -50) {
                loadingState = 2;
                stateText.setText(R.string.pull_to_refresh_no_network);
                progressBar.setVisibility(GONE);
            } else {
                loadingState = 3;
                stateText.setText(R.string.pull_to_refresh_network_error);
                progressBar.setVisibility(GONE);
            }
        }
    }

    public int getLoadingState() {
        return loadingState;
    }

    public void setMovementMethod(MovementMethod movementMethod) {
        stateText.setMovementMethod(movementMethod);
    }

    /**
     * Overrides the label without touching loadingState, so getLoadingState still reports the
     * previous number.
     */
    public void setStateText(CharSequence noMore) {
        stateText.setText(noMore);
    }
}
