/*
 * A plain dialog with a title, a text and a close icon. The constructor inflates the layout, binds
 * the three views to it, fills both texts, and makes the icon dismiss the dialog.
 */
package com.qualerel.go.project.train.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualerel.go.R;

/**
 * 通知弹窗：标题、内容和关闭按钮
 */
public class CommonNoticeDialog extends Dialog {

    TextView tvTitle;
    ImageView ivCloseBtn;
    TextView tvContent;

    public CommonNoticeDialog(Context context, String title, String content) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.train_common_notice_dialog, null);
        // Must run before the setText calls below, because the view fields stay null until this
        // bind against the inflated view.
        ButterKnife.bind(this, view);
        setContentView(view);
        tvTitle.setText(title);
        tvContent.setText(content);
        ivCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
