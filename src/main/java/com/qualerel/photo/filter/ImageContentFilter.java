/*
 * Accepts non-empty files with an image extension whose first bytes match an image header. The
 * file is opened only after the cheaper checks pass.
 */
package com.qualerel.photo.filter;

import java.io.File;

public class ImageContentFilter extends ImageFileFilter {
    private final ImageFilter magicFilter;

    public ImageContentFilter() {
        magicFilter = new MagicNumberFilter();
    }

    @Override
    public boolean accept(File pathname) {
        return super.accept(pathname) && magicFilter.accept(pathname);
    }
}
