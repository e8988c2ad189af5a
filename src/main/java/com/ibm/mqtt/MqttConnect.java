package com.ibm.mqtt;

/**
 * Connect packet, type code 1. Variable header: protocol name a, protocol version b, a flags byte
 * (bit 0 topic name compression d, bit 1 clean start c, bit 2 will f) and the keep alive e in
 * seconds. Payload, from the context k: token, device id, app id, the two version strings, the
 * 8 byte uid and the platform byte.
 */
public class MqttConnect extends MqttPacket {

	public String a = "MQIsdp";

	public byte b = 3;

	public boolean c = false;

	public boolean d = false;

	public short e = 0;

	public boolean f = false;

	public MqttContext k = null;

	public MqttConnect() {
		setType((short) 1);
	}

	public MqttConnect(byte[] data, int offset) {
		super(data);
		setType((short) 1);
		a = MqttUtils.readString(data, offset);
		offset += MqttUtils.encodeString(a).length;
		b = data[offset++];
		byte flags = data[offset++];
		d = (flags & 0x01) != 0;
		c = (flags & 0x02) != 0;
		f = (flags & 0x04) != 0;
		e = MqttUtils.readShort(data, offset);
		offset += 2;

		k = new MqttContext();
		String value = MqttUtils.readString(data, offset);
		k.setToken(value);
		offset += MqttUtils.encodeString(value).length;
		value = MqttUtils.readString(data, offset);
		k.setDeviceId(value);
		offset += MqttUtils.encodeString(value).length;
		value = MqttUtils.readString(data, offset);
		k.setAppId(value);
		offset += MqttUtils.encodeString(value).length;
		value = MqttUtils.readString(data, offset);
		k.setAppVersion(value);
		offset += MqttUtils.encodeString(value).length;
		value = MqttUtils.readString(data, offset);
		k.c(value);
		offset += MqttUtils.encodeString(value).length;
		k.setUid(MqttUtils.readLong(data, offset));
		offset += 8;
		k.setPlatform(data[offset]);
	}

	@Override
	public byte[] a() {
		MqttContext context = (k == null) ? new MqttContext() : k;
		byte[] body = MqttUtils.encodeString(a);
		byte flags = (byte) ((d ? 0x01 : 0) | (c ? 0x02 : 0) | (f ? 0x04 : 0));
		body = MqttUtils.concat(body, new byte[] { b, flags });
		body = MqttUtils.concat(body, MqttUtils.shortToBytes(e));
		body = MqttUtils.concat(body, MqttUtils.encodeString(context.getToken()));
		body = MqttUtils.concat(body, MqttUtils.encodeString(context.getDeviceId()));
		body = MqttUtils.concat(body, MqttUtils.encodeString(context.getAppId()));
		body = MqttUtils.concat(body, MqttUtils.encodeString(context.getAppVersion()));
		body = MqttUtils.concat(body, MqttUtils.encodeString(context.c()));
		body = MqttUtils.concat(body, MqttUtils.longToBytes(context.getUid()));
		body = MqttUtils.concat(body, new byte[] { context.getPlatform() });

		l = new byte[3 + body.length];
		byte[] header = super.a();
		System.arraycopy(header, 0, l, 0, 3);
		System.arraycopy(body, 0, l, 3, body.length);
		insertRemainingLength();
		return l;
	}

	/**
	 * The client only sends this packet.
	 */
	@Override
	public void a(MqttProcessor processor) {
	}
}
