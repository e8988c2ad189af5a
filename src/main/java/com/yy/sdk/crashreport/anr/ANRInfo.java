/*
 * Builds an ANRInfo from the system's error state in one call. generateANRInfo sets a random UUID
 * as the id, takes a snapshot of ActivityHistory and builds nyyData from the short message. It
 * then writes the trace file into the dump directory and lists it together with the user log. A
 * trace that cannot be written is left out of the report rather than failing it. Because the trace
 * sits in the dump directory, clearFiles deletes it while keeping the user log.
 */
package com.yy.sdk.crashreport.anr;

import android.app.ActivityManager;
import android.util.Log;

import com.yy.sdk.crashreport.ActivityHistory;
import com.yy.sdk.crashreport.CrashReport;
import com.yy.sdk.crashreport.ReportInfo;
import com.yy.sdk.crashreport.ReportUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * One ANR of this process: the report data, plus a trace file with the error state the system
 * gave (message and stack trace) and the user log.
 */
public class ANRInfo extends ReportInfo {

	private static final String TAG = "ANRReport";

	public static ANRInfo generateANRInfo(ActivityManager.ProcessErrorStateInfo processErrorState) {
		ANRInfo info = new ANRInfo();
		info.crashId = UUID.randomUUID().toString();
		info.history = ActivityHistory.INSTANCE.getHistory();
		info.nyyData = ReportUtils.getNyyData(info.crashId, "ANR", System.currentTimeMillis(),
				processErrorState.shortMsg);

		// A new list replaces the inherited one, so the trace always comes first when it exists.
		info.fileList = new ArrayList<String>();
		String traceFile = writeTrace(info.crashId, processErrorState);
		if (traceFile != null) {
			info.fileList.add(traceFile);
		}
		// An unset log file is "" and not null, so checking the length is enough.
		String logFName = CrashReport.getUserLogFile();
		if (logFName.length() > 0) {
			info.fileList.add(logFName);
		}
		return info;
	}

	private static String writeTrace(String id, ActivityManager.ProcessErrorStateInfo err) {
		// Naming the file after the UUID gives each report its own trace file, named "<dump
		// dir><id>.anr.txt".
		String fname = ReportUtils.getDumpDirectory() + id + ".anr.txt";
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(fname);
			String text = "process: " + err.processName + "\npid: " + err.pid + "\ntag: " + err.tag
					+ "\nshortMsg: " + err.shortMsg + "\nlongMsg: " + err.longMsg + "\nstackTrace: "
					+ err.stackTrace + "\n";
			fos.write(text.getBytes("UTF-8"));
			// The path is returned only after the write succeeds; the finally block still closes
			// the stream afterwards.
			return fname;
		} catch (IOException e) {
			Log.e(TAG, "write anr trace failed", e);
			return null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
