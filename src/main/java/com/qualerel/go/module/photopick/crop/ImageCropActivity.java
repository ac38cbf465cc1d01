/*
 * Runs a single-image crop screen that is configured through intent string extras. onCreate picks
 * a layout from the mode extra. initViews then styles the matte, and initCropper checks the sizes,
 * centers the crop region on the screen and loads the source image. Bad parameters or an
 * undecodable image finish the activity with a toast. Selecting a menu item crops through
 * CropBitmapBuilder, saves a PNG to the saveUri extra and returns that path as the result, with
 * preprocessBitmap and postprocessBitmap as pass-through hooks around loading and saving.
 */
package com.qualerel.go.module.photopick.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import com.qualerel.go.R;
import com.qualerel.go.widget.menu.MenuItemDecorator;
import com.qualerel.utils.image.BitmapUtils;
import com.qualerel.utils.string.StringParser;

import java.io.IOException;

/**
 * 单个图片裁剪
 */
public class ImageCropActivity extends BaseSingleMenuItemActivity {

    /**
     * Output size in pixels, set in initCropper with the crop size passed to parseIntOr as the
     * default.
     */
    private int finalWidth;
    private int finalHeight;

    private CropBitmapBuilder cropBuilder;

    /**
     * Custom View
     */
    private CropImageView cropImageView;
    private CropMatteView cropMatteView;

    /**
     * An unknown or missing mode falls back to the rectangle layout, the same as "rectangle".
     */
    private int getLayoutForMode() {
        String mode = getIntent().getStringExtra("mode");
        if ("rectangle".equals(mode)) {
            return R.layout.image_crop_rectangle;
        }
        if ("round".equals(mode)) {
            return R.layout.image_crop_round;
        }
        if ("heart".equals(mode)) {
            return R.layout.image_crop_heart;
        }
        if ("star".equals(mode)) {
            return R.layout.image_crop_star;
        }
        return R.layout.image_crop_rectangle;
    }

    private Bitmap decodeBitmap(String fromUri, int cropWidth, int cropHeight) {
        return BitmapUtils.decodeBitmap(fromUri, 0, cropWidth, cropHeight);
    }

    /**
     * Returns toUri when the write succeeds, or null after a toast if it throws IOException;
     * finishWithResult treats null as a cancel.
     */
    private String saveBitmap(Bitmap bitmap, String toUri) {
        try {
            BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.PNG, toUri);
        } catch (IOException e) {
            showToast("裁减图片保存失败！");
            toUri = null;
        }
        return toUri;
    }

    private void initViews() {
        cropMatteView = (CropMatteView) findViewById(R.id.crop_matte);
        cropMatteView.setCropRegionBorderWidth(3);
        cropMatteView.setCropRegionBorderColor(Color.WHITE);
        // Semi-transparent black, as an ARGB color int.
        cropMatteView.setMatteColor(0xaa000000);

        cropImageView = (CropImageView) findViewById(R.id.crop_image);
    }

    /**
     * A null saveUri ends with RESULT_CANCELED and no extra; otherwise RESULT_OK carries the saved
     * path.
     */
    private void finishWithResult(String saveUri) {
        Intent data = new Intent();
        if (saveUri != null) {
            data.putExtra("saveUri", saveUri);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }

    private void initCropper() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int cropWidth = StringParser.parseIntOr(getIntent().getStringExtra("cropWidth"), 0);
        int cropHeight = StringParser.parseIntOr(getIntent().getStringExtra("cropHeight"), 0);
        finalWidth = StringParser.parseIntOr(getIntent().getStringExtra("finalWidth"), cropWidth);
        finalHeight = StringParser.parseIntOr(getIntent().getStringExtra("finalHeight"), cropHeight);
        String fromUri = getIntent().getStringExtra("fromUri");
        // Every size must be positive, the crop must fit the screen in pixels, and fromUri must be
        // non-empty. Only then is cropBuilder created, so saving depends on this check having
        // passed.
        if (cropWidth > 0 && cropHeight > 0 && finalWidth > 0 && finalHeight > 0 && cropWidth <= dm.widthPixels && cropHeight <= dm.heightPixels && !TextUtils.isEmpty(fromUri)) {
            cropBuilder = new CropBitmapBuilder(cropImageView, cropMatteView);
            // Centers the region on the screen: on a 1080x1920 display a 600x600 crop gives left
            // 240, top 660, right 840, bottom 1260. Both views get the same rectangle so the image
            // and the matte line up.
            Rect cropRegion = new Rect((dm.widthPixels - cropWidth) / 2, (dm.heightPixels - cropHeight) / 2, (dm.widthPixels + cropWidth) / 2, (dm.heightPixels + cropHeight) / 2);
            cropMatteView.setCropRegionSize(cropRegion);
            cropImageView.setCropRegionSize(cropRegion);

            Bitmap bitmap = decodeBitmap(fromUri, cropWidth, cropHeight);
            if (bitmap != null) {
                bitmap = preprocessBitmap(bitmap);
                cropImageView.setImageBitmap(bitmap);
            } else {
                // finish only schedules the close, so the toast after it still shows.
                finish();
                showToast("无法解析图片");
            }
        } else {
            finish();
            showToast("裁减参数错误");
        }
    }

    protected Bitmap preprocessBitmap(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * Crops at ARGB_8888 and scales to finalWidth x finalHeight, which are positive whenever
     * cropBuilder exists, so the builder's -1 skip never applies here. Any exception keeps the
     * activity open with a toast, and onOptionsItemSelected ignores the returned false.
     */
    protected boolean saveCroppedImage(MenuItem item) {
        try {
            String saveUri = getIntent().getStringExtra("saveUri");
            Bitmap bitmap = cropBuilder.cropBitmap(Bitmap.Config.ARGB_8888, finalWidth, finalHeight);
            bitmap = postprocessBitmap(bitmap);
            saveUri = saveBitmap(bitmap, saveUri);
            finishWithResult(saveUri);
        } catch (Exception e) {
            showToast("裁减图片保存失败！");
        }
        return false;
    }

    protected Bitmap postprocessBitmap(Bitmap bitmap) {
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the views, and initViews must run
        // before initCropper uses them.
        setContentView(getLayoutForMode());
        setTitle("移动和裁剪");
        setNavigationIcon(R.drawable.arrow_common_back_rest);
        initViews();
        initCropper();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(android.R.string.ok);
        MenuItemDecorator.Builder builder = new MenuItemDecorator.Builder();
        builder.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        builder.setActionLayoutRes(R.layout.menu_item_ok_layout);
        MenuItemDecorator decorator = builder.build();
        decorator.decorate(this, item, null);
        return true;
    }

    @Override
    protected void onNavigationClick() {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item triggers the save, and the event is always reported as handled.
        saveCroppedImage(item);
        return true;
    }
}
