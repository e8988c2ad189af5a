package com.yy.sdk.crashreport;

/**
 * Settings of the report SDK shared by the reports: the user log file attached to each report.
 */
public class CrashReport {

	private static String sUserLogFile = "";

	public static void setUserLogFile(String fileName) {
		sUserLogFile = (fileName == null) ? "" : fileName;
	}

	/**
	 * The user log to attach, or "" when there is none.
	 */
	public static String getUserLogFile() {
		return sUserLogFile;
	}
}
