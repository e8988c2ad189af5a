package com.ibm.mqtt;

/**
 * Keeps the push token: a(String) saves it, a() loads it ("" when there is none).
 */
public interface MqttPersistence {

	void a(String token);

	String a();
}
