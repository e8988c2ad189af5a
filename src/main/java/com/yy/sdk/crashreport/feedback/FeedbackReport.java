/*
 * Offers three static ways to submit feedback: text only, text with a screenshot of an activity,
 * or text with image files. Each builds a FeedbackInfo, submits it through ReportUploader and logs
 * the result under the feedback id.
 */
package com.yy.sdk.crashreport.feedback;

import android.app.Activity;
import android.util.Log;

import com.yy.sdk.crashreport.ReportUploader;

public class FeedbackReport {

	private static final String TAG = "FeedbackReport";
	
	public static void submitFeedback(String text){
		final FeedbackInfo info = FeedbackInfo.generateFeedbackInfo(text);
	
		ReportUploader.submitFeedback(info, new ReportUploader.Callback(){
			
			@Override
			public void onResult(String uploader, boolean succ, int status, String ret){
				Log.i(TAG, String.format("feedback[id = %s] report %s [status code = %s, ret = %s]", 
							info.crashId, succ ? "success" : "failed", status, ret));	
			}
		});
	}
	
	public static void submitFeedbackWithScreenshot(String text, Activity activity){
		final FeedbackInfo info = FeedbackInfo.generateFeedbackInfo(text, activity);
		
		ReportUploader.submitFeedback(info, new ReportUploader.Callback(){
			
			@Override
			public void onResult(String uploader, boolean succ, int status, String ret){
				Log.i(TAG, String.format("feedback[id = %s] report %s [status code = %s, ret = %s]", 
							info.crashId, succ ? "success" : "failed", status, ret));	
				// clearFiles runs whatever the result. The text-only variant never calls it.
				info.clearFiles();
			}
		});
	}

	public static void submitFeedbackWithImages(String text, String... images){
		final FeedbackInfo info = FeedbackInfo.generateFeedbackInfo(text, images);
		
		ReportUploader.submitFeedback(info, new ReportUploader.Callback(){
	
			@Override
			public void onResult(String uploader, boolean succ, int status, String ret) {
				Log.i(TAG, String.format("feedback[id = %s] report %s [status code = %s, ret = %s]", 
						info.crashId, succ ? "success" : "failed", status, ret));
				// As in the screenshot variant, clearFiles is called after every result, success
				// or failure.
				info.clearFiles();
			}});
	}
	
}
