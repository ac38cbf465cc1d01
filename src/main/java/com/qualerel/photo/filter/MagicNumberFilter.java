/*
 * Accepts a file when its first bytes match one of several image file signatures, reading at most
 * four bytes.
 */
package com.qualerel.photo.filter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class MagicNumberFilter implements ImageFilter {

    private String bytesToHex(byte bytes[]) {
        String str = null;
        if (bytes != null && bytes.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (byte aByte : bytes) {
                // Masking turns the signed byte into 0..255, and a single-digit result gets a
                // leading zero, so -1 becomes "FF" and 10 becomes "0A".
                int letter = aByte & 0xFF;
                String hv = Integer.toHexString(letter);
                if (hv.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hv);
            }
            str = stringBuilder.toString().toUpperCase();
        }
        return str;
    }


    @Override
    public boolean accept(File pathname) {
        byte bytes[] = new byte[4];
        try (InputStream in = new FileInputStream(pathname)) {
            // One read may fill fewer than four bytes, leaving the rest zero. An empty file
            // returns -1 and is rejected, as is any file that cannot be opened.
            if (in.read(bytes) == -1) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        String hs = bytesToHex(bytes);
        // 文件头魔数：JPEG、PNG、GIF、BMP、TIFF、RIFF
        if (hs != null && (hs.startsWith("FFD8") || hs.startsWith("89504E47")
                || hs.startsWith("47494638")
                || hs.startsWith("424D")
                || hs.startsWith("49492A00")
                || hs.startsWith("52494646"))) {
            return true;
        }
        return false;
    }
}
