/*
 * Carries only a message id. Parsing reads the id from the 8 bytes at offset; a() writes the 3
 * header bytes and the id, and insertRemainingLength adds the length byte 8 after the header,
 * giving 12 bytes.
 */
package com.ibm.mqtt;

/**
 * Pubrec packet, type code 5: the 3 header bytes and the 8 byte message id.
 */
public class MqttPubrec extends MqttPacket {

	public MqttPubrec() {
		setType((short) 5);
	}

	public MqttPubrec(byte[] data, int offset) {
		super(data);
		setType((short) 5);
		setMsgId(MqttUtils.readLong(data, offset));
	}

	@Override
	public byte[] a() {
		l = new byte[11];
		byte[] header = super.a();
		System.arraycopy(header, 0, l, 0, 3);
		byte[] msgId = MqttUtils.longToBytes(getMsgId());
		System.arraycopy(msgId, 0, l, 3, msgId.length);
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
