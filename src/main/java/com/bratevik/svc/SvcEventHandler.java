/*
 * Decodes raw service events by event type into typed event objects and passes each one to
 * SvcImpl.sendEvent for its watchers. Channel-state events are also sent to the media module as
 * the original bytes, and then logged. Unknown event types are ignored.
 */
package com.bratevik.svc;

import com.duowan.mobile.utils.YLog;
import com.bratevik.outlet.IProtoMgr;
import com.bratevik.outlet.SvcEvent$evtType;
import com.bratevik.outlet.SvcEvent.ETSvcChannelState;
import com.bratevik.outlet.SvcEvent.ETSvcData;
import com.bratevik.outlet.SvcEvent.ETSvcOperateRes;
import com.bratevik.outlet.SvcEvent.ETSvcSubscribeRes;

public class SvcEventHandler {	
	
	SvcImpl mSvc = null;
	
	SvcEventHandler(SvcImpl svc){
		mSvc = svc;
	}
	
	void onEvent(int evtType, byte[] data){
		switch (evtType) {
		case SvcEvent$evtType.ETSVC_SUBSCRIBE_RES:
			onSubscribeRes(data);
			break;
		case SvcEvent$evtType.ETSVC_SERVICE_DATA:
			onSvcData(data);
			break;
		case SvcEvent$evtType.ETSVC_CHANNEL_STATE:
			onChannelState(data);
			break;
		case SvcEvent$evtType.ETSVC_OPERATE_RES:
			onOperateRes(data);
			// The operate-result case has no break, but only the empty default follows it, so
			// nothing else runs.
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
		// The media module gets the undecoded bytes plus the decoded event's type, after the
		// watchers have been notified.
		IProtoMgr.instance().getMedia().onSignal2MediaEvent(4, event.eventType(), data);
		YLog.info("ServiceChannel", "ServiceChannel state = " + event.state);
	}
	
	void onOperateRes(byte[] data) {
		ETSvcOperateRes event = new ETSvcOperateRes();
		event.unmarshall(data);
		mSvc.sendEvent(event);
	}
}
