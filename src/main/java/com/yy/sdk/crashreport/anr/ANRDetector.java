/*
 * Polls the ActivityManager every 500 ms on its own background thread for an error entry that
 * marks this process as not responding, and hands the first such entry to a listener. The
 * constructor starts the thread and wraps its Handler in an ANRDetectTask. start() runs one check
 * at once on the caller's thread, and later checks are posted to that Handler. Polling stops once
 * an ANR is reported, so the caller must call start() again to resume it.
 */
package com.yy.sdk.crashreport.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.List;

public class ANRDetector {

	private static final String TAG = "ANRDetector";
	private ANRDetectTask mANRDetectTask;
	
	public ANRDetector(Context context, ANRListener listener){
		HandlerThread thread = new HandlerThread("ANRDetector");
		
		thread.start();
		Handler handler = new Handler(thread.getLooper());
		
		mANRDetectTask = new ANRDetectTask(context, handler, listener);
	}
	
	public void start(){
		mANRDetectTask.run();
	}

	public interface ANRListener {
		void onANRDetected(ActivityManager.ProcessErrorStateInfo processErrorState);
	}

	static class ANRDetectTask implements Runnable {

		private Context mContext;
		private Handler mHandler;
		private ANRListener mListener;
		/**
		 * Set when an ANR is reported and cleared only when a check finds no such entry, so one
		 * ongoing ANR is reported once even if polling resumes while it lasts.
		 */
		private boolean mHasDetected = false;
		
		public ANRDetectTask(Context context, Handler handler, ANRListener listener){
			mContext = context;
			mHandler = handler;
			mListener = listener;
		}
		
		private boolean detectANR(){
			ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
			
			if(am == null)
			{
				mHasDetected = false;
				return false;
			}
			
			List<ActivityManager.ProcessErrorStateInfo> errorList = am.getProcessesInErrorState();
			if(errorList == null)
			{
				mHasDetected = false;
				return false;	
			}
			
			for (ActivityManager.ProcessErrorStateInfo err : errorList) {
				if(err.pid == android.os.Process.myPid() && err.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING){
					if(!mHasDetected){
						mHasDetected = true;
						Log.e(TAG, "process error: " + err.condition + ", pid: " + err.pid + ", name: " + err.processName + "msg: " + err.shortMsg);
						
						if(mListener != null){
							mListener.onANRDetected(err);
						}
						
						return true;
					}
					else{
						return false;
					}
				}
			}
			
			mHasDetected = false;
			return false;
		}
		
		private void scheduleNextANRDetect(){
			mHandler.postDelayed(this, 500);
		}
		
		@Override
		public void run() {
			if(!detectANR()){
				scheduleNextANRDetect();
			}
			else{
				stop();
			}
		}
		
		public void stop(){
			mHandler.removeCallbacks(this);
		}
	}
}
