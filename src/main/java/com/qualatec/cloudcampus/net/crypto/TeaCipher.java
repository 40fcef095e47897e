/*
 * Runs a round-based block transform on big-endian 32-bit words. Bytes are packed into words, the
 * first two words are mixed with a four-word key for a number of rounds, and all words are
 * unpacked back to bytes. encrypt and decrypt fix the offset at 0 and the round count at 64.
 */
package com.qualatec.cloudcampus.net.crypto;

public class TeaCipher implements BlockCodec {
    private static final int ROUNDS = 64;
    private static final int[] EMPTY_KEY = {};

    public TeaCipher() {
    }

    @Override
    public byte[] decrypt(byte[] plainText) {
        return decryptBlock(plainText, 0, EMPTY_KEY, ROUNDS);
    }

    @Override
    public byte[] encrypt(byte[] cipherText) {
        return encryptBlock(cipherText, 0, EMPTY_KEY, ROUNDS);
    }

    /**
     * Each round adds delta to sum, updates v0 from v1, and then updates v1 from the new v0. k
     * must hold at least four words and the input at least eight bytes; words after the first two
     * come back unchanged.
     */
    public byte[] encryptBlock(byte[] cipherText, int start, int[] k, int rounds) {
        int sum = 0;
        int v[] = toWords(cipherText, start);
        int v0 = v[0], v1 = v[1];
        int k0 = k[0], k1 = k[1], k2 = k[2], k3 = k[3];
        int delta = 0x9e3779b9; // key schedule constant
        for (int i = 0; i < rounds; i++) {
            sum += delta;
            v0 += ((v1 << 4) + k0) ^ (v1 + sum) ^ ((v1 >> 5) + k1);
            v1 += ((v0 << 4) + k2) ^ (v0 + sum) ^ ((v0 >> 5) + k3);
        }
        v[0] = v0;
        v[1] = v1;
        return toBytes(v, 0);
    }

    public byte[] decryptBlock(byte[] plainText, int start, int[] k, int rounds) {
        int v[] = toWords(plainText, start);
        int v0 = v[0], v1 = v[1];
        int k0 = k[0], k1 = k[1], k2 = k[2], k3 = k[3];
        // Decryption has to start from the sum that encryption ended with, delta times rounds in
        // wrapping int arithmetic, and undo the steps in reverse order: v1 before v0, then
        // subtract delta. With ROUNDS at 64, the general branch computes it.
        int sum;
        // a key schedule constant
        int delta = 0x9e3779b9;
        // delta << 5
        if (rounds == 32) {
            sum = 0xc6ef3720;

        } else if (rounds == 16) {
            sum = 0xe3779b90;

        } else {
            // initial sum = delta * n
            sum = delta * rounds;

        }
        for (int i = 0; i < rounds; i++) {
            v1 -= ((v0 << 4) + k2) ^ (v0 + sum) ^ ((v0 >> 5) + k3);
            v0 -= ((v1 << 4) + k0) ^ (v1 + sum) ^ ((v1 >> 5) + k1);
            sum -= delta;
        }
        v[0] = v0;
        v[1] = v1;
        return toBytes(v, 0);
    }

    private int[] toWords(byte[] bytes, int start) {
        // One word per four bytes. The array is sized from the whole length, so the input length
        // should be a multiple of four, or the last word reads past the end.
        int v[] = new int[bytes.length >> 2];
        for (int i = 0, j = start; j < bytes.length; i++, j += 4) {
            int num = 0;
            num = unsignedByte(bytes[j + 3]);
            num |= unsignedByte(bytes[j + 2]) << 8;
            num |= unsignedByte(bytes[j + 1]) << 16;
            // No mask is needed here, because shifting left by 24 drops the sign-extended high
            // bits; {0x12, 0x34, 0x56, 0x78} packs to 0x12345678.
            num |= bytes[j] << 24;
            v[i] = num;
        }
        return v;
    }

    private byte[] toBytes(int[] vv, int start) {
        // every vv[i] yields 4 bytes
        byte[] b = new byte[vv.length << 2];
        for (int i = 0, j = start; j < b.length; i++, j += 4) {
            b[j + 3] = (byte) (vv[i] & 0x00ff);
            b[j + 2] = (byte) ((vv[i] >> 8) & 0x00ff);
            b[j + 1] = (byte) ((vv[i] >> 16) & 0x00ff);
            b[j] = (byte) ((vv[i] >> 24) & 0x00ff);
        }
        return b;
    }

    private static int unsignedByte(byte b) {
        // Maps a negative byte into 0..255, so -1 becomes 255 and OR-ing it into a word sets no
        // extra high bits.
        return b < 0 ? (int) b + 256 : b;
    }
}
