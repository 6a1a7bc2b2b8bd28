/*
 * Encrypts and decrypts request text with AES using a text key; the result is Base64 text broken
 * into lines of 76 characters.
 */
package com.ixdarix.knowchat.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求报文加解密: AES/ECB/PKCS5Padding, 16 位密钥, 密文为 Base64 文本 (每 76 个字符换行, 解密时换行可有可无).
 */
public final class StringCipher {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private StringCipher() {
    }

    public static String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key is turned into bytes as UTF-8, and that byte length must be 16, 24 or 32, or
        // init throws an InvalidKeyException.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // The MIME encoder inserts a '\n' after every 76 output characters; with this separator
        // there is no trailing newline.
        return Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(data);
    }

    public static String decrypt(String base64, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // The MIME decoder skips line breaks and any other characters outside the Base64 alphabet,
        // so wrapped and unwrapped input decode the same.
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}
