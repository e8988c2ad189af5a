package com.bratevik.outlet;

import android.util.SparseArray;

import com.bratevik.base.ISessWatcher;
import com.bratevik.base.ProtoReq;

/**
 * The session module: joining and leaving a channel, session requests and events.
 */
public interface ISession {
    void join(int sid, int subSid, SparseArray<byte[]> props, byte[] strCtx);

    void leave();

    void watch(ISessWatcher watcher);

    void revoke(ISessWatcher watcher);

    int sendRequest(ProtoReq request);

    int getSid();

    int getSubSid();

    Boolean hasActiveSess();

    void cancelSubApps(int[] appId, Boolean isAll);

    void subscribeApp(int[] appId);
}
