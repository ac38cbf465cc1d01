/*
 * Camera-tile listener for the photo picker grid, calling openCamera on the picker with 103 so
 * that the result lands in the picker's 103 branch.
 */
package com.qualerel.go.module.photoup.photopick;

import com.qualerel.go.module.photoup.photopick.media.PhotoGridAdapter;

/**
 * Forwards the camera tile tap to the picker with request code 103, the camera request code.
 */
class CameraTileClickListener implements PhotoGridAdapter.OnCameraClickListener {
    final PhotoPickerActivity activity;

    CameraTileClickListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraClick() {
        // This value must match the 103 branch in PhotoPickerActivity.onActivityResult, which adds
        // the photo and returns at once.
        activity.openCamera(103);
    }
}
