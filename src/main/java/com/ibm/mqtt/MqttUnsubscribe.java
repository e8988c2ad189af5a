/*
 * Reads and writes unsubscribe packets: a message id followed by topics, with no QoS bytes.
 */
package com.ibm.mqtt;

import java.util.Vector;

/**
 * Unsubscribe packet, type code 10: the 8 byte message id, then the topics.
 */
public class MqttUnsubscribe extends MqttPacket {

	public String[] a = new String[0];

	public MqttUnsubscribe() {
		setType((short) 10);
	}

	public MqttUnsubscribe(byte[] data, int offset) {
		super(data);
		setType((short) 10);
		setMsgId(MqttUtils.readLong(data, offset));
		offset += 8;
		// readStrings takes strings until the data ends or a length runs past the end, so a
		// cut-off last topic is dropped rather than read.
		Vector topics = MqttUtils.readStrings(data, offset);
		a = new String[topics.size()];
		for (int i = 0; i < a.length; i++) {
			a[i] = topics.elementAt(i).toString();
		}
	}

	@Override
	public byte[] a() {
		byte[] body = MqttUtils.longToBytes(getMsgId());
		for (int i = 0; i < a.length; i++) {
			// Each topic is written as 2 length bytes plus its UTF-8 bytes, a null topic as an
			// empty one; "a/b" adds 5 bytes.
			body = MqttUtils.concat(body, MqttUtils.encodeString(a[i]));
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
