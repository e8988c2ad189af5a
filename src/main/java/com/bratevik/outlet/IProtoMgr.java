/*
 * Gives the SDK one shared manager whose getters reach the login, session, service and media
 * modules.
 */
package com.bratevik.outlet;

import android.content.Context;

import com.bratevik.protomgr.ProtoMgrImpl;

/**
 * The SDK's entry point: instance() hands out the one ProtoMgrImpl.
 */
public interface IProtoMgr {

    void init(Context context, SDKParam.AppInfo appInfo, SDKParam.LoginInfo logInfo);

    ILogin getLogin();

    ISession getSess();

    ISvc getSvc();

    IMediaVideo getMedia();

    class Holder {
        /**
         * Built when instance() first loads Holder; JVM class initialization runs this only once,
         * even across threads.
         */
        static final ProtoMgrImpl INSTANCE = new ProtoMgrImpl();
    }

    static IProtoMgr instance() {
        return Holder.INSTANCE;
    }
}
