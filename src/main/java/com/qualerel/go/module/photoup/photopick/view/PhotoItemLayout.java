/*
 * Drives one grid cell: a tap on the image goes to the listener, while a tap on the checkbox
 * toggles the cell's path in the shared PhotoSelection. The view references are found in
 * onFinishInflate, so setShowCheckbox and setChecked only work after inflation has finished. After
 * each toggle the checkbox is reset from the selection, so a refused add leaves the box unchecked
 * even though the click had flipped it.
 */
package com.qualerel.go.module.photoup.photopick.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.qualerel.go.R;
import com.qualerel.go.module.photoup.photopick.media.PhotoSelection;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.aspectradio.RatioImageView;

/**
 * 图片格子：图片和选择框；点选择框增删所选，点图片交给监听
 */
public class PhotoItemLayout extends FrameLayout implements View.OnClickListener {
    private RatioImageView imageView;
    private CheckBox checkBox;
    private PhotoSelection controller;
    private String imagePath;
    private OnImageClickListener imageClickListener;

    public interface OnImageClickListener {
        void onImageClick();
    }

    public PhotoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = (RatioImageView) findViewById(R.id.iv_photo);
        checkBox = (CheckBox) findViewById(R.id.cb_photo);
        imageView.setOnClickListener(this);
        checkBox.setOnClickListener(this);
    }

    public RatioImageView getImageView() {
        return imageView;
    }

    public void setController(PhotoSelection controller) {
        this.controller = controller;
    }

    public void setShowCheckbox(boolean show) {
        checkBox.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setImagePath(String path) {
        this.imagePath = path;
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setImageClickListen(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == imageView) {
            if (imageClickListener != null) {
                imageClickListener.onImageClick();
            }
        } else if (controller != null) {
            if (controller.isSelected(imagePath)) {
                // Removes by the position indexOf returns; isSelected has just confirmed the path
                // is present, so that index is not -1.
                controller.remove(controller.indexOf(imagePath));
            } else if (!controller.add(imagePath)) {
                ToastUtils.show("已达到可选张数上限", getContext());
            }
            checkBox.setChecked(controller.isSelected(imagePath));
        }
    }
}
