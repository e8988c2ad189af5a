/*
 * Reads and writes publish packets; the QoS from the header flags decides whether a message id
 * sits between topic and payload, so reader and writer must see the same QoS.
 */
package com.ibm.mqtt;

/**
 * Publish packet, type code 3: the topic, the 8 byte message id when the QoS is above 0, then the
 * payload up to the end of the packet.
 */
public class MqttPublish extends MqttPacket {

	public String a = null;

	public MqttPublish() {
		setType((short) 3);
	}

	public MqttPublish(byte[] data, int offset) {
		super(data);
		setType((short) 3);
		a = MqttUtils.readString(data, offset);
		offset += MqttUtils.encodeString(a).length;
		// The QoS was already set by super(data) from the flag byte. With headerLen 4 and topic
		// "a/b" taking 5 bytes, at QoS 1 the id occupies offsets 9 to 16 and the payload starts at
		// 17.
		if (getQos() > 0) {
			setMsgId(MqttUtils.readLong(data, offset));
			offset += 8;
		}
		setPayload(MqttUtils.slice(data, offset, data.length - offset));
	}

	@Override
	public byte[] a() {
		byte[] topic = MqttUtils.encodeString(a);
		byte[] msgId = (getQos() > 0) ? MqttUtils.longToBytes(getMsgId()) : new byte[0];
		// A null payload is written as no bytes, so the packet ends after the topic or the id.
		byte[] payload = (getPayload() == null) ? new byte[0] : getPayload();
		l = new byte[3 + topic.length + msgId.length + payload.length];
		byte[] header = super.a();
		System.arraycopy(header, 0, l, 0, 3);
		int index = 3;
		System.arraycopy(topic, 0, l, index, topic.length);
		index += topic.length;
		System.arraycopy(msgId, 0, l, index, msgId.length);
		index += msgId.length;
		System.arraycopy(payload, 0, l, index, payload.length);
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
