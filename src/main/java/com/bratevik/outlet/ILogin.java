package com.bratevik.outlet;

import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoReq;

/**
 * The login module: sign-in requests, login events and the UAuth token.
 */
public interface ILogin {
    int sendRequest(ProtoReq req);

    void synServerTime(int timestamp);

    byte[] getPasswdSha1(String passwd);

    void watch(IWatcher watcher);

    void revoke(IWatcher watcher);

    byte[] getToken();
}
