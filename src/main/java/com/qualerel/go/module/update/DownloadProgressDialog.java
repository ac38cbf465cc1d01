/*
 * Centred, transparent dialog showing download progress as a bar and a percentage text. Its views
 * exist only after onCreate, so the dialog must be shown before setProgress is called. Back key
 * presses are passed to an optional BackPressListener.
 */
package com.qualerel.go.module.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualerel.go.R;

public class DownloadProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView percentText;

    private BackPressListener backListener;

    public DownloadProgressDialog(Context context) {
        super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
    }

    private void initViews() {
        progressBar = ((ProgressBar) findViewById(R.id.progressbar));
        percentText = ((TextView) findViewById(R.id.tv_download_percent));
    }

    public void showCentered() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Centre gravity and a transparent background are applied before show so they are in place
        // when the window first appears.
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        show();
    }

    public void setProgress(int progress) {
        // Example: setProgress(42) moves the bar to 42 and shows "已下载42%"; the bar's own maximum
        // decides how full 42 looks.
        progressBar.setProgress(progress);
        percentText.setText("已下载" + progress + "%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_progress_layout);
        initViews();
    }

    public void setBackListener(BackPressListener listener) {
        backListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The listener is told first, and super still runs, so the default back handling
            // continues.
            if (backListener != null)
                backListener.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
