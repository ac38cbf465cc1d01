/*
 * Marker type for the photo file filters, adding nothing to FileFilter.
 */
package com.qualerel.photo.filter;

import java.io.FileFilter;

public interface ImageFilter extends FileFilter {
    
}
