package com.norletix.video;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the events the media library reports (MediaEvent.*). eventType is the library's code
 * for the event. The payload carries no header: subclasses read their fields in wire order with
 * the pop methods after unmarshall has taken the bytes, and write them with pushInt before
 * marshall.
 * <p>
 * Numbers are little-endian. popBytes32/popString32 read a 32-bit length and that many bytes; a
 * map is a 32-bit count of key and value pairs, where Integer is 32 bits, Long 64, Short 16, Byte
 * 8 and String a 16-bit length and UTF-8 bytes.
 */
public class MediaBaseEvent {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public int eventType = 0;

    private ByteBuffer mBuffer = null;
    private ByteBuffer mOut = null;

    public void unmarshall(byte[] data) {
        mBuffer = ByteBuffer.wrap(data == null ? new byte[0] : data);
        mBuffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * The bytes pushed so far.
     */
    public byte[] marshall() {
        if (mOut == null) {
            return new byte[0];
        }
        byte[] data = new byte[mOut.position()];
        System.arraycopy(mOut.array(), 0, data, 0, data.length);
        return data;
    }

    public void pushInt(int value) {
        ensure(4);
        mOut.putInt(value);
    }

    public int popInt() {
        return in().getInt();
    }

    public long popInt64() {
        return in().getLong();
    }

    public short popShort() {
        return in().getShort();
    }

    private byte popByte() {
        return in().get();
    }

    public byte[] popBytes32() {
        int len = popInt();
        if (len < 0 || len > in().remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] bytes = new byte[len];
        in().get(bytes);
        return bytes;
    }

    public String popString32() {
        return new String(popBytes32(), UTF8);
    }

    private String popString16() {
        int len = popShort() & 0xFFFF;
        if (len > in().remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] bytes = new byte[len];
        in().get(bytes);
        return new String(bytes, UTF8);
    }

    public <K, V> Map<K, V> popMap(Class<K> keyType, Class<V> valueType) {
        int count = popInt();
        Map<K, V> map = new HashMap<K, V>();
        for (int i = 0; i < count; i++) {
            K key = popElement(keyType);
            V value = popElement(valueType);
            map.put(key, value);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private <T> T popElement(Class<T> type) {
        Object value;
        if (type == Integer.class) {
            value = popInt();
        } else if (type == Long.class) {
            value = popInt64();
        } else if (type == Short.class) {
            value = popShort();
        } else if (type == Byte.class) {
            value = popByte();
        } else if (type == String.class) {
            value = popString16();
        } else if (type == byte[].class) {
            value = popBytes32();
        } else {
            throw new IllegalArgumentException("cannot read a " + type.getName());
        }
        return (T) value;
    }

    private ByteBuffer in() {
        if (mBuffer == null) {
            unmarshall(null);
        }
        return mBuffer;
    }

    private void ensure(int more) {
        if (mOut == null) {
            mOut = ByteBuffer.allocate(Math.max(64, more));
            mOut.order(ByteOrder.LITTLE_ENDIAN);
        } else if (mOut.remaining() < more) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(mOut.capacity() * 2, mOut.position() + more));
            bigger.order(ByteOrder.LITTLE_ENDIAN);
            mOut.flip();
            bigger.put(mOut);
            mOut = bigger;
        }
    }
}
