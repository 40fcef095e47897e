/*
 * Encrypts and decrypts with DESede in ECB mode with PKCS5 padding, using a 24-byte key that each
 * instance builds once from a fixed string. Any failure is caught and printed, and the caller gets
 * null back.
 */
package com.qualatec.cloudcampus.net.crypto;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesCipher implements BlockCodec {
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    private static final String defaultKey = "";
    private SecretKeySpec keySpec = null;

    public TripleDesCipher() {
    }

    @Override
    public byte[] encrypt(byte[] plainText) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKeySpec());
            // PKCS5 padding always pads up to the next multiple of 8, so 10 plaintext bytes give
            // 16 and 16 give 24.
            return cipher.doFinal(plainText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public byte[] decrypt(byte[] cipherText) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKeySpec());
            return cipher.doFinal(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private SecretKeySpec getKeySpec() throws UnsupportedEncodingException {
        // Built on first use and cached in the instance, so later calls reuse the same key.
        if (keySpec == null) {
            byte[] keyBytes = buildKeyBytes(defaultKey);
            keySpec = new SecretKeySpec(keyBytes, TRANSFORMATION);
        }
        return keySpec;
    }

    // 将密钥补零或截断为24字节
    private static byte[] buildKeyBytes(String appKey) throws UnsupportedEncodingException {
        byte[] key = new byte[24];

        byte[] keyBytes = appKey.getBytes("UTF-8");
        // A shorter key is copied and the rest left as zeros, so 5 bytes become 5 key bytes plus
        // 19 zeros; a longer key keeps only its first 24 bytes.
        if (key.length > keyBytes.length) {
            System.arraycopy(keyBytes, 0, key, 0, keyBytes.length);
        } else {
            System.arraycopy(keyBytes, 0, key, 0, key.length);
        }

        return key;
    }
}
