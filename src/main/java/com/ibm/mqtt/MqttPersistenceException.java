package com.ibm.mqtt;

/**
 * An error of the file store of the push client.
 */
public class MqttPersistenceException extends MqttException {

	public MqttPersistenceException() {
		super();
	}

	public MqttPersistenceException(String message) {
		super(message);
	}
}
