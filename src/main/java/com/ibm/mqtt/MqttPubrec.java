package com.ibm.mqtt;

/**
 * Pubrec packet, type code 5: the 3 header bytes and the 8 byte message id.
 */
public class MqttPubrec extends MqttPacket {

	public MqttPubrec() {
		a((short) 5);
	}

	public MqttPubrec(byte[] data, int offset) {
		super(data);
		a((short) 5);
		b(MqttUtils.readLong(data, offset));
	}

	@Override
	public byte[] a() {
		l = new byte[11];
		byte[] header = super.a();
		System.arraycopy(header, 0, l, 0, 3);
		byte[] msgId = MqttUtils.longToBytes(g());
		System.arraycopy(msgId, 0, l, 3, msgId.length);
		e();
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
