/*
 * Shows the user's current avatar through the inherited photo viewer and, from its menu, lets them
 * take a photo, pick one from the album or save the image. A chosen picture passes through three
 * activity results in order: camera or album, then a round crop in ImageCropActivity, then an
 * upload through AvatarUploader. The camera output file is kept in a field between launching the
 * camera and handling its result. A successful upload ends the screen with RESULT_OK.
 */
package com.qualerel.go.module.photopick;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.qualerel.go.R;
import com.qualerel.go.module.photopick.action.OnPhotoActionListener;
import com.qualerel.go.module.photopick.action.PhotoSaveAction;
import com.qualerel.go.module.photopick.crop.ImageCropActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ui.ToastUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 头像页：显示当前头像，右上角菜单弹出拍照、相册、保存；选中的图片裁剪后上传为新头像
 */
public class AvatarChooseActivity extends AbstractPhotoShowActivity<String> implements AvatarPopupWindow.AvatarPopupCallback {

    /**
     * These codes tell the three results apart in onActivityResult: capture, album pick and crop.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_CROP = 3;

    /**
     * Set before the camera starts so the result handler knows where the photo was written; it
     * stays null if the camera was never opened.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 当前头像作为唯一的一张图片
        List<String> photos = new ArrayList<>();
        // The single avatar URL is written into the launch intent as a JSON list before
        // super.onCreate runs, and getListType gives the matching List<String> type.
        photos.add(AccountPrefs.getInstance(this).getAvatar());
        getIntent().putExtra("photos", JsonUtils.getInstance().toJson(photos));
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPhotoUrl(String s) {
        return s;
    }

    @Override
    protected OnPhotoActionListener<String> getOptionClickListener() {
        // The menu handler opens the camera, album and save choices, which call back into the
        // methods below.
        return new PhotoMenuPopupHandler(this);
    }

    @Override
    protected int getMenuIcon() {
        return R.drawable.icon_navi_preservation_rest;
    }

    @Override
    protected Type getListType() {
        // Returns List<String>, the shape of the JSON written in onCreate.
        return new AvatarUrlListTypeToken(this).getType();
    }

    @Override
    public boolean onCameraClick() {
        // The capture goes to a fixed file in the app's external cache, so each new photo
        // overwrites the last one.
        cameraFile = new File(getExternalCacheDir(), "avatar_camera.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
        return true;
    }

    @Override
    public boolean onAlbumClick() {
        // The album returns a content uri, which queryImagePath turns into a file path before
        // cropping.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_ALBUM);
        return true;
    }

    @Override
    public boolean onCancelClick() {
        return true;
    }

    @Override
    public boolean onSaveClick() {
        // Saves the current avatar URL through PhotoSaveAction, passing null as the first
        // argument.
        new PhotoSaveAction<String>(this).onAction(null, AccountPrefs.getInstance(this).getAvatar());
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed step stops the chain, so a user who backs out of the camera or
        // crop reaches no upload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            startCrop(cameraFile.getPath());
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            startCrop(queryImagePath(data.getData()));
        } else if (requestCode == REQUEST_CROP && data != null) {
            // The crop screen returns its output path under the same "saveUri" key that startCrop
            // sent.
            uploadAvatar(data.getStringExtra("saveUri"));
        }
    }

    /**
     * 相册返回的 content uri 转为文件路径
     */
    private String queryImagePath(Uri uri) {
        // File uris already carry the path; other uris are resolved through the DATA column,
        // returning null when there is no cursor or no row, and the cursor is always closed in
        // finally.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void startCrop(String fromUri) {
        // 圆形裁剪框取屏幕宽度的 4/5，输出 200x200
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // On a screen 1080 pixels wide this gives 1080 * 4 / 5 = 864, sent as a string for both
        // crop width and height.
        String cropSize = String.valueOf(dm.widthPixels * 4 / 5);
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("mode", "round");
        intent.putExtra("cropWidth", cropSize);
        intent.putExtra("cropHeight", cropSize);
        intent.putExtra("finalWidth", "200");
        intent.putExtra("finalHeight", "200");
        intent.putExtra("fromUri", fromUri);
        // The crop output also goes to a fixed file in the external cache, which is what gets
        // uploaded.
        intent.putExtra("saveUri", new File(getExternalCacheDir(), "avatar_crop.png").getPath());
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void uploadAvatar(String path) {
        // On success the screen toasts, reports RESULT_OK and closes; on failure it only toasts
        // and stays open, so the user can try again.
        new AvatarUploader(this).uploadAvatar(path, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                ToastUtils.showToast("头像修改成功", AvatarChooseActivity.this);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                ToastUtils.showToast("头像上传失败", AvatarChooseActivity.this);
            }
        });
    }
}
