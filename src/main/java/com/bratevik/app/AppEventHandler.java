package com.bratevik.app;

import com.bratevik.base.Apps;
import com.bratevik.base.Apps$AppType;
import com.bratevik.outlet.SessEvent$ETAppAdd;
import com.bratevik.outlet.SessEvent$ETAppDel;
import com.bratevik.outlet.SessEvent;

import java.util.ArrayList;
import java.util.List;

public class AppEventHandler {

	AppContext mAppCtx;
	
	public AppEventHandler(AppContext ctx) {
		mAppCtx = ctx;
	}
	
	/**
	 * Apps here is the com.bratevik.base registry. For example, ids {1, 7, 50014} are forwarded as
	 * {1, 50014}. Calling add(type) stores a fresh app object, replacing any earlier one of that
	 * type.
	 */
	void onAppAdd(byte[] data) {
		SessEvent$ETAppAdd evt = new SessEvent$ETAppAdd();
		evt.unmarshall(data);
		
		// 支持的应用中依次查找是否有订阅
		List<Integer> supports = new ArrayList<Integer>();
		for (int i = 0; i < evt.mAppIds.length; i++) {
			int id = evt.mAppIds[i];
    		// An unknown id maps to APP_INVALID, which is not in SUPPORT, so it is skipped.
    		if (!Apps.SUPPORT.contains(Apps$AppType.valueOf(id))) {
    			continue;
    		}
    		Apps$AppType type = Apps$AppType.valueOf(id);
    		if( Apps.inst().add(type).get(type) != null) {
    			supports.add(id);
    		}
		}
		
		int cnt = supports.size();
		// No event is sent when none of the ids are supported.
		if (cnt == 0) {
			return ;
		}
		
		SessEvent$ETAppAdd app = new SessEvent$ETAppAdd();
		app.mAppIds = new int[cnt];
		int idx = 0;
		for(Integer id:supports) {
			app.mAppIds[idx++] = id;
		}
		
		mAppCtx.sendEvent(app);
		
	}
	
	/**
	 * This follows the same filter as onAppAdd, takes each supported id out of the registry and
	 * forwards those that were registered.
	 */
	void onAppDel(byte[] data) {
		SessEvent$ETAppDel evt = new SessEvent$ETAppDel();
		evt.unmarshall(data);
		
		// 支持的应用中依次查找是否有订阅
		List<Integer> supports = new ArrayList<Integer>();
		for (int i = 0; i < evt.mAppIds.length; i++) {
			int id = evt.mAppIds[i];
    		if (!Apps.SUPPORT.contains(Apps$AppType.valueOf(id))) {
    			continue;
    		}
    		Apps$AppType type = Apps$AppType.valueOf(id);
    		if( Apps.inst().remove(type) != null) {
    			supports.add(id);
    		}
		}
		
		int cnt = supports.size();
		if (cnt == 0) {
			return ;
		}
		
		SessEvent$ETAppDel app = new SessEvent$ETAppDel();
		app.mAppIds = new int[cnt];
		int idx = 0;
		for(Integer id:supports) {
			app.mAppIds[idx++] = id;
		}
		
		mAppCtx.sendEvent(app);
		
	
	}
	
	public void onJoinRes(byte[] data) {
		SessEvent.ETSessJoinRes res = new SessEvent.ETSessJoinRes();
		res.unmarshall(data);
	}
}
