/*
 * Single shared entry point for loading images with Picasso. init copies the context and default
 * placeholder, error image and bitmap format from an ImageConfig, and each display method builds
 * an ImageRequest, sets options on it and sends it to a view or target. ImageRequest reads the
 * defaults from this instance when it is created, so init must run before any load or display
 * call.
 */
package com.qualerel.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageLoader {

    private Context appContext;
    /**
     * Created lazily by getInstance and never replaced, so init changes the defaults seen by every
     * later ImageRequest.
     */
    private static ImageLoader instance = null;

    int placeholderRes;
    int errorRes;
    /**
     * RGB_565 uses two bytes per pixel; it applies only until init replaces it with the config's
     * value.
     */
    Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

    public static synchronized ImageLoader getInstance() {
        if (instance == null)
            instance = new ImageLoader();
        return instance;
    }

    public ImageRequest load(File file) {
        return new ImageRequest(appContext, file);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(appContext, url);
    }

    public void cancel(ImageView imageView) {
        Picasso.with(appContext).cancelRequest(imageView);
    }

    /**
     * Keeps the application context rather than the passed context so the long-lived loader holds
     * no Activity; before this runs appContext and config are null and load or prepare fail.
     */
    public void init(ImageConfig config) {
        appContext = config.getContext().getApplicationContext();
        placeholderRes = config.getPlaceholderRes();
        errorRes = config.getErrorRes();
        bitmapConfig = config.getBitmapConfig();
        this.config = config;
    }

    public void displayFile(File file, ImageView imageView) {
        // No placeholder or error image is set here, so a missing file shows nothing.
        load(file).fit().centerCrop().noCenterInside().into(imageView);
    }

    public void display(String url, ImageView imageView) {
        // The placeholder image is also given as the error image.
        load(url).placeholder(placeholderRes).error(placeholderRes).config(bitmapConfig).into(imageView);
    }

    public void displayWithPlaceholder(String url, ImageView imageView, int placeholderRes) {
        load(url).placeholder(placeholderRes).error(placeholderRes).config(bitmapConfig).into(imageView);
    }


    public void displayWithCallback(String url, ImageView imageView, ImageCallback imageCallback) {
        // The callback is told of success or failure only when the url is not empty; an empty url
        // just shows the placeholder.
        load(url).placeholder(placeholderRes).error(placeholderRes).config(bitmapConfig).intoWithCallback(imageView, imageCallback);
    }

    public void displayWithCallbackAndPlaceholder(String url, ImageView imageView, ImageCallback imageCallback,int placeholderRes) {
        load(url).placeholder(placeholderRes).error(placeholderRes).config(bitmapConfig).intoWithCallback(imageView, imageCallback);
    }

    /**
     * Unlike the other display methods, this one takes separate placeholder and error images and
     * its own bitmap format.
     */
    public void displayWithConfig(String url, ImageView imageView, int placeholderRes, int errorRes,
                                  Bitmap.Config bitmapConfig) {
        load(url).placeholder(placeholderRes).error(errorRes).config(bitmapConfig).into(imageView);
    }

    public void displayResized(String url, ImageView imageView, int placeholderRes, int resizeWidth, int resizeHeight) {
        load(url).placeholder(placeholderRes).error(placeholderRes).resize(resizeWidth, resizeHeight).config(
                bitmapConfig).into(imageView);
    }

    /**
     * 获取图片并包装，适用外部使用图片处理
     *
     * @param url         图片地址
     * @param emptyTarget 真实处理的图片
     */
    public void loadInto(String url, EmptyTarget emptyTarget) {
        load(url).intoTarget(emptyTarget);
    }

    /**
     * Starts from the default placeholder and error images and sets the click flag from the
     * config's isMemoryCacheEnabled value.
     */
    public ImageRequest prepare(String url) {
        return new ImageRequest(appContext, url).useDefaultPlaceholder()
                .error(errorRes)
                .setClickEnabled(config.isMemoryCacheEnabled());
    }

    private ImageConfig config;
}
