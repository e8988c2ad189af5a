package com.ibm.mqtt;

/**
 * An error of the push client.
 */
public class MqttException extends Exception {

	public MqttException() {
		super();
	}

	public MqttException(String message) {
		super(message);
	}

	public MqttException(Throwable cause) {
		super(cause);
	}
}
