package com.ibm.mqtt;

import java.nio.channels.SocketChannel;

/**
 * A request handed to the polling thread of PushNioClient: 1 register the channel, 2 add interest
 * ops, 3 connect a context, 4 disconnect, 5 log out a context, 7 subscribe, 8 unsubscribe.
 */
class IOChangeRequest {

	SocketChannel a;

	int b;

	int c;

	MqttContext d;

	IOChangeRequest(SocketChannel channel, int type, int ops, MqttContext context) {
		this.a = channel;
		this.b = type;
		this.c = ops;
		this.d = context;
	}
}
