/*
 * Gives every packet class a little-endian read/write cursor over one MshBuffer: push methods
 * append fields at the buffer's position and pop methods read them back, so a subclass's marshall
 * and unmarshall must handle the same fields in the same order. The buffer is made lazily, or
 * taken from a caller's ByteBuffer, a byte array, or a parent packet's MshBuffer. Nested packets
 * and collection elements share the parent's MshBuffer, so they continue at the same position and
 * see the same growth. Collections and maps choose the push or pop for each element from a Class
 * token, and recurse into nested Marshallable elements.
 */
package com.bratevik.base;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Base of every packet of the signalling SDK. Fields are written and read in little-endian order:
 * int 4 bytes, int64 8, short 2, byte and bool 1. pushBytes and pushString16 carry a 2-byte
 * length, pushBytes32 a 4-byte one; arrays and maps an int count. A null array or
 * string goes out as length 0.
 */
public class Marshallable {

    /**
     * Width of the count in front of a collection.
     */
    public enum ELenType {
        /**
         * E_SHORT writes a 2-byte count, which popCollection reads back unsigned (0 to 65535);
         * E_INT writes a 4-byte signed count.
         */
        E_SHORT, E_INT
    }

    /**
     * Used both for writing and for reading; after pushMarshallable or popMarshallable it is the
     * parent's MshBuffer, so pushes and pops here move the parent's position too.
     */
    private MshBuffer mMshBuffer;

    /**
     * The buffer being written or read; a fresh one is made for the first push.
     */
    public MshBuffer getMshBuffer() {
        // Starts at 256 bytes; MshBuffer.ensure doubles it as pushes need more room.
        if (mMshBuffer == null) {
            mMshBuffer = new MshBuffer(256);
        }
        return mMshBuffer;
    }

    protected void setMshBuffer(MshBuffer buffer) {
        mMshBuffer = buffer;
    }

    public ByteBuffer getBuffer() {
        return getMshBuffer().getBuffer();
    }

    /**
     * Subclasses push their fields, then return super.marshall(): the bytes written so far.
     */
    public byte[] marshall() {
        // With no buffer, nothing was pushed or set, so the result is an empty array rather than
        // null.
        if (mMshBuffer == null) {
            return new byte[0];
        }
        return mMshBuffer.toBytes();
    }

    /**
     * Makes the following pushes go into the given buffer.
     */
    public void marshall(ByteBuffer buffer) {
        // When the same ByteBuffer is passed again, the wrapper is kept along with its position; a
        // different buffer is wrapped, writing starts at its current position, and its order is
        // set to little-endian.
        if (mMshBuffer == null || mMshBuffer.getBuffer() != buffer) {
            mMshBuffer = new MshBuffer(buffer);
        }
    }

    /**
     * Subclasses call this first, then pop their fields.
     */
    public void unmarshall(byte[] data) {
        // Null input becomes an empty array, so any pop that follows throws
        // BufferUnderflowException.
        mMshBuffer = new MshBuffer(data == null ? new byte[0] : data);
    }

    /**
     * Reads from the given buffer at its position, which moves on as fields are popped.
     */
    public void unmarshall(ByteBuffer buffer) {
        // A subclass override calls this and then pops; popMarshallable relies on that to reach
        // the subclass's fields.
        if (mMshBuffer == null || mMshBuffer.getBuffer() != buffer) {
            mMshBuffer = new MshBuffer(buffer);
        }
    }

    /**
     * Writes this object's fields into another object's buffer.
     */
    public void pushMarshallable(MshBuffer buffer) {
        // Adopting the parent's MshBuffer makes the subclass's marshall append at the parent's
        // position; the copy of the bytes that it returns is discarded.
        mMshBuffer = buffer;
        marshall();
    }

    /**
     * Reads this object's fields from another object's buffer.
     */
    public void popMarshallable(MshBuffer buffer) {
        // Passing the buffer that is already wrapped makes unmarshall(ByteBuffer) keep the wrapper
        // and its position, so the subclass's pops start where the parent stopped.
        mMshBuffer = buffer;
        unmarshall(buffer.getBuffer());
    }

    // ---- push ----

    private ByteBuffer room(int n) {
        // ensure may swap in a larger ByteBuffer, so the buffer is fetched only after it; a
        // reference taken earlier could point at the discarded one.
        MshBuffer b = getMshBuffer();
        b.ensure(n);
        return b.getBuffer();
    }

    public void pushBool(boolean val) {
        // popBool treats any non-zero byte as true.
        room(1).put((byte) (val ? 1 : 0));
    }

    public void pushByte(byte val) {
        room(1).put(val);
    }

    public void pushShort(short val) {
        room(2).putShort(val);
    }

    public void pushInt(int val) {
        room(4).putInt(val);
    }

    public void pushInt64(long val) {
        room(8).putLong(val);
    }

    public void pushBytes(byte[] val) {
        if (val == null) {
            val = new byte[0];
        }
        // Room for the length and the data is reserved at once; for example, three bytes take 5:
        // the length 03 00, then the bytes.
        ByteBuffer b = room(2 + val.length);
        b.putShort((short) val.length);
        b.put(val);
    }

    public void pushBytes32(byte[] val) {
        if (val == null) {
            val = new byte[0];
        }
        ByteBuffer b = room(4 + val.length);
        b.putInt(val.length);
        b.put(val);
    }

    public void pushString16(String val) {
        // The length counts encoded UTF-8 bytes, not characters.
        pushBytes(val == null ? null : getBytes(val, "UTF-8"));
    }

    public void pushIntArray(int[] val) {
        if (val == null) {
            val = new int[0];
        }
        // The count and all elements are reserved in one ensure, so the loop never grows the
        // buffer; two ints take 12 bytes.
        ByteBuffer b = room(4 + 4 * val.length);
        b.putInt(val.length);
        for (int v : val) {
            b.putInt(v);
        }
    }

    public void pushShortArray(short[] val) {
        if (val == null) {
            val = new short[0];
        }
        ByteBuffer b = room(4 + 2 * val.length);
        b.putInt(val.length);
        for (short v : val) {
            b.putShort(v);
        }
    }

    /**
     * A count (as lenType says), then each element written by its type.
     */
    public void pushCollection(Collection<?> data, Class<?> elemClass, ELenType lenType) {
        // A null collection writes only a zero count, the same bytes as an empty one, so it reads
        // back as an empty collection.
        int size = data == null ? 0 : data.size();
        pushLen(size, lenType);
        if (data == null) {
            return;
        }
        for (Object elem : data) {
            pushElem(elem, elemClass);
        }
    }

    /**
     * An int count, then each key (written by its own type) and value.
     */
    public <K, V> void pushMap(Map<K, V> data, Class<V> valueClass) {
        int size = data == null ? 0 : data.size();
        pushInt(size);
        if (data == null) {
            return;
        }
        Iterator<Map.Entry<K, V>> it = data.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<K, V> e = it.next();
            K key = e.getKey();
            // Keys are written by their runtime class: an Integer key takes 4 bytes, a String key
            // a 2-byte length plus its bytes, and a null key goes out as int 0.
            pushElem(key, key == null ? Integer.class : key.getClass());
            pushElem(e.getValue(), valueClass);
        }
    }

    private void pushLen(int size, ELenType lenType) {
        if (lenType == ELenType.E_SHORT) {
            // Only the low 16 bits of size are written.
            pushShort((short) size);
        } else {
            pushInt(size);
        }
    }

    private void pushElem(Object elem, Class<?> elemClass) {
        if (elemClass == Integer.class) {
            // Null numbers go out as zero and a null Boolean as false, so a reader cannot tell
            // them from real zeros or false.
            pushInt(elem == null ? 0 : (Integer) elem);
        } else if (elemClass == Short.class) {
            pushShort(elem == null ? 0 : (Short) elem);
        } else if (elemClass == Byte.class) {
            pushByte(elem == null ? 0 : (Byte) elem);
        } else if (elemClass == Long.class) {
            pushInt64(elem == null ? 0 : (Long) elem);
        } else if (elemClass == Boolean.class) {
            pushBool(elem != null && (Boolean) elem);
        } else if (elemClass == String.class) {
            pushString16((String) elem);
        } else if (elemClass == byte[].class) {
            pushBytes((byte[]) elem);
        } else if (Marshallable.class.isAssignableFrom(elemClass)) {
            ((Marshallable) elem).pushMarshallable(getMshBuffer());
        } else {
            // Any other element class, such as Character or a List, is refused.
            throw new IllegalArgumentException("cannot push " + elemClass);
        }
    }

    // ---- pop ----

    private ByteBuffer in() {
        // Each pop reads at the ByteBuffer's position and advances it.
        return getMshBuffer().getBuffer();
    }

    public boolean popBool() {
        return in().get() != 0;
    }

    public byte popByte() {
        return in().get();
    }

    public short popShort() {
        return in().getShort();
    }

    public int popInt() {
        return in().getInt();
    }

    public long popInt64() {
        return in().getLong();
    }

    public byte[] popBytes() {
        // The mask reads the 2-byte length unsigned, so lengths up to 65535 come back positive.
        int len = in().getShort() & 0xFFFF;
        byte[] out = new byte[len];
        in().get(out);
        return out;
    }

    public byte[] popBytes32() {
        int len = in().getInt();
        byte[] out = new byte[len];
        in().get(out);
        return out;
    }

    public String popString16() {
        return popString16("UTF-8");
    }

    public String popString16(String charset) {
        // A null charset falls back to UTF-8 in newString.
        return newString(popBytes(), charset);
    }

    public String popString16UTF8() {
        return popString16("UTF-8");
    }

    public int[] popIntArray() {
        int len = in().getInt();
        int[] out = new int[len];
        for (int i = 0; i < len; i++) {
            out[i] = in().getInt();
        }
        return out;
    }

    public short[] popShortArray() {
        int len = in().getInt();
        short[] out = new short[len];
        for (int i = 0; i < len; i++) {
            out[i] = in().getShort();
        }
        return out;
    }

    /**
     * Reads what pushCollection wrote into a new collection of the given class.
     */
    public Collection popCollection(Class<? extends Collection> collClass, Class<?> elemClass,
                                    ELenType lenType, String charset) {
        Collection<Object> out;
        try {
            // collClass needs an accessible no-argument constructor, as ArrayList or HashSet have;
            // an interface such as List fails here.
            out = (Collection<Object>) collClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + collClass, e);
        }
        // A 2-byte count is read unsigned; a 4-byte count is taken as signed, and a negative one
        // adds nothing.
        int size = lenType == ELenType.E_SHORT ? (in().getShort() & 0xFFFF) : in().getInt();
        for (int i = 0; i < size; i++) {
            out.add(popElem(elemClass, charset));
        }
        return out;
    }

    private Object popElem(Class<?> elemClass, String charset) {
        if (elemClass == Integer.class) {
            return popInt();
        } else if (elemClass == Short.class) {
            return popShort();
        } else if (elemClass == Byte.class) {
            return popByte();
        } else if (elemClass == Long.class) {
            return popInt64();
        } else if (elemClass == Boolean.class) {
            return popBool();
        } else if (elemClass == String.class) {
            return popString16(charset);
        } else if (elemClass == byte[].class) {
            return popBytes();
        } else if (Marshallable.class.isAssignableFrom(elemClass)) {
            Marshallable m;
            try {
                // Each nested element is a new instance, which needs an accessible no-argument
                // constructor.
                m = (Marshallable) elemClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create " + elemClass, e);
            }
            // The element reads from this object's shared buffer, so on return the position is
            // past the element's fields, ready for the next pop.
            m.popMarshallable(getMshBuffer());
            return m;
        }
        throw new IllegalArgumentException("cannot pop " + elemClass);
    }

    private static byte[] getBytes(String s, String charset) {
        try {
            // An unknown charset name falls back to the platform's default encoding, both here and
            // in newString.
            return s.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return s.getBytes();
        }
    }

    private static String newString(byte[] b, String charset) {
        try {
            return new String(b, charset == null ? "UTF-8" : charset);
        } catch (UnsupportedEncodingException e) {
            return new String(b);
        }
    }
}
