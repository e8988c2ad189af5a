/*
 * Builds subscription requests: each call fills a SessRequest$SessAppSubcribeReq with the ids, the
 * given sid and a command number, then hands it to the context for sending.
 */
package com.bratevik.app;

import com.bratevik.outlet.SessRequest$SessAppSubcribeReq;

/*
 * 1. app请求的格式化
 * 2. 会话id绑定
 */
public class AppReq {

	AppContext mAppCtx;
	
	public AppReq(AppContext ctx) {
		mAppCtx = ctx;
	}
	
	void cancelSubApps(int sid, int[] appIds, Boolean isAll) {
		// Null ids end the call only when isAll is false; cancelling all still sends, with null
		// ids.
		if(appIds == null && isAll == false) {	
			return;		
		}
		SessRequest$SessAppSubcribeReq req = new SessRequest$SessAppSubcribeReq();
		req.mAppIds = appIds;
		req.setSid(sid);
		if (isAll==true) {
			req.mCmd = 4;
		}
		else {
			req.mCmd = 3;
		}		
		mAppCtx.sendRequest(req);	
		
	}
	
	void subscribeApps(int sid,int[] appIds) {
		if(appIds == null) {	
			return;		
		}
		SessRequest$SessAppSubcribeReq req = new SessRequest$SessAppSubcribeReq();
		req.mAppIds = appIds;
		req.mCmd = 1;
		req.setSid(sid);
		mAppCtx.sendRequest(req);	
	}
}
