package com.ibm.mqtt;

/**
 * Acknowledgement for MqttUnsubscribeEx, type code 32. The 11 byte buffer is 3 header bytes plus
 * the 8 byte message id.
 */
public class MqttUnsubackEx extends MqttPacket {

	public MqttUnsubackEx() {
		setType((short) 32);
	}
	
	public MqttUnsubackEx(byte[] headerFlagData, int offset) {
		super(headerFlagData);
		setType((short) 32);
		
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
