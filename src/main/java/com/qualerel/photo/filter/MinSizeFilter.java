/*
 * Accepts existing files strictly larger than minSize bytes, so a limit of 100 rejects a 100-byte
 * file.
 */
package com.qualerel.photo.filter;

import java.io.File;

public class MinSizeFilter implements ImageFilter {
    private long minSize;

    public MinSizeFilter(long minSize) {
        this.minSize = minSize;
    }

    @Override
    public boolean accept(File pathname) {
        return pathname.exists() && pathname.length() > minSize;
    }
}
