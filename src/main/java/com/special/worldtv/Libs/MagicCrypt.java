package com.special.worldtv.Libs;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The schedule's encryption: Base64 text of AES/CBC/PKCS5 with a zero IV, the AES key being the
 * first bit/8 bytes of the SHA-256 of the key's UTF-8 bytes.
 */
public class MagicCrypt {
    private final SecretKeySpec key;

    public MagicCrypt(String key, int bit) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            // With bit 256 the key is all 32 hash bytes, and with 128 the first 16. Other sizes
            // are not AES key lengths and fail at decrypt's init.
            this.key = new SecretKeySpec(Arrays.copyOf(hash, bit / 8), "AES");
        } catch (GeneralSecurityException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[16]));
            // Bad Base64 throws IllegalArgumentException from decode. A wrong key or bad padding
            // is wrapped the same way.
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
