/*
 * Holds the message id and granted QoS bytes of a subscribe acknowledgement; parsing takes every
 * byte after the id as a QoS, so the number of topics comes only from the packet length.
 */
package com.ibm.mqtt;

/**
 * Subscribe acknowledgement, type code 9: the 8 byte message id, then one granted QoS byte per
 * topic.
 */
public class MqttSuback extends MqttPacket {

	public byte[] a = new byte[0];

	public MqttSuback() {
		setType((short) 9);
	}

	public MqttSuback(byte[] data, int offset) {
		super(data);
		setType((short) 9);
		setMsgId(MqttUtils.readLong(data, offset));
		offset += 8;
		a = MqttUtils.slice(data, offset, data.length - offset);
	}

	@Override
	public byte[] a() {
		// With two granted QoS bytes this is 3 + 8 + 2 = 13 bytes, before the single
		// remaining-length byte 10 is inserted after the header.
		l = new byte[3 + 8 + a.length];
		byte[] header = super.a();
		System.arraycopy(header, 0, l, 0, 3);
		byte[] msgId = MqttUtils.longToBytes(getMsgId());
		System.arraycopy(msgId, 0, l, 3, msgId.length);
		System.arraycopy(a, 0, l, 11, a.length);
		insertRemainingLength();
		return l;
	}

	@Override
	public void a(MqttProcessor processor) throws MqttException {
		if (processor == null)
			Trace.error("[pushsdk] MqttProcessor null");
		else
			processor.process(this);
	}
}
