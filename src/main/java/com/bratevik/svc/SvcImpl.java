/*
 * Front of the service module. onEvent takes raw events from the protocol manager, SvcEventHandler
 * decodes them and calls sendEvent to notify watchers, and sendRequest passes requests to
 * ProtoMgrImpl. The watcher list is guarded by this object's monitor.
 */
package com.bratevik.svc;

import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoReq;
import com.bratevik.outlet.ISvc;
import com.bratevik.protomgr.ProtoMgrImpl;

import java.util.ArrayList;

public class SvcImpl implements ISvc {
	
	ProtoMgrImpl mProtoMgr = null;

	SvcEventHandler mEvtHandler;
	ArrayList<IWatcher> mWatchers;
	
	public SvcImpl(ProtoMgrImpl protoMgr) {
		mProtoMgr = protoMgr;
		mWatchers = new ArrayList<IWatcher>();
		mEvtHandler = new SvcEventHandler(this);		 
	}

	public void onEvent(int modType, int evtType, byte[] data) {
		// Only module 4 is passed on. All other modules are dropped.
		switch (modType) {
		case 4:
			mEvtHandler.onEvent(evtType, data);
			break;
		default:
		}
	}

	@Override
	public void revoke(IWatcher watcher) {
		synchronized (this) {
			if (watcher != null && mWatchers.contains(watcher)) {
				mWatchers.remove(watcher);
			}
		}
	}

	/**
	 * Iterates the live list under the lock, so a watcher must not call watch or revoke from its
	 * onEvent, or the loop throws ConcurrentModificationException.
	 */
	public void sendEvent(ProtoEvent event) {
		synchronized (this) {
			for (IWatcher watcher : mWatchers) {
				watcher.onEvent(event);
			}
		}
	}

	@Override
	public int sendRequest(ProtoReq request) {
		if (request == null) {
			return -1;
		}
		return mProtoMgr.sendRequest(request);
	}

	@Override
	public void watch(IWatcher watcher) {
		synchronized (this) {
			if (watcher != null && !mWatchers.contains(watcher)) {
				mWatchers.add(watcher);
			}
		}
	}
}
