package com.ibm.mqtt;

/**
 * Handles each received packet type; MqttPacket.a(MqttProcessor) calls the matching method.
 */
public interface MqttProcessor {

	void a(MqttConnack connack) throws MqttException;

	void a(MqttPingreq pingreq) throws MqttException;

	void a(MqttPingresp pingresp) throws MqttException;

	void a(MqttPublish publish) throws MqttException;

	void a(MqttPubrec pubrec) throws MqttException;

	void a(MqttPubrel pubrel) throws MqttException;

	void a(MqttPubcomp pubcomp) throws MqttException;

	void a(MqttSubscribe subscribe) throws MqttException;

	void a(MqttSuback suback) throws MqttException;

	void a(MqttUnsubscribe unsubscribe) throws MqttException;

	void a(MqttUnsuback unsuback) throws MqttException;

	void a(MqttSubscribeEx subscribeEx) throws MqttException;

	void a(MqttSubackEx subackEx) throws MqttException;

	void a(MqttUnsubscribeEx unsubscribeEx) throws MqttException;

	void a(MqttUnsubackEx unsubackEx) throws MqttException;

	void a(MqttIsSubsAck isSubsAck) throws MqttException;

	void a(MqttApplyTokenAck applyTokenAck) throws MqttException;

	void a(MqttLogOutAck logOutAck) throws MqttException;

	/**
	 * Whether the processor is shut down.
	 */
	boolean e();
}
