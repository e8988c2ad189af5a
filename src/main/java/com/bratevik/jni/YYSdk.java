/*
 * Connects the app to a native library named signalsdk through JNI, and wraps an IYYAPICallback
 * given at construction. init must succeed before any native method is called, since it loads the
 * library and then runs InitSDK. The instance methods forward to the callback; when the callback
 * is null or throws, they log and return an empty byte array, 0, or nothing. The debug flag is
 * static and shared by every instance.
 */
package com.bratevik.jni;

import android.util.Log;

import com.duowan.mobile.LoadLibraryHelper;
import com.duowan.mobile.utils.YLog;
import com.bratevik.base.IYYAPICallback;

public class YYSdk {
	/**
	 * Static, so setDebugMode on any instance changes onEvent for every instance.
	 */
	static boolean mDebug = false;
    static int kMaxTry = 3; //支持so的尝试次数

	private IYYAPICallback mApi = null;
	/**
	 * Set once the library has loaded, just before InitSDK runs.
	 */
	private boolean mInit = false;

	/**
	 * These natives link only after init has loaded the library; calling one earlier throws
	 * UnsatisfiedLinkError.
	 */
	public static native void DeInitSDK();
	public native void InitSDK();
	public static native int sendRequest(int mType, int esType, byte[] data);
	public static native int getLocalSockPort();

	public static native byte[] getAllRows(int mDBId, int mTableId);
	public static native byte[] getRow(int mDBId, int mTableId, int rowKey);
	public static native byte[] queryInfo(int podId, int moId, int codId);

	public YYSdk(IYYAPICallback api){
		mApi = api;
	}

	public void onEvent(int mType, int esType, byte[] data){
		if(mApi != null){
			// In debug mode callback exceptions reach the caller of onEvent; otherwise they are
			// logged with the event types and dropped.
			if(mDebug){
				mApi.onEvent(mType, esType, data);
			}else{
				try {
					mApi.onEvent(mType, esType, data);
				} catch (Exception e) {
					Log.i("YYSDK","YYSDK onEvent, exception, mType=" + mType
							+ " eType=" + esType + " data.len=" + data.length);
					// getMessage can return null, hence the fallback text.
					String msg = e.getMessage();
					if(msg != null){
						YLog.error("YYSDK", msg);
					}else{
						YLog.error("YYSDK", "unknow exception");
					}
				}
			}
		}
    }

	public void setDebugMode(boolean flag){
		mDebug = flag;
	}

	public byte[] getCliConfig(){
		// Default returned when there is no callback or it throws: an empty byte array.
		byte[] res = "".getBytes();
		if(mApi != null){
			try {
				res = mApi.getCliConfig();
			} catch (Exception e) {
				String msg = e.getMessage();
				if(msg != null){
					YLog.error("YYSDK", msg);
				}else{
					YLog.error("YYSDK", "unknow exception");
				}
			}
		}
		return res;
	}

	/**
	 * Unlike the other forwarders, a failure here is not logged; the method just returns 0.
	 */
	public int getISPType(){
		int res = 0;
		if(mApi != null){
			try {
				res = mApi.getISPType();
			} catch (Exception e) {
			}
		}
		return res;
	}

	public void cacheCliConfig(byte[] data){
		if(mApi != null){
			try {
				mApi.cacheCliConfig(data);
			} catch (Exception e) {
				String msg = e.getMessage();
				if(msg != null){
					YLog.error("YYSDK", msg);
				}else{
					YLog.error("YYSDK", "unknow exception");
				}
			}
		}
	}

	public byte[] getLbsIp(int mCodeType){
		byte[] res = "".getBytes();
		if(mApi != null){
			try {
				res = mApi.getLbsIp(mCodeType);
			} catch (Exception e) {
				String msg = e.getMessage();
				if(msg != null){
					YLog.error("YYSDK", msg);
				}else{
					YLog.error("YYSDK", "unknow exception");
				}
			}
		}

		return res;
	}

	public void cacheLbsIp(int codeType, byte[] lbsRes){
		if(mApi != null){
			try {
				mApi.cacheLbsIp(codeType, lbsRes);
			} catch (Exception e) {
				String msg = e.getMessage();
				if(msg != null){
					YLog.error("YYSDK", msg);
				}else{
					YLog.error("YYSDK", "unknow exception");
				}
			}
		}
	}

	public byte[] getToken(){
		byte[] res = "".getBytes();
		if(mApi != null){
			try{
				res = mApi.getToken();
			}catch (Exception e) {
				String msg = e.getMessage();
				if(msg != null){
					YLog.error("YYSDK", msg);
				}else{
					YLog.error("YYSDK", "unknow exception");
				}
			}
		}
		return res;
	}

	public byte[] getAntiRes(byte[] data, int cliVer){
		byte[] res = "".getBytes();
		if(mApi != null){
			try {
				res = mApi.getAntiRes(data, cliVer);
			} catch (Exception e) {
				String msg = e.getMessage();
				if(msg != null){
					YLog.error("YYSDK", msg);
				}else{
					YLog.error("YYSDK", "unknow exception");
				}
			}
		}
		return res;
	}

	public void synServerTime(int servertime){
		if(mApi != null){
			try {
				mApi.synServerTime(servertime);
			} catch (Exception e) {
				String msg = e.getMessage();
				if(msg != null){
					YLog.error("YYSDK", msg);
				}else{
					YLog.error("YYSDK", "unknow exception");
				}
			}
		}
	}

	public void updateNetInfo()
	{
		YLog.info("YYSDK", "YYSDK::updateNetInfo");
		if(mApi != null){
			try{
				mApi.updateNetInfo();
			}catch(Exception e){
				// Logs toString, so the exception class appears even when its message is null.
				YLog.error("YYSDK", "YYSDK::updateNetInfo: exception:" + e.toString());
			}
		}
	}

	public byte[] getDynDefLbs(){
		byte[] res = "".getBytes();
		if(mApi != null){
			try{
				res = mApi.getDynDefLbs();
			}catch (Exception e) {
				String msg = e.getMessage();
				if(msg != null){
					YLog.error("YYSDK", msg);
				}else{
					YLog.error("YYSDK", "unknow exception");
				}
			}
		}
		return res;
	}

	public void cacheDynDefLbs(byte[] data){
		if(mApi != null){
			try {
				mApi.cacheDynDefLbs(data);
			} catch (Exception e) {
				String msg = e.getMessage();
				if(msg != null){
					YLog.error("YYSDK", msg);
				}else{
					YLog.error("YYSDK", "unknow exception");
				}
			}
		}
	}


	public boolean isInit(){
		return mInit;
	}

	/**
	 * Tries up to kMaxTry times, and only UnsatisfiedLinkError leads to a retry, so any other
	 * error from loading or InitSDK propagates. For example, two failed loads followed by a
	 * success return true on the third pass, while three failed loads end the loop with false.
	 */
	public boolean init(){
		boolean result = false;

		int nIndex = 0;
        while ( nIndex < YYSdk.kMaxTry )
        {
			try {
				LoadLibraryHelper.loadLibrary("signalsdk");

				YLog.info(this, "YYSdk LoadLibrary success!");
				mInit = true;
				InitSDK();

				result = true;
				break;
			} catch (UnsatisfiedLinkError e) {
				YLog.error(this, "YYSdk LoadLibrary failed " + e.getMessage());
				nIndex++;
			}
		}
		return result;
	}
}
