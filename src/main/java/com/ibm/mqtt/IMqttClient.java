package com.ibm.mqtt;

/**
 * The push client as the application sees it; made by MqttClient.create(serverUri, workPath, callback).
 */
public interface IMqttClient {

	/**
	 * Connects the user of the context (uid, app id, device id, platform, versions) to the push
	 * server, with a keep alive in seconds.
	 */
	void connect(MqttContext context, short keepAlive) throws MqttException;

	/**
	 * Whether the push server accepted the connect.
	 */
	boolean isConnected();

	/**
	 * Subscribes the topics for the user.
	 */
	void subscribe(long uid, String appKey, String[] topics) throws MqttException;

	/**
	 * Disconnects from the push server.
	 */
	void disconnect() throws MqttPersistenceException;

	/**
	 * Logs the user out of the push server for the app and platform.
	 */
	void logout(long uid, String appId, byte platform);

	/**
	 * Sets the logger of the client's log lines.
	 */
	void setLogger(ILogger logger);
}
