package com.ibm.mqtt;

import java.io.Serializable;

/**
 * Base of every packet of the push protocol. The fixed header is 3 bytes: a 16-bit packet type
 * (big-endian) and one flag byte (bit 3 dup, bits 1-2 QoS, bit 0 retain), followed by the MQTT
 * variable-length remaining length. Message ids are 64-bit.
 * <p>
 * A subclass builds its whole packet into l as 3 header bytes (from a()) plus its body, then calls
 * insertRemainingLength(), which puts the remaining length in after the header.
 */
public abstract class MqttPacket implements Serializable {

	// Files that MqttRequestPersistence wrote hold serialized MqttLogOut packets, which carry this
	// value for their MqttPacket part; it is fixed so those files still load.
	private static final long serialVersionUID = -8211133118437708146L;

	private short a = 0;
	private boolean b = false;
	private int c = 0;
	private boolean d = false;
	private long h = 0L;
	private byte[] i = null;

	protected byte[] l = null;

	public MqttPacket() {
	}

	/**
	 * Reads the type and the flags of a received packet from its fixed header.
	 */
	public MqttPacket(byte[] data) {
		if (data != null && data.length >= 3) {
			a = (short) (((data[0] & 0xFF) << 8) | (data[1] & 0xFF));
			byte flags = data[2];
			b = (flags & 0x01) != 0;
			c = (flags >>> 1) & 0x03;
			d = ((flags >>> 3) & 0x01) != 0;
		}
	}

	public void setType(short type) {
		this.a = type;
	}

	public short getType() {
		return this.a;
	}

	/**
	 * The 3 fixed header bytes: type and flags. Subclasses return the whole packet.
	 */
	public byte[] a() {
		byte[] header = new byte[3];
		header[0] = (byte) ((a >>> 8) & 0xFF);
		header[1] = (byte) (a & 0xFF);
		header[2] = (byte) (((d ? 1 : 0) << 3) | ((c & 0x03) << 1) | (b ? 1 : 0));
		return header;
	}

	public abstract void a(MqttProcessor processor) throws MqttException;

	/**
	 * Inserts the remaining length (the bytes of l after the 3 header bytes) after the header.
	 */
	protected void insertRemainingLength() {
		if (l == null || l.length < 3) {
			return;
		}
		int remaining = l.length - 3;
		byte[] length = MqttUtils.encodeRemainingLength(remaining);
		byte[] packet = new byte[l.length + length.length];
		System.arraycopy(l, 0, packet, 0, 3);
		System.arraycopy(length, 0, packet, 3, length.length);
		System.arraycopy(l, 3, packet, 3 + length.length, remaining);
		l = packet;
	}

	public long getMsgId() {
		return this.h;
	}

	public void setMsgId(long msgId) {
		this.h = msgId;
	}

	public byte[] getPayload() {
		return this.i;
	}

	public void setPayload(byte[] payload) {
		this.i = payload;
	}

	public int getQos() {
		return this.c;
	}

	public void setQos(int qos) {
		this.c = qos;
	}
}
