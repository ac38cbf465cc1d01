/*
 * Shows a dialog with a list whose rows come from a BaseListAdapter, plus an optional title or a
 * custom header view above the list. The Builder creates the dialog and applies window animation,
 * gravity, title, adapter and title visibility. setMaxHeight and setHeaderView must be called
 * before the dialog is first shown, because onCreate inflates the layout and bindViews reads these
 * fields only then. A row click is passed to the adapter, and its boolean result decides whether
 * the dialog closes. Each time window focus changes, a max height other than -1 caps the window
 * height.
 */
package com.qualerel.widget.dialog.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.widget.helper2.BaseDialog;

@NBSInstrumented
public class ListDialog extends BaseDialog implements AdapterView.OnItemClickListener {

    private BaseListAdapter<?> adapter;

    private CharSequence title;

    private boolean titleHidden;

    /**
     * -1 means no cap. Any other value is a pixel limit that onWindowFocusChanged applies.
     */
    private int maxHeight = -1;

    private View headerView;

    public ListDialog(Context context) {

        super(context);
    }

    /**
     * Copies the stored fields onto the inflated layout. It runs once from onCreate, so later
     * changes to title, header or adapter do not reach the views. A header view replaces the
     * title: the title is hidden whatever titleHidden says, and the container gets a different
     * background.
     */
    private void bindViews() {

        TextView titleView = (TextView) findViewById(R.id.tcw__list_dialog_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (titleHidden) {
            titleView.setVisibility(View.GONE);
        }

        if (headerView != null) {
            //bg
            View container = findViewById(R.id.tcw__list_dialog_container);
            container
                .setBackgroundResource(R.drawable.tcw__bg_list_window_rest);
            LinearLayout layout = (LinearLayout) findViewById(R.id.tcw__list_dialog_title_ll_container);
            layout.setVisibility(View.VISIBLE);
            layout.addView(headerView);
            titleView.setVisibility(View.GONE);
        }

        // The adapter is checked only after title and header setup, so a missing adapter fails
        // here during onCreate, not when the Builder builds.
        if (adapter == null) {
            throw new IllegalArgumentException("When show a CommonDialDialog, must set an adapter firstly!");
        }
        ListView listView = (ListView) findViewById(R.id.tcw__list_dialog_lv);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private <T> void setAdapter(BaseListAdapter<T> adapter) {

        this.adapter = adapter;
    }

    private void setWindowAnimations(int windowAnimations) {

        getWindow().setWindowAnimations(windowAnimations);
    }

    private void setGravity(int gravity) {

        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = gravity;
        getWindow().setAttributes(wl);
    }

    public void setMaxHeight(int maxHeight) {

        this.maxHeight = maxHeight;
    }

    public void setHeaderView(View headerView) {

        this.headerView = headerView;
    }

    public void setTitleHidden(boolean titleHidden) {

        this.titleHidden = titleHidden;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcw__list_dialog);
        bindViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Dismissal depends on the adapter's return value, so an adapter that returns false keeps
        // the dialog open after the click.
        if (adapter.handleItemClick(position, view)) {
            dismiss();
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        if (this.maxHeight != -1) {
            Window window = getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            // This only ever shrinks the window. With maxHeight 600 and a decor height of 900 the
            // window height becomes 600; with a decor height of 400 the current layout height
            // stays.
            attrs.height = window.getDecorView().getHeight() > this.maxHeight ? this.maxHeight : attrs.height;
            window.setAttributes(attrs);
        }
    }

    /**
     * Only stores the title for bindViews to put in the title view; super.setTitle is not called.
     */
    @Override
    public void setTitle(CharSequence title) {

        this.title = title;
    }

    /**
     * Collects settings and hands them to a new ListDialog in build(). Only the adapter has a
     * setter, so the other fields keep their defaults: cancel on outside touch, hidden title,
     * centred gravity and the centre animation style.
     */
    public static class Builder {

        private Context context;

        private String title;

        private BaseListAdapter<?> adapter;

        private boolean cancelable = true;

        private boolean titleHidden = true;

        private int animationStyle = R.style.Tcw_Animation_CenterDialogWindow;

        private int gravity = Gravity.CENTER;

        public Builder(Context context) {

            this.context = context;
        }

        public <T> Builder setAdapter(BaseListAdapter<T> adapter) {

            this.adapter = adapter;
            return this;
        }

        /**
         * Window animation and gravity go through getWindow(), so they are applied here before the
         * dialog is shown. The adapter is not checked until onCreate.
         */
        public ListDialog build() {

            ListDialog dialog = new ListDialog(context);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setTitle(title);
            dialog.setWindowAnimations(animationStyle);
            dialog.setGravity(gravity);
            dialog.setAdapter(adapter);
            dialog.setTitleHidden(titleHidden);
            return dialog;
        }
    }
}
