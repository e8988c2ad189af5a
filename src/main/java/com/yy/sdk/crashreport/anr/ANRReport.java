/*
 * Saves each detected ANR to a local ReportDB, reports and uploads it, and deletes the stored
 * record only after a successful upload. start() first retries every stored record and then begins
 * detection. Because the detector stops after a hit, the report callback restarts it.
 */
package com.yy.sdk.crashreport.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.yy.sdk.crashreport.ReportDB;
import com.yy.sdk.crashreport.ReportUploader;

public class ANRReport {

	private static final String TAG = "ANRReport";
	
	final ANRDetector mANRDetector;
	final ReportDB<ANRInfo> mANRDB;
	
	public ANRReport(Context context){
		mANRDB = new ReportDB<ANRInfo>(context, "ANRDB");
		mANRDetector = new ANRDetector(context, new ANRDetector.ANRListener(){

			@Override
			public void onANRDetected(ActivityManager.ProcessErrorStateInfo processErrorState) {
				reportANR(processErrorState);
			}});
		
	}
	
	/**
	 * Adding to the database before any network call keeps the record for a retry in start() if
	 * the upload does not succeed.
	 */
	final void reportANR(ActivityManager.ProcessErrorStateInfo processErrorState){
		final ANRInfo anrInfo = ANRInfo.generateANRInfo(processErrorState);
		
		mANRDB.add(anrInfo);
		
		ReportUploader.reportANR(anrInfo, new ReportUploader.Callback(){

			@Override
			public void onResult(String uploader, boolean succ, int status, String ret) {
				Log.i(TAG, String.format("anr report[id = %s] report %s [status code = %s, ret = %s]", 
						anrInfo.crashId, succ ? "success" : "failed", status, ret));
				mANRDetector.start();
			}});

		uploadANR(anrInfo);
		
	}
	
	private void uploadANR(final ANRInfo info){
		ReportUploader.uploadANR(info, new ReportUploader.Callback(){
			
			@Override
			public void onResult(String uploader, boolean succ, int status, String ret){
				Log.i(TAG, String.format("upload anr[id = %s] %s [status code = %s, ret = %s]", 
							info.crashId, succ ? "success" : "failed", status, ret));	
				
				// Only a success flag with status 200 or 201 deletes the record; any other result
				// leaves it stored for the next start().
				if(succ && (status == 201 || status == 200)){
					mANRDB.delete(info);		
				}
			}
		});
	}

	public void start(){
		Log.i(TAG, "upload all ANRs");
		for(ANRInfo info : mANRDB.getAll()){
			uploadANR(info);
		}
		
		mANRDetector.start();
	}
	
}
