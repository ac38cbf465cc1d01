/*
 * Shows the selected images one at a time from a PhotoSelection passed in the intent. Tapping the
 * image advances to the next, and past the end it wraps back to the first. The delete button
 * removes the current image. Every exit goes through finish, which returns the changed selection
 * with RESULT_OK; this is how removals reach PhotoPickerActivity's 101 branch.
 */
package com.qualerel.go.module.photoup.photopick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.photoup.photopick.media.PhotoSelection;
import com.qualerel.image.ImageLoader;

import java.io.File;

/**
 * 图片查看页：逐张查看所选图片，可去掉当前一张；返回时总带回所选图片（"photos"）
 */
public class PhotoViewerActivity extends ActionBarActivity implements View.OnClickListener {
    protected PhotoSelection selection;
    protected int position;
    private ImageView imageView;

    /**
     * @param selection 所选图片
     * @param position  打开时显示的一张
     * @param showBucket 是否按相册显示（查看所选时为 false）
     */
    public static void startForResult(Activity activity, PhotoSelection selection, int position,
                                      boolean showBucket, int requestCode) {
        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        intent.putExtra("photos", selection);
        intent.putExtra("position", position);
        // onCreate reads back only "photos" and "position" from these extras.
        intent.putExtra("showBucket", showBucket);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_image_home);
        selection = (PhotoSelection) getIntent().getSerializableExtra("photos");
        position = getIntent().getIntExtra("position", 0);
        imageView = (ImageView) findViewById(R.id.iv_preview);
        imageView.setVisibility(View.VISIBLE);
        findViewById(R.id.gv).setVisibility(View.GONE);
        imageView.setOnClickListener(this);
        View remove = findViewById(R.id.btn_confirm);
        remove.setVisibility(View.VISIBLE);
        ((android.widget.TextView) remove).setText("删除");
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is not changed, so the next image moves into this index and is shown;
                // removing the last image resets to the first, and removing the only one closes
                // the screen.
                selection.remove(position);
                showPhoto();
            }
        });
        showPhoto();
    }

    /**
     * 显示 position 处的一张；越界时回到首张，没有图片时返回
     */
    protected void showPhoto() {
        if (selection == null || selection.size() == 0) {
            finish();
            return;
        }
        // Example with 3 images: at position 2 a tap makes it 3, which resets to 0, and the title
        // reads "1/3".
        if (position < 0 || position >= selection.size()) {
            position = 0;
        }
        setTitle((position + 1) + "/" + selection.size());
        ImageLoader.getInstance().displayFile(new File(selection.get(position)), imageView);
    }

    /**
     * 点图片看下一张
     */
    @Override
    public void onClick(View v) {
        position++;
        showPhoto();
    }

    @Override
    public void finish() {
        // Overriding finish makes every exit, including back and the empty case in showPhoto,
        // carry the selection back with RESULT_OK.
        Intent data = new Intent();
        data.putExtra("photos", selection);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
