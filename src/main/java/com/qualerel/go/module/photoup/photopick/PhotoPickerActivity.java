/*
 * Shows the device's images in a grid built on a MediaQuery cursor, with a camera tile first, and
 * returns the chosen paths. The PhotoSelection is shared with the grid adapter, which marks picks
 * in it. It arrives as a JSON extra or starts empty with a limit of 9. It is replaced when the
 * viewer returns under request 101 and gets the new photo appended after a 103 capture. Confirm
 * sends it back with result code 11. The activity owns the cursor and closes it in onDestroy.
 */
package com.qualerel.go.module.photoup.photopick;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.photoup.photopick.media.MediaQuery;
import com.qualerel.go.module.photoup.photopick.media.PhotoGridAdapter;
import com.qualerel.go.module.photoup.photopick.media.PhotoSelection;
import com.qualerel.lib.core.encode.json.JsonUtils;

import java.io.File;

/**
 * 图片选择页：媒体库图片网格（首格拍照），带回所选图片（结果码 11，"photos"）
 * <p>
 * 拍照格的监听是 CameraTileClickListener。
 */
public class PhotoPickerActivity extends ActionBarActivity implements View.OnClickListener {
    /**
     * Used only when no selection came in with the intent.
     */
    private static final int DEFAULT_MAX_COUNT = 9;

    private PhotoSelection selection;
    private PhotoGridAdapter adapter;
    private Cursor cursor;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_image_home);
        setTitle("选择图片");

        // 上传页带来的已选图片（JSON）
        String photos = getIntent().getStringExtra("photos");
        if (!TextUtils.isEmpty(photos)) {
            // A missing or unparsable "photos" extra leaves selection null, which the next check
            // replaces with an empty one.
            selection = JsonUtils.getInstance().fromJson(photos, PhotoSelection.class);
        }
        if (selection == null) {
            selection = new PhotoSelection(DEFAULT_MAX_COUNT);
        }

        // The cursor stays open for the adapter's whole life and is closed only in onDestroy.
        cursor = MediaQuery.query(this, MediaQuery.EXTERNAL_URI);
        adapter = new PhotoGridAdapter(this, cursor, selection);
        adapter.setShowCamera(true);
        adapter.setOnCameraClickListener(new CameraTileClickListener(this));
        GridView gridView = (GridView) findViewById(R.id.gv);
        gridView.setAdapter(adapter);

        View confirm = findViewById(R.id.btn_confirm);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(this);
    }

    /**
     * 完成：带回所选图片
     */
    @Override
    public void onClick(View v) {
        // Also called with a null view after a camera capture, so it must not use v.
        Intent data = new Intent();
        data.putExtra("photos", selection);
        setResult(11, data);
        finish();
    }

    /**
     * 拍照，照片存到公共图片目录
     */
    void openCamera(int requestCode) {
        // Captures go to the shared pictures folder with a timestamped name, so photos do not
        // overwrite each other.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A viewer result replaces the selection object and gives it to the adapter, so removals
        // made there show in the grid; resultCode is not checked, only that data came back.
        if (requestCode == 101 && intent != null) {
            // 查看页返回的选择结果
            PhotoSelection result = (PhotoSelection) intent.getSerializableExtra("photos");
            if (result != null) {
                selection = result;
                adapter.setSelection(selection);
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 103 && cameraFile != null) {
            // A successful capture adds the photo and closes the picker at once with the
            // selection, while a cancelled one deletes the reserved file; clearing cameraFile
            // makes any repeat result skip this branch.
            if (resultCode == RESULT_OK) {
                selection.add(cameraFile.getPath());
                onClick(null);
            } else {
                cameraFile.delete();
            }
            cameraFile = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (cursor != null) {
            cursor.close();
        }
        super.onDestroy();
    }
}
