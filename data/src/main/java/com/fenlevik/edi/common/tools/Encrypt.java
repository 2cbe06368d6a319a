/*
 * Encrypts bytes with AES in ECB mode with PKCS5 padding, keyed by the 32-byte SHA-256 digest of
 * the UTF-8 key string, so the key is 256 bits. Output is padded up to the next multiple of 16
 * bytes: 100 bytes become 112, and 16 become 32.
 */
package com.fenlevik.edi.common.tools;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密，密钥为给定字符串的SHA-256摘要
 */
public class Encrypt {
    private final String key;

    public Encrypt(String key) {
        this.key = key;
    }

    public byte[] aesEncrypt(byte[] content) throws GeneralSecurityException {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        return cipher.doFinal(content);
    }
}
