/*
 * Builds and reads a 12-byte frame header made of three big-endian ints: version 1, a reserved 0,
 * and the total frame length including the header.
 */
package com.qualatec.cloudcampus.net.packet;

import java.nio.ByteBuffer;

public class PacketFrame {
    public static final int VERSION = 1;
    public static final int RESERVED = 0;

    public static final int HEADER_SIZE = 3 * 4;

    /**
     * A null body gives an empty array instead of a header; a 100-byte body gives a length field
     * of 112.
     */
    public static byte[] buildFrameHeader(byte[] body) {
        if (body == null) return new byte[0];
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE)
                .putInt(VERSION)
                .putInt(RESERVED)
                .putInt(HEADER_SIZE + body.length);
        return header.array();
    }

    /**
     * Read the frame length from encoded header.
     *
     * @return -1 if header is invalid.
     */
    public static int readFrameLength(byte[] header) {
        // Any array that is not exactly 12 bytes long returns -1; otherwise the length is the
        // third int, at byte offset 8.
        if (header == null || header.length != HEADER_SIZE) {
            return -1;
        }
        ByteBuffer buffer = ByteBuffer.wrap(header);
        return buffer.getInt(2 * 4);
    }
}
