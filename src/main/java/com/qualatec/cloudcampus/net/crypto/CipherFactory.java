/*
 * Maps an algorithm name to a BlockCodec: DES3 gets a new TripleDesCipher, NO_ALGORITHM gets a new
 * TeaCipher, and any other name, null included, gets the single shared default instance.
 */
package com.qualatec.cloudcampus.net.crypto;

/**
 * 加解密工厂
 */
public class CipherFactory {
    public static final String NO_ALGORITHM = "";
    public static final String DES3_ALGORITHM = "DES3";

    /**
     * One instance, shared by every caller of getDefaultCodec and by the fallback in forAlgorithm.
     */
    private static BlockCodec defaultCodec = new TripleDesCipher();

    public static BlockCodec getDefaultCodec() {
        return defaultCodec;
    }

    public static BlockCodec forAlgorithm(String algorithm) {
        if (DES3_ALGORITHM.equals(algorithm)) {
            return new TripleDesCipher();
        } else if (NO_ALGORITHM.equals(algorithm)) {
            return new TeaCipher();
        }

        return defaultCodec;
    }
}
