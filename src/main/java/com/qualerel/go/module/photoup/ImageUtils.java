/*
 * Photo helpers for upload: decode a photo through BitmapUtils.decodeBitmap with 1000 and 1000,
 * compress it as JPEG at quality 60, and either measure the bytes in KB or Base64-encode them.
 * createImageFile names a new photo file in the public Pictures directory.
 */
package com.qualerel.go.module.photoup;

import android.graphics.Bitmap;
import android.os.Environment;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.lib.core.encode.base64.Base64Encoder;
import com.qualerel.utils.image.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ImageUtils {
    /**
     * 获取图片压缩后的大小，单位KB；无法解码时按100KB估算
     */
    public static int estimateSizeKb(String path) {
        ByteArrayOutputStream out = null;
        try {
            Bitmap bitmap = BitmapUtils.decodeBitmap(path, 0, 1000, 1000);
            if (bitmap != null) {
                out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60,
                        out);
                byte[] b = out.toByteArray();
                // Integer division rounds down, so 900 bytes count as 0 KB and 150,000 bytes as
                // 146 KB.
                return b.length / 1024;
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ExceptionLogger.printStackTrace(e);
                }
            }
        }
        // Reached when decoding gives null; the caller then assumes 100 KB per photo.
        return 100;
    }

    /**
     * 创建图片文件
     */
    public static File createImageFile() {
        File file = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!file.exists()) {
            // Creates the Pictures directory if it is absent; the file name carries the current
            // time in milliseconds.
            file.mkdirs();
        }
        return new File(file, "scenery_photup_" + System.currentTimeMillis()
                + ".jpg");
    }
    public static String encodeImageBase64(String path) {
        // Unlike estimateSizeKb, this passes the file's orientation to the decoder, and it returns
        // an empty string when decoding fails.
        int orientation = BitmapUtils.getOrientation(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapUtils.decodeBitmap(path, orientation, 1000,
                1000);
        if (bitmap == null) {
            return "";
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] bytes = baos.toByteArray();
        return new String(Base64Encoder.encode(bytes));
    }

}
