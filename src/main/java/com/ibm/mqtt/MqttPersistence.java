package com.ibm.mqtt;

/**
 * Keeps the push token: saveToken(String) saves it, loadToken() loads it ("" when there is none).
 */
public interface MqttPersistence {

	void saveToken(String token);

	String loadToken();
}
