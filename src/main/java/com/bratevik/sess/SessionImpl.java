/*
 * Keeps the state of one joined channel session and turns calls into session requests sent through
 * ProtoMgrImpl. Raw events come in through onEvent, go to SessEventHandler and then to the current
 * AppContext, and parsed events reach the registered watchers through sendEvent. Leaving, or
 * joining a channel other than the current one, runs reset. Reset zeroes the ids, drops every
 * watcher and replaces the AppContext, so watchers must register again and earlier subscribeApp
 * calls stay with the discarded AppContext. The watcher list is guarded by this object's monitor.
 */
package com.bratevik.sess;

import android.util.SparseArray;

import com.bratevik.app.AppContext;
import com.bratevik.base.ISessWatcher;
import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoReq;
import com.bratevik.outlet.IProtoMgr;
import com.bratevik.outlet.ISession;
import com.bratevik.outlet.SessRequest;
import com.bratevik.protomgr.ProtoMgrImpl;

import java.util.ArrayList;

public class SessionImpl implements ISession {

	ProtoMgrImpl mProtoMgr;

	ArrayList<ISessWatcher> mWatchers;
	SessEventHandler mEvtHandler;
	SessMediaDelegate mMediaDelegate;

	Boolean mHasActiveSess;    // 是否有会话
	int mSid;              // 正在观看的频道
	int msubSid;
	/**
	 * Only rebind sets mAsid, and join treats it as a second id for the current channel.
	 */
	int mAsid;
	ArrayList<Integer> mAppId;
	private int mTargetSid;
	private int mTargetSubSid;
	AppContext mapp;

	/**
	 * The leave is sent for the given sid before reset zeroes mSid, so leave() still sends the old
	 * id; the watchers are cleared after the request goes out.
	 */
	public void doLeave(int sid) {
		mHasActiveSess = false;
		SessRequest.SessLeaveReq req = new SessRequest.SessLeaveReq(sid);
		sendRequest(req);
		reset();
	}

	public void getMediaProxyInfo() {
		SessRequest.SessGetMediaInfoReq req =
				new SessRequest.SessGetMediaInfoReq(mSid, msubSid);
		sendRequest(req);
	}

	@Override
	public int getSid() {
		return this.mSid;
	}

	@Override
	public int getSubSid() {
		return this.msubSid;
	}

	public int getTargetSid() {
		return mTargetSid;
	}

	public int getTargetSubSid() {
		return mTargetSubSid;
	}

	public void getVideoProxyInfo(int sid, int subSid) {
		// With no app ids, one request goes out with app id 0; otherwise one request goes out per
		// id, so ids [3, 7] send two requests.
		if (mAppId.size() == 0) {
			SessRequest.SessGetVideoInfoReq req =
					new SessRequest.SessGetVideoInfoReq(sid, subSid, 0, 2);
			sendRequest(req);
		} else {
			for (int appId : mAppId) {
				SessRequest.SessGetVideoInfoReq req =
						new SessRequest.SessGetVideoInfoReq(sid, subSid, appId, 2);
				sendRequest(req);
			}
		}
	}

	@Override
	public Boolean hasActiveSess() {
		synchronized (this) {
			return mHasActiveSess;
		}
	}

	@Override
	public void join(int sid, int subSid, SparseArray<byte[]> props, byte[] strCtx) {
		if (mHasActiveSess) {
			// && binds tighter than ||. With mSid 10, mAsid 20 and msubSid 5, join(20, 5) keeps
			// the session, while join(20, 6) or join(30, 5) leaves it first.
			if (sid != mSid && sid != mAsid || subSid != msubSid) {
				doLeave(mSid);
			}
		}

		this.mSid = sid;
		mHasActiveSess = true;
		mTargetSid = sid;
		mTargetSubSid = subSid;

		SessRequest.SessJoinReq joinReq = new SessRequest.SessJoinReq(sid, sid, subSid);
		if (props != null) {
			int size = props.size();
			for (int i = 0; i < size; ++i) {
				int key = props.keyAt(i);
				byte[] value = props.get(key);
				joinReq.setProps(key, value);
			}
		}
		if (strCtx != null) {
			// new String decodes the bytes with the platform default charset.
			joinReq.setCtx(new String(strCtx));
		}
		sendRequest(joinReq);
		IProtoMgr.instance().getMedia().join(sid, subSid);
	}

	@Override
	public void leave() {
		doLeave(mSid);
	}

	/**
	 * The session handler sees the event before the app context. The app context gets only the
	 * event type and data.
	 */
	public void onEvent(int modType, int evtType, byte[] data) {
		mEvtHandler.onEvent(modType, evtType, data);
		mapp.onEvent(evtType, data);
	}

	public void rebind(int sid, int asid) {
		mSid = sid;
		mAsid = asid;
		mapp.rebind(sid, asid);
	}

	public void reset() {
		mHasActiveSess = false;
		mSid = 0;
		msubSid = 0;
		mAsid = 0;
		mTargetSid = 0;
		mTargetSubSid = 0;
		synchronized (this) {
			mWatchers.clear();
		}
		// A new AppContext replaces the old one, so later onEvent, rebind and subscribe calls go
		// to the new one.
		mapp = new AppContext(this);
	}

	@Override
	public void revoke(ISessWatcher watcher) {
		synchronized (this) {
			if (watcher != null && mWatchers.contains(watcher)) {
				mWatchers.remove(watcher);
			}
		}
	}

	/**
	 * Watchers run under the lock. A watcher that calls watch or revoke from onEvent changes the
	 * list, not the copy being iterated.
	 */
	public void sendEvent(ProtoEvent event) {
		synchronized (this) {
			for (ISessWatcher watcher : new ArrayList<ISessWatcher>(mWatchers)) {
				watcher.onEvent(event);
			}
		}
	}

	@Override
	public int sendRequest(ProtoReq request) {
		// A null request returns -1 without reaching the protocol manager.
		if (request == null) {
			return -1;
		}
		return mProtoMgr.sendRequest(request);
	}

	public void setActive(Boolean active) {
		this.mHasActiveSess = active;
	}

	public void setSid(int sid) {
		mSid = sid;
	}

	public void setSubSid(int subSid) {
		msubSid = subSid;
	}

	public SessionImpl(ProtoMgrImpl protoMgr) {
		mProtoMgr = protoMgr;
		mEvtHandler = new SessEventHandler(this);
		mWatchers = new ArrayList<ISessWatcher>();
		mMediaDelegate = new SessMediaDelegate(this);
		// reset must come after mWatchers is created, because it clears that list and builds the
		// first AppContext.
		reset();
	}

	@Override
	public void cancelSubApps(int[] appId, Boolean isAll) {
		mapp.cancelSubApps(appId, isAll);
	}

	@Override
	public void subscribeApp(int[] appId) {
		mapp.subscribeApp(appId);
	}

	@Override
	public void watch(ISessWatcher watcher) {
		synchronized (this) {
			// Null and already-registered watchers are ignored, so a watcher is in the list at
			// most once and one revoke removes it.
			if (watcher != null && !mWatchers.contains(watcher)) {
				mWatchers.add(watcher);
			}
		}
	}
}
