/*
 * Shows one error message passed in the launch extras, under the key written by getBundle, with a
 * confirm button that closes the screen.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;

/**
 * 以对话框样式显示一条错误信息，点击确定关闭
 */
public class HotelErrorDialogActivity extends Activity {

    private static final String KEY_MESSAGE = "errorMessage";

    public static Bundle getBundle(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_error_dialog_activity);
        ((TextView) findViewById(R.id.tv_error_message)).setText(getIntent().getStringExtra(KEY_MESSAGE));
        findViewById(R.id.btn_error_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit tracing calls bracket the click work and stay paired around
                // finish.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
