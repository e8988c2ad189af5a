package com.yy.sdk.crashreport;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Helpers of the report SDK.
 */
public class ReportUtils {

	/**
	 * The report data sent with a report: id, type ("ANR", "FEEDBACK"), time, text and the device.
	 */
	public static String getNyyData(String id, String type, long time, String text) {
		JSONObject data = new JSONObject();
		try {
			data.put("crashId", id);
			data.put("type", type);
			data.put("time", time);
			data.put("text", text == null ? "" : text);
			data.put("model", Build.MODEL);
			data.put("sdk", Build.VERSION.SDK_INT);
			data.put("release", Build.VERSION.RELEASE);
		} catch (JSONException e) {
			// put only fails on non-finite numbers
		}
		return data.toString();
	}

	/**
	 * The directory for files a report writes (screenshots, ANR traces), ending with "/". It is
	 * under the temp directory, which Android points at the app's cache directory.
	 */
	public static String getDumpDirectory() {
		File dir = new File(System.getProperty("java.io.tmpdir"), "crashreport");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + "/";
	}
}
