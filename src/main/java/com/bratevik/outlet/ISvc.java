/*
 * Pairs watch and revoke for IWatcher with an int-returning sendRequest.
 */
package com.bratevik.outlet;

import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoReq;

/**
 * The service-channel module.
 */
public interface ISvc {
    void watch(IWatcher watcher);

    void revoke(IWatcher watcher);

    int sendRequest(ProtoReq request);
}
