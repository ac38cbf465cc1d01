/*
 * Accepts a file only when it exists with at least one byte and its name has an image extension;
 * the size check runs first.
 */
package com.qualerel.photo.filter;

import java.io.File;

public class ImageFileFilter implements ImageFilter {

    private final ImageFilter sizeFilter;

    private final ImageFilter extensionFilter;

    public ImageFileFilter() {
        sizeFilter = new NonEmptyFileFilter();
        extensionFilter = new ImageExtensionFilter();
    }

    @Override
    public boolean accept(File pathname) {
        return sizeFilter.accept(pathname) && extensionFilter.accept(pathname);
    }
}
