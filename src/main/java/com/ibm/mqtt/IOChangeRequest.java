package com.ibm.mqtt;

import java.nio.channels.SocketChannel;

/**
 * A request handed to the polling thread of PushNioClient: 1 register the channel, 2 add interest
 * ops, 3 connect a context, 4 disconnect, 5 log out a context, 7 subscribe, 8 unsubscribe.
 */
class IOChangeRequest {

	SocketChannel channel;

	int type;

	int ops;

	MqttContext context;

	IOChangeRequest(SocketChannel channel, int type, int ops, MqttContext context) {
		this.channel = channel;
		this.type = type;
		this.ops = ops;
		this.context = context;
	}
}
