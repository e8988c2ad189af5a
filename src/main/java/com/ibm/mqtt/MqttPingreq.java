/*
 * Builds and reads the ping request, which has no body: a() yields 4 bytes, the 3 header bytes and
 * a zero remaining length, and a received one goes to process(MqttPingreq).
 */
package com.ibm.mqtt;

/**
 * Pingreq packet, type code 12: the 3 header bytes only.
 */
public class MqttPingreq extends MqttPacket {

	public MqttPingreq() {
		setType((short) 12);
	}

	public MqttPingreq(byte[] data, int offset) {
		super(data);
		setType((short) 12);
	}

	@Override
	public byte[] a() {
		l = new byte[3];
		byte[] header = super.a();
		System.arraycopy(header, 0, l, 0, 3);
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
