/*
 * Holds the MediaStore column list and content URI for querying external images. Cursor column
 * indices follow the projection order, with bucket name at 3 and bucket id at 4.
 */
package com.qualerel.photo;

import android.net.Uri;
import android.provider.MediaStore;

public class MediaQueryConfig {

    public static final String[] projection = {
            MediaStore.Images.Media._ID, // 0
            MediaStore.Images.Media.MINI_THUMB_MAGIC, // 缩略图id // 1
            MediaStore.Images.Media.DATA, // 文件路径 // 2
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID
    };
    
    public static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
}
