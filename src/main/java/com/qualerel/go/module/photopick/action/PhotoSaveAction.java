/*
 * Saves the photo behind a data item to local storage as a JPEG when the action fires. onAction
 * asks the activity for the item's URL and loads it asynchronously through ImageLoader into a
 * target. On success, the target writes the bitmap under a "save" folder of the cache group
 * "pictures" and reports the outcome with a toast.
 */
package com.qualerel.go.module.photopick.action;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.qualerel.cache.CacheManager;
import com.qualerel.go.module.photopick.AbstractPhotoShowActivity;
import com.qualerel.image.EmptyTarget;
import com.qualerel.image.ImageLoader;
import com.squareup.picasso.Picasso;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.image.BitmapUtils;
import com.qualerel.utils.ui.ToastUtils;

import java.io.File;
import java.io.IOException;

public class PhotoSaveAction<T> implements OnPhotoActionListener<T> {
    /**
     * Supplies both the photo URL for a data item and the context used for cache paths and toasts.
     */
    private AbstractPhotoShowActivity<T> activity;

    public PhotoSaveAction(AbstractPhotoShowActivity<T> activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(View v, T data) {
        // The load is asynchronous, so nothing is saved until one of the target's callbacks runs.
        ImageLoader.getInstance().loadInto(activity.getPhotoUrl(data), new EmptyTarget() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                String saveRoot = CacheManager.with(activity).setGroup("pictures").getFilePath();
                // The path is <pictures group dir>/save/<uniqueName()>.jpg, but the success toast
                // names only the folder, not the file.
                String saveFile = saveRoot + File.separator + "save" + File.separator + AppInfo.getInstance().uniqueName() + ".jpg";
                try {
                    BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, saveFile);
                    ToastUtils.show("图片已保存至" + saveRoot + File.separator + "save 文件夹", activity);
                } catch (IOException e) {
                    ToastUtils.show("保持图片失败", activity);
                }
            }

            @Override
            public void onBitmapFailed(Drawable drawable) {
                // A failed load shows the same message as a failed write, so the two cases look
                // alike to the user.
                ToastUtils.show("保持图片失败", activity);
            }
        });
    }
}
