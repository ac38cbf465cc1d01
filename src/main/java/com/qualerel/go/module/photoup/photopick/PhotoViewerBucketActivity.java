/*
 * Opens the viewer subclass from the picker for a result, packing the current selection, the start
 * position and two display flags into Intent extras under fixed keys; the viewer side must read
 * those same keys back.
 */
package com.qualerel.go.module.photoup.photopick;

import android.content.Intent;

import com.qualerel.go.module.photoup.photopick.media.PhotoSelection;

/**
 * 选择页里点图片打开的查看页（查看所选图片）
 */
public class PhotoViewerBucketActivity extends PhotoViewerActivity {

    public static void startForResult(PhotoPickerActivity activity, PhotoSelection selection,
                                      int position, boolean showBucket, boolean fromPicker,
                                      int requestCode) {
        Intent intent = new Intent(activity, PhotoViewerBucketActivity.class);
        intent.putExtra("photos", selection);
        intent.putExtra("position", position);
        intent.putExtra("showBucket", showBucket);
        intent.putExtra("fromPicker", fromPicker);
        activity.startActivityForResult(intent, requestCode);
    }
}
