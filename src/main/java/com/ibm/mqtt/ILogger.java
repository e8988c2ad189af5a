package com.ibm.mqtt;

/**
 * Receives the log lines of the push client; level 1 debug, 2 info, 3 warning, 4 error.
 */
public interface ILogger {

	void log(int level, String message);
}
