/*
 * Builds FeedbackInfo records for user feedback. Each variant starts from a base record with a
 * random UUID id, the activity history, and the ReportUtils.getNyyData payload tagged FEEDBACK
 * with the current time and the text. Its file list holds the user log file when that name is
 * non-empty. The variants then append either a JPEG screenshot of the activity's window or the
 * caller's image paths.
 */
package com.yy.sdk.crashreport.feedback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.yy.sdk.crashreport.ActivityHistory;
import com.yy.sdk.crashreport.CrashReport;
import com.yy.sdk.crashreport.ReportInfo;
import com.yy.sdk.crashreport.ReportUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class FeedbackInfo extends ReportInfo {

	private static final String TAG = "FeedbackReport";

	private static FeedbackInfo generateBaseFeedbackInfo(String text){
		FeedbackInfo fbi = new FeedbackInfo();
		
        fbi.crashId = UUID.randomUUID().toString();	
		fbi.history = ActivityHistory.INSTANCE.getHistory();
        fbi.nyyData = ReportUtils.getNyyData(fbi.crashId, "FEEDBACK" , System.currentTimeMillis(), text);
               
        fbi.fileList = new ArrayList<String>();
        String logFName = CrashReport.getUserLogFile();
        if (logFName.length() > 0) {
        	fbi.fileList.add(logFName);
        }
        
        return fbi;
	}
	
	public static FeedbackInfo generateFeedbackInfo(String text){
		
        return generateBaseFeedbackInfo(text);
    }
	
	public static FeedbackInfo generateFeedbackInfo(String text, Activity activity){
		FeedbackInfo fbi = generateBaseFeedbackInfo(text);
		
		String screeshotFile = getScreenshot(fbi.crashId, activity);
		
		if(screeshotFile != null && screeshotFile.length() > 0){
			fbi.fileList.add(screeshotFile);
		}
		
		return fbi;
	}
	
	public static FeedbackInfo generateFeedbackInfo(String text, String... fileList){
		FeedbackInfo fbi = generateBaseFeedbackInfo(text);
		
		// Null paths and paths with no existing file are skipped without notice, so the list may
		// end up holding only the log file.
		for (String fileName : fileList) {
			if(fileName != null && (new File(fileName)).exists()){
				fbi.fileList.add(fileName);
			}
		}
		
		return fbi;
		
	}
	
	private static String getScreenshot(String id, Activity activity) {
		// getRootView climbs above the content view to the root of the whole view hierarchy, so
		// the capture takes in more than the app's own content.
		View view = activity.findViewById(android.R.id.content).getRootView();
		
		// The caller's drawing-cache setting is saved so it can be restored on every exit,
		// including the null-bitmap return.
		boolean cacheenabled = view.isDrawingCacheEnabled();
		
		view.setDrawingCacheEnabled(true);
		Bitmap bm = view.getDrawingCache();
		if (bm == null) {
			view.setDrawingCacheEnabled(cacheenabled);
			return null;
		}
		
		// The file is named after the feedback id, so id abc gives the dump directory followed by
		// abc.jpg, and each feedback gets its own screenshot.
		String fname = ReportUtils.getDumpDirectory() + id + ".jpg";
			
		File file = new File(fname);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} catch (FileNotFoundException e) {
			Log.e(TAG, "create screenshot failed", e);
			fname = null;
		} catch (IOException e) {
			e.printStackTrace();
			fname = null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		view.setDrawingCacheEnabled(cacheenabled);

		// Null is returned if writing failed.
		return fname;
	}
	
}
