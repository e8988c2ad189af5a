/*
 * Lets each received packet class dispatch to its own overload: the packet's a(MqttProcessor)
 * calls process(this), so the type of this picks the method. MqttConnect has no overload, since
 * its a(MqttProcessor) does nothing.
 */
package com.ibm.mqtt;

/**
 * Handles each received packet type; MqttPacket.a(MqttProcessor) calls the matching method.
 */
public interface MqttProcessor {

	/**
	 * Reached from MqttConnack.a(MqttProcessor) only with a non-null processor; a null one is
	 * logged through Trace and nothing is processed.
	 */
	void process(MqttConnack connack) throws MqttException;

	void process(MqttPingreq pingreq) throws MqttException;

	void process(MqttPingresp pingresp) throws MqttException;

	void process(MqttPublish publish) throws MqttException;

	void process(MqttPubrec pubrec) throws MqttException;

	void process(MqttPubrel pubrel) throws MqttException;

	void process(MqttPubcomp pubcomp) throws MqttException;

	void process(MqttSubscribe subscribe) throws MqttException;

	void process(MqttSuback suback) throws MqttException;

	void process(MqttUnsubscribe unsubscribe) throws MqttException;

	void process(MqttUnsuback unsuback) throws MqttException;

	void process(MqttSubscribeEx subscribeEx) throws MqttException;

	void process(MqttSubackEx subackEx) throws MqttException;

	void process(MqttUnsubscribeEx unsubscribeEx) throws MqttException;

	void process(MqttUnsubackEx unsubackEx) throws MqttException;

	void process(MqttIsSubsAck isSubsAck) throws MqttException;

	void process(MqttApplyTokenAck applyTokenAck) throws MqttException;

	void process(MqttLogOutAck logOutAck) throws MqttException;

	/**
	 * Whether the processor is shut down.
	 */
	boolean e();
}
