/*
 * Reads a whole asset file into a UTF-8 string, and returns null instead of throwing when opening
 * or reading fails.
 */
package com.qualerel.go.helper;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 下的文本文件
 */
public class AssetUtils {

    /**
     * @return 文件内容(UTF-8), 读取失败返回 null
     */
    public static String readAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the stream in 4096-byte chunks until read returns -1, so a file of any size
            // is gathered in memory.
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoding only after all bytes are gathered keeps multibyte UTF-8 characters that
            // span two chunks intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            // in stays null when open itself failed, so close is only attempted on an opened
            // stream, and a close failure does not change the returned value.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
