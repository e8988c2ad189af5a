package com.ibm.mqtt;

/**
 * The push client as the application sees it; made by MqttClient.a(serverUri, workPath, callback).
 */
public interface IMqttClient {

	/**
	 * Connects the user of the context (uid, app id, device id, platform, versions) to the push
	 * server, with a keep alive in seconds.
	 */
	void a(MqttContext context, short keepAlive) throws MqttException;

	/**
	 * Whether the push server accepted the connect.
	 */
	boolean b();

	/**
	 * Subscribes the topics for the user.
	 */
	void a(long uid, String appKey, String[] topics) throws MqttException;

	/**
	 * Disconnects from the push server.
	 */
	void a() throws MqttPersistenceException;

	/**
	 * Logs the user out of the push server for the app and platform.
	 */
	void a(long uid, String appId, byte platform);

	/**
	 * Sets the logger of the client's log lines.
	 */
	void a(ILogger logger);
}
