/*
 * Keeps a list of report watchers and hands each event to all of them. Report packets are decoded
 * by a ReportEventHandler that calls back into sendEvent, and requests go out through the
 * ProtoMgrImpl given at construction.
 */
package com.bratevik.report;

import android.util.Log;

import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoReq;
import com.bratevik.outlet.ReportEvent;
import com.bratevik.protomgr.ProtoMgrImpl;

import java.util.ArrayList;
import java.util.Iterator;

public class ReportImpl implements IReport {
    /**
     * Read and changed only while holding this object's lock; watch skips duplicates.
     */
    ArrayList<IWatcher> mWatchers = new ArrayList<IWatcher>();
    ReportEventHandler mEvtHandler;
    ProtoMgrImpl mProtoMgr;

    public ReportImpl(ProtoMgrImpl protoMgr) {
        mEvtHandler = new ReportEventHandler(this);
        mProtoMgr = protoMgr;
    }

    public void notifyUserActiveStats(boolean isActive) {
        sendEvent(new ReportEvent.ETReportUserActiveStats(isActive));
    }

    /**
     * Only module 3 reaches the handler. Other modules are ignored.
     */
    public void onEvent(int modType, int evtType, byte[] data) {
        switch (modType) {
            case 3:
                mEvtHandler.onEvent(evtType, data);
                break;
            default:
                break;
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
     * Null events are ignored. Watchers run on the caller's thread in registration order while the
     * lock is held, so watch and revoke from other threads wait until every watcher has had the
     * event.
     */
    public void sendEvent(ProtoEvent evt) {
        if (evt != null) {
            synchronized (this) {
                Iterator<IWatcher> it = mWatchers.iterator();
                while (it.hasNext()) {
                    it.next().onEvent(evt);
                }
            }
        }
    }

    @Override
    public int sendRequest(ProtoReq req) {
        // Returns -1 when the request or the manager is null; otherwise it returns the manager's
        // own result.
        if (req != null && mProtoMgr != null) {
            return mProtoMgr.sendRequest(req);
        }
        return -1;
    }

    @Override
    public void watch(IWatcher watcher) {
        if (watcher != null) {
            synchronized (this) {
                if (watcher != null && !mWatchers.contains(watcher)) {
                    Log.i("ReportImpl", "watch");
                    mWatchers.add(watcher);
                }
            }
        }
    }
}
