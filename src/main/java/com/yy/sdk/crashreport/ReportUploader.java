/*
 * Builds a request body from a ReportInfo and hands it to one shared OkHttp client. report sends a
 * form-encoded crashId and nyy. upload sends a multipart form with those fields, the history and
 * one "file" part for each attached file that exists. send resolves the path against the base
 * address, read again on every call, and enqueues the request, so the public methods return at
 * once.
 */
package com.yy.sdk.crashreport;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.yy.sdk.crashreport.anr.ANRInfo;
import com.yy.sdk.crashreport.feedback.FeedbackInfo;

import java.io.File;
import java.io.IOException;

/**
 * Sends reports to the report server. "report" posts the report data only; "upload" and
 * "feedback" post it with the attached files (multipart). Each call runs in the background and
 * ends with one Callback.onResult(uploader, success, HTTP status, response body).
 * <p>
 * The server address is the system property "crashreport.url" (default
 * http://crashreport.example/).
 */
public class ReportUploader {

	/**
	 * Called once per request on the HTTP client's thread. uploader is the path used ("report",
	 * "upload" or "feedback"), succ is true for a 2xx status, and on a network failure status is 0
	 * and ret holds the exception text.
	 */
	public interface Callback {
		void onResult(String uploader, boolean succ, int status, String ret);
	}

	private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

	/**
	 * All requests share this client's connection pool and dispatcher.
	 */
	private static final OkHttpClient sClient = new OkHttpClient();

	private static String url(String path) {
		String base = System.getProperty("crashreport.url", "http://crashreport.example/");
		// For a base ending in "api" and the path "upload", the result is the base, "/", then
		// "upload"; a base that already ends with "/" does not get a second slash.
		return base.endsWith("/") ? base + path : base + "/" + path;
	}

	public static void reportANR(ANRInfo info, Callback callback) {
		report("report", info, callback);
	}

	public static void uploadANR(ANRInfo info, Callback callback) {
		upload("upload", info, callback);
	}

	public static void submitFeedback(FeedbackInfo info, Callback callback) {
		upload("feedback", info, callback);
	}

	private static void report(String path, ReportInfo info, Callback callback) {
		// A null nyyData is sent as an empty field rather than left out.
		RequestBody body = new FormEncodingBuilder()
				.add("crashId", info.crashId)
				.add("nyy", info.nyyData == null ? "" : info.nyyData)
				.build();
		send(path, body, callback);
	}

	private static void upload(String path, ReportInfo info, Callback callback) {
		MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
		builder.addFormDataPart("crashId", info.crashId);
		builder.addFormDataPart("nyy", info.nyyData == null ? "" : info.nyyData);
		builder.addFormDataPart("history", info.history == null ? "" : info.history);
		if (info.fileList != null) {
			for (String fileName : info.fileList) {
				File file = new File(fileName);
				// Missing files and directories are skipped without error. Every part is named
				// "file" and carries its own file name.
				if (file.isFile()) {
					builder.addFormDataPart("file", file.getName(), RequestBody.create(FILE_TYPE, file));
				}
			}
		}
		send(path, builder.build(), callback);
	}

	private static void send(final String path, RequestBody body, final Callback callback) {
		Request request = new Request.Builder().url(url(path)).post(body).build();
		sClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				if (callback != null) {
					callback.onResult(path, false, 0, String.valueOf(e));
				}
			}

			@Override
			public void onResponse(Response response) throws IOException {
				// The body is read before the callback check, so the response is consumed even
				// when no callback was given.
				String ret = response.body().string();
				if (callback != null) {
					callback.onResult(path, response.isSuccessful(), response.code(), ret);
				}
			}
		});
	}
}
