package com.selnolin.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts lesson video addresses: AES/CBC/PKCS5Padding with KEY and IV, the cipher text given as
 * Base64. The server encrypts with the same KEY and IV.
 */
public class AesCBC {

    public static final String KEY = "xmjyVideoKey2017";
    public static final String IV = "xmjyVideoIv12345";

    /** Base64 cipher text in, plain UTF-8 text out. */
    public static String decrypt(String sSrc) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes("ASCII"), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(IV.getBytes("ASCII")));
        byte[] encrypted = Base64.decode(sSrc, Base64.DEFAULT);
        byte[] original = cipher.doFinal(encrypted);
        return new String(original, "UTF-8");
    }
}
