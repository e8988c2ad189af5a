/*
 * Turns a received packet into its typed packet object by switching on the 16-bit type code read
 * from the fixed header. The chosen class's constructor parses the body starting at headerLen, and
 * the resulting object is later given an MqttProcessor through a(MqttProcessor).
 */
package com.ibm.mqtt;

/**
 * Builds the packet object of a received packet from its bytes; headerLen is where the body
 * starts (3 header bytes plus the remaining length bytes).
 */
public class Mqtt {

	/**
	 * headerLen counts the 3 fixed header bytes plus the remaining-length bytes, so a packet with
	 * a 20-byte body has headerLen 4. Codes with no case here, such as 4 or 14, throw
	 * MqttException.
	 */
	public static MqttPacket createPacket(byte[] packet, int headerLen, short type) throws MqttException {
		switch (type) {
		case 1:
			return new MqttConnect(packet, headerLen);
		case 2:
			return new MqttConnack(packet, headerLen);
		case 3:
			return new MqttPublish(packet, headerLen);
		case 5:
			return new MqttPubrec(packet, headerLen);
		case 6:
			return new MqttPubrel(packet, headerLen);
		case 7:
			return new MqttPubcomp(packet, headerLen);
		case 8:
			return new MqttSubscribe(packet, headerLen);
		case 9:
			return new MqttSuback(packet, headerLen);
		case 10:
			return new MqttUnsubscribe(packet, headerLen);
		case 11:
			return new MqttUnsuback(packet, headerLen);
		case 12:
			return new MqttPingreq(packet, headerLen);
		case 13:
			return new MqttPingresp(packet, headerLen);
		case 15:
			return new MqttIsSubs(packet, headerLen);
		case 16:
			return new MqttIsSubsAck(packet, headerLen);
		case 17:
			return new MqttApplyToken(packet, headerLen);
		case 18:
			return new MqttApplyTokenAck(packet, headerLen);
		case 19:
			return new MqttLogOut(packet, headerLen);
		case 28:
			return new MqttLogOutAck(packet, headerLen);
		case 29:
			return new MqttSubscribeEx(packet, headerLen);
		case 30:
			return new MqttSubackEx(packet, headerLen);
		case 31:
			return new MqttUnsubscribeEx(packet, headerLen);
		case 32:
			return new MqttUnsubackEx(packet, headerLen);
		default:
			throw new MqttException("unknown packet type:" + type);
		}
	}
}
