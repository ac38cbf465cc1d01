/*
 * Bitmap file helpers: decodeBitmap downsamples by powers of two and can rotate by an angle in
 * degrees, the same form getOrientation derives from the photo's EXIF tag, and saveBitmap writes a
 * bitmap to a path, creating missing directories.
 */
package com.qualerel.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片解码、缩放、保存
 */
public class BitmapUtils {

    /**
     * 按目标宽高缩小采样解码（结果不小于目标），再按 orientation（角度）旋转；解码不了时返回 null
     */
    public static Bitmap decodeBitmap(String path, int orientation, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into options without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000×3000 image with target 1000×750 doubles 1→2→4 and stops since 4000/8 <
        // 1000, decoding 1000×750; a non-positive target keeps sample size 1.
        while (width > 0 && height > 0 && options.outWidth / (sampleSize * 2) >= width
                && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || orientation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        // Returns a new bitmap drawn through the rotation matrix; at 90 or 270 its width and
        // height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 写入文件，目录不存在时先建
     */
    public static void saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            // Quality 100; lossless formats such as PNG ignore the quality value.
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("compress failed: " + path);
            }
        } finally {
            // Closed in finally so the file handle is released even when compress fails or throws.
            out.close();
        }
    }

    /**
     * 照片 EXIF 里的旋转角度，读不到时为 0
     */
    public static int getOrientation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags map to angles; mirrored and other values give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
