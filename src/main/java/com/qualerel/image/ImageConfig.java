package com.qualerel.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Downloader;

/**
 * ImageLoader.init reads these values once and copies them; later changes to the implementation do
 * not take effect. getContext must not return null.
 */
public interface ImageConfig {

    /**
     * @see ImageLoader#prepare(String)
     * 
     * @return the flag passed to {@link ImageRequest#setClickEnabled(boolean)}
     */
    boolean isMemoryCacheEnabled();

    /**
     * the placeholder image res id on start if needed
     * 
     * @see ImageLoader#init(ImageConfig)
     * 
     * @return the res id
     */
    int getPlaceholderRes();

    /**
     * the error image res id
     * 
     * @return the res id of the error image
     */
    int getErrorRes();

    /**
     * the format of BITMAP
     * 
     * @return the bitmap config
     */
    Bitmap.Config getBitmapConfig();

    /**
     * @return if enabled disk cache
     */
    boolean isDiskCacheEnabled();

    /**
     * @return the custom or default downloader,return NULL when use default
     */
    Downloader getDownloader();

    /**
     * @return the custom or default cache loader, NULL when use default
     */
    Cache getCacheLoader();

    /**
     * @return the context
     */
    Context getContext();

}
