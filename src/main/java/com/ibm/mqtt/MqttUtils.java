package com.ibm.mqtt;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Byte helpers of the push protocol. Numbers are big-endian; a string is a 2-byte length followed
 * by its UTF-8 bytes.
 */
public class MqttUtils {

	/**
	 * The 8 bytes of a long.
	 */
	public static final byte[] longToBytes(long value) {
		byte[] bytes = new byte[8];
		for (int i = 7; i >= 0; i--) {
			bytes[i] = (byte) (value & 0xFF);
			value >>>= 8;
		}
		return bytes;
	}

	/**
	 * The long in the 8 bytes at offset.
	 */
	public static final long readLong(byte[] data, int offset) {
		long value = 0L;
		for (int i = 0; i < 8; i++) {
			value = (value << 8) | (data[offset + i] & 0xFF);
		}
		return value;
	}

	/**
	 * The 2 bytes of a short.
	 */
	public static final byte[] shortToBytes(short value) {
		return new byte[] { (byte) ((value >>> 8) & 0xFF), (byte) (value & 0xFF) };
	}

	/**
	 * The short in the 2 bytes at offset.
	 */
	public static final short readShort(byte[] data, int offset) {
		return (short) (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
	}

	/**
	 * A string as 2-byte length plus UTF-8 bytes; null is written as the empty string.
	 */
	public static final byte[] encodeString(String value) {
		byte[] text;
		try {
			text = (value == null) ? new byte[0] : value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			text = value.getBytes();
		}
		byte[] bytes = new byte[2 + text.length];
		bytes[0] = (byte) ((text.length >>> 8) & 0xFF);
		bytes[1] = (byte) (text.length & 0xFF);
		System.arraycopy(text, 0, bytes, 2, text.length);
		return bytes;
	}

	/**
	 * The string (2-byte length plus UTF-8 bytes) at offset, or null when the data ends first.
	 */
	public static final String readString(byte[] data, int offset) {
		if (data == null || offset + 2 > data.length) {
			return null;
		}
		int length = ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
		if (offset + 2 + length > data.length) {
			return null;
		}
		try {
			return new String(data, offset + 2, length, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(data, offset + 2, length);
		}
	}

	/**
	 * The number of bytes the string at offset takes, length bytes included.
	 */
	private static int encodedStringLength(byte[] data, int offset) {
		return 2 + (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
	}

	/**
	 * Joins two arrays; a null one counts as empty.
	 */
	public static final byte[] concat(byte[] first, byte[] second) {
		int firstLen = (first == null) ? 0 : first.length;
		int secondLen = (second == null) ? 0 : second.length;
		byte[] bytes = new byte[firstLen + secondLen];
		if (firstLen > 0) {
			System.arraycopy(first, 0, bytes, 0, firstLen);
		}
		if (secondLen > 0) {
			System.arraycopy(second, 0, bytes, firstLen, secondLen);
		}
		return bytes;
	}

	/**
	 * The length bytes of data from offset.
	 */
	public static final byte[] slice(byte[] data, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(data, offset, bytes, 0, length);
		return bytes;
	}

	/**
	 * Reads topics each followed by one QoS byte; each entry is the topic with its QoS digit
	 * appended ("a/b" with QoS 2 gives "a/b2").
	 */
	public static final Vector readTopicsWithQos(byte[] data) {
		Vector topics = new Vector();
		int offset = 0;
		while (data != null && offset + 2 <= data.length) {
			String topic = readString(data, offset);
			if (topic == null) {
				break;
			}
			offset += encodedStringLength(data, offset);
			if (offset >= data.length) {
				break;
			}
			topics.addElement(topic + (data[offset] & 0xFF));
			offset++;
		}
		return topics;
	}

	/**
	 * Reads strings from offset to the end of data.
	 */
	public static final Vector readStrings(byte[] data, int offset) {
		Vector strings = new Vector();
		while (data != null && offset + 2 <= data.length) {
			String value = readString(data, offset);
			if (value == null) {
				break;
			}
			strings.addElement(value);
			offset += encodedStringLength(data, offset);
		}
		return strings;
	}

	/**
	 * The MQTT remaining-length bytes: 7 bits each, low first, high bit set while more follow.
	 */
	public static final byte[] encodeRemainingLength(int length) {
		byte[] bytes = new byte[4];
		int count = 0;
		do {
			int digit = length % 128;
			length = length / 128;
			if (length > 0) {
				digit |= 0x80;
			}
			bytes[count++] = (byte) digit;
		} while (length > 0 && count < 4);
		return slice(bytes, 0, count);
	}
}
