/*
 * Carries an unsubscribe request. The byte-array constructor parses the payload starting at
 * offset, a() serializes the fields back into the packet buffer l, and a(MqttProcessor) hands the
 * packet to a processor callback. Parsing and encoding walk the same field order, so a change on
 * one side must be matched on the other.
 */
package com.ibm.mqtt;

import java.util.Vector;

/**
 * Unsubscribe packet, type code 31. It has the same prefix as MqttSubscribeEx: app key, uid and
 * token. Topics carry no QoS.
 */
public class MqttUnsubscribeEx extends MqttPacket {
	public String[] a;

	public String appKey = null;
	public long uid = 0L;
	public String token = null;

	public MqttUnsubscribeEx() {
		setType((short) 31);
	}

	public MqttUnsubscribeEx(byte[] headerFlagData, int offset) {
		super(headerFlagData);
		setType((short) 31);

		/*
		 * Payload layout:
		 * msgid(8 bytes):appkey(len+str):uid(8 bytes):token(len+str):topicname(len+str)
		 */
		setMsgId(MqttUtils.readLong(headerFlagData, offset)); // read the 8 byte message id
		offset += 8;
		appKey = MqttUtils.readString(headerFlagData, offset);
		// The offset advances by the re-encoded length of the string just read. A null read is
		// counted as 2 bytes, matching the 2 bytes a() reserves for a null app key.
		offset += (appKey == null) ? 2 : MqttUtils.encodeString(appKey).length;

		uid = MqttUtils.readLong(headerFlagData, offset);
		offset += 8;
		token = MqttUtils.readString(headerFlagData, offset);
		offset += (token == null) ? 2 : MqttUtils.encodeString(token).length;
		Vector topicV = MqttUtils.readStrings(headerFlagData, offset);
		int topicLen = topicV.size();
		a = new String[topicLen];
		for (int idx = 0; idx < topicLen; idx++) {
			String topic = topicV.elementAt(idx).toString();
			a[idx] = topic;
		}
	}

	@Override
	public void a(MqttProcessor callback) throws MqttException {
		// A null processor is only logged, and no exception is thrown.
		if (callback == null) {
			Trace.error("[pushsdk] MqttProcessor null");
		} else {
			callback.process(this);
		}
	}

	@Override
	public byte[] a() {
		byte[] msgIdBytes = MqttUtils.longToBytes(getMsgId());

		byte[] appKeyStrBytes = MqttUtils.encodeString(appKey);
		int appKeyStrLen = (appKeyStrBytes == null) ? 2 : appKeyStrBytes.length;

		byte[] uidBytes = MqttUtils.longToBytes(uid);
		byte[] tokenStrBytes = MqttUtils.encodeString(token);
		int tokenStrLen = (tokenStrBytes == null) ? 2 : tokenStrBytes.length;

		// 3 byte header, 8 byte message id and 8 byte uid
		int msgLen = 3 + 8
				+ appKeyStrLen + 8 + tokenStrLen;

		// msgLen starts from the fixed fields. With a 5-byte encoded app key and a 6-byte encoded
		// token, it is 3 + 8 + 5 + 8 + 6 = 30 before topics. a must be assigned first, since the
		// no-argument constructor leaves it null.
		byte[][] topicsBytes = new byte[a.length][];
		for (int i = 0; i < a.length; i++) {
			byte[] topicBytes = MqttUtils.encodeString(a[i]);
			topicsBytes[i] = topicBytes;
			msgLen += topicsBytes[i] == null ? 2 : topicsBytes[i].length;
		}
		l = new byte[msgLen];

		// Construct the header
		byte[] baseHeaderStuff = super.a();
		// Only the first 3 bytes of the superclass header are copied, matching the 3 bytes counted
		// in msgLen.
		System.arraycopy(baseHeaderStuff, 0, l, 0, 3);
		int cpindex = 3;
		System.arraycopy(msgIdBytes, 0, l, cpindex, msgIdBytes.length);

		cpindex += msgIdBytes.length;
		System.arraycopy(appKeyStrBytes, 0, l, cpindex, appKeyStrBytes.length);

		cpindex += appKeyStrBytes.length;
		System.arraycopy(uidBytes, 0, l, cpindex, uidBytes.length);
		cpindex += uidBytes.length;
		System.arraycopy(tokenStrBytes, 0, l, cpindex, tokenStrBytes.length);

		cpindex += tokenStrBytes.length;
		// Copy each topic
		for (int i = 0; i < a.length; i++) {
			System.arraycopy(topicsBytes[i], 0, l, cpindex, topicsBytes[i].length);
			cpindex += topicsBytes[i].length;
		}

		// This is called only after l holds every field.
		insertRemainingLength();

		return l;
	}

}
