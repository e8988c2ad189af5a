/*
 * Keeps reports across process restarts. add Java-serializes a report, Base64-encodes it and
 * commits it under its crashId, so adding a report whose id is already stored replaces the stored
 * one. getAll reverses these steps for every entry, and delete removes one by id. The preferences
 * file should hold only entries written by add, because getAll reads every value as a Base64
 * string.
 */
package com.yy.sdk.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reports kept until they are uploaded: each one serialized under its crashId in the shared
 * preferences file of the given name.
 */
public class ReportDB<T extends ReportInfo> {

	private static final String TAG = "ReportDB";

	private final SharedPreferences mPrefs;

	public ReportDB(Context context, String name) {
		mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void add(T info) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(info);
			out.close();
			// NO_WRAP keeps the value on one line and matches the flag getAll decodes with; commit
			// writes synchronously, so the report is on disk when add returns.
			mPrefs.edit().putString(info.crashId, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
		} catch (Exception e) {
			// A failed write, such as a field that cannot be serialized, is only logged; the
			// report is not stored and the caller is not told.
			Log.e(TAG, "add report failed, id: " + info.crashId, e);
		}
	}

	public void delete(T info) {
		mPrefs.edit().remove(info.crashId).commit();
	}

	/**
	 * Every stored report; one that cannot be read back is dropped.
	 */
	@SuppressWarnings("unchecked")
	public List<T> getAll() {
		List<T> reports = new ArrayList<T>();
		for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
			try {
				// A value that is not a String throws ClassCastException and is handled below like
				// a corrupt entry.
				byte[] bytes = Base64.decode((String) entry.getValue(), Base64.NO_WRAP);
				ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
				reports.add((T) in.readObject());
				in.close();
			} catch (Exception e) {
				Log.e(TAG, "read report failed, id: " + entry.getKey(), e);
				// The unreadable entry is removed so the next getAll does not fail on it again.
				mPrefs.edit().remove(entry.getKey()).commit();
			}
		}
		return reports;
	}
}
