/*
 * Contract for a symmetric codec that turns a byte array into encrypted or decrypted bytes.
 */
package com.qualatec.cloudcampus.net.crypto;

public interface BlockCodec {
    public byte[] encrypt(byte[] plainText);

    public byte[] decrypt(byte[] cipherText);
}
