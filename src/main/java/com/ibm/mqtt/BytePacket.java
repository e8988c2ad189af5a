package com.ibm.mqtt;

import java.nio.ByteBuffer;

/**
 * A packet waiting in the write queue of PushNioClient.
 */
class BytePacket {

	// the bytes still to write
	ByteBuffer buffer;

	// seconds the packet may wait
	int timeout;

	// kept in the queue over a disconnect
	boolean keep;

	BytePacket(ByteBuffer buffer, int timeout, boolean keep) {
		this.buffer = buffer;
		this.timeout = timeout;
		this.keep = keep;
	}
}
