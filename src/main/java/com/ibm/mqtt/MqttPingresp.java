/*
 * Builds and reads the ping response, which has no body: a() yields 4 bytes, the 3 header bytes
 * and a zero remaining length, and a received one goes to process(MqttPingresp).
 */
package com.ibm.mqtt;

/**
 * Pingresp packet, type code 13: the 3 header bytes only.
 */
public class MqttPingresp extends MqttPacket {

	public MqttPingresp() {
		setType((short) 13);
	}

	public MqttPingresp(byte[] data, int offset) {
		super(data);
		setType((short) 13);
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
