/*
 * Ties one session to app subscription requests and app events. The constructor builds an AppReq,
 * an AppEventHandler and an AppData, each pointing back to this context. onEvent routes a payload
 * by event code to the handler. Subscribe and cancel calls go through AppReq and come back here
 * via sendRequest to the session. The sid set by rebind is put on those requests, and it stays 0
 * until rebind runs.
 */
package com.bratevik.app;

import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoReq;
import com.bratevik.sess.SessionImpl;

public class AppContext {

	AppReq mAppReq;
	AppEventHandler mAppEvent;
	AppData mAppData;
	int mSid;
	int mAsid;
	SessionImpl mSess;
	
	public AppContext(SessionImpl sess) {
		mSess = sess;
		mAppReq = new AppReq(this);
		mAppEvent = new AppEventHandler(this);
		mAppData = new AppData(this);
		mSid = 0;
		mAsid = 0;
	}
	
	
	AppData appData() {
		return mAppData;
	}
	
	AppEventHandler appEvent() {
		return mAppEvent;
	}
	
	AppReq appReq() {
		return mAppReq;
	}

	public void cancelSubApps(int[] appIds,Boolean isAll) {
		mAppReq.cancelSubApps(mSid, appIds,isAll);
	}
	
	
	int getAsid() {
		return mAsid;
	}
	int getSid() {
		return mSid;
	}
	
	public void onEvent(int evt, byte[] data) {
		if (data == null) {
			return ;
		}
		switch(evt) {
		case 10001: // session join result
			mAppEvent.onJoinRes(data);
			break;			
		case 10007: // apps added
			mAppEvent.onAppAdd(data);
			break;
		case 10008: // apps deleted
			mAppEvent.onAppDel(data);
			break;
		default:
			break;			
		}
	}
	
	
	public void rebind(int sid,int asid) {
		mSid = sid;
		mAsid = asid;
	}
	
	public void sendEvent(ProtoEvent evt) {
	}
	
	
	
	public void sendRequest(ProtoReq req) {
		if (mSess != null && req != null) {
			mSess.sendRequest(req);	
		}
			
	}
	

	public void subscribeApp(int[] ids) {
		mAppReq.subscribeApps(mSid, ids);
		
	}
	
	

}
