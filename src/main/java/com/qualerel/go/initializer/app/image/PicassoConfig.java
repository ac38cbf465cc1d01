/*
 * Supplies a fixed image-loading setup with memory and disk caching both turned off, RGB_565
 * bitmaps, fixed placeholder and error drawables, and null for the downloader and cache loader.
 */
package com.qualerel.go.initializer.app.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.qualerel.image.ImageConfig;
import com.qualerel.go.R;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Downloader;

public class PicassoConfig implements ImageConfig {

    /**
     * This is stored as given, not converted to the application context, and getContext returns it
     * as is.
     */
    private Context context;
    /**
     * RGB_565 uses 2 bytes per pixel and drops alpha. For example, a 100x100 image takes 20000
     * bytes, where ARGB_8888 would take 40000.
     */
    private final static Bitmap.Config rgbConfig = Bitmap.Config.RGB_565;

    public PicassoConfig(Context context) {
        this.context = context;
    }

    @Override
    public boolean isMemoryCacheEnabled() {
        return false;
    }

    @Override
    public int getPlaceholderRes() {
        return R.drawable.bg_home_ad_small;
    }

    @Override
    public int getErrorRes() {
        return R.drawable.bg_common_loadpicture;
    }

    @Override
    public Bitmap.Config getBitmapConfig() {
        return rgbConfig;
    }

    @Override
    public boolean isDiskCacheEnabled() {
        return false;
    }

    @Override
    public Downloader getDownloader() {
        return null;
    }

    @Override
    public Cache getCacheLoader() {
        return null;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
