package com.ibm.mqtt;

/**
 * Events of the push client to the application.
 */
public interface MqttSimpleCallback {

	/**
	 * The connection to the push server is lost.
	 */
	void connectionLost() throws Exception;

	/**
	 * An error; code is one of the 100xx codes of PushNioClient.
	 */
	void onError(int code, String cause);

	/**
	 * A message arrived on a topic.
	 */
	void publishArrived(String topic, byte[] payload, int qos, boolean retained) throws Exception;
}
