/*
 * Shows one of two full-size placeholder pages over the host's own content: an error page and a
 * no-network page. Both pages are built in the constructor from the same layout, so they are
 * always children 0 and 1, ahead of any children the host adds later. showErrorState,
 * showNoNetPage and refreshNetState hide or show every child, so they also hide or show the host
 * content. The error page can be swapped for a custom layout with setErrorPage, which turns off
 * setImage and setText.
 */
package com.qualerel.go.project.train.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.utils.NetworkUtils;

/**
 * 空白页
 */
public class BlankLayout extends FrameLayout {
    /**
     * Error page container. findErrorPageView, setImage and setText search only inside it, and
     * setErrorPage replaces its contents.
     */
    private RelativeLayout contentLayout;
    private RelativeLayout noNetLayout;
    private TextView noNetText;
    /**
     * Once setErrorPage has run this is false, and setImage and setText do nothing, because a
     * custom layout may not have the default image and text ids.
     */
    private boolean defaultPageShown = true;  //是否是默认页面，主要控制对默认页的图片和文字的修改

    public BlankLayout(Context context) {
        this(context, null);
    }

    public BlankLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlankLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    //初始化内容
    private void initViews() {
        //出错页
        contentLayout = new RelativeLayout(getContext());
        contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentLayout.setVisibility(View.INVISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.train_default_error_page, contentLayout);
        addView(contentLayout);
        //无网页
        noNetLayout = new RelativeLayout(getContext());
        noNetLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        noNetLayout.setVisibility(View.INVISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.train_default_error_page, noNetLayout);
        // The no-network page reuses the error layout, so its default image and text are replaced
        // here.
        ImageView noNetImage = (ImageView) noNetLayout.findViewById(R.id.imageView);
        noNetImage.setImageResource(R.drawable.train_no_net_ic);
        noNetText = (TextView) noNetLayout.findViewById(R.id.textView);
        noNetText.setText("网络不给力，请检查您的网络");
        addView(noNetLayout);

    }

    /**
     * Unchecked cast to whatever type the caller assigns to. A wrong type shows up as a
     * ClassCastException at the call site. No-network page views cannot be reached through this
     * method.
     */
    public <T extends View> T findErrorPageView(int res) {
        return (T) contentLayout.findViewById(res);
    }

    //显示出错页面，无网络时显示无网络页面
    public void showErrorState() {
        // GONE on every child, host content included, so exactly one page shows afterwards.
        int pageCount = getChildCount();
        for (int i = 0; i < pageCount; i++) {
            getChildAt(i).setVisibility(GONE);
        }

        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            noNetLayout.setVisibility(VISIBLE);
        } else {
            contentLayout.setVisibility(VISIBLE);
        }
    }
    public void refreshNetState(){
        int pageCount = getChildCount();

        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            for (int i = 0; i < pageCount; i++) {
                getChildAt(i).setVisibility(GONE);
            }
            noNetLayout.setVisibility(VISIBLE);
        } else {

            // Online: every child is made visible again, then both pages are hidden, which leaves
            // only the host content showing.
            for (int i = 0; i < pageCount; i++) {
                getChildAt(i).setVisibility(VISIBLE);
            }
            contentLayout.setVisibility(INVISIBLE);
            noNetLayout.setVisibility(INVISIBLE);
        }
    }
    //显示无网络页面
    public void showNoNetPage() {
        int pageCount = getChildCount();
        for (int i = 0; i < pageCount; i++) {
            getChildAt(i).setVisibility(GONE);
        }
        noNetLayout.setVisibility(VISIBLE);
    }

    public void setErrorPage(int res) {
        defaultPageShown = false;
        // The click listener set by setErrorPageListener is on contentLayout itself, so it
        // survives this swap.
        contentLayout.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, contentLayout);
    }

    public void setErrorPageListener(OnClickListener listener) {
        contentLayout.setOnClickListener(listener);
    }

    public void setImage(int res) {
        if (defaultPageShown) {
            ImageView image = (ImageView) findErrorPageView(R.id.imageView);
            image.setImageResource(res);
        }
    }

    public void setNoNetPageListener(OnClickListener listener) {
        noNetLayout.setOnClickListener(listener);
    }

    public void setNoNetPageText(String text) {
        noNetText.setText(text);
    }

    public void setText(String text) {
        if (defaultPageShown) {
            TextView textView = (TextView) findErrorPageView(R.id.textView);
            textView.setText(text);
        }
    }

}
