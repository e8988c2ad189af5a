package com.ibm.mqtt;

/**
 * Connect acknowledgement, type code 2: one reserved byte (topic name compression) and the return
 * code b, 0 for accepted.
 */
public class MqttConnack extends MqttPacket {

	public boolean a = false;

	public short b = 0;

	public MqttConnack() {
		setType((short) 2);
	}

	public MqttConnack(byte[] data, int offset) {
		super(data);
		setType((short) 2);
		if (data.length > offset) {
			a = (data[offset] & 0x01) != 0;
		}
		if (data.length > offset + 1) {
			b = (short) (data[offset + 1] & 0xFF);
		}
	}

	@Override
	public byte[] a() {
		l = new byte[5];
		byte[] header = super.a();
		System.arraycopy(header, 0, l, 0, 3);
		l[3] = (byte) (a ? 1 : 0);
		l[4] = (byte) b;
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
