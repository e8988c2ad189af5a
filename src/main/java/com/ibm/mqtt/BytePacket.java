package com.ibm.mqtt;

import java.nio.ByteBuffer;

/**
 * A packet waiting in the write queue of PushNioClient.
 */
class BytePacket {

	// the bytes still to write
	ByteBuffer a;

	// seconds the packet may wait
	int b;

	// kept in the queue over a disconnect
	boolean c;

	BytePacket(ByteBuffer buffer, int timeout, boolean keep) {
		this.a = buffer;
		this.b = timeout;
		this.c = keep;
	}
}
