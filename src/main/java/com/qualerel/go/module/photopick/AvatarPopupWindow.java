/*
 * Bottom popup with camera, album, save and cancel buttons, shown through DimPopupWindow. The
 * constructor inflates the layout, wires each button to this listener, then wraps the view in the
 * popup. show displays it at the bottom of the anchor's window, and onClick routes each button to
 * its callback method, dismissing only when that method returns true. With no callback set, taps
 * do nothing and the popup stays open.
 */
package com.qualerel.go.module.photopick;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.widget.popup.DimPopupWindow;

/**
 * 头像选择底部popup
 */
@NBSInstrumented
public class AvatarPopupWindow implements View.OnClickListener {

    /**
     * Built in initPopup, which the constructor runs after initViews because the popup needs
     * contentView.
     */
    private DimPopupWindow popupWindow;
    private View contentView;
    private TextView cameraButton;
    private TextView albumButton;
    private TextView saveButton;
    private TextView cancelButton;
    private Context context;
    private AvatarPopupCallback callback;

    public AvatarPopupWindow(Context context) {
        this.context = context;
        initViews();
        initPopup();
    }

    private void initViews() {
        // Inflated with a null parent, so the root's layout attributes are not applied; initPopup
        // sets the layout params explicitly.
        contentView = LayoutInflater.from(context).inflate(R.layout.account_alter_head_window_layout, null);
        cameraButton = (TextView) contentView.findViewById(R.id.tv_camera);
        albumButton = (TextView) contentView.findViewById(R.id.tv_album);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);
        saveButton = (TextView) contentView.findViewById(R.id.tv_save);

        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }


    private void initPopup() {
        // Full width, height of the content, aligned to the parent's bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentView.setLayoutParams(params);
        popupWindow = new DimPopupWindow(context);
        popupWindow.setContentView(contentView);
    }

    public void show(View anchor) {
        // Calling show while the popup is already visible does nothing.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Can be set or replaced at any time; if it is null, the buttons do nothing.
     */
    public void setCallback(AvatarPopupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Compares identity with the four stored buttons; a click from any other view is ignored.
        if (v == cameraButton) {
            if (callback != null && callback.onCameraClick()) {
                popupWindow.dismiss();
            }
        } else if (v == albumButton) {
            if (callback != null && callback.onAlbumClick()) {
                popupWindow.dismiss();
            }
        } else if (v == cancelButton) {
            if (callback != null && callback.onCancelClick()) {
                popupWindow.dismiss();
            }
        } else if (v == saveButton) {
            if (callback != null && callback.onSaveClick()) {
                popupWindow.dismiss();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * popup callback
     */
    public interface AvatarPopupCallback {
        /**
         * popup的选项被点击时回调
         *
         * @return 返回true，调用者告知popup消失，反之不消失
         */
        boolean onCameraClick();

        /**
         * Same return rule as onCameraClick: true dismisses the popup, false keeps it open.
         */
        boolean onAlbumClick();

        boolean onCancelClick();

        boolean onSaveClick();

    }
}
