/*
 * Reads and writes subscribe packets as parallel arrays of topics and QoS bytes. Parsing goes
 * through readTopicsWithQos, whose entries join each topic with its QoS as text, and then splits
 * each entry again.
 */
package com.ibm.mqtt;

import java.util.Vector;

/**
 * Subscribe packet, type code 8: the 8 byte message id, then each topic followed by its QoS byte.
 * b[i] is the QoS for topic a[i].
 */
public class MqttSubscribe extends MqttPacket {

	public String[] a = new String[0];

	public byte[] b = new byte[0];

	public MqttSubscribe() {
		setType((short) 8);
	}

	public MqttSubscribe(byte[] data, int offset) {
		super(data);
		setType((short) 8);
		setMsgId(MqttUtils.readLong(data, offset));
		offset += 8;
		Vector topicsQos = MqttUtils.readTopicsWithQos(MqttUtils.slice(data, offset, data.length - offset));
		a = new String[topicsQos.size()];
		b = new byte[topicsQos.size()];
		for (int i = 0; i < a.length; i++) {
			String topicQos = topicsQos.elementAt(i).toString();
			// The last character is taken as the QoS digit, so the entry "a/b2" gives topic "a/b"
			// and QoS 2.
			a[i] = topicQos.substring(0, topicQos.length() - 1);
			b[i] = (byte) Character.digit(topicQos.charAt(topicQos.length() - 1), 10);
		}
	}

	@Override
	public byte[] a() {
		byte[] body = MqttUtils.longToBytes(getMsgId());
		// b needs at least as many entries as a, since b[i] is read for every topic.
		for (int i = 0; i < a.length; i++) {
			body = MqttUtils.concat(body, MqttUtils.encodeString(a[i]));
			body = MqttUtils.concat(body, new byte[] { b[i] });
		}
		l = new byte[3 + body.length];
		byte[] header = super.a();
		System.arraycopy(header, 0, l, 0, 3);
		System.arraycopy(body, 0, l, 3, body.length);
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
