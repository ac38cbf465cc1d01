/*
 * Accepts files whose name ends with one of a fixed list of image extensions.
 */
package com.qualerel.photo.filter;

import java.io.File;

/**
 * <p/>
 * 标题：图片扩展名过滤
 */

public class ImageExtensionFilter implements ImageFilter {
    
    private static final String[] extensions = {".jpg", ".png", ".bmp", "jpeg", ".gif", ".tif"};
    
    @Override
    public boolean accept(File pathname) {
        boolean bret = false;
        
        String file = pathname.getName();
        for (String extension : extensions) {
            // The match is case-sensitive, so "photo.png" passes but "PHOTO.PNG" does not.
            if (file.endsWith(extension)) {
                bret = true;
                break;
            }
        }
        return bret;
    }
}
