package com.ibm.mqtt;

/**
 * Log of the push client. Lines go to the logger set by IMqttClient.setLogger(ILogger); without one they
 * are dropped.
 */
public class Trace {

	private static ILogger logger = null;

	public static void setLogger(ILogger logger) {
		Trace.logger = logger;
	}

	/**
	 * Level 1 debug, 2 info, 3 warning, 4 error.
	 */
	public static void log(int level, String message) {
		ILogger current = logger;
		if (current != null) {
			current.log(level, message);
		}
	}

	/**
	 * An error line.
	 */
	public static void error(String message) {
		log(4, message);
	}
}
