/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding and returns Base64 text. The
 * constructor sets up the ciphers once, and each encrypt call streams the string's UTF-8 bytes
 * through the encrypting cipher. Because the buffer and ciphers are shared, one instance must not
 * encrypt from two threads at once.
 */
package com.qualerel.go.project.train.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    byte[] buffer = new byte[1024];
    Cipher encryptCipher;
    Cipher decryptCipher;
    private final String key;
    private final String iv;

    public AesCipher() throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        this.key = "AES_KEY_16_BYTES";
        this.iv = "AES_IV_16_BYTES_";
        // AES accepts only 16, 24 or 32 byte keys and CBC needs a 16 byte IV, so init throws if
        // these strings' UTF-8 bytes have other lengths.
        SecretKeySpec skeySpec = new SecretKeySpec(this.key.getBytes("UTF-8"), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(this.iv.getBytes("UTF-8"));
        this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        this.encryptCipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
        this.decryptCipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
    }

    public String encrypt(String data) throws UnsupportedEncodingException, IOException {
        InputStream is = new ByteArrayInputStream(data.getBytes("UTF-8"));
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        CipherOutputStream cos = new CipherOutputStream(os, this.encryptCipher);
        while (true) {
            int read = is.read(this.buffer);
            if (read < 0) {
                break;
            }
            cos.write(this.buffer, 0, read);
        }
        // Closing finishes the cipher and writes the final padded block, so the output is complete
        // only after close. For example, 5 input bytes give 16 ciphertext bytes, and 16 give 32.
        cos.close();
        is.close();
        // Base64.DEFAULT inserts line breaks and ends with a newline.
        return Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
    }
}
