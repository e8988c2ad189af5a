package com.bratevik.svc;

import com.duowan.mobile.utils.YLog;
import com.bratevik.outlet.IProtoMgr;
import com.bratevik.outlet.SvcEvent.ETSvcChannelState;
import com.bratevik.outlet.SvcEvent.ETSvcData;
import com.bratevik.outlet.SvcEvent.ETSvcOperateRes;
import com.bratevik.outlet.SvcEvent.ETSvcSubscribeRes;

/**
 * Decodes service events by type and hands each one to the SvcImpl watchers.
 */
public class SvcEventHandler {	
	
	SvcImpl mSvc = null;
	
	SvcEventHandler(SvcImpl svc){
		mSvc = svc;
	}
	
	void onEvent(int evtType, byte[] data){
		// Unlisted types are dropped without decoding. Case 5 runs into the empty default.
		switch (evtType) {
		case 2:
			onSubscribeRes(data);
			break;
		case 1:
			onSvcData(data);
			break;
		case 4:
			onChannelState(data);
			break;
		case 5:
			onOperateRes(data);
			default:
		}
	}
	
	void onSubscribeRes(byte[] data){
		ETSvcSubscribeRes event = new ETSvcSubscribeRes();
		event.unmarshall(data);
		mSvc.sendEvent(event);
	}
	
	void onSvcData(byte[] data){
		ETSvcData event = new ETSvcData();
		event.unmarshall(data);
		mSvc.sendEvent(event);
	}
	
	void onChannelState(byte[] data) {
		ETSvcChannelState event = new ETSvcChannelState();
		event.unmarshall(data);
		mSvc.sendEvent(event);
		// The raw bytes also go to media, tagged 4, after watchers have seen the decoded event.
		IProtoMgr.instance().getMedia().onSignal2MediaEvent(4, event.eventType(), data);
		YLog.info("ServiceChannel", "ServiceChannel state = " + event.state);
	}
	
	void onOperateRes(byte[] data) {
		ETSvcOperateRes event = new ETSvcOperateRes();
		event.unmarshall(data);
		mSvc.sendEvent(event);
	}
}
