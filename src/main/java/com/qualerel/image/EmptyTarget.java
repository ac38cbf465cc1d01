/*
 * Picasso Target whose three callbacks do nothing; ImageLoader.loadInto and
 * ImageRequest.intoTarget accept it, so a subclass that overrides the callbacks receives the
 * loaded bitmap.
 */
package com.qualerel.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class EmptyTarget implements Target {
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
