package com.qualerel.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.qualerel.lib.picasso.Picasso;
import com.qualerel.lib.picasso.Target;

/**
 * Every callback ignores its result; override onBitmapLoaded to receive the bitmap passed through
 * loadInto.
 */
public class EmptyTarget implements Target {
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

    }

    @Override
    public void a(Drawable errorDrawable) {

    }

    @Override
    public void b(Drawable placeHolderDrawable) {

    }
}
