package com.ibm.mqtt;

/**
 * Log of the push client. Lines go to the logger set by IMqttClient.a(ILogger); without one they
 * are dropped.
 */
public class Trace {

	private static ILogger a = null;

	public static void a(ILogger logger) {
		a = logger;
	}

	/**
	 * Level 1 debug, 2 info, 3 warning, 4 error.
	 */
	public static void a(int level, String message) {
		ILogger logger = a;
		if (logger != null) {
			logger.a(level, message);
		}
	}

	/**
	 * An error line.
	 */
	public static void a(String message) {
		a(4, message);
	}
}
