package com.qualatec.cloudcampus.net.packet;

import java.nio.ByteBuffer;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TTransportException;

import com.qualatec.appframework.cache.DebugHelper;

/**
 * Thrift 二进制编解码
 */
public class ThriftSerializer {

    /**
     * Only the starting capacity; TMemoryBuffer grows as bytes are written.
     */
    private static final int BUFFER_SIZE = 32;

    public static <T extends TBase> T deserialize(byte[] msg, Class<T> zClazz) {
        T thriftBean = null;
        TMemoryBuffer ioBuffer = newBuffer(msg == null ? BUFFER_SIZE : msg.length);
        TBinaryProtocol tBinaryProtocol = new TBinaryProtocol(ioBuffer);
        try {
            ioBuffer.write(msg);
            // A TException leaves the result null; any other failure leaves it null or partly read.
            // Nothing is thrown to the caller except OutOfMemoryError in a debuggable build.
            thriftBean = zClazz.newInstance();
            thriftBean.read(tBinaryProtocol);
        } catch (TException e) {
            e.printStackTrace();
            thriftBean = null;
        } catch (OutOfMemoryError e) {
            if(DebugHelper.isAppDebuggable()) throw e;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            ioBuffer.close();
        }
        return thriftBean;
    }

    public static ByteBuffer serialize(TBase domain) {
        if(domain == null) {
            return null;
        }
        TMemoryBuffer ioBuffer = newBuffer(BUFFER_SIZE);
        TBinaryProtocol tBinaryProtocol = new TBinaryProtocol(ioBuffer);
        try {
            // If writing fails, the bytes written so far are still returned as a truncated buffer.
            domain.write(tBinaryProtocol);
        } catch (TException e) {
            e.printStackTrace();
        }finally {
            ioBuffer.close();
        }
        // Wraps the backing array without copying and limits it to the bytes written; callers that
        // call array() get the whole backing array, which can be longer than the data.
        return ByteBuffer.wrap(ioBuffer.getArray(), 0, ioBuffer.length());
    }

    // libthrift 0.17 declares TTransportException here, and a buffer reads no more bytes than
    // the size it was made with, so a buffer to read from is made as large as the message.
    private static TMemoryBuffer newBuffer(int size) {
        try {
            return new TMemoryBuffer(size);
        } catch (TTransportException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] prependFrameHeader(byte[] bodyWithoutHeader) {
        byte[] intro = PacketFrame.buildFrameHeader(bodyWithoutHeader);
        // A null body makes this line throw a NullPointerException, even though buildFrameHeader
        // accepts null.
        ByteBuffer buffer = ByteBuffer.allocate(PacketFrame.HEADER_SIZE + bodyWithoutHeader.length);
        buffer.put(intro).put(bodyWithoutHeader);
        return buffer.array();
    }

    public static byte[] stripFrameHeader(byte[] bodyWithHeader) {
        // Input shorter than a frame header, or null, is returned as it is.
        if(bodyWithHeader != null && bodyWithHeader.length >= PacketFrame.HEADER_SIZE) {
            int bodyLength = bodyWithHeader.length - PacketFrame.HEADER_SIZE;
            byte[] array = new byte[bodyLength];
            ByteBuffer buffer = ByteBuffer.wrap(bodyWithHeader, PacketFrame.HEADER_SIZE, bodyLength);
            buffer.get(array);
            return array;
        } else {
            return bodyWithHeader;
        }
    }
}
