package com.ibm.mqtt;

/**
 * Acknowledgement for MqttSubscribeEx, type code 30, carrying only the 8 byte message id.
 */
public class MqttSubackEx extends MqttPacket {

	public MqttSubackEx() {
		setType((short) 30);
	}
	
	public MqttSubackEx(byte[] headerFlagData, int offset) {
		super(headerFlagData);
		setType((short) 30);
		
		// read the 8 byte message id at the given offset
		setMsgId(MqttUtils.readLong(headerFlagData, offset));
		
	}
	
	@Override
	public void a(MqttProcessor callback) throws MqttException {
		if (callback == null) {
			Trace.error("[pushsdk] MqttProcessor null");
		} else {
			callback.process(this);
		}
	}
	
	@Override
	public byte[] a() {
		l = new byte[11];

		// 3 byte fixed header followed by the 8 byte message id
		byte[] baseHeaderStuff = super.a();
		System.arraycopy(baseHeaderStuff, 0, l, 0, 3);
		
		byte[] msgId = MqttUtils.longToBytes(getMsgId());
		System.arraycopy(msgId, 0, l, 3, msgId.length);

		insertRemainingLength();
		
		return l;
	}
}
