/*
 * Lets callers add and remove watchers and send protocol requests for reporting.
 */
package com.bratevik.report;

import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoReq;

/**
 * The report module.
 */
public interface IReport {
    void watch(IWatcher watcher);

    void revoke(IWatcher watcher);

    int sendRequest(ProtoReq req);
}
