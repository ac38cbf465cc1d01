package com.qualerel.widget.gallery.scaleanimgallery;

import android.widget.BaseAdapter;

/**
 * Marker type that ScaleAnimGallery.setAdapter requires. It adds nothing to BaseAdapter.
 */
public abstract class ScaleAnimBaseAdapter extends BaseAdapter {
}
