/*
 * Parses a push server address, builds a PushNioClient for it, initialises that client with a work
 * path and callback, and runs it on a daemon thread. The interface methods then forward to that
 * PushNioClient, except logout, which first wraps its arguments in a context, and setLogger, which
 * goes to Trace.
 */
package com.ibm.mqtt;

import java.io.IOException;

/**
 * The push client: a PushNioClient polling on its own thread. The server address is in the WMQTT
 * form tcp://host@port (tcp://host:port is read too; the port defaults to 1883).
 */
public class MqttClient implements IMqttClient {

	private static final int DEFAULT_PORT = 1883;

	private PushNioClient client = null;

	private Thread thread = null;

	private MqttClient(PushNioClient client) {
		this.client = client;
	}

	/**
	 * Makes the client, loads its token and pending requests from workPath and starts its thread.
	 */
	public static IMqttClient create(String serverUri, String workPath, MqttSimpleCallback callback)
			throws MqttException {
		if (serverUri == null) {
			throw new MqttException("server uri null");
		}
		String address = serverUri.trim();
		int schemeEnd = address.indexOf("://");
		if (schemeEnd >= 0) {
			String scheme = address.substring(0, schemeEnd);
			if (!"tcp".equalsIgnoreCase(scheme)) {
				throw new MqttException("unsupported protocol: " + scheme);
			}
			address = address.substring(schemeEnd + 3);
		}
		String host = address;
		int port = DEFAULT_PORT;
		int separator = address.lastIndexOf('@');
		if (separator < 0) {
			separator = address.lastIndexOf(':');
		}
		if (separator >= 0) {
			host = address.substring(0, separator);
			try {
				port = Integer.parseInt(address.substring(separator + 1).trim());
			} catch (NumberFormatException e) {
				throw new MqttException("bad port in server uri: " + serverUri);
			}
		}
		if (host.length() == 0) {
			throw new MqttException("no host in server uri: " + serverUri);
		}

		PushNioClient nioClient;
		try {
			nioClient = new PushNioClient(host, port);
		} catch (IOException e) {
			throw new MqttException(e);
		}
		// Called before the thread starts, so the polling loop begins with the work path and
		// callback already set.
		nioClient.init(workPath, callback);

		MqttClient client = new MqttClient(nioClient);
		client.thread = new Thread(nioClient, "pushsdk");
		// Daemon, so the polling thread alone does not keep the process running.
		client.thread.setDaemon(true);
		client.thread.start();
		return client;
	}

	@Override
	public void connect(MqttContext context, short keepAlive) throws MqttException {
		client.connect(context, keepAlive);
	}

	@Override
	public boolean isConnected() {
		return client.isConnected();
	}

	@Override
	public void subscribe(long uid, String appKey, String[] topics) throws MqttException {
		client.subscribe(uid, appKey, topics);
	}

	@Override
	public void disconnect() throws MqttPersistenceException {
		client.disconnect();
	}

	@Override
	public void logout(long uid, String appId, byte platform) {
		// Only uid, app id and platform are filled in before the context goes to unsubscribe.
		MqttContext context = new MqttContext();
		context.setUid(uid);
		context.setAppId(appId);
		context.setPlatform(platform);
		client.unsubscribe(context);
	}

	@Override
	public void setLogger(ILogger logger) {
		Trace.setLogger(logger);
	}
}
